/*
 * Holds one text part's measurements: updateMetrics sets width, height and textSize, and onMeasure
 * sets x and baseline.
 */
package com.dradatro.android.common.view;

/**
 * Contains metrics for a text.
 */
class TextMetrics {

    public float textSize;
    public float x;
    public float baseline;
    public float width;
    public float height;

    final UnitTextView unitTextView;

    TextMetrics(final UnitTextView unitTextView) {
        this.unitTextView = unitTextView;
    }

}
