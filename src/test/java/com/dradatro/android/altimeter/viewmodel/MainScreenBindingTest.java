/*
 * Binds the main fragment's layout to the main part of the altimeter view model and checks the
 * texts its unit converters produce. Before any value is set the texts show a placeholder. Under
 * unit system 1 they are metric. Once the unit setting changes to 2 they turn imperial without the
 * view being bound again. A second test calls the image-switch and uppercase converters directly,
 * outside any layout, on their index and null cases.
 */
package com.dradatro.android.altimeter.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.altimeter.viewmodel.converter.IMAGESWITCH;
import com.dradatro.android.altimeter.viewmodel.converter.UPPERCASE;
import com.dradatro.android.common.util.settings.Setting;

import gueei.binding.Binder;
import gueei.binding.IObservable;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's layout bound to the main view model: its unit converters give metric and
 * imperial texts from the model and follow the model and the unit setting.
 */
@RunWith(ProjectTestRunner.class)
public class MainScreenBindingTest {

	@Test
	public void unitTextsFollowTheModelAndTheUnitSystem() {
		Application app = RuntimeEnvironment.getApplication();
		AltimeterViewModel viewModel = AltimeterViewModel.getAltimeterInstance();
		MainViewModel main = viewModel.getMainViewModel();
		Setting<Integer> unitSystem = viewModel.getSettingsViewModel().getGeneralSettings().unitSystem;
		// The unit system is set before binding so that the first texts come out metric; value 1
		// gives the metric texts asserted below.
		unitSystem.set(1);
		View view = Binder.bindView(app, Binder.inflateView(app, R.layout.fragment_main, null, false), main);
		TextView altitude = (TextView) view.findViewById(R.id.main_altitude);
		TextView temperature = (TextView) view.findViewById(R.id.main_temperature);
		TextView windSpeed = (TextView) view.findViewById(R.id.main_wind_speed);
		TextView sunrise = (TextView) view.findViewById(R.id.main_sunrise);

		// No value has been set yet, so the altitude converter shows its placeholder.
		assertEquals(" - ", altitude.getText().toString());
		main.altitude.set(100);
		main.temperature.set(21.3f);
		main.windSpeed.set(20f);
		Calendar time = Calendar.getInstance();
		time.set(2024, 5, 1, 6, 5);
		main.sunRise.set(time);
		assertEquals("100", altitude.getText().toString());
		assertEquals("21.3 °C", temperature.getText().toString());
		assertEquals("20 km/h", windSpeed.getText().toString());
		// The sunrise text follows the device's time format rather than a fixed pattern, so the
		// expected text is built with the same formatter; Calendar month 5 is June.
		assertEquals(DateFormat.getTimeFormat(app).format(time.getTime()), sunrise.getText().toString());

		// Changing only the setting re-evaluates the bound converters: 100 m is 328.08 ft, shown
		// as 328; 21.3 °C × 9/5 + 32 = 70.34, shown as 70.3 °F; 20 km/h is 12.43 mph, shown as 12.
		unitSystem.set(2);
		assertEquals("328", altitude.getText().toString());
		assertEquals("70.3 °F", temperature.getText().toString());
		assertEquals("12 mph", windSpeed.getText().toString());
	}

	@Test
	public void imageSwitchPicksTheIndexedResourceAndUppercaseShowsNothingForNull() {
		// An empty observable array means no bindings. The context is needed to turn
		// "@drawable/..." names into ids. The first argument is the index and the rest are the
		// choices.
		IMAGESWITCH imageSwitch = new IMAGESWITCH(new IObservable<?>[0]);
		imageSwitch.setContext(RuntimeEnvironment.getApplication());
		// index i picks the i-th resource, for ids as for names
		assertEquals(Integer.valueOf(R.drawable.weather_unknown), imageSwitch.calculateValue(0, R.drawable.weather_unknown, R.drawable.weather_sunny, R.drawable.weather_cloudy));
		assertEquals(Integer.valueOf(R.drawable.weather_cloudy), imageSwitch.calculateValue(2, R.drawable.weather_unknown, R.drawable.weather_sunny, R.drawable.weather_cloudy));
		assertEquals(Integer.valueOf(R.drawable.weather_cloudy), imageSwitch.calculateValue(2, "@drawable/weather_unknown", "@drawable/weather_sunny", "@drawable/weather_cloudy"));
		assertEquals(Integer.valueOf(R.drawable.gps_on), imageSwitch.calculateValue(1, R.drawable.gps_off, R.drawable.gps_on));
		// a single resource is no switch
		assertNull(imageSwitch.calculateValue(0, "@drawable/gps_on"));
		assertNull(imageSwitch.calculateValue(0, R.drawable.gps_on));

		UPPERCASE uppercase = new UPPERCASE(new IObservable<?>[0]);
		// Both a null single argument and a null argument array give an empty string, not null.
		assertEquals("", uppercase.calculateValue((Object) null));
		assertEquals("", uppercase.calculateValue((Object[]) null));
	}
}
