/*
 * Drives MainActivity end to end under Robolectric. Each test builds the activity through start(),
 * feeds GPS fixes and orientation events through the shadowed location and sensor services, and
 * then checks the views, dialogs and started intents. The AltimeterViewModel singleton outlives
 * each test. So setUp and tearDown clear its mainViewModel by reflection, and setUp resets the
 * unit system and start count before any activity exists. fix and click idle the main looper after
 * they act, so assertions see work the activity posted to the main thread; await polls where a
 * result may come later.
 */
package com.dradatro.android.altimeter.activities;

import static com.dradatro.android.common.ui.activities.AccountTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;
import com.dradatro.android.altimeter.viewmodel.AltimeterViewModel;
import com.dradatro.android.common.ViewIds;
import com.dradatro.android.common.viewmodel.AppSettings;
import com.dradatro.android.common.viewmodel.GeneralSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import standin.BackendStandIn;

/**
 * The main screen as the app starts it: the Application, then MainActivity with its sensors, fed
 * through the platform's location and sensor services.
 */
@RunWith(ProjectTestRunner.class)
public class MainActivityTest {
	private Context app;
	private LocationManager locationManager;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	/**
	 * Advances by 20 s on every fix, so each simulated fix carries a strictly later time than the
	 * one before.
	 */
	private long fixTime = System.currentTimeMillis();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// GPS is on by default so a plain start() brings no location-settings prompt;
		// gpsOffPromptOpensTheLocationSettings switches it off before its own start.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// the view models are singletons that outlive a test's application: a fresh main screen
		// model, metric units, and a start that brings no prompt
		dropMainViewModel();
		AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getGeneralSettings().unitSystem.set(1);
		// A start count of 1 is the default for every test; rateAndLaterRecordTheChoice overrides
		// it with MainActivity.RATE_PROMPT_STARTS when it wants the rating prompt.
		AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getAppSettings().appStartCount.set(1);
	}

	@After
	public void tearDown() throws Exception {
		// controller stays null when a test never called start(); otherwise the activity is driven
		// through the rest of its lifecycle before the view model is dropped.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		dropMainViewModel();
	}

	/**
	 * Nulls the private mainViewModel field of the singleton so no main-screen state carries over
	 * between tests; getDeclaredField throws NoSuchFieldException if that field is renamed.
	 */
	private static void dropMainViewModel() throws Exception {
		Field mainViewModel = AltimeterViewModel.class.getDeclaredField("mainViewModel");
		mainViewModel.setAccessible(true);
		mainViewModel.set(AltimeterViewModel.getAltimeterInstance(), null);
	}

	private void start() {
		// setup() runs create, start, post-create, resume and visible, so the views exist before
		// any findViewById.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	private static void idle() {
		// Runs the tasks already posted to the main looper, so UI updates the activity posted are
		// applied before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Simulates one GPS fix with a fixed 8 m accuracy and a later time than the last, then idles
	 * so the location callbacks run.
	 */
	private void fix(double lat, double lng, double altitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setAltitude(altitude);
		location.setAccuracy(8f);
		fixTime += 20000L;
		location.setTime(fixTime);
		shadowOf(locationManager).simulateLocation(location);
		idle();
	}

	private String text(int id) {
		// A wrong id or a view that is not a TextView fails here with a NullPointerException or
		// ClassCastException rather than an assertion message.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		// performClick returns false when the view has no click listener, so this assert catches a
		// button with no handler.
		assertTrue(activity.findViewById(id).performClick());
		idle();
	}

	private static AlertDialog latestAlert() {
		// The cast fails if the newest dialog is not an AlertDialog.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void fixAndHeadingAreShown() throws Exception {
		ShadowSensorManager sensors = shadowOf((android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		// The orientation sensor is added to the shadow service before start(), so it exists when
		// the activity subscribes to sensors.
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		sensors.addSensor(orientation);
		start();
		// Before any fix the altitude shows the placeholder and the status reports no GPS signal.
		assertEquals(" - ", text(R.id.main_altitude));
		assertEquals(app.getString(R.string.no_gps_signal), text(R.id.main_gps_status));
		fix(47.2692, -11.4041, 574.6);
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] { 231.5f, 0f, 0f }).build());
		// 574.6 m is shown as 574, cut to whole metres rather than rounded. await is used because
		// the update may arrive after the looper was idled.
		await(() -> text(R.id.main_altitude).equals("574"));
		assertEquals("m", text(R.id.main_altitude_unit));
		// 47.2692° gives 47° and 0.2692 × 60 = 16.152', so 16'. Then 0.152 × 60 = 9.12", shown
		// whole as 9".
		assertEquals("47° 16' 9\"", text(R.id.main_latitude));
		assertEquals("N", text(R.id.main_latitude_ref));
		// -11.4041 gives 11°, 0.4041 × 60 = 24.246' and 0.246 × 60 = 14.76", cut to 14. The
		// negative sign becomes the W reference.
		assertEquals("11° 24' 14\"", text(R.id.main_longitude));
		assertEquals("W", text(R.id.main_longitude_ref));
		// 231.5° lies in the south-west sector, and the degree text keeps one decimal.
		await(() -> text(R.id.main_compass_direction).equals("SW"));
		assertEquals("231.5", text(R.id.main_compass_degree));
		// The 8 m accuracy that fix() sets is rated as good accuracy.
		assertEquals(app.getString(R.string.good_accuracy), text(R.id.main_gps_status));
	}

	@Test
	public void startAndStopOpenAndEndTheAnalyticsSession() {
		start();
		// Only the newest entry under the analytics log tag is checked, so earlier entries do not
		// matter.
		List<LogItem> flurry = ShadowLog.getLogsForTag("FlurryAgent");
		assertEquals("session started, key flurry-key", flurry.get(flurry.size() - 1).msg);
		// Pausing and stopping, without destroying, is enough to end the session.
		controller.pause().stop();
		flurry = ShadowLog.getLogsForTag("FlurryAgent");
		assertEquals("session ended", flurry.get(flurry.size() - 1).msg);
	}

	@Test
	public void liteCorrectionTapShowsTheUpsellThatOpensTheProStore() {
		start();
		// In the lite edition the correction button leaves isElevationCorrection false and opens
		// an upsell dialog instead.
		click(R.id.main_elevation_correction);
		AlertDialog upsell = latestAlert();
		assertTrue(upsell.isShowing());
		assertFalse(AltimeterViewModel.getAltimeterInstance().getMainViewModel().isElevationCorrection.get());
		// The upsell's positive button starts a VIEW intent for a store page under the pro path.
		upsell.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString(), store.getDataString().contains("/altimeter/pro/"));
	}

	@Test
	public void noAltitudeYetShowsDialog2() {
		start();
		// With no fix yet, sharing shows the no-altitude dialog and starts no activity.
		click(R.id.main_share_button);
		assertEquals(app.getString(R.string.dialog_no_altitude_title), shadowOf(latestAlert()).getTitle());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	/** Takes the media scanner's part: the scan of a file answers with its media id. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static so the test can read what the instance Robolectric created received; it keeps its
		 * value from one test to the next.
		 */
		static String scanned;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// arg is recorded as given; photoIsTakenScannedAndShownWithItsAltitude expects it to
			// be the photo file's path.
			scanned = arg;
			Bundle out = new Bundle();
			// Answers every method with the same media content URI under EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The CRUD operations are not exercised here and answer null or 0.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void photoIsTakenScannedAndShownWithItsAltitude() throws Exception {
		// Registered under the MediaStore authority before start(), so calls the activity makes to
		// that authority reach MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		start();
		fix(47.0, 11.0, 1200);
		await(() -> text(R.id.main_altitude).equals("1200"));
		click(R.id.main_photo_button);
		// The photo button starts the camera for a result, and its EXTRA_OUTPUT URI names the file
		// the camera would write.
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// Writes a 4x4 JPEG to that path in the camera's place, so the activity has a real image
		// to decode.
		try (FileOutputStream out = new FileOutputStream(photo)) {
			android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Returns RESULT_OK for the same intent the activity started, which is how the result is
		// matched to its request.
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		idle();
		// Once the provider has seen this file's path, the photo altitude must show 1200 from the
		// fix taken before the photo.
		await(() -> photo.getPath().equals(MediaProvider.scanned));
		assertEquals("1200", text(R.id.main_photo_altitude));
		assertNotNull(((ImageView) activity.findViewById(R.id.main_photo)).getDrawable());
	}

	@Test
	public void refreshLoadsUntilTheNextPosition() throws Exception {
		start();
		fix(47.0, 11.0, 800);
		// The refresh button only becomes visible after a first fix.
		await(() -> activity.refreshButton.getVisibility() == View.VISIBLE);
		click(R.id.main_refresh);
		// While a refresh waits, the loading indicator shows and the button cannot be clicked. The
		// next fix, 0.0001° north and 5 m higher, ends the wait.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_loading).getVisibility());
		assertFalse(activity.refreshButton.isClickable());
		fix(47.0001, 11.0, 805);
		await(() -> activity.refreshButton.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.main_loading).getVisibility());
		assertTrue(activity.refreshButton.isClickable());
	}

	@Test
	public void gpsOffPromptOpensTheLocationSettings() {
		// With GPS off before start, the location-settings prompt opens at startup.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		start();
		latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void rateAndLaterRecordTheChoice() {
		GeneralSettings general = AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getGeneralSettings();
		// A start count at RATE_PROMPT_STARTS, rating allowed and enabled, and a last display time
		// of 0 are the conditions under which the rating prompt is expected at start.
		AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getAppSettings().appStartCount.set(MainActivity.RATE_PROMPT_STARTS);
		AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getAppSettings().allowAppRating.set(true);
		general.appRatingEnabled.set(true);
		general.appRatingLastDisplayTime.set(0L);
		start();
		Dialog prompt = ShadowDialog.getLatestDialog();
		// OK disables the prompt, stamps appRatingTimestamp with a positive value and opens the
		// store page of this package.
		prompt.findViewById(ViewIds.buttonOk).performClick();
		assertFalse(general.appRatingEnabled.get());
		assertTrue(general.appRatingTimestamp.get() > 0);
		assertEquals("market://details?id=com.dradatro.android.altimeter", shadowOf(activity).getNextStartedActivity().getDataString());
		// Closed here because the second start() replaces controller, and tearDown only closes the
		// newest one.
		controller.pause().stop().destroy();

		// Re-arms the prompt for a second start. Cancel also disables it, but it leaves the
		// timestamp at 0 and opens nothing.
		general.appRatingEnabled.set(true);
		general.appRatingTimestamp.set(0L);
		general.appRatingLastDisplayTime.set(0L);
		start();
		ShadowDialog.getLatestDialog().findViewById(ViewIds.buttonCancel).performClick();
		assertFalse(general.appRatingEnabled.get());
		assertEquals(Long.valueOf(0), general.appRatingTimestamp.get());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void serverAppSettingsAreApplied() throws Exception {
		// The backend runs only for this test; stopping it in finally frees it even when the await
		// fails.
		BackendStandIn backend = BackendStandIn.start("altimeter-secret");
		try {
			AppSettings settings = AltimeterViewModel.getAltimeterInstance().getSettingsViewModel().getAppSettings();
			// 60 differs from the 3600 the backend sends, so reaching 3600 proves the server's
			// settings were applied.
			settings.weatherTimeOut.set(60);
			start();
			await(() -> settings.weatherTimeOut.get() == 3600);
		} finally {
			backend.stop();
		}
	}

	@Test
	public void crossPromoPageOpensTheStorePage() {
		start();
		// The cross-promotion entry opens the other app's pro store page.
		click(R.id.promo_pushups_pro);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/pushups/pro/"));
	}
}
