/*
 * Runs the app end to end without assertions. It starts four local servers, then enables the GPS
 * provider and adds an orientation sensor before MainActivity is built, and feeds one location and
 * one heading event. It advances the main looper's clock by 20 seconds in 40 steps, sleeping 100
 * ms of real time between steps so background threads can post results. Then it prints the texts
 * of the pager page holding the altitude view, renders the whole window to a PNG and tears the
 * activity down. The servers are stopped in finally even when a step fails.
 */
package com.dradatro.android.altimeter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.activities.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import standin.AltitudeRelayStandIn;
import standin.BackendStandIn;
import standin.GeocodingStandIn;
import standin.WundergroundStandIn;

/**
 * The README's start command, not a test: starts the app under Robolectric as Android does (the
 * Application, then MainActivity) with the stand-ins of its servers running, gives it a GPS fix and
 * a compass heading, prints the texts of the main screen and writes target/main-screen.png.
 * Position: -Dgps=latitude,longitude,altitude[,accuracy] (default 47.2692,11.4041,574,8),
 * heading: -Dheading=degrees (default 231.5).
 */
@RunWith(ProjectTestRunner.class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMainScreen {
	@Test
	public void start() throws Exception {
		// The property is split on commas: index 0 is latitude, 1 longitude, 2 altitude, and 3 an
		// optional accuracy. With fewer than three parts, the setters below throw
		// ArrayIndexOutOfBoundsException.
		String[] gps = System.getProperty("gps", "47.2692,11.4041,574,8").split(",");
		float heading = Float.parseFloat(System.getProperty("heading", "231.5"));
		HttpServer relay = AltitudeRelayStandIn.start();
		HttpServer weather = WundergroundStandIn.start();
		HttpServer geocoding = GeocodingStandIn.start();
		BackendStandIn backend = BackendStandIn.start("altimeter-secret");
		try {
			Context app = RuntimeEnvironment.getApplication();
			LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
			// Done before buildActivity, so the activity's setup already finds GPS enabled and the
			// orientation sensor present.
			shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
			ShadowSensorManager sensors = shadowOf((android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
			Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
			sensors.addSensor(orientation);

			// setup drives the activity through create, start, resume and visible, so listeners
			// registered on the way receive the location and sensor event sent next.
			ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
			MainActivity activity = controller.get();

			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(Double.parseDouble(gps[0]));
			location.setLongitude(Double.parseDouble(gps[1]));
			location.setAltitude(Double.parseDouble(gps[2]));
			// Without a fourth part the accuracy is 8 metres, the same as the default property.
			location.setAccuracy(gps.length > 3 ? Float.parseFloat(gps[3]) : 8f);
			location.setTime(System.currentTimeMillis());
			shadowOf(locationManager).simulateLocation(location);
			// The first value of an orientation event is the azimuth in degrees, for example
			// 231.5; pitch and roll are sent as zero.
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] { heading, 0f, 0f }).build());
			// the weather and the place name are fetched in the background
			for (int i = 0; i < 40; i++) {
				// Each step advances the looper clock by 500 ms and runs the work that is due; 40
				// steps make 20 s of looper time and about 4 s of real sleep.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				Thread.sleep(100);
			}

			View screen = activity.getWindow().getDecorView();
			// the page of the pager that is shown
			View page = activity.findViewById(R.id.main_altitude);
			// Climbs from the altitude view until its parent is the pager, so page becomes the
			// pager's direct child that holds it. The altitude view must lie inside the pager for
			// this to stop.
			while (page.getParent() != activity.findViewById(R.id.main_pager)) {
				page = (View) page.getParent();
			}
			System.out.println("--- main screen ---");
			print(page);
			System.out.println("-------------------");
			// The bitmap takes the window's size, 400x720 pixels with the w400dp-h720dp-mdpi
			// qualifiers; the NATIVE graphics mode makes draw paint real pixels.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			File png = new File("target/main-screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				// The quality value does not matter for PNG, which is lossless.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: " + png.getAbsolutePath());
			// The activity is torn down in lifecycle order only on success; the servers stop in
			// finally either way.
			controller.pause().stop().destroy();
		} finally {
			backend.stop();
			geocoding.stop(0);
			weather.stop(0);
			relay.stop(0);
		}
	}

	/** One line per text, and one per row of texts side by side. */
	private static void print(View view) {
		// A horizontal LinearLayout becomes one line of all its visible texts joined by spaces,
		// while other groups recurse. print itself never checks visibility, so a visible text
		// inside a hidden vertical group is still printed.
		if (view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL) {
			StringBuilder row = new StringBuilder();
			collect(view, row);
			// An empty row prints nothing, and trim drops the trailing space that collect appends.
			if (row.length() > 0) {
				System.out.println(row.toString().trim());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else {
			StringBuilder text = new StringBuilder();
			collect(view, text);
			if (text.length() > 0) {
				System.out.println(text.toString().trim());
			}
		}
	}

	private static void collect(View view, StringBuilder texts) {
		// An invisible view ends the descent, so nothing beneath a hidden view inside a row is
		// collected.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped so they add no extra spaces. Each text is followed by one space,
		// for example "574 m " for a single text.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(((TextView) view).getText()).append(' ');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
