package com.dradatro.android.common.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.CommonResources;
import com.dradatro.android.common.LayoutIds;
import com.dradatro.android.common.ViewIds;
import com.dradatro.android.common.ui.activities.ChangeAvatarActivity;
import com.dradatro.android.common.util.DateUtil;
import com.dradatro.android.common.util.UnitConverter;
import com.dradatro.android.common.util.login.ApiRequests;
import com.dradatro.android.common.view.ObservableScrollView;
import com.dradatro.android.common.view.Resettable;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.WebService;

import gueei.binding.Observer;

import java.io.File;

/**
 * Abstract fragment for the user's profile page: avatar, name, birthday and body stats. When
 * logged out it shows a login prompt instead. Observers on user fields are subscribed in
 * onActivityCreated and removed in onDestroyView. reset pins a title that follows the scroll. A
 * logged-in tap on the avatar opens ChangeAvatarActivity. An OK result with an existing photo file
 * is shown at once and uploaded.
 */
public abstract class MeFragment extends SherlockFragment implements View.OnClickListener, Resettable {

	/**
	 * avatarUrlObserver watches only avatarUrl. userInfoObserver watches unit, birthday, height
	 * and weight.
	 */
	private final Observer avatarUrlObserver = new MeStatsChangedObserver(this);
	private final Observer userInfoObserver = new MeProfileChangedObserver(this);

	/**
	 * Created in onCreateView and attached to the name view and the login button while logged out.
	 */
	private View.OnClickListener loginClickListener;

	private Typeface typeface;

	private ObservableScrollView scrollView;
	private View contentAnchorView;

	private TextView stickyTitleView;

	private ImageView avatarView;
	private FrameLayout avatarContainer;
	private TextView nameView;
	private TextView birthdayView;
	private TextView bodyStatsView;
	private TextView loggedOutHintView;

	private LinearLayout statsLayout;
	private LinearLayout infoLayout;
	private Button loginButton;
	private ProgressBar progressBar;
	private int resInteger;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself.
		View view = inflater.inflate(CommonLayouts.fragmentMe, container, false);

