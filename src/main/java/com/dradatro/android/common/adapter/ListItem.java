package com.dradatro.android.common.adapter;

/**
 * One row of an ItemAdapter: the object it stands for, an icon (0 for none), a title and a
 * subtitle.
 */
public class ListItem
{
	/**
	 * Public and mutable, unlike the other fields, so the row's object can be replaced after
	 * creation.
	 */
	public Object item;
	private final int iconResId;
	private final CharSequence title;
	private final CharSequence subtitle;

	public ListItem(final Object item, final int iconResId, final CharSequence title, final CharSequence subtitle)
	{
		this.item = item;
		this.iconResId = iconResId;
		this.title = title;
		this.subtitle = subtitle;
	}

	public int getIconResId()
	{
		return this.iconResId;
	}

	public CharSequence getTitle()
	{
		return this.title;
	}

	public CharSequence getSubtitle()
	{
		return this.subtitle;
	}
}
