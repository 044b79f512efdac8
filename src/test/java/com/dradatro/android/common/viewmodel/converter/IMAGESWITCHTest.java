package com.dradatro.android.common.viewmodel.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;

import gueei.binding.IObservable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The library's image switch: an index picks the image of that place among the names or ids that
 * follow it.
 */
@RunWith(ProjectTestRunner.class)
public class IMAGESWITCHTest
{
	@Test
	public void theIndexPicksTheSameImageAmongNamesAndAmongIds()
	{
		// No observables are bound: calculateValue is called directly, the index first and the
		// images after it.
		IMAGESWITCH images = new IMAGESWITCH(new IObservable<?>[0]);
		images.setContext(RuntimeEnvironment.getApplication());
		assertEquals(R.drawable.gps_off, images.calculateValue(0, R.drawable.gps_off, R.drawable.gps_on).intValue());
		// Index 2 picks the third name, weather_cloudy, so its id is expected, as with ids in the
		// next line.
		assertEquals(R.drawable.weather_cloudy, images.calculateValue(2, "@drawable/weather_unknown", "@drawable/weather_sunny", "@drawable/weather_cloudy").intValue());
		assertEquals(R.drawable.weather_cloudy, images.calculateValue(2, R.drawable.weather_unknown, R.drawable.weather_sunny, R.drawable.weather_cloudy).intValue());
		// an index with a single image matches no pattern
		assertNull(images.calculateValue(0, "@drawable/gps_on"));
		assertNull(images.calculateValue(0, R.drawable.gps_on));
	}
}
