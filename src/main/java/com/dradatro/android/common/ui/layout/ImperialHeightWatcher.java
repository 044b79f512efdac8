/*
 * Keeps an AlertDialog's positive button enabled only while the feet and inches pickers together
 * give a height inside the allowed centimetre range.
 */
package com.dradatro.android.common.ui.layout;

import android.app.AlertDialog;

class ImperialHeightWatcher implements ValueChangeListener
{
  private final NumberPicker feetPicker;
  private final NumberPicker inchesPicker;
  private final AlertDialog dialog;

  ImperialHeightWatcher(final NumberPicker feetPicker, final NumberPicker inchesPicker, final AlertDialog dialog)
  {
    this.feetPicker = feetPicker;
    this.inchesPicker = inchesPicker;
    this.dialog = dialog;
  }

  /**
   * The picker, oldValue and newValue arguments are ignored. Both pickers are read again, so
   * either picker can fire the change. Example: 5 ft 10 in is 70 in, about 177.8 cm, so the button
   * is enabled; 7 ft 6 in is 90 in, 228.6 cm, so it is disabled.
   */
  public void onValueChange(NumberPicker picker, int oldValue, int newValue)
  {
    // height in cm; the positive button is only enabled between 121.92 and 218.44
    float heightCm = 2.54F * (12 * this.feetPicker.getCurrent() + this.inchesPicker.getCurrent());
    if ((heightCm > 218.44F) || (heightCm < 121.92F))
      this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    else
      this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
  }
}
