/*
 * Declares a time preference whose nested saved state hands its parcel to the base class and
 * exposes TimePreferenceCreator as its creator.
 */
package com.dradatro.android.common.util.preference;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * Preference for a time; its saved state is rebuilt by TimePreferenceCreator.
 */
public class TimePreference extends Preference
{
   public TimePreference(Context context, AttributeSet attrs)
   {
       super(context, attrs);
   }

   static class SavedState extends BaseSavedState
   {
       /**
        * The Parcelable contract finds this public static CREATOR field by name when the state is
        * unparcelled.
        */
       public static final Parcelable.Creator CREATOR = new TimePreferenceCreator();

       SavedState(Parcel source)
       {
           super(source);
       }
   }
}
