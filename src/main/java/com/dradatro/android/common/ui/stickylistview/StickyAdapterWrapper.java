/*
 * Wraps a StickyAdapter and forwards most adapter calls to it. The one exception is the sticky
 * position, which returns one cached view instead of a freshly built one. getStickyView builds
 * that view lazily and refreshStickyView rebuilds it, and StickyListView draws the same object as
 * its pinned copy. equals, hashCode and toString delegate as well.
 */
package com.dradatro.android.common.ui.stickylistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class StickyAdapterWrapper extends BaseAdapter
implements StickyAdapter
{
    /**
     * The one view used for the sticky row, shared between the list row and the pinned drawing. It
     * is null when the sticky position is out of range.
     */
    private View stickyView;
    private StickyAdapter wrappedAdapter;

    StickyAdapterWrapper(StickyAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    public boolean isEnabled(int position) {
        return this.wrappedAdapter.isEnabled(position);
    }

    /**
     * Observers go on the wrapped adapter, so its own notifications reach them directly. The
     * wrapper's notify methods forward there too.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        this.wrappedAdapter.registerDataSetObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.wrappedAdapter.unregisterDataSetObserver(observer);
    }

    public int getCount() {
        return this.wrappedAdapter.getCount();
    }

    public Object getItem(int position) {
        return this.wrappedAdapter.getItem(position);
    }

    public long getItemId(int position) {
        return this.wrappedAdapter.getItemId(position);
    }

    public boolean hasStableIds() {
        return this.wrappedAdapter.hasStableIds();
    }

    public int getItemViewType(int position) {
        return this.wrappedAdapter.getItemViewType(position);
    }

    public int getViewTypeCount() {
        return this.wrappedAdapter.getViewTypeCount();
    }

    public boolean isEmpty() {
        return this.wrappedAdapter.isEmpty();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // the sticky view is never handed to the wrapped adapter for recycling
        View recycledView = convertView;
        if (convertView == this.stickyView)
        {
            recycledView = null;
        }
        // Example: with sticky position 5, getView(5) returns the cached view and every other
        // position is built by the wrapped adapter.
        return position == getStickyPosition() ? getStickyView() : this.wrappedAdapter.getView(position, recycledView, parent);
    }

    /**
     * Built on first use. It stays null if the sticky position is out of range.
     */
    protected View getStickyView() {
        if (this.stickyView == null)
            refreshStickyView();
        return this.stickyView;
    }

    public void refreshStickyView() {
        int position = getStickyPosition();
        // Only positions 0..count-1 get a view. Any out-of-range value clears it.
        if ((position >= 0) && (position < getCount()))
        {
            // The old sticky view is passed as convertView so the wrapped adapter can rebind it,
            // with no parent.
            this.stickyView = this.wrappedAdapter.getView(getStickyPosition(), this.stickyView, null);
        }
        else
        {
            this.stickyView = null;
        }
    }

    public boolean equals(Object other) {
        return this.wrappedAdapter.equals(other);
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The cast requires the wrapped adapter to be a BaseAdapter; any other type throws
        // ClassCastException. notifyDataSetChanged and notifyDataSetInvalidated rely on the same
        // cast.
        return ((BaseAdapter) this.wrappedAdapter).getDropDownView(position, convertView, parent);
    }

    public int hashCode() {
        return this.wrappedAdapter.hashCode();
    }

    public void notifyDataSetChanged() {
        ((BaseAdapter) this.wrappedAdapter).notifyDataSetChanged();
    }

    public void notifyDataSetInvalidated() {
        ((BaseAdapter) this.wrappedAdapter).notifyDataSetInvalidated();
    }

    public String toString() {
        return this.wrappedAdapter.toString();
    }

    @Override
    public int getStickyPosition() {
        return wrappedAdapter.getStickyPosition();
    }
}