		avatarView = (ImageView) view.findViewById(ViewIds.avatar);
		nameView = (TextView) view.findViewById(ViewIds.userName);
		birthdayView = (TextView) view.findViewById(ViewIds.birthday);
		bodyStatsView = (TextView) view.findViewById(ViewIds.bodyStats);
		progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);

		avatarContainer = (FrameLayout) view.findViewById(ViewIds.avatarContainer);
		contentAnchorView = view.findViewById(ViewIds.contentAnchor);
		scrollView = (ObservableScrollView) view.findViewById(ViewIds.scrollView);
		infoLayout = (LinearLayout) view.findViewById(ViewIds.infoLayout);
		stickyTitleView = (TextView) view.findViewById(ViewIds.stickyTitle);
		statsLayout = (LinearLayout) view.findViewById(ViewIds.statsLayout);
		loginButton = (Button) view.findViewById(ViewIds.loginButton);
		loggedOutHintView = (TextView) view.findViewById(ViewIds.loggedOutHint);

		loginClickListener = new MeLoginClickListener(this);

		typeface = ApplicationStatus.getInstance().getProjectConfiguration().getDefaultTypeface();
		if (typeface != null) {
			nameView.setTypeface(typeface);
		}

		// Runs after avatarView is assigned, so the first avatar load has a target.
		updateAvatar();

		// Registers this fragment, which is a Resettable, as the scroll view's callbacks.
		scrollView.setCallbacks(this);
		ViewTreeObserver vto = scrollView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new MeLayoutListener(this));

		avatarView.setOnClickListener(this);
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
  		// The subscriptions here pair one-for-one with onDestroyView.
  		User user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
		user.avatarUrl.subscribe(avatarUrlObserver);
		user.unit.subscribe(userInfoObserver);
		user.birthday.subscribe(userInfoObserver);
		user.height.subscribe(userInfoObserver);
		user.weight.subscribe(userInfoObserver);

		resInteger = getResources().getInteger(LayoutIds.mainLayout);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The view's observers leave with it; onActivityCreated subscribes them for the next view.
		User user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
		user.avatarUrl.unsubscribe(avatarUrlObserver);
		user.unit.unsubscribe(userInfoObserver);
		user.birthday.unsubscribe(userInfoObserver);
		user.height.unsubscribe(userInfoObserver);
		user.weight.unsubscribe(userInfoObserver);
	}

	final void updateAvatar() {
		// avatarView stays null until onCreateView assigns it. The current drawable is passed
		// along with the stored url.
		if (this.avatarView != null) {
			com.b.a.e.a(this.avatarView, ViewModel.getInstance().getSettingsViewModel().getUserSettings().avatarUrl.get(), this.avatarView.getDrawable());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the user text each time the fragment resumes, so edits made elsewhere appear.
		updateUserInfo();
	}

	final void updateUserInfo() {
  		User user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
		if (!user.isUserLoggedIn()) {
			// When logged out, the name view and the login button both open login, and the stat
			// fields are cleared.
			progressBar.setVisibility(View.GONE);

			nameView.setText(CommonResources.loginPrompt);
			nameView.setClickable(true);
			nameView.setOnClickListener(loginClickListener);
			birthdayView.setText("");
			bodyStatsView.setText("");

			loginButton.setVisibility(View.VISIBLE);
			loggedOutHintView.setVisibility(View.VISIBLE);
			loginButton.setOnClickListener(loginClickListener);
		} else {
			nameView.setText(user.firstName + " " + user.lastName);
			nameView.setClickable(false);

			loginButton.setVisibility(View.GONE);
			loggedOutHintView.setVisibility(View.GONE);

			// Without a unit, no height, weight or birthday is shown. A unit byte of 0 means
			// metric.
			if (user.unit.get() != null) {
				boolean isMetric = user.unit.get().byteValue() == 0;
				// Height is scaled by 100 before formatting. A stored 1.8 is passed as 180.
				String height = UnitConverter.formatHeight(getActivity(), user.height.get() * 100, isMetric);
				String weight = UnitConverter.formatWeight(getActivity(), user.weight.get(), isMetric);
				birthdayView.setText(DateUtil.formatDate(user.birthday.get().getTime()));
				bodyStatsView.setText(height + " - " + weight);
			} else {
				birthdayView.setText("");
				bodyStatsView.setText("");
			}
		}
	}

	/**
	 * Places the sticky title once the views have their sizes.
	 */
	final void updateLayout() {
		reset();
	}

	@Override
	public void reset() {
		// The offset is the anchor's top minus the scroll position, floored at 0. With the anchor
		// at 300 and a scroll of 120 the title sits at 180. At a scroll of 400 it stays at 0.
		float stickyOffset = Math.max(0, contentAnchorView.getTop() - scrollView.getScrollY());
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			// setTranslationY needs Honeycomb. Older versions hold the same offset with a
			// zero-length TranslateAnimation kept by fillAfter.
			TranslateAnimation anim = new TranslateAnimation(0, 0, stickyOffset, stickyOffset);
			anim.setFillAfter(true);
			anim.setDuration(0);
			stickyTitleView.startAnimation(anim);
		} else {
			stickyTitleView.setTranslationY(stickyOffset);
		}
	}

	@Override
	public void onClick(View v) {
  		User user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
		// Avatar taps are ignored while logged out.
		if(user.isUserLoggedIn()) {
			Intent intent = new Intent(getActivity(), ChangeAvatarActivity.class);
			// This request code is matched in onActivityResult.
			startActivityForResult(intent, 0x80);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((resultCode == Activity.RESULT_OK) && (requestCode == 0x80)) {
			// The returned photoPath must name an existing file before it is shown and uploaded.
			String fileLocation = data.getStringExtra("photoPath");
			File file = new File(fileLocation);
			if(file.exists()) {
				// The picked photo is shown before the upload completes.
				avatarView.setImageDrawable(new BitmapDrawable(avatarView.getResources(), fileLocation));
				uploadAvatar(file);
			}
		}
	}

	private void uploadAvatar(File file) {
		long userId = ViewModel.getInstance().getSettingsViewModel().getUserSettings().id.get();
		// The upload result goes to MeAvatarUploadCallback, which is built with this fragment.
		WebService.uploadAvatar(userId, ApiRequests.uploadAvatar(file), new MeAvatarUploadCallback(this));
	}

	void changeAvatar(String avatarUrl) {
  		User user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
		// Any previous url is passed with the activity to com.b.a.e.a before the new url replaces
		// it.
		if(user.avatarUrl.get() != null) {
			com.b.a.e.a(getActivity(), user.avatarUrl.get());
		}
		user.avatarUrl.set(avatarUrl);
	}
}
