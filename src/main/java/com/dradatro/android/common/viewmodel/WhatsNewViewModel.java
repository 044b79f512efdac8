/*
 * Holds an image id, title, description, icon id, completion percentage and a pro flag as bindable
 * observables, and lets them cross Android Parcels. The six-argument constructor replaces the icon
 * that the five-argument one sets to 0. The Parcel constructor, used by the shared CREATOR,
 * rebuilds each field in the order writeToParcel wrote them.
 */
package com.dradatro.android.common.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.IntegerObservable;
import gueei.binding.observables.StringObservable;

public class WhatsNewViewModel implements Parcelable {
    public IntegerObservable img;
    public StringObservable title;
    public StringObservable description;
    public IntegerObservable icon;
    public IntegerObservable tourCompletedPercentage;
    public BooleanObservable isProFeature;

    public WhatsNewViewModel(int imgId, String title, String description, int iconId, int percent, boolean isProFeature) {
        // Delegating first means icon is built twice; the second observable replaces the 0
        // placeholder.
        this(imgId, title, description, percent, isProFeature);
        this.icon = new IntegerObservable(iconId);
    }

    public WhatsNewViewModel(int imgId, String title, String description, int percent, boolean isProFeature) {
        this.img = new IntegerObservable(imgId);
        this.title = new StringObservable(title);
        this.description = new StringObservable(description);
        this.icon = new IntegerObservable(0);
        this.tourCompletedPercentage = new IntegerObservable(percent);
        this.isProFeature = new BooleanObservable(isProFeature);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor: img, icon, title, description, percentage,
     * then the flag as one byte, 1 for true and 0 for false.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.img.get());
        dest.writeInt(this.icon.get());
        dest.writeString(this.title.get());
        dest.writeString(this.description.get());
        dest.writeInt(this.tourCompletedPercentage.get());
        dest.writeByte(this.isProFeature.get() ? (byte) 1 : (byte) 0);
    }

    WhatsNewViewModel(Parcel in) {
        this.img = new IntegerObservable(in.readInt());
        this.icon = new IntegerObservable(in.readInt());
        this.title = new StringObservable(in.readString());
        this.description = new StringObservable(in.readString());
        this.tourCompletedPercentage = new IntegerObservable(in.readInt());
        // Only the byte 1 reads back as true.
        this.isProFeature = new BooleanObservable(in.readByte() == 1);
    }

    public static final Parcelable.Creator<WhatsNewViewModel> CREATOR = new WhatsNewViewModelCreator();
}
