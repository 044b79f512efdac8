/*
 * Builds the store link that points at another app variant, or returns the configured fallback
 * link when store links are disabled. The target branch, feature set, store, campaign and content
 * placeholders are filled here. The string, which still holds {base_url}, {platform} and the utm
 * source placeholders, is then passed to NetworkUtil.buildUrl.
 */
package com.dradatro.android.common.util;

import android.content.Context;
import android.util.Log;

import com.dradatro.android.common.ApplicationStatus;

public class AppLinkUtil {
	
	protected static final String APPSTORE_LINK = "http://{base_url}/apps/{platform}/{target_app_branch}/{target_app_feature_set}/{campaign}?app_store={app_store}";
	/**
	 * The campaign variant appends a tracking query to the store link, so it reuses {campaign} and
	 * adds {app_branch}, {app_feature_set} and {content}.
	 */
	protected static final String CAMPAIGN_LINK = APPSTORE_LINK + "&utm_source={app_branch}_{app_feature_set}&utm_medium={platform}&utm_campaign={campaign}&utm_content={content}";
	
	public static String generateProAppStoreLink(Context context, String campaign, String content, String targetAppBranch, String targetAppFeatureSet) {
		String url = "";
		if (ApplicationStatus.getInstance().getProjectConfiguration().isAppStoreLinkEnabled()) {
			String appStore = ApplicationStatus.getInstance().getAppMarket();
			String link;
			if (ApplicationStatus.getInstance().getProjectConfiguration().isCampaignTrackingEnabled()) {
				link = CAMPAIGN_LINK;
			} else {
				link = APPSTORE_LINK;
			}
			// String.replace replaces every occurrence, so {campaign} is filled both in the path
			// and in utm_campaign. A null argument makes replace throw.
			url = NetworkUtil.buildUrl(context, link
					.replace("{target_app_branch}", targetAppBranch)
					.replace("{target_app_feature_set}", targetAppFeatureSet)
					.replace("{app_store}", appStore)
					.replace("{campaign}", campaign)
					.replace("{content}", content));
		}
		else
		{
			url = ApplicationStatus.getInstance().getProjectConfiguration().getFallbackLink();
		}
		Log.d(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "AppLinkUtil::generateProAppStoreLink, url: " + url);
		return url;
	}

}
