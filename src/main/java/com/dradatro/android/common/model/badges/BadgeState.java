/*
 * Display states that choose a badge's image; Current falls back to the default image.
 */
package com.dradatro.android.common.model.badges;

public enum BadgeState {
    Current,
    Visible,
    Awarded,
    Secret
}
