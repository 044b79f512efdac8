/*
 * Holds a user's profile and login data, each as a Setting created with a key constant and a
 * default value. The queries work out the login state from id, email, Facebook token and
 * loginType. isDirty and setClean track edits to the profile fields. resetUser puts each Setting
 * back to its default and then fires a UserResetEvent. metric stays null until setUnitSystem
 * supplies a source to derive it from.
 */
package com.dradatro.android.common.viewmodel;

import com.dradatro.android.common.util.CalendarMapper;
import com.dradatro.android.common.util.event.EventManager;
import com.dradatro.android.common.util.events.UserResetEvent;
import com.dradatro.android.common.util.settings.Setting;

import gueei.binding.DependentObservable;
import gueei.binding.IObservable;

import java.util.Calendar;

public class User {
	
	/**
	 * Each key is the name handed to the matching Setting constructor below.
	 */
	public final static String KEY_USER_ID = "userId";
	public final static String KEY_EMAIL = "EMail";
	public final static String KEY_PASSWORD = "Password";
	public final static String KEY_LOGIN_TYPE = "LoginType";
	public final static String KEY_FB_TOKEN = "FB_ACCESS_TOKEN";
	public final static String KEY_FB_TOKEN_EXPIRATION_DATE = "FB_ACCESS_TOKEN_EXPIRATION_DATE";
	public final static String KEY_FB_TOKEN_RENEWAL_DATE = "FB_ACCESS_TOKEN_RENEWAL_DATE";
	public final static String KEY_FIRST_NAME = "FirstName";
	public final static String KEY_LAST_NAME = "LastName";
	public final static String KEY_HEIGHT = "Height";
	public final static String KEY_WEIGHT = "Weight";
	public final static String KEY_GENDER = "Gender";
	public final static String KEY_BIRTHDATE = "Birthdate";
    public final static String KEY_COUNTRY_CODE = "CountryCode";
    public final static String KEY_HEIGHT_UNIT = "HeightUnit";
    public final static String KEY_WEIGHT_UNIT = "WeightUnit";
    public final static String KEY_UNIT = "Unit";
    public final static String KEY_AVATAR_URL = "AvatarUrl";
    public final static String KEY_DAY = "Day";
    public final static String KEY_MONTH = "Month";
    public final static String KEY_YEAR = "Year";
    public final static String KEY_GAMIFICATION_LAST_UPDATED_AT = "GamificationLastUpdatedAt";
    public static final String KEY_HR_SYNC_LAST_UPDATED_AT = "heartrateLastUpdatedAt";

    public final static String KEY_MY_FITNESS_PAL_CONNECTED = "MY_FITNESS_PAL_CONNECTED";
	
	/**
	 * An id of -1 is treated as "no user" by isUserLoggedIn.
	 */
	public Setting<Long> id = new Setting<Long>(Long.class, KEY_USER_ID, (long)-1);
	/**
	 * An empty email fails both isDradatroLogin and the email branch of isUserLoggedIn.
	 */
	public Setting<CharSequence> email = new Setting<CharSequence>(CharSequence.class, KEY_EMAIL, "", Setting.mapperCharSequence);
	public Setting<CharSequence> password = new Setting<CharSequence>(CharSequence.class, KEY_PASSWORD, "", Setting.mapperCharSequence);
	/**
	 * loginType 1 is checked by isDradatroLogin and 2 by isFacebookLogin.
	 */
	public Setting<Integer> loginType = new Setting<Integer>( Integer.class, KEY_LOGIN_TYPE, 1);
	public Setting<String> fbAccessToken = new Setting<String>(String.class, KEY_FB_TOKEN, "");
	public Setting<Long> fbAccessTokenExpirationTime = new Setting<Long>(Long.class, KEY_FB_TOKEN_EXPIRATION_DATE,(long) 0);
	public Setting<Long> fbAccessTokenRenewalTime = new Setting<Long>(Long.class, KEY_FB_TOKEN_RENEWAL_DATE, (long)0);
	public Setting<String> firstName = new Setting<String>(String.class, KEY_FIRST_NAME, "");
	public Setting<String> lastName = new Setting<String>(String.class, KEY_LAST_NAME,"");
	public Setting<Float> height = new Setting<Float>(Float.class, KEY_HEIGHT, (float) 1.8, Setting.mapperFloat);
	public Setting<Float> weight = new Setting<Float>(Float.class, KEY_WEIGHT, (float) 75.0, Setting.mapperFloat);
	public Setting<String> gender = new Setting<String>(String.class, KEY_GENDER, "m");
	/**
	 * The default Calendar comes from Calendar.getInstance() when this object is built, so the
	 * default is that moment, not a fixed date.
	 */
	public Setting<Calendar> birthday = new Setting<Calendar>(Calendar.class, KEY_BIRTHDATE, Calendar.getInstance(), new CalendarMapper());
    public Setting<String> countryCode = new Setting<String>(String.class, KEY_COUNTRY_CODE,"AT");
    public Setting<Integer> weightUnit = new Setting<Integer>(Integer.class, KEY_WEIGHT_UNIT, 1);
    public Setting<Integer> heightUnit = new Setting<Integer>(Integer.class, KEY_HEIGHT_UNIT, 1);
    /**
     * unit and avatarUrl both default to null. Both are tracked by isDirty and restored by
     * resetUser.
     */
    public Setting<Byte> unit = new Setting<Byte>(Byte.class, KEY_UNIT, null);
    public Setting<String> avatarUrl = new Setting<String>(String.class, KEY_AVATAR_URL, null);
    public Setting<Long> gamificationLastUpdatedAt = new Setting<Long>(Long.class, KEY_GAMIFICATION_LAST_UPDATED_AT, (long)0);
    /**
     * It defaults to false. resetUser restores it, but isDirty and setClean do not include it.
     */
    public Setting<Boolean> isJalriNoConnected = new Setting<Boolean>(Boolean.class, KEY_MY_FITNESS_PAL_CONNECTED, Boolean.valueOf(false));
    public Setting<Long> hrSyncLastUpdatedAt = new Setting<Long>(Long.class, KEY_HR_SYNC_LAST_UPDATED_AT, (long)0);


