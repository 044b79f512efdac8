/*
 * Drives the project's custom views in a Robolectric activity, checking them through their public
 * behaviour. It covers font and capitals in RobotoTextView, query and suggestion reporting in
 * DradatroSearchView, and tab colours in DradatroSwipeyTabsStrip. It also checks the bound value,
 * remeasuring and draw order of UnitTextView, and the bound flag of GrayScaleImageView.
 * StickyListView is built by stickyList, which fills the shared touchedRows list from its
 * clickable rows, and driven with MotionEvents from touch. Its tests check the click on the pinned
 * row, how touches are handed to that row, and resetting the adapter.
 */
package com.dradatro.android.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.common.ui.layout.GrayScaleImageView;
import com.dradatro.android.common.ui.stickylistview.StickyAdapter;
import com.dradatro.android.common.ui.stickylistview.StickyListView;

import gueei.binding.ViewAttribute;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

@RunWith(ProjectTestRunner.class)
public class CustomViewsTest
{
	/**
	 * Each test instance gets a fresh activity that has been created, started and resumed, so
	 * views can be attached and can read resources.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void robotoTextViewLoadsItsFontAndUpperCases()
	{
		// fontStyle "2" selects one of the view's font styles; the test only needs the typeface to
		// differ from the default. textAllCaps makes the shown text "SUMMIT".
		RobotoTextView view = new RobotoTextView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.fontStyle, "2")
				.addAttribute(android.R.attr.textAllCaps, "true")
				.addAttribute(android.R.attr.text, "summit").build());
		assertEquals("SUMMIT", view.getText().toString());
		assertNotNull(view.getTypeface());
		assertNotSame(Typeface.DEFAULT, view.getTypeface());
		// Null text is shown as an empty string.
		view.setText(null);
		assertEquals("", view.getText().toString());
	}

	@Test
	public void searchViewReportsQueryAndPickedSuggestion()
	{
		final List<Object> seen = new ArrayList<Object>();
		DradatroSearchView search = new DradatroSearchView(activity);
		search.setSearchTextListener(new SearchTextListener()
		{
			public void afterTextChanged(Editable s) { seen.add(s.toString()); }
			public void onSuggestionPicked(Object obj) { seen.add(obj); }
		});
		search.setSuggestionAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "Zugspitze" }));
		// The query "Zug" is typed and then submitted with the search action.
		search.searchEditText.setText("Zug");
		search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The suggestion list is taken as the view's second child, at index 1.
		ListView list = (ListView) search.getChildAt(1);
		list.performItemClick(null, 0, 0);
		// The listener sees the query text exactly once, then the adapter item at position 0.
		assertEquals("[Zug, Zugspitze]", seen.toString());
	}

	@Test
	public void swipeyTabsShowUpperCasedTitlesInTheirColours()
	{
		// getTab wraps a title in a tab view, which shows it in capitals.
		TextView week = (TextView) new DradatroSwipeyTabsStrip(activity).getTab("Week");
		assertEquals("WEEK", week.getText().toString());
		// An unselected tab shows the colour 0xffaaaaaa in ARGB form.
		assertEquals(0xffaaaaaa, week.getCurrentTextColor());
		week.setSelected(true);
		// Selecting the tab switches it to the tab_text_selected colour resource.
		assertEquals(activity.getResources().getColor(R.color.tab_text_selected), week.getCurrentTextColor());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void unitTextViewTakesItsBoundValue()
	{
		UnitTextView view = new UnitTextView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.description, "Altitude").addAttribute(R.attr.value, "812")
				.addAttribute(R.attr.unit, "m").addAttribute(R.attr.useRobotoFont, "true").build());
		// MeasureSpec value 0 is UNSPECIFIED in both directions, so the width follows the content;
		// it is kept as the baseline.
		view.measure(0, 0);
		int narrow = view.getMeasuredWidth();
		view.layout(0, 0, narrow, view.getMeasuredHeight());
		// The binding attribute "value" is created by name, as the binding library would; setting
		// it must update the view.
		ViewAttribute<UnitTextView, Object> value = (ViewAttribute<UnitTextView, Object>) view.createViewAttribute("value");
		// An Integer bound value is shown as its decimal string.
		value.set(Integer.valueOf(12345));
		assertEquals("12345", view.getValue());
		// The longer value asks for a new layout, and the next unspecified measure comes out wider
		// than the baseline.
		assertTrue(view.isLayoutRequested());
		view.measure(0, 0);
		assertTrue(view.getMeasuredWidth() > narrow);

		// Without a gravity attribute the runs go left to right: description, value, unit.
		final List<String> drawn = new ArrayList<String>();
		// The canvas subclass records each drawn text, trimmed, with whether it starts right of x
		// 0. Only the first run begins at the left edge.
		view.onDraw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
		{
			@Override
			public void drawText(String text, float x, float y, Paint paint) { drawn.add(text.trim() + "@" + (x > 0)); }
		});
		assertEquals("[Altitude@false, 12345@true, m@true]", drawn.toString());
		// Binding null clears the value rather than showing the text "null".
		value.set(null);
		assertNull(view.getValue());
	}

	@Test
	public void stickyListPinsItsFirstRowAndClicksItOnRelease()
	{
		final List<String> clicks = new ArrayList<String>();
		// Row 0 is the sticky row, and its rows are not clickable.
		StickyListView list = stickyList(0, false);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) { clicks.add(position + ":" + ((TextView) view).getText()); }
		});
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 20));
		// A cancelled touch must not click.
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 20));
		assertEquals("[]", clicks.toString());
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 20));
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 20));
		// A down then up at y 20 falls inside the pinned 40 px row 0 and clicks position 0 once.
		assertEquals("[0:Row 0]", clicks.toString());

		// A plain adapter leaves nothing pinned, and no adapter clears the list.
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "Plain" }));
		// The adapter change is handled through posted work, which only runs once the main looper
		// is idled.
		ShadowLooper.idleMainLooper();
		// With a plain adapter, nothing is pinned, so the list does not take a down touch at the
		// row's place.
		assertFalse(list.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 20)));
		list.setAdapter(null);
		ShadowLooper.idleMainLooper();
		// Setting no adapter leaves the list without children.
		assertEquals(0, list.getChildCount());
	}

	@Test
	public void stickyRowPinnedAtTheBottomGetsEachTouchOnceInItsOwnCoordinates()
	{
		// Row 10 is sticky and rows are clickable, so touches that reach row views are noted in
		// touchedRows.
		StickyListView list = stickyList(10, true);
		// Scrolled to the top, rows 0 to 4 fill the 200 px; row 10 lies below them and is pinned
		// at the bottom, from 160 to 200.
		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 180));
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 180));
		// The list is 200 high and the pinned row 40, so y 180 is 20 within the row.
		assertEquals("[20.0, 20.0]", touchedRows.toString());
	}

	/**
	 * Shared with every row that stickyList builds, in the order the touches arrive; each test
	 * instance starts with it empty.
	 */
	private final List<Float> touchedRows = new ArrayList<Float>();

