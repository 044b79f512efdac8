/*
 * ViewGroup that draws a badge group as badge images stacked upward by the spacing, an optional
 * smaller progress badge at the stack's lower right, and a centered title below. setBadgeGroup
 * rebuilds all children from the group; onSizeChanged fills in badge and progress sizes not given
 * by attributes; onMeasure and onLayout size the view from those fields and place each child by
 * its index and type through the custom LayoutParams. Badge images take their vertical offset from
 * their child index, so they are added first, with the progress badge and title after them.
 */
package com.dradatro.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.common.DrawableResources;
import com.dradatro.android.common.StyleableAttributes;
import com.dradatro.android.common.model.badges.Badge;
import com.dradatro.android.common.model.badges.BadgeGroup;
import com.dradatro.android.common.model.badges.BadgeGroupType;
import com.dradatro.android.common.model.badges.BadgeState;

public class StackedBadgeLayout extends ViewGroup
{
	/**
	 * In dp here, converted to pixels in the constructor and pixels from then on; it is both the
	 * gap between stacked badges and the title's top padding.
	 */
	private int spacing = 6;

	private TextView titleView;

	/**
	 * -1 means unset, so updateSizes derives it from the view's width.
	 */
	private int badgeWidth = -1;
	private int badgeHeight = -1;

	private int progressWidth = -1;
	private int progressHeight = -1;

	private ProgressBadgeView progressBadge;
	private Typeface typeface;
	private boolean centerVertical = false;
	private BadgeGroup badgeGroup;

	/**
	 * Number of badge slots the stack reserves; for a Stack group this is the whole badge count
	 * even when fewer images are added.
	 */
	private int badgeCount = 0;

	/**
	 * Pixel shift added to the progress badge's x and y in onLayout; the constructor sets it to 0.
	 */
	private int offset = 0;
	
