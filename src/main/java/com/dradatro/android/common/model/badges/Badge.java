/*
 * Serializable badge record with progress, fulfilment, award time and three image base names. The
 * path methods pick a base name by display state and append an Android suffix.
 */
package com.dradatro.android.common.model.badges;

import java.io.Serializable;

public class Badge implements Serializable {
    /**
     * A raw long; this class does not fix its unit.
     */
    private long awardedTime;
    private String awardedImage;
    private String currentImage;
    private String description;
    private String identifier;
    private boolean fulfilled;
    private int progress;
    private String title;
    private String visibleImage;

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public boolean isFulfilled() {
        return this.fulfilled;
    }

    public int getProgress() {
        return this.progress;
    }

    public long getAwardedTime() {
        return this.awardedTime;
    }

    public String getAwardedImage() {
        return this.awardedImage;
    }

    public String getImagePath(BadgeState badgeState) {
        // Secret, and Current through default, both use currentImage. For example, state Visible
        // with visibleImage "b7" gives "b7_android.jpg". A null base gives "null_android.jpg", and
        // a null state throws NullPointerException.
        switch (badgeState) {
            case Secret:
                return this.currentImage + "_android.jpg";
            case Visible:
                return this.visibleImage + "_android.jpg";
            case Awarded:
                return this.awardedImage + "_android.jpg";
            default:
                return this.currentImage + "_android.jpg";
        }
    }

    public String getSmallImagePath(BadgeState badgeState) {
        // Makes the same choice as getImagePath but with a "_android_small.jpg" suffix, for
        // example "b7_android_small.jpg".
        switch (badgeState) {
            case Secret:
                return this.currentImage + "_android_small.jpg";
            case Visible:
                return this.visibleImage + "_android_small.jpg";
            case Awarded:
                return this.awardedImage + "_android_small.jpg";
            default:
                return this.currentImage + "_android_small.jpg";
        }
    }

    @Override
    public String toString() {
        // Progress is shown with a percent sign, for example "Runner, 40%, description: ...".
        return this.title + ", " + this.progress + "%" + ", description: " + this.description;
    }
}
