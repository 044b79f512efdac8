/*
 * A typed, named list of badges, treated as an ordered sequence in which the current badge is the
 * first one not yet fulfilled.
 */
package com.dradatro.android.common.model.badges;

import java.util.ArrayList;

public class BadgeGroup {
    private ArrayList<Badge> badges;
    private String name;
    private BadgeGroupType type;

    public BadgeGroupType getType() {
        return this.type;
    }

    public ArrayList<Badge> getBadges() {
        return this.badges;
    }

    public Badge getCurrentBadge() {
        int currentBadgeIndex = getNextIndex();
        // Null once every badge is fulfilled; badges must not be null here or in the scans.
        return currentBadgeIndex >= 0 ? this.badges.get(currentBadgeIndex) : null;
    }

    public int getLastFulfilledIndex() {
        // Scans the whole list and keeps the last fulfilled index, or -1 if none: fulfilled [true,
        // false, true, false] gives 2.
        int ret = -1;
        int i = 0;
        while (i < this.badges.size()) {
            if (this.badges.get(i).isFulfilled()) {
                ret = i;
            }
            i++;
        }
        return ret;
    }

    public int getNextIndex() {
        // First unfulfilled index, or -1 when the list is empty or all are fulfilled; the same
        // list gives 1.
        int ret = -1;
        int i = 0;
        while (i < this.badges.size()) {
            if (ret == -1 && !this.badges.get(i).isFulfilled()) {
                ret = i;
            }
            i++;
        }
        return ret;
    }

    @Override
    public String toString() {
        String str = this.type.name() + ", " + this.name;
        return str + ", badges: " + (this.badges == null ? (Object) Integer.valueOf(0) : this.badges.size() + ", last fulfilled index: " + getLastFulfilledIndex());
    }
}