	/**
	 * Used when a child is added with no layout params, so every child gets the LayoutParams type
	 * that onLayout casts to.
	 */
	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return defaultLayoutParams();
	}

    @Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return layoutParamsFrom(p);
	}
	
	public StackedBadgeLayout(Context context) {
		this(context, null);
	}

	public StackedBadgeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StackedBadgeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Converts the 6 dp default to pixels so it can be the default for the dimension attribute
		// read below.
		spacing = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, getResources().getDisplayMetrics());
		offset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
		
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.stackedBadgeLayout, defStyle, 0);
		try{
			spacing = a.getDimensionPixelSize(0, spacing);
			centerVertical = a.getBoolean(1, centerVertical);
			
			badgeWidth = a.getDimensionPixelSize(2, badgeWidth);
			badgeHeight = a.getDimensionPixelSize(3, badgeHeight);
			
			progressWidth = a.getDimensionPixelSize(4, progressWidth);
			progressHeight = a.getDimensionPixelSize(5, progressHeight);
		}finally{
			a.recycle();
		}
	}
	
	/**
	 * Takes dp, unlike the spacing attribute, which is read as a pixel dimension.
	 */
	public void setSpacing(int spacing) {
		this.spacing = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, getResources().getDisplayMetrics());
		requestLayout();
	}
	
	public void setCenterVertical(boolean centerVertical) {
		this.centerVertical = centerVertical;
		requestLayout();
	}

	/**
	 * The index counts all children, so it also reaches the progress badge, an ImageView; the
	 * title and out-of-range indices are ignored.
	 */
	public void setBadgeDrawable(int index, Drawable drawable) {
		View view = getChildAt(index);
		if(view!=null && view instanceof ImageView) {
			((ImageView)view).setImageDrawable(drawable);
			requestLayout();
		}
	}
	
	/**
	 * Affects only a title already made by setBadgeGroup; the next setBadgeGroup replaces it with
	 * the first badge's title.
	 */
	public void setTitle(String title) {
		if(titleView!=null) {
			titleView.setText(title);
			requestLayout();
		}
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		if(titleView!=null) {
			titleView.setTypeface(typeface);
			invalidate();
		}
	}

	public void setBadgeGroup(BadgeGroup badgeGroup) {
		this.badgeGroup = badgeGroup;
		removeAllViews();

		// An empty group leaves no children and, before any other group, no titleView; onMeasure
		// and onLayout then count no title height.
		if(badgeGroup.getBadges()==null || badgeGroup.getBadges().size()==0) {
			return;
		}
			
		// Normal shows the first badge; Stack shows badges 0 through lastFulfilledIndex, or the
		// first when none is fulfilled; Milestone shows only the last fulfilled badge, or the
		// first.
		if(badgeGroup.getType()==BadgeGroupType.Normal) {
			badgeCount = 1;
			addBadgeView(badgeGroup.getBadges().get(0));
		}else if(badgeGroup.getType()==BadgeGroupType.Stack) {
			// Example: 5 badges with lastFulfilledIndex 1 add 2 images yet measure room for 5.
			badgeCount = badgeGroup.getBadges().size();

			int lastFulfilledIndex = badgeGroup.getLastFulfilledIndex();
			if(lastFulfilledIndex>=0) {
				for(int i=0;i<=lastFulfilledIndex;i++) {
					addBadgeView(badgeGroup.getBadges().get(i));
				}
			}else {
				addBadgeView(badgeGroup.getBadges().get(0));
			}
		}else if(badgeGroup.getType()==BadgeGroupType.Milestone) {
			badgeCount = 1;
			
			if(badgeGroup.getLastFulfilledIndex()>=0) {
				addBadgeView(badgeGroup.getBadges().get(badgeGroup.getLastFulfilledIndex()));
			}else {
				addBadgeView(badgeGroup.getBadges().get(0));
			}
		}
		
		if(badgeGroup.getType()==BadgeGroupType.Stack || badgeGroup.getType()==BadgeGroupType.Milestone) {
			Badge currentBadge = badgeGroup.getCurrentBadge();

			// A progress badge is added only when the group has a current badge and a nextIndex
			// above 0.
			if(currentBadge!=null && badgeGroup.getNextIndex()>0) {
				if(badgeGroup.getType()==BadgeGroupType.Stack) {
					progressBadge = new ProgressBadgeView(getContext());
					progressBadge.setScaleType(ImageView.ScaleType.FIT_XY);

					addView(progressBadge);

					Drawable placeholder = getResources().getDrawable(DrawableResources.badgePlaceholder);
					String badgeImagePath = currentBadge.getSmallImagePath(BadgeState.Visible);					
					com.b.a.e.a(progressBadge, badgeImagePath, placeholder, DrawableResources.badgeMask);
				}else {
					progressBadge = new ProgressBadgeView(getContext());
					progressBadge.setScaleType(ImageView.ScaleType.FIT_XY);

					addView(progressBadge);
					int progress = currentBadge.getProgress();
					if(progress==0) {
						removeView(progressBadge);
					} else {
						Drawable placeholder = getResources().getDrawable(DrawableResources.badgePlaceholder);
						String badgeImagePath = currentBadge.getSmallImagePath(BadgeState.Visible)+"?tiny";
						String awardedImagePath = currentBadge.getSmallImagePath(BadgeState.Awarded)+"?tiny";
						// Default drawable and mask go in before setProgress, which passes the
						// mask on at once.
						progressBadge.setDefaultDrawable(placeholder);
						progressBadge.setMask(DrawableResources.badgeMask);
						progressBadge.setProgress(badgeImagePath, awardedImagePath, progress);
					}
				}
			}
		}

		// The title is always the last child and shows the first badge's title whatever the group
		// type.
		titleView = new TextView(getContext());
		titleView.setPadding(0, spacing, 0, 0);
		titleView.setTextSize(14);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		
		Badge badge = badgeGroup.getBadges().get(0);
		titleView.setText(badge.getTitle());
		
		if(typeface!=null) {
			titleView.setTypeface(typeface);
		}
		
		addView(titleView);
	}

	public BadgeGroup getBadgeGroup() {
		return badgeGroup;
	}



	/**
	 * Null badges add no view, so there can be fewer images than badges asked for.
	 */
	private void addBadgeView(Badge badge) {
		if(badge!=null) {
			ImageView badgeView = new ImageView(getContext());

			addView(badgeView);
			
			String badgeImagePath = badge.getSmallImagePath(BadgeState.Current);
			Drawable placeholder = getResources().getDrawable(DrawableResources.badgePlaceholder);
			com.b.a.e.a(badgeView, badgeImagePath, placeholder, DrawableResources.badgeMask);
		}
	}

	/**
	 * Fills only sizes still unset, and only once a width exists. Example: width 200 with 10 px
	 * side padding gives badgeWidth 144 and progressWidth 86, both square.
	 */
	private void updateSizes(int w, int h) {
		if(badgeWidth<0 && w>0){
			badgeWidth = (w - getPaddingLeft() - getPaddingRight())*80/100;
			badgeHeight = badgeWidth;
		}
		if(progressWidth<0 && w>0){
			progressWidth = badgeWidth*60/100;
			progressHeight = progressWidth;
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateSizes(w, h);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: badgeHeight 80, three badges and spacing 6 give a 92 px stack.
		int badgesHeight = badgeHeight + (badgeCount-1) * spacing;

		int w = badgeWidth + getPaddingLeft() + getPaddingRight();
		int h = getPaddingTop() + badgesHeight;

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			// Children are measured so the title's measured height is known; images get their size
			// from badgeWidth and badgeHeight in onLayout.
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
		}
		
		// No titleView until setBadgeGroup has run with at least one badge.
		h += (titleView == null ? 0 : titleView.getMeasuredHeight()) + getPaddingBottom();
		
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		int badgesHeight = badgeHeight + (badgeCount-1) * spacing;
		
		int parentWidth = getMeasuredWidth();
		int parentHeight = getMeasuredHeight();
		
		int parentCenterX = (int) ((float)parentWidth/2f);
		
		int left = (int)(parentCenterX - (float)badgeWidth/2f);
		// Centered: height 200, badgesHeight 92, three badges and spacing 6 give top 66, so badges
		// sit at 66, 60 and 54 and cover 54 to 146 around the middle. Otherwise the bottom badge
		// sits just above the title.
		int top = centerVertical ? (int)((int)((float)parentHeight/2f) - ((float)badgesHeight / 2f)) + (badgeCount-1) * spacing : parentHeight - getPaddingBottom() - (titleView == null ? 0 : titleView.getMeasuredHeight()) - badgeHeight;

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams)child.getLayoutParams();
			
			lp.layoutWidth = badgeWidth;
			lp.layoutHeight = badgeHeight;
			
			lp.x = left;
			// Each later child sits spacing pixels higher and is drawn over the earlier ones.
			lp.y = top - i * spacing;
			
			// the progress badge sits at the lower right corner of the stack
			if(child instanceof ProgressBadgeView){
				lp.layoutWidth = progressWidth;
				lp.layoutHeight = progressHeight;
				
				// Right edges line up: width 200, badgeWidth 144 and progressWidth 86 give x 86
				// and a right edge of 172, like the badges; the bottom meets the title's top.
				lp.x = (int)(parentCenterX + (float)badgeWidth/2f - (float)lp.layoutWidth) + offset;
				lp.y = parentHeight - getPaddingBottom() - titleView.getMeasuredHeight() - lp.layoutHeight + offset;
			}

			// ProgressBadgeView is an ImageView, not a TextView, so only the title takes this
			// branch, centered at its measured size against the bottom padding.
			if(child instanceof TextView){
				lp.layoutWidth = child.getMeasuredWidth();
				lp.layoutHeight = child.getMeasuredHeight();
				
				lp.x = (int)(parentCenterX - (float)lp.layoutWidth/2f);
				lp.y = parentHeight - getPaddingBottom() - lp.layoutHeight;
			}

			child.layout(lp.x, lp.y, lp.x + lp.layoutWidth, lp.y + lp.layoutHeight);
		}
	}

	/**
	 * Rejecting other params makes addView convert them through generateLayoutParams, so the cast
	 * in onLayout holds.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	public LayoutParams generateLayoutParams(
			AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}
	
	protected LayoutParams defaultLayoutParams() {
		return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

    protected LayoutParams layoutParamsFrom(ViewGroup.LayoutParams lp) {
    	return new LayoutParams(lp.width, lp.height);
    }

	/**
	 * Layout params of StackedBadgeLayout's children: onLayout sets each child's position and size here.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		/**
		 * Child's top-left corner and size in pixels, rewritten by onLayout on each pass.
		 */
		int x;
		int y;
		int layoutWidth;
		int layoutHeight;

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
}
