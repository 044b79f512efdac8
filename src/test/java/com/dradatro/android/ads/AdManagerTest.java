/*
 * Checks how AdManager picks ad providers per network country. The activity holds the house banner
 * layout, the network country is set to "at", and createProviders is overridden to return a fixed
 * map from country code to provider list. After loadAd, the main looper is run until idle so that
 * posted work finishes. The tests then check the banner's visibility, the other children of the
 * container, and the click counts stored in AdAvailabilityChecker's preferences.
 */
package com.dradatro.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.ads.provider.admob.AdMobProvider;
import com.dradatro.android.ads.provider.banner.BannerAd;
import com.dradatro.android.ads.provider.yoc.YocAd;
import com.dradatro.android.ads.util.AdAvailabilityChecker;
import com.dradatro.android.common.R;
import com.google.ads.AdView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ProjectTestRunner.class)
public class AdManagerTest
{
	private Activity activity;
	private RelativeLayout container;
	private ImageView banner;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		container = new RelativeLayout(activity);
		LayoutInflater.from(activity).inflate(R.layout.house_banner, container);
		banner = (ImageView) container.findViewById(AdLayoutIds.HOUSE_BANNER);
		activity.setContentView(container);
		// The network country decides which list of the provider map applies.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("at");
	}

	private AdManager manager(final Map<String, List<AdProvider>> providers)
	{
		return new AdManager(container, activity)
		{
			@Override
			public Map<String, List<AdProvider>> createProviders(Context context)
			{
				// The map is returned as given, so each test fixes the providers per country
				// itself.
				return providers;
			}
		};
	}

	private int clicks(String adName)
	{
		// Counts are stored per ad name under "clicks." followed by the name, and read as 0 when
		// never clicked.
		return activity.getSharedPreferences(AdAvailabilityChecker.PREFERENCES, Context.MODE_PRIVATE).getInt("clicks." + adName, 0);
	}

	@Test
	public void failingProvidersFallThroughToTheHouseBannerOfTheCountry()
	{
		Map<String, List<AdProvider>> providers = new HashMap<String, List<AdProvider>>();
		// For "at" the providers are tried in list order. The test expects AdMob and YOC to fail
		// and house-at to be shown, so the "*" list must not be reached.
		providers.put("at", Arrays.<AdProvider>asList(new AdMobProvider("admob-unit"), new YocAd("yoc-id", activity), new BannerAd("house-at")));
		providers.put("*", Arrays.<AdProvider>asList(new BannerAd("house-any")));

		assertEquals(View.GONE, banner.getVisibility());
		manager(providers).loadAd();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(View.VISIBLE, banner.getVisibility());
		assertNotNull(banner.getDrawable());
		for (int i = 0; i < container.getChildCount(); i++)
		{
			View child = container.getChildAt(i);
			assertFalse("the failed AdMob view is taken out", child instanceof AdView);
			if (child != banner)
			{
				assertEquals("the failed YOC view is hidden", View.GONE, child.getVisibility());
			}
		}
		banner.performClick();
		// The click is counted only under house-at, which shows that the "*" fallback was never
		// used.
		assertEquals(1, clicks("house-at"));
		assertEquals(0, clicks("house-any"));
	}

	@Test
	public void unlistedCountryWithoutFallbackGetsTheHouseBanner()
	{
		Map<String, List<AdProvider>> providers = new HashMap<String, List<AdProvider>>();
		// Only "de" is listed and there is no "*" entry, so the country "at" has no providers at
		// all.
		providers.put("de", Arrays.<AdProvider>asList(new AdMobProvider("admob-unit")));

		manager(providers).loadAd();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(View.VISIBLE, banner.getVisibility());
		// The banner is the only child, so no provider view was added to the container.
		assertEquals(1, container.getChildCount());
		banner.performClick();
		banner.performClick();
		// Both clicks are counted under the empty ad name, so the key read is "clicks.".
		assertEquals(2, clicks(""));
	}
}
