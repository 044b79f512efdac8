package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the SwipeyTabs library's tab strip, which no registry serves: one tab per page of a
 * ViewPager, titled by the adapter's page titles through getTab. A tap on a tab shows its page, and
 * the tab of the shown page is selected.
 */
public class SwipeyTabsStrip extends LinearLayout implements ViewPager.OnPageChangeListener
{
	private ViewPager pager;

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

	public void setViewPager(ViewPager pager)
	{
		this.pager = pager;
		pager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the tabs from the pager's adapter.
	 */
	public void notifyDataSetChanged()
	{
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
		{
			final int position = i;
			View tab = getTab(adapter.getPageTitle(i));
			tab.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					pager.setCurrentItem(position);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
}
