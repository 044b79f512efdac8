package com.dradatro.android.common.viewmodel;

import gueei.binding.Observable;

/**
 * One voice-feedback language of a VoiceFeedbackSettings catalogue: its id and whether it can be
 * used.
 */
public class VoiceFeedbackLanguageInfo {

    private final int id;
    /**
     * Observable so that bound views follow changes of availability; the id stays fixed.
     */
    public final Observable<Boolean> isAvailable;

    public VoiceFeedbackLanguageInfo(int id, boolean available) {
        this.id = id;
        this.isAvailable = new Observable<Boolean>(Boolean.class, available);
    }

    public int getId() {
        return id;
    }
}
