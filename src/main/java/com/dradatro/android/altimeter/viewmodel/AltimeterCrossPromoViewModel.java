/*
 * Builds the six cross-promo slots once, in the constructor, as a fixed array whose order depends
 * on the edition. Every slot getter and click handler then reads one index of that array: Pro1 and
 * Pro2 are indexes 0 and 1, and Lite1 to Lite4 are indexes 2 to 5. The activity is kept both for
 * building the store links and for opening them. initialize(activity) runs only once the array is
 * filled.
 */
package com.dradatro.android.altimeter.viewmodel;

import android.support.v4.app.FragmentActivity;

import com.dradatro.android.altimeter.R;
import com.dradatro.android.altimeter.util.AltimeterUtils;
import com.dradatro.android.altimeter.util.AppLinkUtil;
import com.dradatro.android.common.viewmodel.AbstractCrossPromoViewModel;

/**
 * The altimeter's cross-promo screen: the lite edition offers its own pro edition first; the free
 * slots that no app fills stay empty.
 */
public class AltimeterCrossPromoViewModel extends AbstractCrossPromoViewModel {
	/**
	 * Campaign name put into every link that this screen builds.
	 */
	private static final String CAMPAIGN = "cross_promo_screen";

	private final FragmentActivity activity;
	private final CrossPromoAppInfo[] apps;

	public AltimeterCrossPromoViewModel(FragmentActivity activity, boolean isPro) {
		this.activity = activity;
		// Links are built here, in the constructor, so activity has to be assigned before the
		// first app() call.
		CrossPromoAppInfo altimeter = app(R.string.promo_altimeter_pro, R.drawable.promo_altimeter, "altimeter");
		CrossPromoAppInfo dradatro = app(R.string.promo_dradatro_pro, R.drawable.promo_dradatro, "dradatro");
		CrossPromoAppInfo pushups = app(R.string.promo_pushups_pro, R.drawable.promo_pushups, "pushups");
		CrossPromoAppInfo pedometer = app(R.string.promo_pedometer_pro, R.drawable.promo_pedometer, "pedometer");
		CrossPromoAppInfo situps = app(R.string.promo_situps_pro, R.drawable.promo_situps, "situps");
		// The pro edition leaves the altimeter out, so every app moves up one slot and the last
		// two slots stay null. The lite edition puts the altimeter's pro edition in Pro1 and
		// leaves only Lite4 empty.
		if (isPro) {
			apps = new CrossPromoAppInfo[] { dradatro, pushups, pedometer, situps, null, null };
		} else {
			apps = new CrossPromoAppInfo[] { altimeter, dradatro, pushups, pedometer, situps, null };
		}
		// Called last, so anything it reads through the getters already sees the final slots.
		initialize(activity);
	}

	private CrossPromoAppInfo app(int description, int icon, String targetApp) {
		// Every link asks for the pro feature set, even for the apps that sit in the lite slots.
		return new CrossPromoAppInfo(description, icon, AppLinkUtil.generateCrossPromoLink(activity, CAMPAIGN, targetApp, "pro"));
	}

	private void open(CrossPromoAppInfo app) {
		// Empty slots hold null, so clicking one does nothing.
		if (app != null) {
			AltimeterUtils.openUrl(activity, app.url);
		}
	}

	@Override
	public CrossPromoAppInfo getPro1AppInfo() {
		return apps[0];
	}

	@Override
	public CrossPromoAppInfo getPro2AppInfo() {
		return apps[1];
	}

	@Override
	public CrossPromoAppInfo getLite1AppInfo() {
		return apps[2];
	}

	@Override
	public CrossPromoAppInfo getLite2AppInfo() {
		return apps[3];
	}

	@Override
	public CrossPromoAppInfo getLite3AppInfo() {
		return apps[4];
	}

	@Override
	public CrossPromoAppInfo getLite4AppInfo() {
		return apps[5];
	}

	@Override
	public void onPro1Clicked() {
		open(apps[0]);
	}

	@Override
	public void onPro2Clicked() {
		open(apps[1]);
	}

	@Override
	public void onLite1Clicked() {
		open(apps[2]);
	}

	@Override
	public void onLite2Clicked() {
		open(apps[3]);
	}

	@Override
	public void onLite3Clicked() {
		open(apps[4]);
	}

	@Override
	public void onLite4Clicked() {
		open(apps[5]);
	}
}
