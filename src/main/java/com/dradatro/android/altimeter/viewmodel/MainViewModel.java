/*
 * Holds the observable state and button commands for the main altimeter screen, which views reach
 * through the gueei binding framework. Readings arrive through updateAltitude, updateAccuracy,
 * updateLocation, updateWeather, updateCompass and updateGpsIcon. Most of them go through
 * setOnUiThread, which stores a value and either notifies at once or posts notifyChanged to the UI
 * thread, depending on whether the activity is on top. The GPS and online altitudes and the GPS
 * accuracy are kept in package fields, so the elevation toggle can switch between sources without
 * waiting for a new reading. setMainActivity must run first: until then activity is null,
 * activityClassName is empty and every command is null.
 */
package com.dradatro.android.altimeter.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.dradatro.android.altimeter.R;
import com.dradatro.android.altimeter.DradatroAltimeterApplication;
import com.dradatro.android.altimeter.DradatroAltimeterApplicationStatus;
import com.dradatro.android.altimeter.activities.MainActivity;
import com.dradatro.android.altimeter.activities.SocialSharingActivity;
import com.dradatro.android.altimeter.binding.FocusAwareObservable;
import com.dradatro.android.altimeter.data.CompassData.CompassDirection;
import com.dradatro.android.altimeter.share.ShareData;
import com.dradatro.android.altimeter.share.ShareHandler;
import com.dradatro.android.altimeter.util.AltimeterUtils;
import com.dradatro.android.altimeter.util.AppLinkUtil;
import com.dradatro.android.common.util.WindDirection;
import com.dradatro.android.common.util.NetworkUtil;
import com.dradatro.android.common.util.logging.AppLog;

