/*
 * Checks that a tap on a Cling placed in a layout dismisses it at once. After one second of main
 * looper time, the Cling must be removed from its parent and left without children.
 */
package com.dradatro.android.common.ui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradatro.android.ProjectTestRunner;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

@RunWith(ProjectTestRunner.class)
public class ClingTest
{
	@Test
	public void tapFadesTheClingOutOfItsParent()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout screen = new FrameLayout(activity);
		Cling cling = new Cling(activity);
		cling.addView(new TextView(activity));
		screen.addView(cling);
		activity.setContentView(screen);

		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, form the tap.
		cling.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		cling.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(cling.isDismissed());

		// Advancing the main looper by one second lets the delayed work scheduled by the dismissal
		// run.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNull(cling.getParent());
		assertEquals(0, screen.getChildCount());
		assertEquals(0, cling.getChildCount());
	}
}
