/*
 * Kinds of badge group, read through BadgeGroup's type.
 */
package com.dradatro.android.common.model.badges;

public enum BadgeGroupType {
    Normal,
    Stack,
    Milestone
}
