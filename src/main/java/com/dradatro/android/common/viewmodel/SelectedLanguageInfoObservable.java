/*
 * Resolves which language entry voice feedback should use from the current values of its
 * dependents. calculateValue tries the first Integer argument as an id, and only if that yields
 * nothing, the first String argument as a language code. An entry that is missing or not available
 * is replaced by the owner's default-id entry, then by the "en" entry.
 */
package com.dradatro.android.common.viewmodel;

import com.dradatro.android.common.util.logging.AppLog;

import gueei.binding.DependentObservable;
import gueei.binding.IObservable;

class SelectedLanguageInfoObservable extends DependentObservable<VoiceFeedbackLanguageInfo> {

    final VoiceFeedbackSettings settings;

    SelectedLanguageInfoObservable(VoiceFeedbackSettings settings, Class<VoiceFeedbackLanguageInfo> type, IObservable... dependents) {
        super(type, dependents);
        this.settings = settings;
    }

    @Override
    public VoiceFeedbackLanguageInfo calculateValue(Object... args) {
        VoiceFeedbackLanguageInfo languageInfo = null;
        // args holds the current values of the dependents given to the constructor. Only the first
        // Integer is tried, and the loop stops there even when the lookup returns null.
        if (args != null) {
            // try to load language by id
            for (Object arg : args) {
                if (arg instanceof Integer) {
                    Integer id = (Integer) arg;
                    languageInfo = settings.getLanguageInfo(id);
                    if (languageInfo != null) {
                        AppLog.debug(VoiceFeedbackSettings.class.getSimpleName(), "VoiceFeedbackSettings::selectedLanguageInfo, calculateValue: used id: " + languageInfo.getId()
                                + " isAvailable: " + languageInfo.isAvailable.get());
                    }
                    break;
                }
            }
            if (languageInfo == null) {
                // not found by id, try to get language by its language string
                for (Object arg : args) {
                    if (arg instanceof String) {
                        String language = (String) arg;
                        languageInfo = settings.getLanguageInfo(language);
                        AppLog.debug(VoiceFeedbackSettings.class.getSimpleName(), "VoiceFeedbackSettings::selectedLanguageInfo, calculateValue: used language");
                        break;
                    }
                }
            }
        }

        // Example: id 7 resolves to an unavailable entry, so the String pass is skipped and
        // English's default id is tried next. Null is returned only if the "en" lookup also yields
        // null.
        if (languageInfo == null || !languageInfo.isAvailable.get()) {
            // first try the default language
            languageInfo = settings.getLanguageInfo(settings.seletedLanguageId.getDefaultValue());
            if (languageInfo == null || !languageInfo.isAvailable.get()) {
                // fall back to English
                languageInfo = settings.getLanguageInfo("en");
            }
        }
        return languageInfo;
    }
}
