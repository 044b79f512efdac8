/*
 * Walks the invite flow against GraphStandIn, which is started before and stopped after each test.
 * The picker intent started by MainActivity.inviteFriends is used to build
 * FacebookFriendsActivity. Friends arrive asynchronously, so await polls the shared
 * FacebookFriendsViewModel until three contacts are present. The checks then use the view model's
 * check state, the list rows and the requests the Graph recorded, and end once the activity
 * finishes.
 */
package com.dradatro.android.altimeter.activities;

import static com.dradatro.android.common.ui.activities.AccountTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.common.ViewIds;
import com.dradatro.android.common.viewmodel.FacebookFriendsViewModel.FriendViewModel;
import com.dradatro.android.common.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.GraphStandIn;

/**
 * The friends picker, reached from the main screen's invite through the Facebook login: it lists the friends that the Graph holds, check-all
 * flips them all, and upload invites the checked ones.
 */
@RunWith(ProjectTestRunner.class)
public class FacebookFriendsActivityTest
{
	private GraphStandIn graph;

	@Before
	public void startGraph() throws Exception
	{
		graph = GraphStandIn.start();
	}

	@After
	public void stopGraph()
	{
		graph.stop();
	}

	@Test
	public void listsFriendsChecksAllAndInvitesTheChecked() throws Exception
	{
		// The invite prompt's accept: the Facebook login, then the picker.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.inviteFriends();
		// getNextStartedActivity takes the oldest started intent; the assertion makes sure that
		// intent is the picker.
		Intent picker = shadowOf(main).getNextStartedActivity();
		assertEquals(FacebookFriendsActivity.class.getName(), picker.getComponent().getClassName());
		FacebookFriendsActivity activity = Robolectric.buildActivity(FacebookFriendsActivity.class, picker).setup().get();

		final List<FriendViewModel> contacts = new ArrayList<FriendViewModel>();
		await(new Callable<Boolean>()
		{
			@Override
			public Boolean call()
			{
				// The copy is cleared on each poll, so a partly loaded list from an earlier poll
				// leaves no duplicates.
				contacts.clear();
				for( FriendViewModel friend : ViewModel.getInstance().getFacebookFriendsViewModel().contacts )
				{
					contacts.add(friend);
				}
				// True once exactly three friends are present; a fourth would keep the condition
				// false.
				return contacts.size() == 3;
			}
		});
		assertEquals("[Jonas Gruber, Lena Wagner, Maria Huber]", names(contacts));
		// The first friend has one device and the second none, as the Graph data delivers them.
		assertEquals(1, (int) contacts.get(0).deviceCount.get());
		assertEquals(0, (int) contacts.get(1).deviceCount.get());
		ListView list = (ListView) activity.findViewById(R.id.facebook_friends_list);
		assertEquals(3, list.getAdapter().getCount());
		// getView builds the row for position 1 as a CheckBox bound to Lena Wagner; the same row
		// is clicked later.
		CheckBox row = (CheckBox) list.getAdapter().getView(1, null, list);
		assertEquals("Lena Wagner", row.getText().toString());

		// Check-all first unchecks all, then checks all again, over single choices.
		contacts.get(0).check.Invoke(null);
		activity.findViewById(ViewIds.checkAllCheckbox).performClick();
		for( FriendViewModel friend : contacts )
		{
			assertEquals(Boolean.FALSE, friend.checked.get());
		}
		// The row view follows the view model, so it unchecks as well.
		assertFalse(row.isChecked());
		activity.findViewById(ViewIds.checkAllCheckbox).performClick();
		for( FriendViewModel friend : contacts )
		{
			assertEquals(Boolean.TRUE, friend.checked.get());
		}

		// a row's click unchecks its friend
		row.performClick();
		// With Lena unchecked, upload must send one request whose to field lists the ids of the
		// other two, separated by commas, in any order.
		activity.findViewById(R.id.facebook_friends_upload).performClick();
		await(new Callable<Boolean>()
		{
			@Override
			public Boolean call()
			{
				// Exactly one recorded request means all invites went out together.
				return graph.requests().size() == 1;
			}
		});
		List<String> invited = Arrays.asList(graph.requests().get(0).get("to").split(","));
		assertEquals(2, invited.size());
		assertTrue(invited.contains(contacts.get(0).id.get().toString()));
		assertTrue(invited.contains(contacts.get(2).id.get().toString()));
		final FacebookFriendsActivity screen = activity;
		await(new Callable<Boolean>()
		{
			@Override
			public Boolean call()
			{
				// The picker finishes itself after the upload, so the test waits for isFinishing
				// instead of reading it once.
				return screen.isFinishing();
			}
		});
	}

	/**
	 * Returns the bracketed, comma-separated form that List.toString gives, for example "[Jonas
	 * Gruber, Lena Wagner, Maria Huber]".
	 */
	private static String names(List<FriendViewModel> friends)
	{
		List<String> names = new ArrayList<String>();
		for( FriendViewModel friend : friends )
		{
			names.add(friend.name.get().toString());
		}
		return names.toString();
	}
}
