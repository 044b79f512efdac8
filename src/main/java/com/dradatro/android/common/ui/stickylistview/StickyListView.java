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

/**
 * ListView that pins one adapter item to the top or bottom edge while that item is scrolled out of
 * view.
 */
public class StickyListView extends ListView implements AbsListView.OnScrollListener
{
	View stickyView;
	int stickyIndex;
	private int savedOffset;
	private long savedItemId;
	private AdapterView.OnItemClickListener onItemClickListener;
	private StickyPosition stickyPosition;
	private int stickyOffset;
	private Rect stickyBounds;
	private boolean stickyClickable;
	private boolean touchInSticky;
	private float touchDownY;
	private ViewConfiguration viewConfiguration;
	private boolean pendingRefresh;
	private AbsListView.OnScrollListener scrollListener;
	StickyAdapterWrapper stickyAdapter;

	public StickyListView(Context paramContext)
	{
		super(paramContext);
		this.stickyPosition = StickyPosition.NONE;
		this.stickyBounds = new Rect();
		init(paramContext);
	}

	public StickyListView(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		this.stickyPosition = StickyPosition.NONE;
		this.stickyBounds = new Rect();
		init(paramContext);
	}

	public StickyListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
	{
		super(paramContext, paramAttributeSet, paramInt);
		this.stickyPosition = StickyPosition.NONE;
		this.stickyBounds = new Rect();
		init(paramContext);
	}

	private void init(Context paramContext)
	{
		// Registered through super because the overridden setOnScrollListener only stores the
		// caller's listener, which onScroll then forwards to.
		super.setOnScrollListener(this);
		setChoiceMode(0);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener paramOnScrollListener)
	{
		this.scrollListener = paramOnScrollListener;
	}

	@SuppressLint({ "NewApi" })
	public void setAdapter(ListAdapter paramListAdapter)
	{
		// Only a StickyAdapter gets the wrapper. Other adapters behave like a plain ListView.
		if ((paramListAdapter instanceof StickyAdapter))
		{
			this.stickyAdapter = new StickyAdapterWrapper((StickyAdapter) paramListAdapter);
			paramListAdapter = this.stickyAdapter;
			Context localContext = getContext();
			this.viewConfiguration = ViewConfiguration.get(localContext);
			// Refreshing waits for the next scroll or draw, when the view has a size to measure
			// against.
			this.pendingRefresh = true;
		}
		else
		{
			// No sticky view is left from an earlier StickyAdapter.
			this.stickyAdapter = null;
			this.stickyView = null;
		}
		super.setAdapter(paramListAdapter);
		DataSetObserver localDataSetObserver = new StickyDataObserver(this);
		// The observer goes on the adapter actually set, so with a StickyAdapter it is forwarded
		// to the wrapped adapter. A null adapter clears the list and gets none.
		if (paramListAdapter != null)
			paramListAdapter.registerDataSetObserver(localDataSetObserver);
		centerStickyView();
	}

	@SuppressLint({ "NewApi" })
	final void updateStickyView()
	{
		this.pendingRefresh = false;
		if (this.stickyAdapter != null)
		{
			View localView = this.stickyAdapter.getStickyView();
			this.stickyView = localView;
			if (this.stickyView != null)
			{
				int i = this.stickyAdapter.getStickyPosition();
				this.stickyIndex = i;
				// A view without a background gets a fresh copy of the list selector. Its pressed
				// state then shows, and the copy does not share state with the list's own
				// selector.
				if (this.stickyView.getBackground() == null)
				{
					Drawable localDrawable1 = getSelector();
					Drawable.ConstantState localConstantState = localDrawable1.getConstantState();
					Drawable localDrawable2 = localConstantState.newDrawable();
					if (Build.VERSION.SDK_INT >= 16)
					{
						View localView2 = this.stickyView;
						localView2.setBackground(localDrawable2);
					}
					else
					{
						View localView1 = this.stickyView;
						localView1.setBackgroundDrawable(localDrawable2);
					}
				}
				this.stickyClickable = isChildClickable(this.stickyView);
				measureStickyView();
				if (!this.stickyView.isShown())
				{
					// Selects the item before the sticky one, clamped to 0 or more.
					int j = Math.max(0, Math.min(this.stickyAdapter.getStickyPosition() - 1, this.stickyAdapter.getCount()));
					setSelection(j);
				}
			}
		}
	}

