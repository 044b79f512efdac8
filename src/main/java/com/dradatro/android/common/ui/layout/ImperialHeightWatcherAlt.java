package com.dradatro.android.common.ui.layout;

import android.app.AlertDialog;

/**
 * Same rule as ImperialHeightWatcher. The positive button is usable only for heights from 4 ft 0
 * in to 7 ft 2 in.
 */
class ImperialHeightWatcherAlt
implements ValueChangeListener
{
    private final NumberPicker feetPicker;
    private final NumberPicker inchesPicker;
    private final AlertDialog dialog;

    ImperialHeightWatcherAlt(NumberPicker numberPicker, NumberPicker numberPicker2, AlertDialog alertDialog) {
        this.feetPicker = numberPicker;
        this.inchesPicker = numberPicker2;
        this.dialog = alertDialog;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int n, int n2) {
        float f = 2.54f * (float)(12 * this.feetPicker.getCurrent() + this.inchesPicker.getCurrent());
        // -1 is AlertDialog.BUTTON_POSITIVE. Its state is reset on every picker change, so it
        // always follows the latest values.
        if (f > 218.44f || f < 121.92f) {
            this.dialog.getButton(-1).setEnabled(false);
        } else {
            this.dialog.getButton(-1).setEnabled(true);
        }
    }
}
