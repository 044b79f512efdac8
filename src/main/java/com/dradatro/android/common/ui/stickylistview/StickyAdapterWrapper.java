package com.dradatro.android.common.ui.stickylistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Forwards everything to the wrapped adapter but serves one cached view for the sticky position.
 */
final class StickyAdapterWrapper extends BaseAdapter
implements StickyAdapter
{
    private View stickyView;
    private StickyAdapter wrappedAdapter;

    StickyAdapterWrapper(StickyAdapter paramStickyAdapter) {
        this.wrappedAdapter = paramStickyAdapter;
    }

    public boolean isEnabled(int paramInt) {
        return this.wrappedAdapter.isEnabled(paramInt);
    }

    public void registerDataSetObserver(DataSetObserver paramDataSetObserver) {
        this.wrappedAdapter.registerDataSetObserver(paramDataSetObserver);
    }

    public void unregisterDataSetObserver(DataSetObserver paramDataSetObserver) {
        this.wrappedAdapter.unregisterDataSetObserver(paramDataSetObserver);
    }

    public int getCount() {
        return this.wrappedAdapter.getCount();
    }

    public Object getItem(int paramInt) {
        return this.wrappedAdapter.getItem(paramInt);
    }

    public long getItemId(int paramInt) {
        return this.wrappedAdapter.getItemId(paramInt);
    }

    public boolean hasStableIds() {
        return this.wrappedAdapter.hasStableIds();
    }

    public int getItemViewType(int paramInt) {
        return this.wrappedAdapter.getItemViewType(paramInt);
    }

    public int getViewTypeCount() {
        return this.wrappedAdapter.getViewTypeCount();
    }

    public boolean isEmpty() {
        return this.wrappedAdapter.isEmpty();
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // the sticky view is never handed to the wrapped adapter for recycling
        View localView1 = paramView;
        View localView2 = this.stickyView;
        // A recycled view that is the sticky view must not be handed to the wrapped adapter to
        // fill in for another row.
        if (paramView == localView2)
        {
            View localView3 = null;
            localView1 = localView3;
        }
        // The sticky position always gets the cached view, so the list and the pinned overlay show
        // the same instance.
        return paramInt == getStickyPosition() ? getStickyView() : this.wrappedAdapter.getView(paramInt, localView1, paramViewGroup);
    }

    /**
     * Built lazily on first use.
     */
    protected View getStickyView() {
        if (this.stickyView == null)
            refreshStickyView();
        return this.stickyView;
    }

    public void refreshStickyView() {
        int i = getStickyPosition();
        // Only positions 0..count-1 get a view. Any out-of-range value clears it.
        if ((i >= 0) && (i < getCount()))
        {
            StickyAdapter localStickyAdapter = this.wrappedAdapter;
            int k = getStickyPosition();
            View localView = this.stickyView;
            // The previous sticky view is passed in as the view to reuse, and no parent is given.
            this.stickyView = localStickyAdapter.getView(k, localView, null);
        }
        else
        {
            this.stickyView = null;
        }
    }

    public boolean equals(Object paramObject) {
        return this.wrappedAdapter.equals(paramObject);
    }

    public View getDropDownView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // Requires the wrapped adapter to be a BaseAdapter. Otherwise the cast throws
        // ClassCastException.
        View localView1 = ((BaseAdapter) this.wrappedAdapter).getDropDownView(paramInt, paramView, paramViewGroup);
        View localView2 = localView1;
        return localView2;
    }

    public int hashCode() {
        return this.wrappedAdapter.hashCode();
    }

    /**
     * Same requirement: the wrapped adapter must be a BaseAdapter.
     */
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
