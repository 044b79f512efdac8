/*
 * Opens the login selection screen when the view it is attached to is clicked, using the
 * fragment's activity as the launch context.
 */
package com.dradatro.android.common.fragments;

import android.content.Intent;
import android.view.View;

import com.dradatro.android.common.ui.activities.LoginSelectionActivity;

class MeLoginClickListener
    implements View.OnClickListener
{
    final MeFragment fragment;

    MeLoginClickListener(MeFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.startActivity(new Intent(fragment.getActivity(), LoginSelectionActivity.class));
    }
}
