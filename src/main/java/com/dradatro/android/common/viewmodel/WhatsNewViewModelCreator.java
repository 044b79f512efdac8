/*
 * Builds WhatsNewViewModel instances from a Parcel through its package-private constructor, and
 * sizes arrays of them for Android's Parcelable machinery.
 */
package com.dradatro.android.common.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

class WhatsNewViewModelCreator implements Parcelable.Creator<WhatsNewViewModel> {
    @Override
    public WhatsNewViewModel createFromParcel(Parcel source) {
        return new WhatsNewViewModel(source);
    }

    @Override
    public WhatsNewViewModel[] newArray(int size) {
        return new WhatsNewViewModel[size];
    }
}
