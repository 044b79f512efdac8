package com.dradatro.android.common.ui.layout;

/**
 * Steps the picker once per run while a button is held, then posts itself again after the picker's speed.
 */
class PickerAutoRepeater implements Runnable
{
  final NumberPicker picker;

  PickerAutoRepeater(final NumberPicker picker)
  {
    this.picker = picker;
  }

  public void run()
  {
    if (this.picker.incrementing)
    {
      // Snaps up to the next multiple of step. With value 7 and step 5: 7/5 = 1, then 1×5 + 5 =
      // 10.
      int steps = this.picker.current / this.picker.bigStep;
      this.picker.updateValue(steps * this.picker.bigStep + this.picker.bigStep, this.picker.slideInFromBottomAnimation, this.picker.slideOutUpAnimation);
      // Reposting keeps the repeat going until both incrementing and decrementing are false.
      this.picker.handler.postDelayed(this, this.picker.speed);
    }
    else if (this.picker.decrementing)
    {
      // Rounds up before stepping down. With value 7 and step 5, ceil(1.4) = 2 gives 5. With value
      // 10 it gives 5, not 10.
      int steps = (int)Math.ceil((float)this.picker.current / this.picker.bigStep);
      this.picker.updateValue(steps * this.picker.bigStep - this.picker.bigStep, this.picker.slideInFromBottomAnimation, this.picker.slideOutUpAnimation);
      this.picker.handler.postDelayed(this, this.picker.speed);
    }
  }
}