import gueei.binding.Command;
import gueei.binding.DependentObservable;
import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.IntegerObservable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainViewModel {
	/**
	 * Starting value of compass. The float variant starts windSpeed and compassDegree; unknown
	 * altitudes and temperatures use -32768 instead.
	 */
	private static final int INVALID_VALUE = -1;
	private static final float INVALID_FLOAT_VALUE = -1f;
	private static final int ACCURACY_VERY_GOOD = 20;
	/**
	 * updateAccuracy compares GPS accuracy against these limits: below 50 is good, from 50 to
	 * below 80 is bad, and 80 or more is very bad.
	 */
	private static final int ACCURACY_GOOD = 50;
	private static final int ACCURACY_BAD = 80;

	/**
	 * Folder created under external storage by photoCommand; captured photos are written there.
	 */
	private static final String PHOTO_PATH = "altimeter";

	public enum Tile {
		compass, location, sun, temperature
	}

	public static final String KEY_ACTIVE_TILE1 = "KEY_ACTIVE_TILE1";
	public static final String KEY_ACTIVE_TILE2 = "KEY_ACTIVE_TILE2";
	public static final String KEY_ACTIVE_TILE3 = "KEY_ACTIVE_TILE3";
	public static final String KEY_ACTIVE_TILE4 = "KEY_ACTIVE_TILE4";

	/**
	 * Written by updateWeather before any weather field changes; condition's get override reads
	 * it.
	 */
	boolean isNight = false;
	// -32768 marks an unknown altitude or accuracy
	int currentAltitudeGps = -32768;
	/**
	 * Last accuracy that came with a GPS altitude. updateAltitude passes it on, and the toggle
	 * uses it when switching back to GPS.
	 */
	int currentAltitudeGpsAccuracy = -32768;
	/**
	 * Last online altitude. It is shown only while elevation correction is on.
	 */
	int currentAltitudeOnline = -32768;

	/**
	 * Passed to isActivityNotOnTop to decide whether to notify at once or post a refresh. It stays
	 * empty until setMainActivity.
	 */
	private String activityClassName = "";

	/**
	 * @return whether it is currently night
	 */
	public boolean isNight() {
		return isNight;
	}

	/**
	 * Used for strings, dialogs and runOnUiThread. The commands read this field at call time, so
	 * they follow updateMainActivity.
	 */
	Activity activity;

	/**
	 * Each command is null until initCommands runs from setMainActivity.
	 */
	public Command elevationCorrectionButton;
	public Command elevationCorrectionInfoButton;
	public Command getDradatroAltimeterPro;
	public Command getDradatroPedometerPro;
	public Command getDradatroPro;
	public Command getDradatroPushupPro;
	public Command getDradatroPushupSilver;
	public Command getDradatroPushupWomen;
	public Command getDradatroPushupsPro;
	public Command getDradatroSitupsPro;
	public Command photoCommand;
	public Command shareCommand;

	/**
	 * True only when the unit system setting holds 1. It is recomputed when that setting changes.
	 */
	public final DependentObservable<Boolean> metric;
	public final FocusAwareObservable<Integer> isGpsAvailable;
	public final FocusAwareObservable<Integer> compass;
	public final FocusAwareObservable<String> locationNorth;
	public final FocusAwareObservable<String> locationEast;
	public final FocusAwareObservable<Float> temperature;
	public final FocusAwareObservable<Boolean> showTemperatureInCelcius;
	public final FocusAwareObservable<Calendar> sunRise;
	public final FocusAwareObservable<Calendar> sunSet;
	public final FocusAwareObservable<Integer> condition;
	public final FocusAwareObservable<Integer> altitude;
	/**
	 * Derived from altitude. It is false while altitude holds -32768, for example when correction
	 * is on but no online altitude has arrived.
	 */
	public final DependentObservable<Boolean> hasAltitude;
	/**
	 * Selects which stored altitude is shown: online when true, GPS when false. It starts as the
	 * pro status in setMainActivity.
	 */
	public final BooleanObservable isElevationCorrection;
	public final FocusAwareObservable<String> windDirection;
	public final FocusAwareObservable<Float> windSpeed;
	public final FocusAwareObservable<Float> compassDegree;
	public final FocusAwareObservable<String> compassDirection;
	public final FocusAwareObservable<File> lastPhoto;
	public final FocusAwareObservable<String> gpsStatus;
	public final FocusAwareObservable<Boolean> isPro;
	public final IntegerObservable lastPhotoAltitude;
	public final FocusAwareObservable<Location> lastLocation;

	public final FocusAwareObservable<String> latitudeRef;
	public final FocusAwareObservable<String> longitudeRef;
	/**
	 * Resolves to the enabled style resource while correction is on, and to the disabled style
	 * otherwise.
	 */
	public final DependentObservable<Integer> elevationButtonStyle;
	public final FocusAwareObservable<String> geoLocation;

	public MainViewModel(AltimeterSettingsViewModel model) {
		metric = new DependentObservable<Boolean>(Boolean.class, model.getGeneralSettings().unitSystem) {

			@Override
			public Boolean calculateValue(Object... args) {
				// The cast needs unitSystem to deliver an Integer. A value of 1 gives true; 0 or
				// any other number gives false.
				return (Integer) args[0] == 1;
			}

		};
		isGpsAvailable = new FocusAwareObservable<Integer>(Integer.class, 0);

		compass = new FocusAwareObservable<Integer>(Integer.class, INVALID_VALUE);
		locationNorth = new FocusAwareObservable<String>(String.class, "-");
		locationEast = new FocusAwareObservable<String>(String.class, "-");
		temperature = new FocusAwareObservable<Float>(Float.class, -32768f);
		showTemperatureInCelcius = new FocusAwareObservable<Boolean>(Boolean.class, true);
		sunRise = new FocusAwareObservable<Calendar>(Calendar.class);
		sunSet = new FocusAwareObservable<Calendar>(Calendar.class);
		// While isNight is set, get reports 5 whatever value is stored, so the stored condition
		// shows again once isNight turns false.
		condition = new FocusAwareObservable<Integer>(Integer.class, 0) {

			@Override
			public Integer get() {
				// at night the condition is always shown as 5
				if (isNight) {
					return 5;
				}
				return super.get();
			}
		};
		altitude = new FocusAwareObservable<Integer>(Integer.class, -32768);
		hasAltitude = new DependentObservable<Boolean>(Boolean.class, altitude) {

			@Override
			public Boolean calculateValue(Object... args) {
				Integer alt = (Integer) args[0];
				return alt != -32768;
			}
		};
		isElevationCorrection = new BooleanObservable(false);
		windDirection = new FocusAwareObservable<String>(String.class, "-");
		windSpeed = new FocusAwareObservable<Float>(Float.class, INVALID_FLOAT_VALUE);
		compassDegree = new FocusAwareObservable<Float>(Float.class, INVALID_FLOAT_VALUE);
		compassDirection = new FocusAwareObservable<String>(String.class, "-");
		lastPhoto = new FocusAwareObservable<File>(File.class, null);
		gpsStatus = new FocusAwareObservable<String>(String.class, "");
		isPro = new FocusAwareObservable<Boolean>(Boolean.class, false);
		lastPhotoAltitude = new IntegerObservable(-32768);
		lastLocation = new FocusAwareObservable<Location>(Location.class, null);

		// The activity does not exist yet during construction, so the default hemisphere letters
		// come from the application instance.
		latitudeRef = new FocusAwareObservable<String>(String.class, DradatroAltimeterApplication.getInstance().getString(R.string.north_short));
		longitudeRef = new FocusAwareObservable<String>(String.class, DradatroAltimeterApplication.getInstance().getString(R.string.east_short));
		elevationButtonStyle = new DependentObservable<Integer>(Integer.class, isElevationCorrection) {
			@Override
			public Integer calculateValue(Object... args) {
                if ((Boolean) args[0])
                    return R.style.main_button_elevation_service;
                return R.style.main_button_elevation_service_disabled;
			}

		};
		geoLocation = new FocusAwareObservable<String>(String.class, null);

	}

	@SuppressWarnings("serial")
	public void setMainActivity(Activity activity) {
		this.activity = activity;
		activityClassName = activity.getClass().getName();
		initCommands();
		boolean pro = DradatroAltimeterApplicationStatus.getAltimeterInstance().isPro();
		gpsStatus.set(activity.getString(R.string.no_gps_signal));
		isPro.set(pro);
		isElevationCorrection.set(pro);
	}

	/**
	 * Swaps the activity after recreation without rebuilding commands or updating
	 * activityClassName; the existing commands pick up the new activity through the field.
	 */
	public void updateMainActivity(Activity activity) {
		this.activity = activity;
		gpsStatus.set(activity.getString(R.string.no_gps_signal));
	}

	@SuppressWarnings("serial")
	private void initCommands() {
		elevationCorrectionButton = new Command() {

			@Override
			public void Invoke(View view, Object... args) {
				// Pro status is read fresh on each click rather than from the isPro observable.
				boolean isPro = DradatroAltimeterApplicationStatus.getAltimeterInstance().isPro();
				boolean isElevationCorrection = MainViewModel.this.isElevationCorrection.get();
				boolean onlineCorrectionAllowed = NetworkUtil.isNetworkAvailable(activity);

				if (!isPro) {
					activity.showDialog(MainActivity.DIALOG_ELEVATION_CORRECTION);

				} else if (onlineCorrectionAllowed) {
					MainViewModel.this.isElevationCorrection.set(!MainViewModel.this.isElevationCorrection.get());

					// Worked case: with the toggle now on and an online altitude of 1200, it shows
					// 1200 and calls updateAccuracy(0, false, false), which yields "excellent
					// accuracy". If it is on but no online altitude exists, the GPS altitude is
					// shown with gps=true; updateAccuracy then picks no text, so the status is
					// left unchanged.
					if (currentAltitudeOnline != -32768 && MainViewModel.this.isElevationCorrection.get()) {
						altitude.set(currentAltitudeOnline);
						updateAccuracy(0, false, false);
					} else {
						altitude.set(currentAltitudeGps);
						updateAccuracy(currentAltitudeGpsAccuracy, false, true);
					}
				} else {
					// Without a network, correction can only be switched off, back to the GPS
					// altitude and its accuracy. Trying to switch it on shows the no-network dialog.
					if (isElevationCorrection) {
						MainViewModel.this.isElevationCorrection.set(!MainViewModel.this.isElevationCorrection.get());
						altitude.set(currentAltitudeGps);
						updateAccuracy(currentAltitudeGpsAccuracy, false, true);
					} else {
						activity.showDialog(MainActivity.DIALOG_NO_NETWORK);
					}
				}
			}
		};

		elevationCorrectionInfoButton = new Command() {

			@Override
			public void Invoke(View view, Object... args) {
				activity.showDialog(MainActivity.DIALOG_ELEVATION_CORRECTION);
			}
		};

		shareCommand = new Command() {
			@Override
			public void Invoke(View view, Object... args) {
				// Sharing needs a known altitude. Without one, the no-altitude dialog is shown.
				if (altitude.get() == -32768) {
					activity.showDialog(MainActivity.DIALOG_NO_ALTITUDE);
				} else {

					Uri photo = null;
					// lastPhoto is set before the camera starts, so the file may be missing if
					// capture was cancelled. The exists check keeps the share flow from getting a
					// dangling Uri.
					if (lastPhoto.get() != null && lastPhoto.get().exists()) {
						photo = Uri.fromFile(lastPhoto.get());
					}

					// The data is left with the ShareHandler instance before SocialSharingActivity
					// starts. The flag tells it whether a photo Uri is attached.
					ShareData shareData = new ShareData(altitude.get(), lastPhotoAltitude.get(), photo, photo != null);

					ShareHandler.getInstance().setShareData(shareData);

					Intent intent = new Intent(activity, SocialSharingActivity.class);
					activity.startActivity(intent);
				}
			}
		};

		photoCommand = new Command() {

			@Override
			public void Invoke(View view, Object... args) {
				// A photo is only taken once an altitude is known.
				if (altitude.get() != -32768) {
					if (activity != null && !activity.isFinishing()) {
						try {
	                		File dir = new File(Environment.getExternalStorageDirectory(), PHOTO_PATH);
		                	if(!dir.exists()){
		                		// mkdir creates a single level, and its result is not checked. A
		                		// failure shows up later, when the camera cannot write.
		                		dir.mkdir();
		                	}
		                	
		                	SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
		                	// The name has one-second resolution, so two captures in the same
		                	// second get the same file name.
		                	String filename = timeStampFormat.format(new Date(System.currentTimeMillis()))+".jpg";
		                	
		                	File file = new File(dir,filename);
		                	// The path is recorded before launch, so shareCommand can later check
		                	// whether the camera actually wrote it.
		                	lastPhoto.set(file);
		                	Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		                	
		                	Uri outputFileUri = Uri.fromFile(file);
		                	intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		                	// The request code must match what the activity checks in
		                	// onActivityResult.
		                	activity.startActivityForResult(intent, MainActivity.REQUEST_PHOTO);
						} catch (Exception e) {
							// Any failure is only logged; the user gets no dialog.
							AppLog.error("MainViewModel", "MainViewModel::photoCommand::Invoke failed " + e.getMessage());
						}
					}
				} else {
					activity.showDialog(MainActivity.DIALOG_NO_ALTITUDE);
				}
			}
		};

		// Each promotion command builds a link from a page key, a product key and a tier key, then
		// opens it with AltimeterUtils; only the product key differs between them.
		getDradatroAltimeterPro = new Command() {

			@Override
			public void Invoke(View view, Object... args) {
				String url = AppLinkUtil.generateCrossPromoLink(activity, "cross_promo_page", "altimeter", "pro");
				AltimeterUtils.openUrl(activity, url);
			}
		};

		getDradatroPro = new Command() {

			@Override
			public void Invoke(View view, Object... args) {
				String url = AppLinkUtil.generateCrossPromoLink(activity, "cross_promo_page", "dradatro", "pro");
				AltimeterUtils.openUrl(activity, url);

			}
		};

		getDradatroPushupsPro = new Command() {

			@Override
			public void Invoke(View view, Object... args) {
				String url = AppLinkUtil.generateCrossPromoLink(activity, "cross_promo_page", "pushups", "pro");
				AltimeterUtils.openUrl(activity, url);

			}
		};

		getDradatroPedometerPro = new Command() {

			@Override
			public void Invoke(View view, Object... args) {
				String url = AppLinkUtil.generateCrossPromoLink(activity, "cross_promo_page", "pedometer", "pro");
				AltimeterUtils.openUrl(activity, url);

			}
		};

		getDradatroSitupsPro = new Command() {

			@Override
			public void Invoke(View view, Object... args) {
				String url = AppLinkUtil.generateCrossPromoLink(activity, "cross_promo_page", "situps", "pro");
				AltimeterUtils.openUrl(activity, url);

			}
		};

	}

	public void refreshValues() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			};

		});
	}

	/**
	 * isNight is assigned right away and not through the delegate, so condition.get changes before
	 * its refresh is posted.
	 */
	public void updateWeather(final Calendar sunRise, final Calendar sunSet, final Float temperature, final int condition,
			boolean isNight, final Float windSpeed, final WindDirection windDirection) {

		this.isNight = isNight;
		UpdateUiDelegate updateUiDelegate  = new UpdateUiDelegate() {

			@Override
			public void update(boolean isInFocus) {
				MainViewModel.this.sunRise.setAndNotifyIfFocused(sunRise,isInFocus);
				MainViewModel.this.sunSet.setAndNotifyIfFocused(sunSet,isInFocus);
				MainViewModel.this.condition.setAndNotifyIfFocused(condition,isInFocus);
				MainViewModel.this.windSpeed.setAndNotifyIfFocused(windSpeed,isInFocus);
				MainViewModel.this.temperature.setAndNotifyIfFocused(temperature,isInFocus);

				int direction = 0;
				// A null windDirection makes this switch throw. Each of the eight directions maps
				// to a short-name string resource that is resolved through the activity.
				switch (windDirection) {
				case North:
					direction = R.string.north_short;
					break;

				case NorthEast:
					direction = R.string.northeast_short;
					break;

				case East:
					direction = R.string.east_short;
					break;

				case SouthEast:
					direction = R.string.southeast_short;
					break;

				case South:
					direction = R.string.south_short;
					break;

				case SouthWest:
					direction = R.string.southwest_short;
					break;

				case West:
					direction = R.string.west_short;
					break;

				case NorthWest:
					direction = R.string.northweast_short;
					break;
				}
				MainViewModel.this.windDirection.setAndNotifyIfFocused(activity.getString(direction),isInFocus);			
			}

			@Override
			public void refreshUI() {
				MainViewModel.this.sunRise.notifyChanged();
				MainViewModel.this.sunSet.notifyChanged();
				MainViewModel.this.temperature.notifyChanged();
				MainViewModel.this.condition.notifyChanged();
				MainViewModel.this.windSpeed.notifyChanged();
				MainViewModel.this.windDirection.notifyChanged();
			}
		};
		setOnUiThread(updateUiDelegate, true);
	}

	public void updateGpsIcon(Integer gpsIcon) {
		// alwaysRefresh is true, so a notifyChanged is posted even when the activity is on top.
		setOnUiThread(isGpsAvailable, gpsIcon, true);
	}

	/**
	 * Notifies at once while the activity is on top; otherwise stores the value and posts
	 * notifyChanged to the UI thread, as also when alwaysRefresh is true.
	 */
	private <T> void setOnUiThread(final FocusAwareObservable<T> field, final T value, boolean alwaysRefresh) {
		// When the activity is on top, setAndNotifyIfFocused notifies at once. Otherwise it only
		// stores the value and the posted notifyChanged delivers it.
		boolean notOnTop = DradatroAltimeterApplicationStatus.getAltimeterInstance().isActivityNotOnTop(activityClassName);
		field.setAndNotifyIfFocused(value, !notOnTop);
		if (notOnTop || alwaysRefresh) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					field.notifyChanged();
				}
			});
		}
	}
	
	public interface UpdateUiDelegate {
		void update(boolean isInFocus);
		void refreshUI();
	}

	/**
	 * Unlike the single-field variant, update always gets false, so nothing notifies
	 * synchronously. The posted refreshUI is the only notification, and it is skipped when the
	 * activity is on top and alwaysRefresh is false.
	 */
	private void setOnUiThread(final UpdateUiDelegate updateUiDelegate, boolean alwaysRefresh) {
		updateUiDelegate.update(false);
		if (DradatroAltimeterApplicationStatus.getAltimeterInstance().isActivityNotOnTop(activityClassName) || alwaysRefresh) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					updateUiDelegate.refreshUI();
				}
			});
		}
	}

	/**
	 * Stores the reading in the GPS or the online slot, then shows whichever slot the correction
	 * flag selects. Example: with correction off, an online reading of 1200 is only stored; the
	 * shown altitude stays at the GPS value until correction is turned on.
	 */
	public void updateAltitude(int newAltitude, int accuracy, boolean gps) {
		if (gps) {
			currentAltitudeGps = newAltitude;
			currentAltitudeGpsAccuracy = accuracy;

		} else {
			currentAltitudeOnline = newAltitude;
		}

		// With correction on and no online reading yet, this shows -32768, so hasAltitude turns
		// false.
		if (isElevationCorrection.get()) {
			setOnUiThread(altitude, currentAltitudeOnline,false);
		} else {
			setOnUiThread(altitude, currentAltitudeGps,false);
		}

		// The GPS accuracy is passed even for online readings. The gps flag then decides in
		// updateAccuracy whether any text is chosen.
		updateAccuracy(currentAltitudeGpsAccuracy, false, gps);
	}

	/**
	 * Text choice: hasNoGps or an accuracy of -32768 gives "no signal". Online with correction
	 * gives "excellent". GPS without correction uses the limits, for example 49 gives good, 50 bad
	 * and 80 very bad. A mismatched pair, such as GPS while correction is on, leaves gpsStatus
	 * null and the status unchanged.
	 */
	public void updateAccuracy(int accuracy, boolean hasNoGps, boolean gps) {
		String gpsStatus = null;
		boolean elevationCorrection = isElevationCorrection.get();
		if (hasNoGps || accuracy == -32768) {
			gpsStatus = activity.getString(R.string.no_gps_signal);
		} else {
			if (!gps && elevationCorrection) {
				gpsStatus = activity.getString(R.string.excellent_accuracy);
			} else if (gps && !elevationCorrection) {
				if (accuracy < ACCURACY_GOOD) {
					gpsStatus = activity.getString(R.string.good_accuracy);
				} else if (accuracy < ACCURACY_BAD) {
					gpsStatus = activity.getString(R.string.bad_accuracy);
				} else {
					gpsStatus = activity.getString(R.string.very_bad_accuracy);
				}
			}
		}

		if (gpsStatus != null) {
			setOnUiThread(this.gpsStatus, gpsStatus,false);
		}
	}

	/**
	 * A null location is ignored. The hemisphere letters are set directly, not through
	 * setOnUiThread. Exactly zero latitude counts as south and exactly zero longitude as west.
	 */
	public void updateLocation(Location location) {
		if (location != null) {
			double lat = location.getLatitude();
			double lon = location.getLongitude();

			String latDegree = decimalCoordinateToDegree(lat);
			String lonDegree = decimalCoordinateToDegree(lon);
			if (lat > 0) {
				latitudeRef.set(activity.getString(R.string.north_short));
			} else {
				latitudeRef.set(activity.getString(R.string.south_short));
			}

			if (lon > 0) {
				longitudeRef.set(activity.getString(R.string.east_short));
			} else {
				longitudeRef.set(activity.getString(R.string.west_short));
			}

			setOnUiThread(locationNorth, latDegree,false);
			setOnUiThread(locationEast, lonDegree,false);
			setOnUiThread(lastLocation, location,false);
		}
	}

	private String decimalCoordinateToDegree(double coordinate) {

		// the hemisphere is shown separately, so minutes and seconds come from the absolute value
		double absoluteCoordinate = Math.abs(coordinate);
		// Minutes and seconds come from the fractional part in seconds, truncated. Example: -48.25
		// has fraction 0.25, which is 900 seconds, giving 15' 0", and degrees abs((int) -48.25) =
		// 48, so the result is 48° 15' 0".
		double fraction = absoluteCoordinate - Math.floor(absoluteCoordinate);
		double fractionInSeconds = fraction * 3600;
		long totalSeconds = (long) fractionInSeconds;

		int degrees = Math.abs((int) coordinate);
		int minutes = (int) totalSeconds / 60;
		int seconds = (int) totalSeconds % 60;

		// String.format uses the default locale for the digits.
		return String.format("%d° %d' %d\"", degrees, minutes, seconds);
	}

	private String getLocalizedCompassDirection(CompassDirection compassDirection) {
		String compassDir = null;

		// A null direction makes this switch throw. UNKNOWN maps to "-", the same placeholder the
		// field starts with.
		switch (compassDirection) {
		case NORTH:
			compassDir = activity.getString(R.string.north_short);
			break;

		case NORTHEAST:
			compassDir = activity.getString(R.string.northeast_short);
			break;

		case EAST:
			compassDir = activity.getString(R.string.east_short);
			break;

		case SOUTHEAST:
			compassDir = activity.getString(R.string.southeast_short);
			break;

		case SOUTH:
			compassDir = activity.getString(R.string.south_short);
			break;

		case SOUTHWEST:
			compassDir = activity.getString(R.string.southwest_short);
			break;

		case WEST:
			compassDir = activity.getString(R.string.west_short);
			break;

		case NORDWEST:
			compassDir = activity.getString(R.string.northweast_short);
			break;
			
		case UNKNOWN:
			compassDir = "-";
			break;
		}

		return compassDir;
	}

	public void updateCompass(float degrees, CompassDirection direction) {
		// Readings are dropped while no activity is set or it is finishing. Values go through
		// plain set, not the focus-aware path.
		if (activity != null && ! activity.isFinishing()) {
			compassDirection.set(getLocalizedCompassDirection(direction));
			compassDegree.set(degrees);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GPS Status: ").append(gpsStatus.get()).append("\r\n");
		sb.append("Altitude: ").append(altitude.get()).append("\r\n");
		return sb.toString();
	}

}
