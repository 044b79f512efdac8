/*
 * Drives the leaderboard screens against the scores backend that AccountTestBase provides, with a
 * user logged in before each test. The overview test fills two boards, reads both rank groups as
 * flattened text, follows their clicks into the full leaderboard, and switches the network and the
 * login off and on. The paging test checks that the full board loads 20 ranks and keeps them when
 * its view is rebuilt. It then fetches the next 20 when scrolled to the end, but only once a
 * connection is back. The last test stops the backend and checks the failure texts of both
 * screens.
 */
package com.dradatro.android.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.common.ui.activities.AccountTestBase;
import com.dradatro.android.common.ui.activities.LeaderboardActivity;
import com.dradatro.android.common.ui.activities.LoginSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Leaderboards from the backend stand-in, after the app's start and a login: the overview (through
 * a small subclass, as the library's callers make one) and the full, paged leaderboard.
 */
@RunWith(ProjectTestRunner.class)
public class LeaderboardTest extends AccountTestBase
{
	/** A caller's overview: it names only its title and subtitle. */
	public static class Boards extends LeaderboardOverviewFragment
	{
		/**
		 * The subclass supplies only its title and subtitle ids; the two groups, panels and login
		 * button come from the overview fragment itself.
		 */
		@Override
		public int getTitleResId()
		{
			return R.string.app_name;
		}

		@Override
		public int getSubtitleResId()
		{
			return R.string.fourthLeaderboardTab;
		}
	}

	@Before
	public void logInAnn() throws Exception
	{
		// Every test starts with a logged-in user, so each board includes the user's own row.
		logIn("ann@example.org");
	}

	@Test
	public void overviewShowsBothBoardsWithTheUsersRowAndItsOfflinePanel() throws Exception
	{
		// Users 101 to 105 get scores 99 down to 95. The logged-in user has no score on this
		// board, and its row is expected at rank 6 with 0.
		for( int i = 1; i <= 5; i++ ) backend.score("altimeter/repetitions", 100 + i, 100 - i);
		// On the second board the logged-in user's 50 ranks ahead of user 101's 40.
		backend.score("altimeter/max_repetitions", user().id.get(), 50);
		backend.score("altimeter/max_repetitions", 101, 40);
		ActivityController<SherlockFragmentActivity> host = Robolectric.buildActivity(SherlockFragmentActivity.class).setup();
		Boards boards = new Boards();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, boards).commit();
		// Both groups fill in the background; waiting until each contains the user's name ensures
		// that the user's own row has been added too.
		await(() -> texts(boards.leftGroup).contains("Lee") && texts(boards.rightGroup).contains("Lee"));
		// The top three, then the user's own row that the server answered beside them; the lite app
		// shows the pro teaser below.
		String teaser = "|" + host.get().getString(R.string.proTeaser);
		assertEquals("|1|User 101|99|2|User 102|98|3|User 103|97|6|Ann Lee|0" + teaser, texts(boards.leftGroup));
		assertEquals("|1|Ann Lee|50|2|User 101|40" + teaser, texts(boards.rightGroup));
		// Each group opens the full leaderboard with its board as the "type" extra: 0 for the left
		// group and 1 for the right.
		boards.leftGroup.performClick();
		Intent full = shadowOf(host.get()).getNextStartedActivity();
		assertEquals(LeaderboardActivity.class.getName(), full.getComponent().getClassName());
		assertEquals(0, full.getIntExtra("type", -1));
		boards.rightGroup.performClick();
		assertEquals(1, shadowOf(host.get()).getNextStartedActivity().getIntExtra("type", -1));

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, the offline panel is expected to be visible after a pause and
		// resume of the host.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		host.pause().resume();
		assertEquals(View.VISIBLE, boards.offlineView.getVisibility());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// Restoring the network and sending the connectivity broadcast must bring the panel down
		// again.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		await(() -> boards.offlineView.getVisibility() == View.GONE);