    /**
     * It is null until setUnitSystem has run, so reading it before then throws
     * NullPointerException.
     */
    public DependentObservable<Boolean> metric;
    
    public void setUnitSystem(IObservable<?> source) {
    	// Each call builds a new observable and replaces the field; anything bound to the earlier
    	// object keeps that earlier object.
    	metric = new DependentObservable<Boolean>(Boolean.class, source) {

            @Override
            public Boolean calculateValue(Object... args) {
                // The first source value must be a non-null Integer, or the cast or intValue()
                // throws. For example 1 gives true and 2 gives false.
                final Integer unitSystem = (Integer) args[0];
                if (unitSystem.intValue() == 1) {
                    return Boolean.valueOf(true);
                }
                else {
                    return Boolean.valueOf(false);
                }
            }
        };
    }
	

	public boolean hasFacebookAccessToken() {
		// The token must be non-null and non-empty; an empty string counts as no token.
		return ((fbAccessToken.get() != null) && (fbAccessToken.get().length() > 0));
	}
	
	public boolean isDradatroLogin() {
		return((email.get() != null && email.get().length() > 0) && loginType.get().equals(1));
	}
	
	public boolean isFacebookLogin() {
		return (hasFacebookAccessToken() && loginType.get().equals(2));
	}
    
    public boolean isUserLoggedIn() {
        // Example: id 42, empty email and token "abc" gives true; with id -1 the result is false
        // whatever email and token hold.
        return (id.get() != (long) -1) && ((email.get() != null && email.get().length() > 0) || (fbAccessToken.get() != null && fbAccessToken.get().length() > 0));
    }

    public boolean isDirty() {
        // Nine profile fields are checked; the two timestamps, loginType and the credentials do
        // not count as edits.
        return firstName.isDirty() || lastName.isDirty() || height.isDirty() || weight.isDirty() || gender.isDirty() || birthday.isDirty() || countryCode.isDirty() || avatarUrl.isDirty() || unit.isDirty();
    }
    
    /**
     * Cleans the same nine fields as isDirty plus both timestamps, so a timestamp change never
     * shows up in isDirty anyway.
     */
    public void setClean() {
    	firstName.setClean();
    	lastName.setClean();
    	height.setClean();
    	weight.setClean();
    	gender.setClean();
    	birthday.setClean();
    	countryCode.setClean();
    	avatarUrl.setClean();
    	unit.setClean();
    	gamificationLastUpdatedAt.setClean();
    	hrSyncLastUpdatedAt.setClean();
    }
    
    public void resetUser() {
    	birthday.restoreDefaultValue(true);
    	countryCode.restoreDefaultValue(true);
    	avatarUrl.restoreDefaultValue(true);
    	unit.restoreDefaultValue(true);
    	
    	email.restoreDefaultValue(true);
    	fbAccessToken.restoreDefaultValue(true);
    	fbAccessTokenExpirationTime.restoreDefaultValue(true);
    	fbAccessTokenRenewalTime.restoreDefaultValue(true);
    	firstName.restoreDefaultValue(true);
    	gender.restoreDefaultValue(true);
    	
    	height.restoreDefaultValue(true);
    	heightUnit.restoreDefaultValue(true);
    	id.restoreDefaultValue(true);
    	lastName.restoreDefaultValue(true);
    	loginType.restoreDefaultValue(true);
    	password.restoreDefaultValue(true);
    	weight.restoreDefaultValue(true);
    	weightUnit.restoreDefaultValue(true);
        isJalriNoConnected.restoreDefaultValue(true);
        gamificationLastUpdatedAt.restoreDefaultValue(true);
        hrSyncLastUpdatedAt.restoreDefaultValue(true);

        // notify listeners that the user has been reset
        EventManager.getInstance().fire(new UserResetEvent(id.get()));
    }
}
