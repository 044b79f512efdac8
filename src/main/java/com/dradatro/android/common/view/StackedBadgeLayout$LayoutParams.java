package com.dradatro.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params of StackedBadgeLayout's children: onLayout sets each child's position and size here.
 */
public class StackedBadgeLayout$LayoutParams extends ViewGroup.LayoutParams {
    int x;
    int y;
    int layoutWidth;
    int layoutHeight;

    public StackedBadgeLayout$LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StackedBadgeLayout$LayoutParams(int width, int height) {
        super(width, height);
    }
}
