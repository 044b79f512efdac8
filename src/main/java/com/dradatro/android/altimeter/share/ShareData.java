package com.dradatro.android.altimeter.share;

import android.net.Uri;

public class ShareData {

    int value;
    int alternateValue;
    boolean sharePhoto;
    Uri imageUri;

    public int getAlternateValue() {
        return alternateValue;
    }

    public int getValue() {
        return value;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public boolean getSharePhoto() {
        return sharePhoto;
    }

    /**
     * Creates share data from the altitude values, an optional image and whether to share it.
     * 
     * @param value
     *            altitude value
     * @param alternateValue
     *            alternate altitude value, used when an image is shared
     */
    public ShareData(int value, int alternateValue, Uri imageUri, boolean sharePhoto) {
        super();
        this.value = value;
        this.alternateValue = alternateValue;
        this.imageUri = imageUri;
        this.sharePhoto = sharePhoto;
    }

    public void setSharePhoto(boolean sharePhoto) {
        this.sharePhoto = sharePhoto;
    }
}
