package com.dradatro.android.common.fragments;

import com.dradatro.android.common.model.badges.Badge;

/**
 * Callback interface through which the selected Badge is passed to a listener.
 */
public interface BadgeSelectionListener {
	public void onBadgeSelected(Badge badge);
}
