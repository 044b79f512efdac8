/*
 * Describes one body measurement entry: weight, fat ratio, heart rate with a measurement type,
 * feeling id, notes, temperature, duration and a GPS location. The nested HeartRateMeasurementType
 * holds the int codes meant for measurementType. All values are boxed, so any of them may be null
 * when the entry omits it.
 */
package at.dradatro.server.comm.resources.data.user;

import com.dradatro.android.data.GpsCoordinate;

public class MeasureData {

	/**
	 * This inner class is non-static, but its static final int constants can still be read without
	 * an instance, as in MeasureData.HeartRateMeasurementType.REST, whose value is 2.
	 */
	public class HeartRateMeasurementType {
		public static final int CUSTOM 				= 1;
		public static final int REST 				= 2;
		public static final int BEFORE_SPORT 		= 3;
		public static final int AFTER_SPORT 		= 4;
		public static final int MAX 				= 5;
	}

	private Float weight;
	private Float fatRatio;
	private Integer heartRate;
	/**
	 * The field is a plain Integer and is not bound by type to the codes 1 to 5 above, and nothing
	 * here rejects other values.
	 */
	private Integer measurementType;
	private Integer feelingId;
	private String notes;
	private Float temperature;
	private Integer measurementDuration;
	/**
	 * Uses GpsCoordinate from the com.dradatro.android.data package, so this class depends on that
	 * type's structure.
	 */
	private GpsCoordinate location;

	public Float getWeight() {
		return weight;
	}

	public void setWeight(Float weight) {
		this.weight = weight;
	}

	public Float getFatRatio() {
		return fatRatio;
	}

	public void setFatRatio(Float fatRatio) {
		this.fatRatio = fatRatio;
	}

	public Integer getHeartRate() {
		return heartRate;
	}

	public void setHeartRate(Integer heartRate) {
		this.heartRate = heartRate;
	}

	public Integer getFeelingId() {
		return feelingId;
	}

	public void setFeelingId(Integer feelingId) {
		this.feelingId = feelingId;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Float getTemperature() {
		return temperature;
	}

	public void setTemperature(Float temperature) {
		this.temperature = temperature;
	}

	public Integer getMeasurementType() {
		return measurementType;
	}

	public void setMeasurementType(Integer measurementType) {
		this.measurementType = measurementType;
	}

	public Integer getMeasurementDuration() {
		return measurementDuration;
	}

	public void setMeasurementDuration(Integer measurementDuration) {
		this.measurementDuration = measurementDuration;
	}

	public GpsCoordinate getLocation() {
		return location;
	}

	public void setLocation(GpsCoordinate location) {
		this.location = location;
	}

	@Override
	public String toString() {
		// Every field, including notes and location, is written out as given or as "null", with
		// location rendered through GpsCoordinate's toString.
		return "MeasureData [weight=" + weight + ", fatRatio=" + fatRatio + ", heartRate=" + heartRate
				+ ", measurementType=" + measurementType + ", feelingId=" + feelingId + ", notes=" + notes
				+ ", temperature=" + temperature + ", measurementDuration=" + measurementDuration + ", location="
				+ location + "]";
	}

}
