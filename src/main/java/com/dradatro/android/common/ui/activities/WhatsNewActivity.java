package com.dradatro.android.common.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.R;
import com.dradatro.android.common.adapter.WhatsNewPagerAdapter;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.util.analytics.flurry.FlurryReporter;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;

import java.util.ArrayList;

/**
 * The what's new tour: one page per model of the "whatsNew" extra; leaving it opens the activity
 * named by the "class" extra, if any, and reports how far the tour got.
 */
public class WhatsNewActivity extends DradatroBaseFragmentActivity {
    private ArrayList<WhatsNewViewModel> models;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        models = getIntent().getParcelableArrayListExtra("whatsNew");
        // Without the extra the tour is empty rather than null, so the adapter and onBackPressed
        // need no null check.
        if (models == null) {
            models = new ArrayList<WhatsNewViewModel>();
        }
        pager = new ViewPager(this);
        // a fixed id, so that the pages the fragment manager restores find their pager again
        pager.setId(R.id.whatsNewPager);
        setContentView(pager);
        pager.setAdapter(new WhatsNewPagerAdapter(getSupportFragmentManager(), this, models));
    }

    @Override
    public void onBackPressed() {
        // An empty tour has no current page, and get would throw. Otherwise the percentage of the
        // page shown at the moment of leaving is reported.
        if (!models.isEmpty()) {
            ((FlurryReporter) ApplicationStatus.getInstance().getProjectConfiguration().getSessionConfig())
                    .trackWhatsNewEnd(models.get(pager.getCurrentItem()).tourCompletedPercentage.get());
        }
        String next = getIntent().getStringExtra("class");
        if (next != null) {
            // The class name is looked up in this app's package.
            startActivity(new Intent().setClassName(this, next));
        }
        // The activity finishes in every case, even without a next activity, so the tour does not
        // stay on the back stack.
        finish();
    }
}
