/*
 * Holds the views of one leaderboard row and fills them from an entry, reading the highlighted
 * user id and the two rank colors from its adapter.
 */
package com.dradatro.android.common.adapter;

import android.view.View;
import android.widget.TextView;

import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsData;

import com.remote.image.UrlImageLoader;
import com.dradatro.android.common.DrawableResources;
import com.dradatro.android.common.ViewIds;
import com.dradatro.android.common.ui.layout.BorderedImageView;

class LeaderboardViewHolder 
{
	final LeaderboardArrayAdapter adapter;
	View rowView;
	TextView rankText;
	BorderedImageView avatarImage;
	TextView nameText;
	TextView scoreText;

	public LeaderboardViewHolder(LeaderboardArrayAdapter adapter, View rowView) {
		this.adapter = adapter;
		this.rowView = rowView;

		rankText = ((TextView) rowView.findViewById(ViewIds.leaderboardRank));
		avatarImage = ((BorderedImageView) rowView.findViewById(ViewIds.leaderboardAvatar));
		nameText = ((TextView) rowView.findViewById(ViewIds.leaderboardName));
		scoreText = ((TextView) rowView.findViewById(ViewIds.leaderboardScore));
	}

	public void bind(LeaderboardStatisticsData data) {

		// Appending an empty string makes the int into text, so setText does not treat it as a
		// resource id.
		rankText.setText(data.getRank() + "");
		nameText.setText(data.getName());

		float score = data.getScore();
		// The cast drops the fraction, so 12.9 shows as 12.
		scoreText.setText((int)score + "");

		// Set to the placeholder first, because a reused row may still show the previous user's
		// avatar.
		avatarImage.setImageResource(DrawableResources.avatarPlaceholder);
		if(data.getAvatarUrl() != null && !data.getAvatarUrl().equals(""))
		{
			// the loaded avatar is cached for one day
			UrlImageLoader.setUrlImage(avatarImage, data.getAvatarUrl() + "&s=lb", DrawableResources.avatarPlaceholder, 86400000L);
		}

		// Ranks 1 to 3 get their own border color ahead of any highlight; every other row gets
		// white in each remaining branch.
		if (data.getRank() == 1) {

			avatarImage.setBorderColor(0xFFFFD700);
		}
		else if(data.getRank() == 2) {
			avatarImage.setBorderColor(0xFFC3C3C3);
		}
		else if(data.getRank() == 3) {
			avatarImage.setBorderColor(0xFFCD7F32);
		}
		else if(data.getUserId() == adapter.highlightUserId) {
			avatarImage.setBorderColor(0xFFFFFFFF);
		}
		else if (data.getIsFriend() != null && data.getIsFriend()) {
			avatarImage.setBorderColor(0xFFFFFFFF);
		}
		else { 
			avatarImage.setBorderColor(0xFFFFFFFF);
		}

		// Independent of rank, so a highlighted top-three user keeps that border but gets the
		// highlight background and the own rank color.
		if (data.getUserId() == adapter.highlightUserId) {
			scoreText.setTextColor(adapter.ownRankColor);
			rowView.setBackgroundResource(DrawableResources.highlightedRowBackground);
		}
		else
		{
			scoreText.setTextColor(adapter.rankColor);
			// Resource 0 clears the background, which undoes a highlight left on a reused row.
			rowView.setBackgroundResource(0);
		}	
	}
}
