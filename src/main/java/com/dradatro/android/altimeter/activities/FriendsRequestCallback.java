package com.dradatro.android.altimeter.activities;

import com.dradatro.android.common.facebook.FacebookContact;
import com.dradatro.android.common.facebook.FacebookContactsResponse;
import com.dradatro.android.common.util.logging.AppLog;
import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

/**
 * Takes the me/friends reply: the friends are kept on the activity and shown unless the user
 * cancelled the loading. Every outcome ends the loading.
 */
/*package*/ class FriendsRequestCallback implements RequestListener {
    private final FacebookFriendsActivity activity;

    FriendsRequestCallback(FacebookFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response, Object state) {
        try {
            FacebookContactsResponse contacts = new Gson().fromJson(response, FacebookContactsResponse.class);
            if (!activity.cancelled) {
                activity.friends = contacts != null && contacts.getContacts() != null ? contacts.getContacts() : new ArrayList<FacebookContact>();
            }
        } catch (JsonParseException e) {
            AppLog.error("FacebookFriendsActivity", "friends reply not readable", e);
        }
        activity.finishLoading();
    }

    @Override
    public void onIOException(IOException e, Object state) {
        failed(e);
    }

    @Override
    public void onFileNotFoundException(FileNotFoundException e, Object state) {
        failed(e);
    }

    @Override
    public void onMalformedURLException(MalformedURLException e, Object state) {
        failed(e);
    }

    @Override
    public void onFacebookError(FacebookError e, Object state) {
        failed(e);
    }

    private void failed(Throwable e) {
        AppLog.error("FacebookFriendsActivity", "friends request failed", e);
        activity.finishLoading();
    }
}
