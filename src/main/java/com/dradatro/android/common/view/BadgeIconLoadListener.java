/*
 * Implements com.b.a.d: method a stores the received drawable as the badge view's filledDrawable
 * and copies its boolean argument into animationDisabled.
 */
package com.dradatro.android.common.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class BadgeIconLoadListener implements com.b.a.d {

    final ProgressBadgeView badgeView;

    BadgeIconLoadListener(final ProgressBadgeView badgeView) {
        this.badgeView = badgeView;
    }

    @Override
    public void a(final ImageView view, final Drawable loadedImage, final String url, final boolean loadedFromCache) {
        badgeView.filledDrawable = loadedImage;
        badgeView.animationDisabled = loadedFromCache;

        // Both fields are written first so that the rebuild reads the new drawable and the new
        // flag.
        badgeView.updateProgressImage();
    }

}
