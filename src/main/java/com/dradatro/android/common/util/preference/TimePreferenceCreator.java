/*
 * Raw Parcelable.Creator that rebuilds TimePreference.SavedState from a Parcel and allocates its
 * arrays; the untyped overrides delegate to typed public methods that keep the real type.
 */
package com.dradatro.android.common.util.preference;

import android.os.Parcel;
import android.os.Parcelable;

class TimePreferenceCreator implements Parcelable.Creator
{
   @Override
   public Object createFromParcel(Parcel parcel)
   {
       return createSavedState(parcel);
   }

   public TimePreference.SavedState createSavedState(Parcel parcel)
   {
       return new TimePreference.SavedState(parcel);
   }

   @Override
   public Object[] newArray(int size)
   {
       return newSavedStateArray(size);
   }

   public TimePreference.SavedState[] newSavedStateArray(int size)
   {
       return new TimePreference.SavedState[size];
   }
}
