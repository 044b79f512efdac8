package com.dradatro.android.common.ui.layout;

import android.util.FloatMath;

/**
 * Steps the picker once per run while a button is held, then posts itself again after repeatDelay.
 */
class PickerAutoRepeater implements Runnable
{
  final NumberPicker picker;

  PickerAutoRepeater(final NumberPicker paramNumberPicker)
  {
    this.picker = paramNumberPicker;
  }

  public void run()
  {
    NumberPicker localNumberPicker1;
    if (this.picker.increasing)
    {
      localNumberPicker1 = this.picker;
      NumberPicker localNumberPicker2 = this.picker;
      // Snaps up to the next multiple of step. With value 7 and step 5: 7/5 = 1, then 1×5 + 5 =
      // 10.
      int i = localNumberPicker2.value / this.picker.step;
      int j = i * this.picker.step + this.picker.step;
      localNumberPicker1.setValueInRange(j, this.picker.minValue, this.picker.maxValue);
      // Reposting keeps the repeat going until both increasing and decreasing are false.
      this.picker.view.postDelayed(this, this.picker.repeatDelay);
    }
    else if (this.picker.decreasing)
    {
      localNumberPicker1 = this.picker;
      float f1 = this.picker.value;
      float f2 = this.picker.step;
      float f3 = f1 / f2;
      // Rounds up before stepping down. With value 7 and step 5, ceil(1.4) = 2 gives 5. With value
      // 10 it gives 5, not 10.
      float f4 = FloatMath.ceil(f3);
      int k = (int)f4 * this.picker.step - this.picker.step;
      localNumberPicker1.setValueInRange(k, this.picker.minValue, this.picker.maxValue);
      this.picker.view.postDelayed(this, this.picker.repeatDelay);
    }
  }
}
