/*
 * Opens the badge fragment the way a caller does, with a serialized badge list under the
 * "badgeList" argument, inside an activity that receives the selected badge. The test then checks
 * the gallery's first selection and the detail texts as the selection moves. The host's selected
 * field is the only way back from the fragment, and it is filled when a gallery selection reaches
 * the listener.
 */
package com.dradatro.android.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.common.model.badges.Badge;
import com.dradatro.android.common.ui.layout.GalleryFlow;
import com.dradatro.android.common.view.ProgressBadgeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The badge gallery as a caller opens it: BadgeFragment in a host that listens for the picked badge.
 */
@RunWith(ProjectTestRunner.class)
public class BadgeFragmentTest
{
	/**
	 * The selection is delivered to the hosting activity, so the host implements the listener
	 * interface itself.
	 */
	public static class Host extends SherlockFragmentActivity implements BadgeSelectionListener
	{
		Badge selected;

		public void onBadgeSelected(Badge badge)
		{
			selected = badge;
		}
	}

	@Test
	public void galleryShowsTheGivenBadgesFromTheLastAwardedOne()
	{
		Gson gson = new Gson();
		// Two fulfilled badges, the second awarded a day later (86400000 ms), and one unfulfilled
		// badge with an identifier and progress; gson fills only the fields named in each string.
		ArrayList<Badge> badges = new ArrayList<Badge>(Arrays.asList(
				gson.fromJson("{title:'First summit',description:'Reach 1000 m',fulfilled:true,awardedTime:0}", Badge.class),
				gson.fromJson("{title:'High climber',description:'Reach 2000 m',fulfilled:true,awardedTime:86400000}", Badge.class),
				gson.fromJson("{title:'Eight-thousander',description:'Reach 8000 m',identifier:'???',progress:40}", Badge.class)));
		Bundle args = new Bundle();
		args.putSerializable("badgeList", badges);
		BadgeFragment fragment = BadgeFragment.newInstance();
		fragment.setArguments(args);
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		// Executing pending transactions attaches the fragment at once, and idling the main looper
		// runs the selection callbacks posted to it.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		GalleryFlow gallery = (GalleryFlow) host.findViewById(R.id.badge_gallery);
		assertEquals(3, gallery.getCount());
		// The gallery opens on position 1, the fulfilled badge with the later awarded time, and
		// that selection has already been reported to the host.
		assertEquals(1, gallery.getSelectedItemPosition());
		assertEquals(ProgressBadgeView.class, gallery.getSelectedView().getClass());
		assertSame(badges.get(1), host.selected);
		assertEquals("High climber", text(host, R.id.badge_title));
		assertEquals("Reach 2000 m", text(host, R.id.badge_description));
		assertEquals(View.VISIBLE, host.findViewById(R.id.badge_date).getVisibility());

		gallery.setSelection(2);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertSame(badges.get(2), host.selected);
		assertEquals("Eight-thousander", text(host, R.id.badge_title));
		// For the unfulfilled badge the description view shows its identifier, and the date view
		// is hidden but keeps its space.
		assertEquals("???", text(host, R.id.badge_description));
		assertEquals(View.INVISIBLE, host.findViewById(R.id.badge_date).getVisibility());
	}

	private static String text(SherlockFragmentActivity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
