/*
 * A label that sorts ascending by sortOrder alone; the label text plays no part, so labels with
 * equal order compare as equal.
 */
package com.dradatro.android.common.model;

public class SortedLabel implements Comparable {
    public String label;
    public int sortOrder;

    @Override
    public int compareTo(Object obj) {
        // Raw Comparable, so any argument that is not a SortedLabel throws ClassCastException.
        return compareSortOrder((SortedLabel) obj);
    }

    public SortedLabel() {
        this(0, "");
    }

    public SortedLabel(int sortOrder, String label) {
        this.sortOrder = sortOrder;
        this.label = label;
    }

    public int compareSortOrder(SortedLabel other) {
        return new Integer(this.sortOrder).compareTo(Integer.valueOf(other.sortOrder));
    }
}
