/*
 * Spinner that keeps the item-click listener for itself; on each click it selects the clicked
 * position and then forwards the click to that listener.
 */
package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.actionbarsherlock.internal.widget.IcsSpinner;
import com.dradatro.android.common.AttributeIds;

public class DradatroIcsSpinner extends IcsSpinner implements AdapterView.OnItemClickListener
{
	private AdapterView.OnItemClickListener externalItemClickListener;
	
	public DradatroIcsSpinner(Context context, AttributeSet attrs)
	{
		// The two-argument constructor uses AttributeIds.attrSecond as the default style
		// attribute.
		super(context, attrs, AttributeIds.attrSecond);
	}

	public DradatroIcsSpinner(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener l)
	{
		// The superclass never receives this listener; only onItemClick below calls it, and
		// passing null stops the forwarding.
		externalItemClickListener = l;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The spinner takes the selection first, then the external listener runs, if one is set.
		setSelection(position);
		
		if(externalItemClickListener != null)
		{
			externalItemClickListener.onItemClick(parent, view, position, id);
		}
	}

	
}
