/*
 * Keeps StickyListView's pinned view in step with data changes. On each change it builds the view
 * if it is missing, then re-reads the sticky position and refreshes the cached view when that
 * position is in range. It drops the pinned view when the list's adapter reports no items.
 */
package com.dradatro.android.common.ui.stickylistview;

import android.database.DataSetObserver;
import android.util.Log;

class StickyDataObserver extends DataSetObserver
{
	final StickyListView listView;

	StickyDataObserver(StickyListView listView)
	{
		this.listView = listView;
	}

	public void onChanged()
	{
		super.onChanged();
		// updateStickyView also gives the view a background and measures it; the refresh below
		// does neither.
		if (this.listView.stickyView == null)
			this.listView.updateStickyView();
		if (this.listView.stickyAdapter != null)
		{
			this.listView.stickyIndex = this.listView.stickyAdapter.getStickyPosition();
			Log.d("my", "sPos=" + this.listView.stickyIndex);
			// Same range as refreshStickyView: a negative index or one past the end leaves the
			// current view alone.
			if ((this.listView.stickyIndex >= 0) && (this.listView.stickyIndex < this.listView.stickyAdapter.getCount()))
			{
				this.listView.stickyAdapter.refreshStickyView();
				this.listView.stickyView = this.listView.stickyAdapter.getStickyView();
			}
		}
		// This check runs last, so an empty list leaves no pinned view even after the refresh
		// above.
		if (this.listView.getAdapter().getCount() <= 0)
			this.listView.stickyView = null;
	}
}
