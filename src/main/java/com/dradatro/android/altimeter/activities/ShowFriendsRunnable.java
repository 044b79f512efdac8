package com.dradatro.android.altimeter.activities;

import com.dradatro.android.common.facebook.FacebookContact;
import com.dradatro.android.common.viewmodel.FacebookFriendsViewModel;
import com.dradatro.android.common.viewmodel.FacebookFriendsViewModel.FriendViewModel;
import com.dradatro.android.common.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fills the list with the loaded friends, sorted by name; each starts checked. Marks the activity
 * busy, so that it runs once per resume.
 */
/*package*/ class ShowFriendsRunnable implements Runnable {
    private final FacebookFriendsActivity activity;

    ShowFriendsRunnable(FacebookFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.busy = true;

        ArrayList<FriendViewModel> models = new ArrayList<FriendViewModel>();
        for (FacebookContact friend : activity.friends) {
            models.add(new FriendViewModel(friend.getId(), friend.getFirstName(), friend.getLastName(), friend.getDeviceCount()));
        }
        // Sorting finishes before the shared list is touched, so that list is cleared only once
        // the new entries are ready.
        Collections.sort(models);

        FacebookFriendsViewModel viewModel = ViewModel.getInstance().getFacebookFriendsViewModel();
        // Clear-then-add replaces the list wholesale, so no friend from an earlier load remains.
        viewModel.contacts.clear();
        viewModel.contacts.addAll(models);
    }
}
