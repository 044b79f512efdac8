/*
 * Supplies the selected voice-feedback language id as an integer Setting. Its default is looked up
 * at call time from the owning VoiceFeedbackSettings: the id of its English language entry, or -1
 * when there is none.
 */
package com.dradatro.android.common.viewmodel;

import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.common.util.settings.Setting;

import java.util.Locale;

class SelectedLanguageIdSetting extends Setting<Integer> {

    /**
     * Owner queried by getDefaultValue on every call.
     */
    final VoiceFeedbackSettings settings;

    SelectedLanguageIdSetting(VoiceFeedbackSettings settings, Class<Integer> type, String preferenceKey, Integer defaultValue) {
        super(type, preferenceKey, defaultValue);
        this.settings = settings;
    }

    @Override
    public Integer getDefaultValue() {
        // default to the English language info, if there is one
        VoiceFeedbackLanguageInfo languageInfo = settings.getLanguageInfo(Locale.ENGLISH.getLanguage());
        AppLog.debug(VoiceFeedbackSettings.class.getSimpleName(), "VoiceFeedbackSettings::selectedLanguageId, getDefaultValue: "
                + (languageInfo != null ? languageInfo.toString() : ""));
        return languageInfo != null ? languageInfo.getId() : -1;
    }

}
