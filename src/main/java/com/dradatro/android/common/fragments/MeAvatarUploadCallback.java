package com.dradatro.android.common.fragments;

import android.app.Activity;

import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;

import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.webservice.callback.ResultCallback;

/**
 * Handles the avatar upload result; errors are only logged and leave the current avatar as it is.
 */
class MeAvatarUploadCallback
    implements ResultCallback
{
    final MeFragment fragment;

    MeAvatarUploadCallback(MeFragment mefragment)
    {
        super();
        fragment = mefragment;
    }

    @Override
    public void onError(int i, Exception exception, String s)
    {
        AppLog.debug("MeFragment", (new StringBuilder("onError: ")).append(s).toString());
    }

    @Override
    public void onSuccess(int i, Object obj)
    {
        // Ignores responses of the wrong type or without an avatar URL.
        if(obj != null && (obj instanceof UploadAvatarResponse))
        {
            UploadAvatarResponse uploadavatarresponse = (UploadAvatarResponse)obj;
            if(uploadavatarresponse.getAvatarUrl() != null)
            {
                Activity activity = fragment.getActivity();
                // The fragment may be detached or its activity closing by the time the upload
                // returns, so the UI update is skipped then.
                if(activity != null && !activity.isFinishing())
                    activity.runOnUiThread(new MeAvatarUpdateRunnable(this, uploadavatarresponse));
            }
        }
    }
}
