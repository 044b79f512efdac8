package com.dradatro.android.ads.provider.yoc;

import android.app.Activity;

import com.yoc.sdk.YocAdEventListener;

/**
 * Hands the YOC SDK the screen that shows its ad; subclasses take the SDK's callbacks.
 */
abstract class YocActivityWrapper implements YocAdEventListener {

    private final Activity activity;

    YocActivityWrapper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
