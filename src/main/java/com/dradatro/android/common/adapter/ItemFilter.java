/*
 * A Filter for ItemAdapter that leaves the adapter's items as they are. A non-null constraint
 * reports the adapter's current row count, and a positive count only calls notifyDataSetChanged.
 */
package com.dradatro.android.common.adapter;

import android.widget.Filter;

class ItemFilter extends Filter
{
	final ItemAdapter adapter;
	
	ItemFilter(final ItemAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(final CharSequence constraint) {

		final FilterResults filterResults = new FilterResults();

		// With a null constraint the count stays 0, so publishResults does nothing.
		if (constraint != null)
		{
			filterResults.count = adapter.getCount();
		}

		return filterResults;
	}

	@Override
	protected void publishResults(final CharSequence constraint, final FilterResults filterResults) {
		if (filterResults != null && filterResults.count > 0)
		{
			adapter.notifyDataSetChanged();

		}
	}
}