	public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
	{
		if (this.scrollListener != null)
		{
			AbsListView.OnScrollListener localOnScrollListener = this.scrollListener;
			localOnScrollListener.onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
		}
		if (this.pendingRefresh) {
			updateStickyView();
		}
		if (this.stickyView != null) {
			// If the item is above the first visible position, it pins to the top. If it is past
			// the visible range, it pins to the bottom. Otherwise it pins only when it touches an
			// edge.
			if (this.stickyIndex < paramInt1)
				setStickyViewPosition(StickyPosition.TOP);
			else if (this.stickyIndex > paramInt1 + paramInt2) {
				setStickyViewPosition(StickyPosition.BOTTOM);
			} else {
				int i = this.stickyView.getTop();
				if (i <= 0)
					setStickyViewPosition(StickyPosition.TOP);
				else if (i + this.stickyView.getHeight() >= getHeight())
					setStickyViewPosition(StickyPosition.BOTTOM);
				else
					setStickyViewPosition(StickyPosition.NONE);
			}
		}
	}

	public void setStickyViewPosition(StickyPosition paramStickyPosition)
	{
		if (paramStickyPosition != this.stickyPosition)
		{
			this.stickyPosition = paramStickyPosition;
		}
	}

	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
	{
		if (this.scrollListener != null)
		{
			AbsListView.OnScrollListener localOnScrollListener = this.scrollListener;
			localOnScrollListener.onScrollStateChanged(paramAbsListView, paramInt);
		}
	}

	protected void dispatchDraw(Canvas paramCanvas)
	{
		if (this.pendingRefresh) {
			updateStickyView();
		}
		if ((this.stickyView != null) && (this.stickyPosition != StickyPosition.NONE))
		{
			// clip the list away from the pinned area, then draw the sticky view on top
			if (this.stickyPosition == StickyPosition.BOTTOM)
			{
				// Bottom pin: with a height of 800, bottom padding 0 and a sticky height of 100,
				// the view is drawn at y = 700 and the list is clipped to 0..700.
				int k = getHeight() - getPaddingBottom() - this.stickyView.getHeight();
				this.stickyOffset = k;
				this.stickyBounds.top = 0;
				this.stickyBounds.bottom = this.stickyOffset;
			}
			else
			{
				int i = getPaddingTop();
				this.stickyOffset = i;
				Rect localRect1 = this.stickyBounds;
				int j = getPaddingBottom() + this.stickyView.getHeight();
				localRect1.top = j;
				Rect localRect2 = this.stickyBounds;
				int l = getHeight();
				localRect2.bottom = l;
			}
			this.stickyBounds.left = 0;
			Rect localRect3 = this.stickyBounds;
			int m = getWidth();
			localRect3.right = m;
			// The list is drawn clipped first, then the sticky view on top, each inside its own
			// save/restore.
			paramCanvas.save();
			paramCanvas.clipRect(this.stickyBounds);
			super.dispatchDraw(paramCanvas);
			paramCanvas.restore();
			paramCanvas.save();
			int n = getPaddingLeft();
			int i1 = this.stickyOffset;
			paramCanvas.translate(n, i1);
			this.stickyView.draw(paramCanvas);
			paramCanvas.restore();
		}
		else
		{
			super.dispatchDraw(paramCanvas);
		}
	}

	public boolean isChildClickable(View paramView)
	{
		boolean bool = false;
		if (paramView.isClickable())
		{
			bool = true;
		}
		else if (paramView instanceof ViewGroup)
		{
			ViewGroup localViewGroup = (ViewGroup) paramView;
			for (int j = 0; j < localViewGroup.getChildCount(); j += 1)
			{
				if (isChildClickable(localViewGroup.getChildAt(j)))
				{
					return true;
				}
			}
			return bool;
		}
		return bool;
	}

