package com.dradatro.android.common.ui.layout;

import android.app.AlertDialog;

/**
 * Enables the dialog's positive button only while the feet and inches pickers give a height within
 * a fixed range.
 */
class ImperialHeightWatcher implements ValueChangeListener
{
  private final NumberPicker feetPicker;
  private final NumberPicker inchesPicker;
  private final AlertDialog dialog;

  ImperialHeightWatcher(final NumberPicker paramNumberPicker1, final NumberPicker paramNumberPicker2, final AlertDialog paramAlertDialog)
  {
    this.feetPicker = paramNumberPicker1;
    this.inchesPicker = paramNumberPicker2;
    this.dialog = paramAlertDialog;
  }

  public void onValueChange(NumberPicker paramNumberPicker, int paramInt1, int paramInt2)
  {
    // height in cm; the positive button is only enabled between 121.92 and 218.44
    float f = 2.54F * (12 * this.feetPicker.getCurrent() + this.inchesPicker.getCurrent());
    // The limits are whole inches: 4 ft 0 in = 48 in × 2.54 = 121.92 cm, and 7 ft 2 in = 86 in ×
    // 2.54 = 218.44 cm. Both ends are allowed.
    if ((f > 218.44F) || (f < 121.92F))
      this.dialog.getButton(-1).setEnabled(false);
    else
      this.dialog.getButton(-1).setEnabled(true);
  }
}
