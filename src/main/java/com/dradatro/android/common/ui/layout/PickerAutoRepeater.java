package com.dradatro.android.common.ui.layout;

/**
 * Steps the picker once per run while a button is held, then posts itself again after the picker's speed.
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
    if (this.picker.incrementing)
    {
      localNumberPicker1 = this.picker;
      NumberPicker localNumberPicker2 = this.picker;
      // Snaps up to the next multiple of step. With value 7 and step 5: 7/5 = 1, then 1×5 + 5 =
      // 10.
      int i = localNumberPicker2.current / this.picker.bigStep;
      int j = i * this.picker.bigStep + this.picker.bigStep;
      localNumberPicker1.updateValue(j, this.picker.slideInFromBottomAnimation, this.picker.slideOutUpAnimation);
      // Reposting keeps the repeat going until both incrementing and decrementing are false.
      this.picker.handler.postDelayed(this, this.picker.speed);
    }
    else if (this.picker.decrementing)
    {
      localNumberPicker1 = this.picker;
      float f1 = this.picker.current;
      float f2 = this.picker.bigStep;
      float f3 = f1 / f2;
      // Rounds up before stepping down. With value 7 and step 5, ceil(1.4) = 2 gives 5. With value
      // 10 it gives 5, not 10.
      float f4 = (float)Math.ceil(f3);
      int k = (int)f4 * this.picker.bigStep - this.picker.bigStep;
      localNumberPicker1.updateValue(k, this.picker.slideInFromBottomAnimation, this.picker.slideOutUpAnimation);
      this.picker.handler.postDelayed(this, this.picker.speed);
    }
  }
}