	private void measureStickyView()
	{
		if (this.stickyView != null)
		{
			// 1073741824 is MeasureSpec.EXACTLY and 0 is UNSPECIFIED. The width matches the list,
			// and the height is fixed only if the layout params give a positive value.
			int k = View.MeasureSpec.makeMeasureSpec(getWidth(), 1073741824);
			ViewGroup.LayoutParams localLayoutParams = this.stickyView.getLayoutParams();
			int j;
			if ((localLayoutParams != null) && (localLayoutParams.height > 0))
				j = View.MeasureSpec.makeMeasureSpec(localLayoutParams.height, 1073741824);
			else
				j = View.MeasureSpec.makeMeasureSpec(0, 0);
			this.stickyView.measure(k, j);
			this.stickyView.layout(getLeft() + getPaddingLeft(), 0, getRight() - getPaddingRight(), this.stickyView.getMeasuredHeight());
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener paramOnItemClickListener)
	{
		super.setOnItemClickListener(paramOnItemClickListener);
		this.onItemClickListener = paramOnItemClickListener;
	}

	private static final MotionEvent withOffsetY(MotionEvent paramMotionEvent, float paramFloat)
	{
		long l1 = paramMotionEvent.getDownTime();
		long l2 = paramMotionEvent.getEventTime();
		int i = paramMotionEvent.getAction();
		float f1 = paramMotionEvent.getX();
		float f2 = paramFloat;
		float f3 = paramMotionEvent.getPressure();
		float f4 = paramMotionEvent.getSize();
		int j = paramMotionEvent.getMetaState();
		float f5 = paramMotionEvent.getXPrecision();
		float f6 = paramMotionEvent.getYPrecision();
		int k = paramMotionEvent.getDeviceId();
		int l = paramMotionEvent.getEdgeFlags();
		return MotionEvent.obtain(l1, l2, i, f1, f2, f3, f4, j, f5, f6, k, l);
	}

	public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
	{
		// Touches in the pinned area are always taken from the children.
		return ((this.stickyView != null) && (isInStickyArea(paramMotionEvent))) ? true : super.onInterceptTouchEvent(paramMotionEvent);
	}

	public boolean onTouchEvent(MotionEvent paramMotionEvent)
	{
		int i = paramMotionEvent.getAction();
		if (this.stickyView != null)
		{
			float f1;
			// Action 0 is ACTION_DOWN. Only a down event can start a touch on the sticky view.
			if ((isInStickyArea(paramMotionEvent)) && (i == 0))
			{
				this.touchInSticky = true;
				boolean bool = this.stickyClickable;
				f1 = paramMotionEvent.getY();
				this.touchDownY = f1;
				if (!bool)
				{
					this.stickyView.setPressed(true);
				}
			}
			if (this.touchInSticky)
			{
				float f2 = paramMotionEvent.getY();
				float f3 = this.touchDownY;
				float f4 = Math.abs(f2 - f3);
				float f5 = this.viewConfiguration.getScaledTouchSlop();
				if (f4 < f5)
				{
					// 1 is ACTION_UP and 3 is ACTION_CANCEL. A release within the touch slop
					// counts as a click; a cancel only ends the touch.
					if ((i == 1) || (i == 3))
					{
						this.touchInSticky = false;
						boolean bool1 = this.stickyClickable;
						if (!bool1)
						{
							this.touchDownY = -1.0F;
							this.stickyView.setPressed(false);
							if ((this.onItemClickListener != null) && (i == 1))
							{
								AdapterView.OnItemClickListener localOnItemClickListener = this.onItemClickListener;
								View localView = this.stickyView;
								// The position passed includes the header count, matching the
								// positions that ListView reports.
								localOnItemClickListener.onItemClick(this, localView, getHeaderViewsCount() + this.stickyIndex, this.stickyAdapter.getItemId(this.stickyIndex));
							}
							return true;
						}
						// Clickable children get the release too.
						dispatchToStickyView(paramMotionEvent);
						return true;
					}
				}
				else
				{
					// moved beyond the touch slop: cancel the press on the sticky view
					this.touchInSticky = false;
					boolean bool3 = this.stickyClickable;
					if (!bool3)
					{
						this.touchDownY = -1.0F;
						this.stickyView.setPressed(false);
						this.stickyView.invalidate();
					}
				}
			}
			if (this.touchInSticky)
			{
				dispatchToStickyView(paramMotionEvent);
				this.stickyView.invalidate();
				invalidate();
				return true;
			}
		}
		return super.onTouchEvent(paramMotionEvent);
	}

	private boolean isInStickyArea(MotionEvent paramMotionEvent)
	{
		return ((paramMotionEvent.getY() <= getPaddingTop() + this.stickyView.getHeight()) && (this.stickyPosition == StickyPosition.TOP)) || ((paramMotionEvent.getY() > getHeight() - getPaddingBottom() - this.stickyView.getHeight()) && (this.stickyPosition == StickyPosition.BOTTOM));
	}

	private boolean dispatchToStickyView(MotionEvent paramMotionEvent)
	{
		boolean bool = false;
		if (this.stickyPosition == StickyPosition.BOTTOM)
		{
			float f1 = paramMotionEvent.getY();
			float f2 = getHeight();
			float f3 = getPaddingBottom();
			float f4 = this.stickyView.getHeight();
			// Y value handed to the sticky view for a bottom pin, relative to its top.
			float f5 = f1 - (f2 - f3 - f4);
			bool = this.stickyView.dispatchTouchEvent(withOffsetY(paramMotionEvent, f5));
		}
		// For a bottom pin this returns here. Only a top pin also passes the event through
		// unchanged.
		while (this.stickyPosition != StickyPosition.TOP)
			return bool;
		bool = this.stickyView.dispatchTouchEvent(paramMotionEvent);
		return bool;
	}

	public void savePositon()
	{
		int i = 0;
		int k = -1;
		View localObject = null;
		// first visible item below the header views
		for (int j = 0; j < getChildCount(); j += 1)
		{
			localObject = getChildAt(j);
			k = getPositionForView(localObject);
			// Skips header rows, so the saved anchor is an adapter item.
			if ((k != -1) && (k > getHeaderViewsCount()))
				break;
		}
		if ((k != -1) && (localObject != null))
		{
			ListAdapter localListAdapter = getAdapter();
			long l = localListAdapter.getItemId(k);
			this.savedItemId = l;
			// Saves the offset from the top padding so that restorePosition can return the item to
			// the same place.
			this.savedOffset = localObject != null ? localObject.getTop() - getPaddingTop() : i;
		}
	}

	public void restorePosition()
	{
		ListAdapter localListAdapter = getAdapter();
		// Matches by item id, so the adapter's ids need to stay the same across a reload. Nothing
		// moves if the id is gone.
		for (int i = 0; i < localListAdapter.getCount(); i += 1)
		{
			long l1 = localListAdapter.getItemId(i);
			long l2 = this.savedItemId;
			if (l1 == l2)
			{
				int k = this.savedOffset;
				setSelectionFromTop(i, k);
				break;
			}
		}
	}

	@SuppressLint({ "NewApi" })
	public void centerStickyView()
	{
		if (this.stickyView != null)
		{
			// Clamped to 0..count-1.
			int i1 = Math.max(0, Math.min(this.stickyAdapter.getStickyPosition(), this.stickyAdapter.getCount() - 1));
			// With a height of 800 and a sticky height of 100, the item's top goes to 350, which
			// centres it.
			int i2 = Math.max(0, getHeight() / 2 - this.stickyView.getHeight() / 2);
			if (Build.VERSION.SDK_INT >= 11)
			{
				// Smooth scrolling from a given top exists only from API 11.
				smoothScrollToPositionFromTop(i1 + getHeaderViewsCount(), i2);
			}
			else
			{
				setSelectionFromTop(i1 + getHeaderViewsCount(), i2);
			}
		}
	}

	public void reloadStickyView()
	{
		this.stickyAdapter.refreshStickyView();
		View localView = this.stickyAdapter.getStickyView();
		this.stickyView = localView;
	}
}
