package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the SwipeyTabs library's tab strip, which no registry serves: a horizontal strip whose
 * tabs getTab makes.
 */
public class SwipeyTabsStrip extends LinearLayout
{
	public SwipeyTabsStrip(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * Makes the view of one tab; subclasses give their own.
	 */
	public View getTab(CharSequence text)
	{
		SwipeyTabButton tab = new SwipeyTabButton(getContext(), null, 0);
		tab.setText(text);
		return tab;
	}
}
