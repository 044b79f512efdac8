package com.dradatro.android.altimeter.viewmodel.converter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dradatro.android.ProjectTestRunner;

import gueei.binding.Converter;
import gueei.binding.IObservable;
import gueei.binding.Observable;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The unit converters that the main screen's layout names, fed from observables as Binder feeds them.
 */
@RunWith(ProjectTestRunner.class)
@Config(application = Application.class)
public class UnitFormatTest {

	private final Observable<Boolean> metric = new Observable<Boolean>(Boolean.class, true);

	private <T extends Converter<?>> T withContext(T converter) {
		converter.setContext(RuntimeEnvironment.getApplication());
		return converter;
	}

	@Test
	public void altitudeInMetresOrFeetFollowsItsObservables() {
		Observable<Integer> altitude = new Observable<Integer>(Integer.class, -32768);
		ALTITUDEFORMAT text = withContext(new ALTITUDEFORMAT(new IObservable<?>[] { altitude, metric }));
		assertEquals(" - ", text.get());
		altitude.set(100);
		assertEquals("100", text.get());
		metric.set(false);
		assertEquals("328", text.get());
	}

	@Test
	public void temperatureInCelsiusOrFahrenheitFollowsItsObservables() {
		Observable<Float> temperature = new Observable<Float>(Float.class, -32768f);
		TEMPERATUREFORMAT text = withContext(new TEMPERATUREFORMAT(new IObservable<?>[] { temperature, metric }));
		assertEquals("-", text.get());
		temperature.set(21.3f);
		assertEquals("21.3 °C", text.get());
		metric.set(false);
		assertEquals("70.3 °F", text.get());
	}

	@Test
	public void timeFollowsItsCalendar() {
		Calendar sunrise = Calendar.getInstance();
		sunrise.set(2024, 5, 1, 6, 5);
		Observable<Calendar> time = new Observable<Calendar>(Calendar.class, null);
		TIMEFORMAT text = withContext(new TIMEFORMAT(new IObservable<?>[] { time }));
		assertEquals("-", text.get());
		time.set(sunrise);
		assertEquals(android.text.format.DateFormat.getTimeFormat(RuntimeEnvironment.getApplication()).format(sunrise.getTime()), text.get());
	}
}
