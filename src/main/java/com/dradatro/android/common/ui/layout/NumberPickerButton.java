/*
 * Image button that stops its NumberPicker's auto-repeat when the press ends. A touch or trackball
 * up or cancel, or a released DPAD-centre or Enter key, clears the repeat flag that matches the
 * button's id, and every event still goes on to the ImageButton handling. setNumberPicker must be
 * called before any such event, or cancelRepeat dereferences null.
 */
package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.dradatro.android.common.ViewIds;

public class NumberPickerButton extends ImageButton
{

	private NumberPicker numberPicker;

	public NumberPickerButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public NumberPickerButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public NumberPickerButton(Context context)
	{
		super(context);
	}

	public void setNumberPicker(NumberPicker picker)
	{
		numberPicker = picker;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		handleTouchEvent(event);
		// The event is still handled by the superclass, so clicks and long clicks keep working.
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event)
	{
		handleTouchEvent(event);
		return super.onTrackballEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
		{
			cancelRepeat();
		}
		return super.onKeyUp(keyCode, event);
	}

	private void handleTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
		{
			cancelRepeat();
		}
	}

	/**
	 * Only the ids ViewIds.increment and ViewIds.decrement clear a flag; a button with any other
	 * id does nothing here.
	 */
	private void cancelRepeat()
	{
		if (ViewIds.increment == getId())
		{
			numberPicker.cancelIncrement();
		}
		else if (ViewIds.decrement == getId())
		{
			numberPicker.cancelDecrement();
		}
	}

}
