/*
 * Handles the server reply to an avatar upload. A response carrying a non-null avatar URL is
 * forwarded to the fragment on the UI thread. Anything else is dropped, with errors logged at
 * debug level.
 */
package com.dradatro.android.common.fragments;

import android.app.Activity;

import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;

import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.webservice.callback.ResultCallback;

class MeAvatarUploadCallback
    implements ResultCallback
{
    final MeFragment fragment;

    MeAvatarUploadCallback(MeFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(int statusCode, Exception exception, String response)
    {
        AppLog.debug("MeFragment", "onError: " + response);
    }

    @Override
    public void onSuccess(int statusCode, Object response)
    {
        if(response != null && (response instanceof UploadAvatarResponse))
        {
            UploadAvatarResponse avatarResponse = (UploadAvatarResponse)response;
            if(avatarResponse.getAvatarUrl() != null)
            {
                Activity activity = fragment.getActivity();
                // A detached fragment has no activity, and a finishing activity is being torn
                // down, so in both cases the result is dropped instead of updating views.
                if(activity != null && !activity.isFinishing())
                    activity.runOnUiThread(new MeAvatarUpdateRunnable(this, avatarResponse));
            }
        }
    }
}
