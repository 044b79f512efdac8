package com.dradatro.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Line that marks the shown page of a pager; IndicatorLineTask fades it out after fadeDelay, over
 * fadeDuration milliseconds.
 */
public class IndicatorLineView extends View {

    int fadeDelay = 500;
    int fadeDuration = 300;

    public IndicatorLineView(Context context) {
        this(context, null);
    }

    public IndicatorLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * alpha runs from 0 to 255 and maps to View alpha from 0 to 1; 128 gives about 0.5.
     */
    void setLineAlpha(int alpha) {
        setAlpha(alpha / 255f);
    }
}
