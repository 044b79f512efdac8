/*
 * Declares a date preference whose nested saved state hands its parcel to the base class and
 * exposes DatePreferenceCreator as its creator.
 */
package com.dradatro.android.common.util.preference;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * Preference for a date; its saved state is rebuilt by DatePreferenceCreator.
 */
public class DatePreference extends Preference
{
   public DatePreference(Context context, AttributeSet attrs)
   {
       super(context, attrs);
   }

   static class SavedState extends BaseSavedState
   {
       /**
        * The Parcelable contract finds this public static CREATOR field by name when the state is
        * unparcelled.
        */
       public static final Parcelable.Creator CREATOR = new DatePreferenceCreator();

       SavedState(Parcel source)
       {
           super(source);
       }
   }
}
