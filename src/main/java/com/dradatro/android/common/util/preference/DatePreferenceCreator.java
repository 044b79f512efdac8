/*
 * Raw Parcelable.Creator that rebuilds DatePreference.SavedState from a Parcel and allocates its
 * arrays; the untyped overrides delegate to typed public methods that keep the real type.
 */
package com.dradatro.android.common.util.preference;

import android.os.Parcel;
import android.os.Parcelable;

class DatePreferenceCreator implements Parcelable.Creator
{
   @Override
   public Object createFromParcel(Parcel parcel)
   {
       return createSavedState(parcel);
   }

   public DatePreference.SavedState createSavedState(Parcel parcel)
   {
       return new DatePreference.SavedState(parcel);
   }

   @Override
   public Object[] newArray(int size)
   {
       return newSavedStateArray(size);
   }

   public DatePreference.SavedState[] newSavedStateArray(int size)
   {
       return new DatePreference.SavedState[size];
   }
}
