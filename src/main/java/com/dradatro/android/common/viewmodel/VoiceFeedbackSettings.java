/*
 * Gathers the voice-feedback options as Setting fields, each built from a key constant and a
 * default, and leaves the language catalogue to subclasses through the abstract lookups and init.
 * The selected language is resolved in two steps. seletedLanguageId holds an id whose default
 * comes from the English catalogue entry. selectedLanguageInfo derives the entry to use from that
 * id and the deprecated selectedLanguage code. Both call back into getLanguageInfo on this object.
 */
package com.dradatro.android.common.viewmodel;

import android.content.Context;

import com.dradatro.android.common.util.settings.Setting;

import gueei.binding.DependentObservable;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public abstract class VoiceFeedbackSettings implements Serializable {

    /**
     * Fixed so that serialized instances stay compatible as long as the serializable shape of the
     * class is unchanged.
     */
    private static final long serialVersionUID = -6258062250413748722L;

    public static final String KEY_VOICE_FEEDBACK_ENABLED = "vf_enabled";
    public static final String KEY_VOICE_FEEDBACK_SOUND_ON_DISTANCE = "vf_sound_on_distance";
    public static final String KEY_VOICE_FEEDBACK_SELECTED_LANGUAGE_LONG = "vf_selected_language_long";
    public static final String KEY_VOICE_FEEDBACK_SELECTED_LANGUAGE = "vf_selected_language";
    public static final String KEY_VOICE_FEEDBACK_SELECTED_LANGUAGE_ID = "vf_selected_language_id";
    public static final String KEY_VOICE_FEEDBACK_VOLUME = "vf_volume";
    public static final String KEY_VOICE_FEEDBACK_TIME_INTERVAL = "vf_time_interval";
    public static final String KEY_VOICE_FEEDBACK_DISTANCE_INTERVAL = "vf_distance_interval";
    public static final String KEY_VOICE_FEEDBACK_SAY_WORKOUT = "vf_workout";
    public static final String KEY_VOICE_FEEDBACK_SAY_DISTANCE = "vf_say_distance";
    public static final String KEY_VOICE_FEEDBACK_SAY_TIME = "vf_say_time";
    public static final String KEY_VOICE_FEEDBACK_SAY_PACE = "vf_say_pace";
    public static final String KEY_VOICE_FEEDBACK_SAY_SPEED = "vf_say_speed";
    public static final String KEY_VOICE_FEEDBACK_SAY_CALORIES = "vf_say_calories";
    public static final String KEY_VOICE_FEEDBACK_SAY_HEART_RATE = "vf_say_heart_rate";
    public static final String KEY_VOICE_FEEDBACK_SAY_HEART_RATE_ZONE_EVENTS = "vf_say_hr_zones_events";
    public static final String KEY_VOICE_FEEDBACK_SAY_SYSTEM_EVENTS = "vf_say_system_events";
    public static final String KEY_VOICE_FEEDBACK_SAY_SESSION_SUMMARY = "vf_say_session_summary";
    public static final String KEY_VOICE_FEEDBACK_SAY_PACE_OVERALL = "vf_say_pace_overall";
    public static final String KEY_VOICE_FEEDBACK_SAY_SPEED_OVERALL = "vf_say_speed_overall";

    public static final int DEFAULT_VOLUME = 70;
    public static final int DEFAULT_TIME_INTERVAL = 0;
    public static final int DEFAULT_DISTANCE_INTERVAL = 1;


    /**
     * The Setting fields are public and mutable. soundOnDistance and saySpeed default to off,
     * while enabled and the other say flags default to on.
     */
    public Setting<Boolean> enabled = new Setting<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_ENABLED, true);
    public Setting<Integer> volume = new Setting<Integer>(Integer.class, KEY_VOICE_FEEDBACK_VOLUME, DEFAULT_VOLUME);
    public Setting<Integer> timeInterval = new Setting<Integer>(Integer.class, KEY_VOICE_FEEDBACK_TIME_INTERVAL, DEFAULT_TIME_INTERVAL);
    public Setting<Integer> distanceInterval = new Setting<Integer>(Integer.class, KEY_VOICE_FEEDBACK_DISTANCE_INTERVAL, DEFAULT_DISTANCE_INTERVAL);
    public Setting<Boolean> soundOnDistance = new Setting<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SOUND_ON_DISTANCE, false);
    public Setting<Boolean> sayDistance = new Setting<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_DISTANCE, true);
    public Setting<Boolean> sayTime = new Setting<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_TIME, true);
    public Setting<Boolean> sayPace = new Setting<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_PACE, true);
    public Setting<Boolean> saySpeed = new Setting<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_SPEED, false);
    public Setting<Boolean> sayCalories = new Setting<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_CALORIES, true);
    public Setting<Boolean> sayHeartRate = new Setting<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_HEART_RATE, true);
    public Setting<Boolean> sayHeartRateZonesEvents = new Setting<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_HEART_RATE_ZONE_EVENTS, true);
    public Setting<Boolean> saySystemEvents = new Setting<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_SYSTEM_EVENTS, true);
    public Setting<Boolean> saySessionSummary = new Setting<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_SAY_SESSION_SUMMARY, true);

    /**
     * Still needed as the second dependent of selectedLanguageInfo, which falls back to this
     * language code when the id lookup finds nothing; it defaults to "en".
     */
    @Deprecated
    public Setting<String> selectedLanguage = new Setting<String>(String.class, KEY_VOICE_FEEDBACK_SELECTED_LANGUAGE, Locale.ENGLISH.getLanguage());
    /**
     * The -1 passed here only reaches the base class; SelectedLanguageIdSetting overrides
     * getDefaultValue to return the English entry's id.
     */
    public Setting<Integer> seletedLanguageId = new SelectedLanguageIdSetting(this, Integer.class, KEY_VOICE_FEEDBACK_SELECTED_LANGUAGE_ID, -1);
    /**
     * Declared after seletedLanguageId and selectedLanguage because field initializers run in
     * textual order and both are passed in as dependents. Referring to them by simple name from
     * above their declarations would not compile.
     */
    public DependentObservable<VoiceFeedbackLanguageInfo> selectedLanguageInfo = new SelectedLanguageInfoObservable(this,
            VoiceFeedbackLanguageInfo.class, seletedLanguageId, selectedLanguage);

    /**
     * Lookup by language code, used for the English default and the "en" fallback. Callers handle
     * a null result.
     */
    public abstract VoiceFeedbackLanguageInfo getLanguageInfo(String language);
    /**
     * Lookup by id, used for the stored id and for the default id, which can be -1.
     */
    public abstract VoiceFeedbackLanguageInfo getLanguageInfo(Integer id);
    public abstract List<VoiceFeedbackLanguageInfo> getLanguageInfos();
    public abstract void init(Context context);
}