		// An id of -1 counts as logged out. The change reaches the fragment through the user's
		// observable, with no lifecycle call in between.
		user().id.set(-1L);
		await(() -> boards.loggedOutView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, boards.loggedInView.getVisibility());
		boards.loginButton.performClick();
		assertEquals(LoginSelectionActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void fullLeaderboardLoadsAPageAndTheNextOnScroll() throws Exception
	{
		// 45 users score 999 down to 955, so the first page covers ranks 1 to 20, and the
		// logged-in user, who has no score, comes 46th.
		for( int i = 1; i <= 45; i++ ) backend.score("altimeter/repetitions", 100 + i, 1000 - i);
		LeaderboardActivity activity = Robolectric.buildActivity(LeaderboardActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LeaderboardActivity.class).putExtra("type", 0)).setup().get();
		LeaderBoardFragment page = (LeaderBoardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.leaderboard_pager);
		await(() -> page.adapter.getCount() == 20);
		assertEquals(1, page.adapter.getMinRank());
		assertEquals(20, page.adapter.getMaxRank());
		// The user's own rank heads the list.
		assertEquals("|46|Ann Lee|0", texts((ViewGroup) page.getView().findViewById(R.id.ranking_container)));

		// the page's view made again, as when it comes back, and a next page that fails offline
		activity.getSupportFragmentManager().beginTransaction().detach(page).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		activity.getSupportFragmentManager().beginTransaction().attach(page).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		// After the detach and attach have rebuilt the view, the adapter still holds the first 20
		// ranks and no load is running.
		await(() -> page.adapter.getCount() == 20 && !page.loading);
		// Selecting the last row and waiting until it is laid out puts the list at its end; the
		// idle scroll state below is then expected to ask for the next page.
		page.listView.setSelection(19);
		await(() -> page.listView.getLastVisiblePosition() == 19);
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// Offline, the next-page request fails and loading ends with the count still at 20. Once
		// the network is back, the same scroll event loads ranks 21 to 40.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		page.listView.onScrollStateChanged(page.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(() -> !page.loading);
		shadowOf(connectivity).setActiveNetworkInfo(network);
		page.listView.onScrollStateChanged(page.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(() -> page.adapter.getCount() == 40);
		assertEquals(40, page.adapter.getMaxRank());
	}

	@Test
	public void withoutTheServerBothScreensSayWhy() throws Exception
	{
		// With the backend stopped, every request from both screens fails.
		backend.stop();
		ActivityController<SherlockFragmentActivity> host = Robolectric.buildActivity(SherlockFragmentActivity.class).setup();
		Boards boards = new Boards();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, boards).commit();
		String failed = "|" + host.get().getString(R.string.leaderboardLoadFailed);
		// Each group then shows only the failure text, as one bar-prefixed entry.
		await(() -> texts(boards.leftGroup).equals(failed) && texts(boards.rightGroup).equals(failed));
		assertEquals(failed + failed, texts(boards.leftGroup) + texts(boards.rightGroup));

		// Built without a type extra, the full leaderboard reports the failure through its
		// empty-list text.
		LeaderboardActivity activity = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
		LeaderBoardFragment page = (LeaderBoardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.leaderboard_pager);
		TextView empty = (TextView) page.getView().findViewById(R.id.ranking_empty_text);
		await(() -> empty.getText().length() > 0);
		// No connection counts as no login.
		assertEquals(activity.getString(R.string.leaderboard_not_logged_in), empty.getText().toString());
	}

	/** The shown texts in the group, each after a bar. */
	private static String texts(View view)
	{
		// Invisible and gone views are skipped together with all their children, so hidden panels
		// add nothing, and null gives an empty string.
		if( view == null || view.getVisibility() != View.VISIBLE ) return "";
		String text = view instanceof TextView ? "|" + ((TextView) view).getText() : "";
		// Children are visited in order, depth first: a group holding the texts "1", "Name" and
		// "99" yields "|1|Name|99".
		for( int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++ ) text += texts(((ViewGroup) view).getChildAt(i));
		return text;
	}
}
