/*
 * Shows ListItem entries in rows that have an icon, a title and an optional subtitle, and reuses
 * each row through an ItemViewHolder stored as its tag. setItems replaces the list and notifies
 * observers; until then the adapter reports zero rows. The filter does not narrow the list; it
 * only notifies the adapter again.
 */
package com.dradatro.android.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.common.LayoutResources;
import com.dradatro.android.common.ViewIds;

import java.util.List;

public class ItemAdapter extends BaseAdapter implements Filterable
{
	private Filter filter = new ItemFilter(this);
	private Context context;
	/**
	 * Held by reference, so changes made to the list from outside need notifyDataSetChanged.
	 */
	private List<ListItem> items;

	public ItemAdapter(final Context context)
	{
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(final int position)
	{
		// Returns the ListItem's item field, not the ListItem itself.
		return this.items != null ? this.items.get(position).item : null; 
	}

	@Override
	public long getItemId(final int position)
	{
		// Ids are positions, so they do not stay stable across calls to setItems.
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent)
	{
		// Relies on getCount having been positive, which means items is set.
		final ListItem entry = this.items.get(position);
		ItemViewHolder holder;

		if (view == null)
		{
			// Inflated with a null parent, so the layout params from the root of the item layout
			// are not applied.
			view = LayoutInflater.from(this.context).inflate(LayoutResources.iconListItem, null);
			holder = new ItemViewHolder();
			holder.image = (ImageView) view.findViewById(ViewIds.listItemIcon);
			holder.title = (TextView) view.findViewById(ViewIds.listItemTitle);
			holder.subtitle = (TextView) view.findViewById(ViewIds.listItemSubtitle);
			view.setTag(holder);

		}
		else {
			holder = (ItemViewHolder) view.getTag();
		}

		// Resource id 0 means no icon; INVISIBLE keeps the icon's space so titles stay aligned.
		if (entry.getIconResId() != 0)
		{
			holder.image.setImageResource(entry.getIconResId());
			holder.image.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.image.setVisibility(View.INVISIBLE);
		}

		holder.title.setText(entry.getTitle());
		holder.subtitle.setText(entry.getSubtitle());

		// Checks the text that was actually set, so an empty or null subtitle is hidden and its
		// space is freed.
		if (TextUtils.isEmpty(holder.subtitle.getText()))
		{
			holder.subtitle.setVisibility(View.GONE);

		}
		else
		{
			holder.subtitle.setVisibility(View.VISIBLE);
		}

		return view;
	}

	public void setItems(List<ListItem> items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public Filter getFilter()
	{
		return this.filter;
	}
}
