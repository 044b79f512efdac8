/*
 * Processes the server's MeResponse after login selection. Each notification becomes a queued
 * MessageQueue item, and the promotion is reported to the project configuration; when a promotion
 * is present, it is also queued as a welcome text and its branding is stored. A null response only
 * logs an error, and a response of any other type is ignored without logging. Errors are only
 * logged.
 */
package com.dradatro.android.common.ui.activities;

import android.graphics.drawable.Drawable;

import at.dradatro.server.comm.resources.data.apps.MeResponse;
import at.dradatro.server.comm.resources.data.notifications.Notification;
import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.BrandingManager;
import com.dradatro.android.common.util.NetworkUtil;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.common.util.MessageQueue;
import com.dradatro.android.webservice.callback.ResultCallback;

import java.util.List;

class AppsMeCallback implements ResultCallback {
    final LoginSelectionActivity activity;

    AppsMeCallback(LoginSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Object response) {
        AppLog.debug(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "loginSelectionActivity::getAppsMe, onSuccess");
        if (response == null) {
            AppLog.error(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "loginSelectionActivity::getAppsMe, onSuccess, response is NULL");
        } else if (response instanceof MeResponse) {
            AppLog.info(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "LoginSelectionActivity::getAppsMe, onSuccess MeResponse");
            List<Notification> notifications = ((MeResponse) response).getNotifications();
            if (notifications != null) {
                AppLog.debug(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "LoginSelectionActivity::onSuccess : " + notifications.size() + " notifications received");
                for (Notification notification : notifications) {
                    // Notifications typed exactly text/html (case-sensitive equals) have their URL
                    // content fetched as a string and queued as a link item; every other type,
                    // including a null type, is queued as an icon item with an image fetched from
                    // its image URL.
                    if ("text/html".equals(notification.getNotificationType())) {
                        // The string is returned directly, so the loop waits for each fetch before
                        // handling the next notification.
                        String html = NetworkUtil.getStringFromUrl(activity, notification.getNotificationUrl());
                        MessageQueue.getInstance().addLinkItem(notification.getNotificationTitle(), html);
                    } else {
                        Drawable drawable = NetworkUtil.getDrawableFromUrl(notification.getNotificationImageUrl());
                        MessageQueue.getInstance().addIconItem(activity, notification.getNotificationTitle(), notification.getNotificationText(), notification.getActionLinkName(), notification.getActionLink(), drawable);
                    }
                }
            }
            RedeemPromoCodeResponse promoCodeResponse = ((MeResponse) response).getPromotion();
            // onPromoCodeRedeemed is called even when the promotion is null, before the null check
            // that guards the welcome message and branding.
            ApplicationStatus.getInstance().getProjectConfiguration().onPromoCodeRedeemed(promoCodeResponse);
            if (promoCodeResponse != null) {
                MessageQueue.getInstance().addTextItem(promoCodeResponse.getWelcomeTitle(), promoCodeResponse.getWelcomeMessage());
                BrandingManager.getInstance(activity).storeBranding(promoCodeResponse.getBranding());
            }
        }
    }

    @Override
    public void onError(int statusCode, Exception exception, String message) {
        AppLog.error(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "loginSelectionActivity::getAppsMe, onError", exception);
    }
}