	/** A 100x200 list of twenty 40 px rows, one of them sticky; clickable rows note each touch's y. */
	private StickyListView stickyList(final int stickyPosition, final boolean clickable)
	{
		StickyListView list = new StickyListView(activity);
		// A local adapter class, so it can read stickyPosition, clickable and the test's activity
		// and touchedRows.
		class Rows extends ArrayAdapter<String> implements StickyAdapter
		{
			/**
			 * Resource id 0 is passed as the row layout, but getView below builds each row itself,
			 * so that id is never inflated.
			 */
			Rows() { super(activity, 0); for( int i = 0; i < 20; i++ ) add("Row " + i); }

			public int getStickyPosition() { return stickyPosition; }

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				TextView row = new TextView(activity)
				{
					@Override
					public boolean onTouchEvent(MotionEvent event)
					{
						// Records y in the row's own coordinates before normal handling, which on
						// clickable rows performs the click.
						touchedRows.add(event.getY());
						return super.onTouchEvent(event);
					}
				};
				row.setText(getItem(position));
				row.setClickable(clickable);
				// A fixed 40 px height makes row positions computable: row n spans 40n to 40n+40
				// before scrolling.
				row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
				return row;
			}
		}
		list.setAdapter(new Rows());
		FrameLayout frame = new FrameLayout(activity);
		// The 100x200 frame slot gives the list its fixed size, and idling the looper lets layout
		// run before the list is returned.
		frame.addView(list, new FrameLayout.LayoutParams(100, 200));
		activity.setContentView(frame);
		ShadowLooper.idleMainLooper();
		return list;
	}

	private static MotionEvent touch(int action, float y)
	{
		// Down time and event time are 0, x is 50 (inside the 100 px width) and metaState is 0.
		// Only action and y vary.
		return MotionEvent.obtain(0, 0, action, 50, y, 0);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void grayScaleImageViewFollowsItsBoundFlag()
	{
		GrayScaleImageView view = new GrayScaleImageView(activity);
		// A new view starts with a colour filter set.
		assertNotNull(view.getColorFilter());
		ViewAttribute<GrayScaleImageView, Boolean> attribute = (ViewAttribute<GrayScaleImageView, Boolean>) view.createViewAttribute("grayScale");
		// Binding false through the "grayScale" attribute removes the filter, and the attribute
		// reads back false.
		attribute.set(Boolean.FALSE);
		assertNull(view.getColorFilter());
		assertEquals(Boolean.FALSE, attribute.get());
	}
}
