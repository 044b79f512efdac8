/*
 * Starts the what's new tour the way an outside caller would. WhatsNewUtil.startWhatsNew builds
 * the intent from a plain activity and a list of page models, and the test passes that intent
 * through a Parcel before starting WhatsNewActivity. The pager must show one page per model and
 * still work after recreation. On back, the tour must open the given next activity and log how far
 * it got. This class does not extend AccountTestBase, so no backend runs.
 */
package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.altimeter.activities.MainActivity;
import com.dradatro.android.common.util.WhatsNewUtil;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;

import java.util.ArrayList;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The what's new tour as a library caller starts it: the caller's models, parcelled into the intent, one page
 * each; leaving it opens the main screen and reports how far the tour got.
 */
@RunWith(ProjectTestRunner.class)
public class WhatsNewActivityTest
{
	@Test
	public void tourPagesThroughTheCallersModelsThenOpensTheMainScreen()
	{
		Activity login = Robolectric.buildActivity(Activity.class).setup().get();
		Vector<WhatsNewViewModel> pages = new Vector<WhatsNewViewModel>();
		// The last constructor argument goes with the pro badge: assertPage expects the badge GONE
		// on the first page and VISIBLE on the third, whose flag is true.
		pages.add(new WhatsNewViewModel(R.drawable.promo_altimeter, "Altitude", "Your altitude.", 33, false));
		pages.add(new WhatsNewViewModel(R.drawable.weather_sunny, "Weather", "Your weather.", 66, false));
		pages.add(new WhatsNewViewModel(R.drawable.gps_on, "Elevation correction", "Corrected altitude.", 100, true));
		WhatsNewUtil.startWhatsNew(login, pages, MainActivity.class, true);
		// Writing the intent out and reading it back forces the models through parcelling, so the
		// activity receives rebuilt copies rather than the caller's own objects.
		Parcel parcel = Parcel.obtain();
		Shadows.shadowOf(login).getNextStartedActivity().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent intent = Intent.CREATOR.createFromParcel(parcel);
		ActivityController<WhatsNewActivity> controller = Robolectric.buildActivity(WhatsNewActivity.class, intent).setup();
		assertPage(controller.get(), 0, "Altitude", View.GONE);

		// The tour must still build its pages after being destroyed and recreated.
		WhatsNewActivity tour = controller.recreate().get();
		((ViewPager) tour.findViewById(R.id.whatsNewPager)).setCurrentItem(2);
		// Idling lets the pager create the fragment for page 2 before it is looked up.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertPage(tour, 2, "Elevation correction", View.VISIBLE);

		// Clearing the log makes the first entry under the analytics tag the end event. Its
		// percentage is 100, the number given to the third model, whose page is open when back is
		// pressed.
		ShadowLog.clear();
		tour.onBackPressed();
		assertEquals(MainActivity.class.getName(), Shadows.shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tour.isFinishing());
		assertEquals("Tour.WhatsNew.End {TourCompletedPercentage=100}", ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);
	}

	private static void assertPage(WhatsNewActivity tour, int page, String title, int proBadge)
	{
		ViewPager pager = (ViewPager) tour.findViewById(R.id.whatsNewPager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(page, pager.getCurrentItem());
		// FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
		// id>:<position>, so this finds the fragment for the given page.
		View view = tour.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.whatsNewPager + ":" + page).getView();
		ArrayList<View> found = new ArrayList<View>();
		view.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(title, ((TextView) found.get(0)).getText().toString());
		assertEquals(proBadge, view.findViewById(R.id.proBadge).getVisibility());
	}
}
