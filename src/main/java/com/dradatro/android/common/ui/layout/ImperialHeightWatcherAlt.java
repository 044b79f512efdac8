/*
 * Feet and inches watcher that enables the dialog's positive button only for heights from 121.92
 * to 218.44 cm, the same rule ImperialHeightWatcher applies.
 */
package com.dradatro.android.common.ui.layout;

import android.app.AlertDialog;

class ImperialHeightWatcherAlt
implements ValueChangeListener
{
    private final NumberPicker feetPicker;
    private final NumberPicker inchesPicker;
    private final AlertDialog dialog;

    ImperialHeightWatcherAlt(NumberPicker feetPicker, NumberPicker inchesPicker, AlertDialog dialog) {
        this.feetPicker = feetPicker;
        this.inchesPicker = inchesPicker;
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        // Inches in total times 2.54. For example, 6 ft 0 in is 72 in, about 182.9 cm, which is
        // inside the range and leaves the button enabled.
        float heightCm = 2.54f * (12 * this.feetPicker.getCurrent() + this.inchesPicker.getCurrent());
        // The positive button's state is reset on every picker change, so it always follows the
        // latest values.
        if (heightCm > 218.44f || heightCm < 121.92f) {
            this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        } else {
            this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        }
    }
}
