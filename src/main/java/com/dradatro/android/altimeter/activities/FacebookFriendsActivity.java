/*
 * Lists the user's Facebook friends as checkable rows bound to a shared view model, and invites
 * the checked ones. Each resume clears busy and cancelled. While friends is still null, it shows a
 * cancelable spinner and starts FriendsLoaderThread, and requestFriends issues the asynchronous
 * me/friends request. showFriends and dismissAndNotify hand their screen work to runnables on the
 * UI thread.
 */
package com.dradatro.android.altimeter.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.dradatro.android.altimeter.R;
import com.dradatro.android.common.ViewIds;
import com.dradatro.android.common.facebook.FacebookContact;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.viewmodel.FacebookFriendsViewModel.FriendViewModel;
import com.dradatro.android.common.viewmodel.ViewModel;

import gueei.binding.Binder;

import java.util.ArrayList;

import org.json.JSONObject;

public class FacebookFriendsActivity extends DradatroBaseFragmentActivity {

	private ProgressDialog progressDialog;

	/**
	 * These package-private flags are reset to false on every resume, and showFriends returns
	 * early while busy is true.
	 */
	boolean cancelled;
	
	private JSONObject friendsJson = null;
	
	/**
	 * Null until friends are loaded: onResume uses null to decide whether to start loading, and
	 * showFriends does nothing while it is null.
	 */
	ArrayList<FacebookContact> friends;
	
	boolean busy;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewModel.getInstance().createFacebookFriendsViewModel(this);
		Binder.setAndBindContentView(this, R.layout.activity_facebook_friends, ViewModel.getInstance().getFacebookFriendsViewModel());
		
		CheckBox checkAll = (CheckBox) findViewById(ViewIds.checkAllCheckbox);
		if (checkAll != null) {
			checkAll.setChecked(true);
		}

		initProgressDialog();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// on resume, reset the cancelled and busy flags
		busy = false;
		cancelled = false;
		
		// did we load friends already?
		if (friends == null && !progressDialog.isShowing()) {
			// if not: "lock" the view for the progress dialog
			progressDialog.show();
			
			// and request friends in the background
			FriendsLoaderThread loader = new FriendsLoaderThread(this);
			loader.start();
		}
	}

	final void requestFriends() {
		// save the current access token before requesting
		String accessToken = FacebookHelper.getInstance().getAccessToken();
		Long accessExpires = FacebookHelper.getInstance().getAccessExpires();
		FacebookHelper.getInstance().saveAccessToken(accessToken, accessExpires);

		Bundle parameters = new Bundle();
		parameters.putString("fields", "name,first_name,last_name,installed,devices");   
		// The answer arrives asynchronously at FriendsRequestCallback, which is handed this
		// activity.
		FacebookHelper.getInstance().getAsyncRunner().request("me/friends", parameters, new FriendsRequestCallback(this));
	}

	/**
	 * Invites the checked friends through the Graph (me/apprequests); the screen closes once the
	 * request is answered. With no friend checked, nothing is sent.
	 */
	public void upload() {
		ArrayList<String> checked = new ArrayList<String>();
		for (FriendViewModel friend : ViewModel.getInstance().getFacebookFriendsViewModel().contacts) {
			if (Boolean.TRUE.equals(friend.checked.get())) {
				checked.add(friend.id.get().toString());
			}
		}
		if (checked.isEmpty()) return;

		showProgressDialog();
		Bundle parameters = new Bundle();
		parameters.putString("method", "post");
		// Checked ids are joined with commas, e.g. ids 12 and 34 give "12,34".
		parameters.putString("to", TextUtils.join(",", checked));
		parameters.putString("message", getString(R.string.share_friends_invite));
		FacebookHelper.getInstance().getAsyncRunner().request("me/apprequests", parameters, new FriendsUploadCallback(this));
	}

	final void showFriends() {
		// if we already started showing this, or if there are no friends, do nothing
		if (busy || friends == null) return;
		
		// runOnUiThread lets this be called from a background thread while the views still change
		// on the UI thread.
		runOnUiThread(new ShowFriendsRunnable(this));
	}

	/**
	 * Ends loading by dismissing the spinner and, through dismissAndNotify, running
	 * DismissAndShowRunnable on the UI thread.
	 */
	final void finishLoading() {
		dismissProgress();
		dismissAndNotify();
	}

	final void dismissAndNotify() {
		dismissProgress();
		runOnUiThread(new DismissAndShowRunnable(this));
	}

	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		// The dialog is cancelable so a slow load can be abandoned, and cancelling calls
		// ProgressCancelListener with this activity.
		progressDialog.setCancelable(true);
		progressDialog.setMessage(getString(R.string.share_friends_loading));

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setOnCancelListener(new ProgressCancelListener(this));
	}
}
