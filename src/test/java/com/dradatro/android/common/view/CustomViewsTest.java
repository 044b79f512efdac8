package com.dradatro.android.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.common.ui.layout.GrayScaleImageView;

import gueei.binding.ViewAttribute;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ProjectTestRunner.class)
public class CustomViewsTest
{
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void robotoTextViewLoadsItsFontAndUpperCases()
	{
		RobotoTextView view = new RobotoTextView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.fontStyle, "2")
				.addAttribute(android.R.attr.textAllCaps, "true")
				.addAttribute(android.R.attr.text, "summit").build());
		assertEquals("SUMMIT", view.getText().toString());
		assertNotNull(view.getTypeface());
		assertNotSame(Typeface.DEFAULT, view.getTypeface());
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
		search.searchEditText.setText("Zug");
		search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView list = (ListView) search.getChildAt(1);
		list.performItemClick(null, 0, 0);
		assertEquals("[Zug, Zugspitze]", seen.toString());
	}

	@Test
	public void swipeyTabsShowUpperCasedTitlesInTheirColours()
	{
		TextView week = (TextView) new DradatroSwipeyTabsStrip(activity).getTab("Week");
		assertEquals("WEEK", week.getText().toString());
		assertEquals(0xffaaaaaa, week.getCurrentTextColor());
		week.setSelected(true);
		assertEquals(activity.getResources().getColor(R.color.tab_text_selected), week.getCurrentTextColor());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void unitTextViewTakesItsBoundValue()
	{
		UnitTextView view = new UnitTextView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.description, "Altitude").addAttribute(R.attr.value, "812")
				.addAttribute(R.attr.unit, "m").addAttribute(R.attr.useRobotoFont, "true").build());
		view.measure(0, 0);
		int narrow = view.getMeasuredWidth();
		((ViewAttribute<UnitTextView, Object>) view.createViewAttribute("value")).set(Integer.valueOf(12345));
		assertEquals("12345", view.getValue());
		view.measure(0, 0);
		assertTrue(view.getMeasuredWidth() > narrow);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void grayScaleImageViewFollowsItsBoundFlag()
	{
		GrayScaleImageView view = new GrayScaleImageView(activity);
		assertNotNull(view.getColorFilter());
		ViewAttribute<GrayScaleImageView, Boolean> attribute = (ViewAttribute<GrayScaleImageView, Boolean>) view.createViewAttribute("grayScale");
		attribute.set(Boolean.FALSE);
		assertNull(view.getColorFilter());
		assertEquals(Boolean.FALSE, attribute.get());
	}
}
