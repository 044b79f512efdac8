package com.dradatro.android.common.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;

import com.dradatro.android.common.DimensionIds2;
import com.dradatro.android.common.DrawableResources;
import com.dradatro.android.common.model.badges.Badge;
import com.dradatro.android.common.model.badges.BadgeGroupType;
import com.dradatro.android.common.model.badges.BadgeState;
import com.dradatro.android.common.view.ProgressBadgeView;

import java.util.List;

class BadgeAdapter extends ArrayAdapter<Badge> {

	LayoutInflater inflater;
	Drawable defaultDrawable;
	int padding;
	int currentProgress = 0;
	int firstUnawardedIndex = 0;
	final BadgeFragment fragment;

	public BadgeAdapter(BadgeFragment fragment, Context context, int resource, int textViewResourceId, List<Badge> badges) {
		super(context, resource, textViewResourceId, badges);
		this.fragment = fragment;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		defaultDrawable = fragment.getResources().getDrawable(DrawableResources.badgePlaceholder);

		// Starts at the list size, so when every badge is fulfilled there is no unawarded index
		// and the progress stays 0.
		firstUnawardedIndex = badges.size();
		for (int i = 0; i < badges.size(); i++) {
			Badge badge = badges.get(i);
			if(!badge.isFulfilled()){
				currentProgress = badge.getProgress();
				firstUnawardedIndex = i;
				break;
			}
		}

		int dp = 10;
		Resources r = fragment.getResources();
		padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
										dp,
										r.getDisplayMetrics()
		);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A ProgressBadgeView is created when no view is recycled; the cast below assumes any
			// recycled view is one too.
			convertView = new ProgressBadgeView(this.getContext());
		}

		Badge badge = this.getItem(position);
		convertView.setLayoutParams(new Gallery.LayoutParams(
						(int) fragment.getResources().getDimensionPixelSize(DimensionIds2.badgeSize),
						(int) fragment.getResources().getDimensionPixelSize(DimensionIds2.badgeSize)
		));

		convertView.setPadding(padding, padding, padding, padding);
		ProgressBadgeView badgeView= (ProgressBadgeView) convertView;
		// Partial progress is drawn only for milestone groups, on the first unfulfilled badge when
		// it is not the first one and has some progress.
		if(position != 0 && fragment.groupType == BadgeGroupType.Milestone && position == firstUnawardedIndex && currentProgress > 0){

			String imagePathVisible = badge.getImagePath(BadgeState.Visible);
			String imagePathAwarded = badge.getImagePath(BadgeState.Awarded);


			badgeView.setDefaultDrawable(defaultDrawable);
			badgeView.setMask(DrawableResources.badgeMask);
			badgeView.setProgress(imagePathVisible, imagePathAwarded, currentProgress);
		} else {
			com.b.a.e.a(badgeView, badge.getImagePath(BadgeState.Current), defaultDrawable, DrawableResources.badgeMask);
		}

		return convertView;
	}

	/**
	 * Returns the position of the last fulfilled badge.
	 */
	public int getLastAwardedPosition() {
		// Returns 0 both when the first badge is unfulfilled and when only the first badge is
		// fulfilled.
		return (firstUnawardedIndex != 0) ? firstUnawardedIndex-1 : 0;
	}
}
