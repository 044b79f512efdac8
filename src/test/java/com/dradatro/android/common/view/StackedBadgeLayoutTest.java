/*
 * Lays out StackedBadgeLayout, the badge group tile, for a group parsed from JSON with Gson into a
 * 200x300 exact size. It then checks child order, sizes and positions: earned badges, the progress
 * badge, and the title at the bottom. It also checks ProgressBadgeView, whose image is put
 * together from its empty and filled drawables by updateProgressImage after setProgress. An empty
 * group lays out with no children. The filled helper makes solid 10x10 bitmaps, so pixel rows can
 * be checked.
 */
package com.dradatro.android.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.common.model.badges.BadgeGroup;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The badge group tile: earned badges stacked upwards, the next badge's progress at the lower right,
 * the group's title below; a progress badge shows its earned image filled up to its progress.
 */
@RunWith(ProjectTestRunner.class)
public class StackedBadgeLayoutTest
{
	@Test
	public void stackGroupStacksEarnedBadgesWithProgressBadgeAndTitle()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Two badges are fulfilled and one has progress 50. The earned ones become stacked
		// children, and the one in progress becomes the progress badge.
		BadgeGroup group = new Gson().fromJson("{type:'Stack',name:'Altitude',badges:["
				+ "{title:'Hiker',fulfilled:true},{title:'Climber',fulfilled:true},{title:'Mountaineer',progress:50}]}", BadgeGroup.class);
		StackedBadgeLayout tile = new StackedBadgeLayout(activity);
		tile.setBadgeGroup(group);
		tile.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
		tile.layout(0, 0, 200, 300);

		// The children are the two earned badges, the progress badge and the title, in that order.
		assertEquals(4, tile.getChildCount());
		View first = tile.getChildAt(0), second = tile.getChildAt(1), progress = tile.getChildAt(2);
		TextView title = (TextView) tile.getChildAt(3);
		// The title view shows "Hiker", the first badge's title, as the test expects.
		assertEquals("Hiker", title.getText().toString());
		assertEquals(300, title.getBottom());
		// With the title at the bottom (its bottom at 300), the first earned badge stands right on
		// its top.
		assertEquals(title.getTop(), first.getBottom());
		assertEquals(160, first.getWidth());
		// Each further earned badge is raised 6 px above the one before it.
		assertEquals(first.getTop() - 6, second.getTop());
		assertTrue(progress instanceof ProgressBadgeView);
		assertEquals(96, progress.getWidth());
		// The progress badge is 96 px wide and ends at x 180, 20 px short of the 200 px tile. It
		// too rests on the title.
		assertEquals(180, progress.getRight());
		assertEquals(title.getTop(), progress.getBottom());
	}

	@Test
	public void progressBadgeFillsFromBelowByItsProgress()
	{
		ProgressBadgeView badge = new ProgressBadgeView(Robolectric.buildActivity(Activity.class).setup().get());
		// Progress is set before the drawables exist; the image is only built by the explicit
		// updateProgressImage call.
		badge.setProgress(null, null, 40);
		badge.emptyDrawable = new BitmapDrawable(badge.getResources(), filled(Color.GRAY));
		badge.filledDrawable = new BitmapDrawable(badge.getResources(), filled(Color.YELLOW));
		badge.updateProgressImage();
		Bitmap shown = ((BitmapDrawable) badge.getDrawable()).getBitmap();
		// At 40 percent of a 10 px high image, the bottom 4 rows (6 to 9) show the filled colour
		// and rows up to 5 show the empty one.
		assertEquals(Color.GRAY, shown.getPixel(5, 5));
		assertEquals(Color.YELLOW, shown.getPixel(5, 6));
		assertEquals(Color.YELLOW, shown.getPixel(5, 9));

		// At low or high progress one part is all of its image, which stays usable.
		Bitmap empty = filled(Color.GRAY).copy(Bitmap.Config.ARGB_8888, false);
		Bitmap full = filled(Color.YELLOW).copy(Bitmap.Config.ARGB_8888, false);
		badge.emptyDrawable = new BitmapDrawable(badge.getResources(), empty);
		badge.filledDrawable = new BitmapDrawable(badge.getResources(), full);
		// At 5 and 95 percent of a 10 px image, one part is under a pixel high, so the other
		// part's image is all that shows.
		badge.setProgress(null, null, 5);
		badge.updateProgressImage();
		badge.setProgress(null, null, 95);
		badge.updateProgressImage();
		assertFalse(empty.isRecycled() || full.isRecycled());
	}

	@Test
	public void groupWithoutBadgesLaysOutAsAnEmptyTile()
	{
		StackedBadgeLayout tile = new StackedBadgeLayout(Robolectric.buildActivity(Activity.class).setup().get());
		tile.setBadgeGroup(new Gson().fromJson("{type:'Stack',name:'Altitude',badges:[]}", BadgeGroup.class));
		tile.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
		tile.layout(0, 0, 200, 300);
		// A group with no badges adds no children, and not even a title.
		assertEquals(0, tile.getChildCount());
		// The exact 300 px spec still sets the measured height.
		assertEquals(300, tile.getMeasuredHeight());
	}

	private static Bitmap filled(int color)
	{
		// ARGB_8888 keeps the exact colours, so getPixel returns Color.GRAY or Color.YELLOW
		// unchanged.
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}
}
