package com.dradatro.android.altimeter.share;

import android.net.Uri;

public class ShareData {

    int value;
    int alternateValue;
    boolean shareFlag;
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

    public boolean getShareFlag() {
        return shareFlag;
    }

    /**
     * Creates share data from the altitude values, an optional image and the share flag.
     * 
     * @param value
     *            altitude value
     * @param alternateValue
     *            alternate altitude value, used when an image is shared
     */
    public ShareData(int value, int alternateValue, Uri imageURI, boolean shareFlag) {
        super();
        this.value = value;
        this.alternateValue = alternateValue;
        this.imageUri = imageURI;
        this.shareFlag = shareFlag;
    }

    public void setShareFlag(boolean shareFlag) {
        this.shareFlag = shareFlag;
    }
}
