package com.dradatro.android.common.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.common.viewmodel.FacebookFriendsViewModel.FriendViewModel;

import gueei.binding.Binder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The friends picker's layout bound to its view model: commands run from clicks, the list shows the
 * contacts and follows them.
 */
@RunWith(ProjectTestRunner.class)
public class FacebookFriendsBindingTest {

	@Test
	public void clicksRunTheViewModelsCommands() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FacebookFriendsViewModel model = new FacebookFriendsViewModel(activity);
		Binder.setAndBindContentView(activity, R.layout.activity_facebook_friends, model);
		FriendViewModel anna = new FriendViewModel("1", "Anna", "Berg", 2);
		model.contacts.addAll(Arrays.asList(anna, new FriendViewModel("2", "Zoe", "Kern", 1)));

		ListView list = (ListView) activity.findViewById(R.id.facebook_friends_list);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());
		CheckBox item = (CheckBox) list.getAdapter().getView(0, null, list);
		assertEquals("Anna Berg", item.getText().toString());
		assertTrue(item.isChecked());

		CheckBox checkAll = (CheckBox) activity.findViewById(R.id.checkAllCheckbox);
		checkAll.performClick();
		assertFalse(checkAll.isChecked());
		assertFalse(anna.checked.get());
		assertFalse(item.isChecked());

		item.performClick();
		assertTrue(anna.checked.get());
		assertTrue(item.isChecked());
	}
}
