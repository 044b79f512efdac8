package com.dradatro.android.common.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dradatro.android.common.adapter.WhatsNewPagerAdapter;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;

import java.util.ArrayList;

/**
 * The what's new tour: one page per model of the "whatsNew" extra; leaving it opens the activity
 * named by the "class" extra, if any.
 */
public class WhatsNewActivity extends DradatroBaseFragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ArrayList<WhatsNewViewModel> models = getIntent().getParcelableArrayListExtra("whatsNew");
		ViewPager pager = new ViewPager(this);
		pager.setId(View.generateViewId());
		setContentView(pager);
		pager.setAdapter(new WhatsNewPagerAdapter(getSupportFragmentManager(), this, models == null ? new ArrayList<WhatsNewViewModel>() : models));
	}

	@Override
	public void onBackPressed()
	{
		String next = getIntent().getStringExtra("class");
		if (next != null)
		{
			startActivity(new Intent().setClassName(this, next));
		}
		finish();
	}
}
