/*
 * Hosts ChangeAvatarFragment and lets it enable the done button through onFlagChanged. A click
 * crops the avatar and, only on success, returns RESULT_OK with the file's absolute path.
 */
package com.dradatro.android.common.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradatro.android.common.R;
import com.dradatro.android.common.fragments.BooleanChangeListener;
import com.dradatro.android.common.fragments.ChangeAvatarFragment;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;

import java.io.File;

/**
 * Hosts ChangeAvatarFragment; its button, enabled once a photo is loaded, crops the avatar and
 * returns the file's path in the extra "photoPath".
 */
public class ChangeAvatarActivity extends DradatroBaseFragmentActivity implements BooleanChangeListener, View.OnClickListener {
    private ChangeAvatarFragment fragment;
    private View doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_avatar);
        doneButton = findViewById(R.id.avatar_done);
        // The button starts disabled and is enabled only when onFlagChanged reports that the flag
        // is set.
        doneButton.setEnabled(false);
        doneButton.setOnClickListener(this);
        // On recreation the fragment manager restores the fragment by itself, so adding it again
        // would stack a second one. Instead the existing one is looked up.
        if (savedInstanceState == null) {
            fragment = ChangeAvatarFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.avatar_fragment, fragment).commit();
        } else
            fragment = (ChangeAvatarFragment) getSupportFragmentManager().findFragmentById(R.id.avatar_fragment);
    }

    @Override
    public void onFlagChanged(boolean flagSet) {
        doneButton.setEnabled(flagSet);
    }

    @Override
    public void onClick(View v) {
        File avatar = fragment.cropAvatar();
        // A null crop leaves the activity open and sets no result.
        if (avatar != null) {
            setResult(RESULT_OK, new Intent().putExtra("photoPath", avatar.getAbsolutePath()));
            finish();
        }
    }
}
