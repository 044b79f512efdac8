/*
 * Screen that shows the cross-promotion layout and goes back to the previous screen when the
 * action bar's home/up button is pressed.
 */
package com.dradatro.android.altimeter.activities;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dradatro.android.altimeter.R;

public class CrossPromoActivity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cross_promo);
		
		// Enabling home and showing it as up means a tap on it reaches onOptionsItemSelected as
		// android.R.id.home.
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		default:
			returnValue = false;
		}
		
		return returnValue;
	}
}
