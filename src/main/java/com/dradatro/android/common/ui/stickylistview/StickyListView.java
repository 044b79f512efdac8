/*
 * A ListView that keeps one item, chosen by a StickyAdapter, pinned to the top or bottom edge once
 * it scrolls toward or past that edge. setAdapter wraps the adapter and sets pendingRefresh; the
 * next onScroll or dispatchDraw calls updateStickyView to fetch, style and measure the sticky
 * view. onScroll decides stickyPosition from where that item sits. dispatchDraw clips the list
 * away from the pinned strip and draws the sticky view there. The touch methods route touches
 * inside the strip either to the sticky view's children or to a synthetic item click.
 */
package com.dradatro.android.common.ui.stickylistview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class StickyListView extends ListView implements AbsListView.OnScrollListener
{
	/**
	 * The same object the wrapper returns for the sticky row, so the list row and the pinned copy
	 * are one view.
	 */
	View stickyView;
	/**
	 * Adapter position of the pinned item, without header views.
	 */
	int stickyIndex;
	/**
	 * Offset of the saved item's top below the top padding. It is set by savePosition and read by
	 * restorePosition.
	 */
	private int savedOffset;
	/**
	 * The saved item is matched by id, so stable ids are needed for restorePosition to find it
	 * after a data change.
	 */
	private long savedItemId;
	private AdapterView.OnItemClickListener onItemClickListener;
	private StickyPosition stickyPosition;
	/**
	 * Vertical translation used when the sticky view is drawn.
	 */
	private int stickyOffset;
	private Rect stickyBounds;
	/**
	 * When true, touches in the strip go to the view's own clickable children instead of a faked
	 * press and item click.
	 */
	private boolean stickyClickable;
	private boolean touchInSticky;
	private float touchDownY;
	/**
	 * Set only in setAdapter with a StickyAdapter; the touch code reads it only when a sticky view
	 * exists.
	 */
	private ViewConfiguration viewConfiguration;
	/**
	 * True after a StickyAdapter is set, until updateStickyView runs.
	 */
	private boolean pendingRefresh;
	/**
	 * The caller's listener, because the list itself is registered with the superclass.
	 */
	private AbsListView.OnScrollListener scrollListener;
	StickyAdapterWrapper stickyAdapter;

	public StickyListView(Context context)
	{
		super(context);
		this.stickyPosition = StickyPosition.NONE;
		this.stickyBounds = new Rect();
		init(context);
	}

	public StickyListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.stickyPosition = StickyPosition.NONE;
		this.stickyBounds = new Rect();
		init(context);
	}

	public StickyListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.stickyPosition = StickyPosition.NONE;
		this.stickyBounds = new Rect();
		init(context);
	}

	private void init(Context context)
	{
		// Goes through super because the overridden setOnScrollListener only stores the caller's
		// listener. The list must stay its own scroll listener to compute pinning.
		super.setOnScrollListener(this);
		setChoiceMode(CHOICE_MODE_NONE);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener)
	{
		// Does not replace the list as the real listener; onScroll and onScrollStateChanged
		// forward to this one first.
		this.scrollListener = listener;
	}

	@SuppressLint({ "NewApi" })
	public void setAdapter(ListAdapter adapter)
	{
		if ((adapter instanceof StickyAdapter))
		{
			this.stickyAdapter = new StickyAdapterWrapper((StickyAdapter) adapter);
			adapter = this.stickyAdapter;
			this.viewConfiguration = ViewConfiguration.get(getContext());
			// The sticky view is fetched on the next scroll or draw, not here.
			this.pendingRefresh = true;
		}
		else
		{
			// No sticky view is left from an earlier StickyAdapter.
			this.stickyAdapter = null;
			this.stickyView = null;
		}
		// With a StickyAdapter, the wrapper is what the ListView receives.
		super.setAdapter(adapter);
		DataSetObserver observer = new StickyDataObserver(this);
		// The observer goes on the adapter actually set, so with a StickyAdapter it is forwarded
		// to the wrapped adapter. A null adapter clears the list and gets none.
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		// Does nothing while stickyView is null.
		centerStickyView();
	}

	@SuppressLint({ "NewApi" })
	final void updateStickyView()
	{
		// Cleared first so the deferred refresh runs once per setAdapter.
		this.pendingRefresh = false;
		if (this.stickyAdapter != null)
		{
			this.stickyView = this.stickyAdapter.getStickyView();
			if (this.stickyView != null)
			{
				this.stickyIndex = this.stickyAdapter.getStickyPosition();
				if (this.stickyView.getBackground() == null)
				{
					// A view with no background gets its own copy of the list selector, so it can
					// show pressed state without sharing state with the list's selector.
					Drawable background = getSelector().getConstantState().newDrawable();
					// setBackground needs API 16; older versions use setBackgroundDrawable.
					if (Build.VERSION.SDK_INT >= 16)
					{
						this.stickyView.setBackground(background);
					}
					else
					{
						this.stickyView.setBackgroundDrawable(background);
					}
				}
				this.stickyClickable = isChildClickable(this.stickyView);
				measureStickyView();
				if (!this.stickyView.isShown())
				{
					// If the view is not on screen, the list selects the item just above the
					// sticky position, clamped to 0..count. Example: sticky 10 gives selection 9;
					// sticky 0 gives 0.
					setSelection(Math.max(0, Math.min(this.stickyAdapter.getStickyPosition() - 1, this.stickyAdapter.getCount())));
				}
			}
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		if (this.scrollListener != null)
		{
			this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (this.pendingRefresh) {
			updateStickyView();
		}
		// Example with firstVisibleItem 3 and visibleItemCount 8: stickyIndex 2 pins TOP, 12 pins
		// BOTTOM, and 3 to 11 fall to the edge checks below.
		if (this.stickyView != null) {
			if (this.stickyIndex < firstVisibleItem)
				setStickyViewPosition(StickyPosition.TOP);
			else if (this.stickyIndex > firstVisibleItem + visibleItemCount) {
				setStickyViewPosition(StickyPosition.BOTTOM);
			} else {
				// The sticky row is the same view object, so its top is its place in the list. A
				// top at or above 0 pins it to the top. A bottom at or past the list height pins
				// it to the bottom.
				int top = this.stickyView.getTop();
				if (top <= 0)
					setStickyViewPosition(StickyPosition.TOP);
				else if (top + this.stickyView.getHeight() >= getHeight())
					setStickyViewPosition(StickyPosition.BOTTOM);
				else
					setStickyViewPosition(StickyPosition.NONE);
			}
		}
	}

	/**
	 * Only stores the value; the next dispatchDraw uses it.
	 */
	public void setStickyViewPosition(StickyPosition position)
	{
		if (position != this.stickyPosition)
		{
			this.stickyPosition = position;
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (this.scrollListener != null)
		{
			this.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	protected void dispatchDraw(Canvas canvas)
	{
		if (this.pendingRefresh) {
			updateStickyView();
		}
		// With no sticky view or NONE, the list draws normally.
		if ((this.stickyView != null) && (this.stickyPosition != StickyPosition.NONE))
		{
			// clip the list away from the pinned area, then draw the sticky view on top
			if (this.stickyPosition == StickyPosition.BOTTOM)
			{
				// Example: height 800, bottom padding 0 and sticky height 100 give offset 700, and
				// the list is clipped to rows 0..700.
				this.stickyOffset = getHeight() - getPaddingBottom() - this.stickyView.getHeight();
				this.stickyBounds.top = 0;
				this.stickyBounds.bottom = this.stickyOffset;
			}
			else
			{
				this.stickyOffset = getPaddingTop();
				// For a top pin, list drawing starts below the strip.
				this.stickyBounds.top = getPaddingBottom() + this.stickyView.getHeight();
				this.stickyBounds.bottom = getHeight();
			}
			this.stickyBounds.left = 0;
			this.stickyBounds.right = getWidth();
			// save and restore keep the clip and the translation from leaking into each other or
			// into later drawing.
			canvas.save();
			canvas.clipRect(this.stickyBounds);
			super.dispatchDraw(canvas);
			canvas.restore();
			canvas.save();
			canvas.translate(getPaddingLeft(), this.stickyOffset);
			this.stickyView.draw(canvas);
			canvas.restore();
		}
		else
		{
			super.dispatchDraw(canvas);
		}
	}

	/**
	 * True if the view or any descendant is clickable, searched depth first.
	 */
	public boolean isChildClickable(View view)
	{
		boolean clickable = false;
		if (view.isClickable())
		{
			clickable = true;
		}
		else if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i += 1)
			{
				if (isChildClickable(group.getChildAt(i)))
				{
					return true;
				}
			}
			return clickable;
		}
		return clickable;
	}

	private void measureStickyView()
	{
		if (this.stickyView != null)
		{
			// The width matches the list, and the height is fixed only if the layout params give a
			// positive value.
			int widthSpec = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY);
			ViewGroup.LayoutParams layoutParams = this.stickyView.getLayoutParams();
			int heightSpec;
			if ((layoutParams != null) && (layoutParams.height > 0))
				heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
			else
				heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			this.stickyView.measure(widthSpec, heightSpec);
			// Laid out with its own top at 0; the padding is removed from the left and right
			// edges.
			this.stickyView.layout(getLeft() + getPaddingLeft(), 0, getRight() - getPaddingRight(), this.stickyView.getMeasuredHeight());
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
	{
		super.setOnItemClickListener(listener);
		// Kept so touches on the pinned view can report item clicks themselves.
		this.onItemClickListener = listener;
	}

	/**
	 * A new event equal to the given one except for y, used to send touches in the sticky view's
	 * coordinates.
	 */
	private static final MotionEvent withOffsetY(MotionEvent event, float y)
	{
		return MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), event.getX(), y, event.getPressure(), event.getSize(),
				event.getMetaState(), event.getXPrecision(), event.getYPrecision(), event.getDeviceId(), event.getEdgeFlags());
	}

	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// Touches inside the pinned strip are taken from the children, so rows drawn under the
		// strip do not receive them.
		return ((this.stickyView != null) && (isInStickyArea(event))) ? true : super.onInterceptTouchEvent(event);
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		if (this.stickyView != null)
		{
			// Only a down event can start a touch on the sticky view.
			if ((isInStickyArea(event)) && (action == MotionEvent.ACTION_DOWN))
			{
				this.touchInSticky = true;
				this.touchDownY = event.getY();
				if (!this.stickyClickable)
				{
					this.stickyView.setPressed(true);
				}
			}
			if (this.touchInSticky)
			{
				// Movement is measured only on y, against the platform's scaled touch slop.
				if (Math.abs(event.getY() - this.touchDownY) < this.viewConfiguration.getScaledTouchSlop())
				{
					// A release within the touch slop counts as a click; a cancel only ends the
					// touch.
					if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL))
					{
						this.touchInSticky = false;
						if (!this.stickyClickable)
						{
							// Reset together with touchInSticky to end the tracked touch.
							this.touchDownY = -1.0F;
							this.stickyView.setPressed(false);
							if ((this.onItemClickListener != null) && (action == MotionEvent.ACTION_UP))
							{
								// The position includes header views. Example: 2 headers and
								// stickyIndex 5 report position 7 and the id of adapter item 5.
								this.onItemClickListener.onItemClick(this, this.stickyView, getHeaderViewsCount() + this.stickyIndex, this.stickyAdapter.getItemId(this.stickyIndex));
							}
							return true;
						}
						// Clickable children get the release too.
						dispatchToStickyView(event);
						return true;
					}
				}
				else
				{
					// moved beyond the touch slop: cancel the press on the sticky view
					this.touchInSticky = false;
					if (!this.stickyClickable)
					{
						this.touchDownY = -1.0F;
						this.stickyView.setPressed(false);
						this.stickyView.invalidate();
					}
				}
			}
			// While the touch is still tracked, down and in-slop moves go to the sticky view, and
			// both views are redrawn to show pressed state.
			if (this.touchInSticky)
			{
				dispatchToStickyView(event);
				this.stickyView.invalidate();
				invalidate();
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	private boolean isInStickyArea(MotionEvent event)
	{
		// Matches only the edge where the view is pinned; NONE matches nothing. Example: top
		// padding 10 and sticky height 100 match y up to 110 for a top pin.
		return ((event.getY() <= getPaddingTop() + this.stickyView.getHeight()) && (this.stickyPosition == StickyPosition.TOP)) || ((event.getY() > getHeight() - getPaddingBottom() - this.stickyView.getHeight()) && (this.stickyPosition == StickyPosition.BOTTOM));
	}

	private boolean dispatchToStickyView(MotionEvent event)
	{
		boolean handled = false;
		if (this.stickyPosition == StickyPosition.BOTTOM)
		{
			// Y value handed to the sticky view for a bottom pin, relative to its top.
			float y = event.getY() - ((float) getHeight() - getPaddingBottom() - this.stickyView.getHeight());
			handled = this.stickyView.dispatchTouchEvent(withOffsetY(event, y));
		}
		// A top pin passes the event unchanged; NONE returns false without dispatching.
		if (this.stickyPosition != StickyPosition.TOP)
			return handled;
		handled = this.stickyView.dispatchTouchEvent(event);
		return handled;
	}

	public void savePosition()
	{
		int position = -1;
		View child = null;
		// first visible item below the header views
		for (int i = 0; i < getChildCount(); i += 1)
		{
			child = getChildAt(i);
			position = getPositionForView(child);
			if ((position != -1) && (position > getHeaderViewsCount()))
				break;
		}
		if ((position != -1) && (child != null))
		{
			// Nothing is saved when no child has a valid position.
			this.savedItemId = getAdapter().getItemId(position);
			this.savedOffset = child != null ? child.getTop() - getPaddingTop() : 0;
		}
	}

	public void restorePosition()
	{
		ListAdapter adapter = getAdapter();
		// Takes the first item whose id matches. If none matches, the list position is left as it
		// was.
		for (int i = 0; i < adapter.getCount(); i += 1)
		{
			if (adapter.getItemId(i) == this.savedItemId)
			{
				setSelectionFromTop(i, this.savedOffset);
				break;
			}
		}
	}

	@SuppressLint({ "NewApi" })
	public void centerStickyView()
	{
		if (this.stickyView != null)
		{
			// Clamped to 0..count-1. Example: sticky 15 in 10 items gives 9.
			int position = Math.max(0, Math.min(this.stickyAdapter.getStickyPosition(), this.stickyAdapter.getCount() - 1));
			// Offset that centres the view. Example: height 800 and sticky height 100 give 350; a
			// view taller than the list gives 0.
			int top = Math.max(0, getHeight() / 2 - this.stickyView.getHeight() / 2);
			// Smooth scrolling needs API 11; older versions jump.
			if (Build.VERSION.SDK_INT >= 11)
			{
				smoothScrollToPositionFromTop(position + getHeaderViewsCount(), top);
			}
			else
			{
				setSelectionFromTop(position + getHeaderViewsCount(), top);
			}
		}
	}

	public void reloadStickyView()
	{
		// Requires a StickyAdapter to have been set; otherwise stickyAdapter is null.
		this.stickyAdapter.refreshStickyView();
		this.stickyView = this.stickyAdapter.getStickyView();
	}
}
