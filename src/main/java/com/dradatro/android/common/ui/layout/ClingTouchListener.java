/*
 * Dismisses the cling when a touch gesture on the view ends: the first event marks the view
 * pressed, and ACTION_UP dismisses the cling if the view is still pressed.
 */
package com.dradatro.android.common.ui.layout;

import android.view.MotionEvent;
import android.view.View;

class ClingTouchListener implements View.OnTouchListener
{
	final Cling cling;
	private boolean pressed;

	ClingTouchListener(final Cling cling)
	{
		this.cling = cling;
		pressed = false;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event)
	{
		if (!pressed)
		{
			v.setPressed(true);
			pressed = true;
		}

		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			if (v.isPressed() && !cling.isDismissed())
			{
				cling.dismiss(0);
			}
			pressed = false;
		}
		// Returning false leaves every event to the view's own touch handling.
		return false;
	}
}
