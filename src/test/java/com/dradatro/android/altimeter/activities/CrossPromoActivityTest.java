/*
 * Starts CrossPromoActivity and checks that its first promo row shows the pro edition's title in
 * its second child. Clicking that row must start a VIEW intent whose data contains the altimeter
 * pro cross-promo path.
 */
package com.dradatro.android.altimeter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ProjectTestRunner.class)
public class CrossPromoActivityTest {

	@Test
	public void liteOffersItsProEditionFirstAndOpensItsStorePage() {
		CrossPromoActivity activity = Robolectric.setupActivity(CrossPromoActivity.class);
		LinearLayout first = (LinearLayout) activity.findViewById(R.id.cross_promo_pro1);
		assertEquals(activity.getString(R.string.promo_altimeter_pro), ((TextView) first.getChildAt(1)).getText().toString());
		first.performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The data string is also the failure message, so a wrong link appears in the report.
		assertTrue(store.getDataString(), store.getDataString().contains("/altimeter/pro/cross_promo_screen"));
	}
}
