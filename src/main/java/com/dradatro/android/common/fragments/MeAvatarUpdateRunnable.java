/*
 * Applies the avatar URL from an upload response to the fragment, reached through the parent
 * callback; MeAvatarUploadCallback runs it on the UI thread.
 */
package com.dradatro.android.common.fragments;

import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;

class MeAvatarUpdateRunnable
    implements Runnable
{
    final MeAvatarUploadCallback parent;
    private final UploadAvatarResponse response;

    MeAvatarUpdateRunnable(MeAvatarUploadCallback parent, UploadAvatarResponse response)
    {
        super();
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run()
    {
        parent.fragment.changeAvatar(response.getAvatarUrl());
    }
}
