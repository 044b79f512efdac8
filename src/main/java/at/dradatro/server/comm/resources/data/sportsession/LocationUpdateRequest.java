/*
 * Carries a running snapshot of a live session: totals so far, optional encoded GPS and heart-rate
 * traces, and average and maximum heart rate. RunSessionEndRequest extends it and reads the
 * protected fields directly. The two heart-rate fields are private, so subclasses reach them only
 * through their accessors. toString reports the trace lengths rather than the trace text.
 */
package at.dradatro.server.comm.resources.data.sportsession;

public class LocationUpdateRequest {

	/**
	 * Identifies the session this update belongs to, and the end request inherits it unchanged.
	 */
	protected Integer sessionId;
	protected Long time;

	protected Integer distance; // meters
	protected Integer duration; // ms
	/**
	 * toString prints gain and loss as "gain/loss", so 120 and 80 give "120/80".
	 */
	protected Integer elevationGain;
	protected Integer elevationLoss;
	protected Integer calories;
	protected Float maxSpeed; // meters/s
	protected Integer pause; // ms
	protected String gpsTrace; // could be null
	protected String heartRateTrace; // could be null
	
	/**
	 * Private, unlike the fields above, so subclass code must go through getAvgHeartRate and
	 * getMaxHeartRate.
	 */
	private Integer avgHeartRate;
    private Integer maxHeartRate;
	
	public Integer getSessionId() {
		return sessionId;
	}
	public void setSessionId(Integer sessionId) {
		this.sessionId = sessionId;
	}
	public Long getTime() {
		return time;
	}
	public void setTime(Long time) {
		this.time = time;
	}
	public Integer getDistance() {
		return distance;
	}
	public void setDistance(Integer distance) {
		this.distance = distance;
	}
	public Integer getDuration() {
		return duration;
	}
	public void setDuration(Integer duration) {
		this.duration = duration;
	}
	public Integer getElevationGain() {
		return elevationGain;
	}
	public void setElevationGain(Integer elevationGain) {
		this.elevationGain = elevationGain;
	}
	public Integer getElevationLoss() {
		return elevationLoss;
	}
	public void setElevationLoss(Integer elevationLoss) {
		this.elevationLoss = elevationLoss;
	}
	public Integer getCalories() {
		return calories;
	}
	public void setCalories(Integer calories) {
		this.calories = calories;
	}
	public Float getMaxSpeed() {
		return maxSpeed;
	}
	public void setMaxSpeed(Float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}
	public Integer getPause() {
		return pause;
	}
	public void setPause(Integer pause) {
		this.pause = pause;
	}
	public String getGpsTrace() {
		return gpsTrace;
	}
	public void setGpsTrace(String gpsTrace) {
		this.gpsTrace = gpsTrace;
	}
	/**
	 * Treats a missing trace as length 0, so toString and callers can report its size without a
	 * null check, and a 5-character trace gives 5.
	 */
	public int getGpsTraceStringLength() {
		return gpsTrace == null ? 0 : gpsTrace.length();
	}
	public String getHeartRateTrace() {
		return heartRateTrace;
	}
	public void setHeartRateTrace(String heartRateTrace) {
		this.heartRateTrace = heartRateTrace;
	}
	/**
	 * Applies the same null-to-zero rule as the GPS length, here to the heart-rate trace.
	 */
	public int getHeartRateTraceStringLength() {
		return heartRateTrace == null ? 0 : heartRateTrace.length();
	}
	
	public void setAvgHeartRate(Integer avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }
    public Integer getAvgHeartRate() {
        return this.avgHeartRate;
    }
    
    public void setMaxHeartRate(Integer maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }
    public Integer getMaxHeartRate() {
        return this.maxHeartRate;
    }
	
	/**
	 * Heart rate is printed as "avg/max", for example "hr=140/172", and unset values print as
	 * "null".
	 */
	@Override
	public String toString() {
		return "LocationUpdateRequest for session #" + sessionId + ": " + time + ", "
				+ distance + " m, " + duration + " ms (" + pause + " ms pause), " + elevationGain
				+ "/" + elevationLoss + ", " + maxSpeed + " max m/s, " + calories + " kcal"
				+ ", hr=" + avgHeartRate + "/" + maxHeartRate
				+ ", length(GPSString)=" + getGpsTraceStringLength()
				+ "length(HRString)=" + getHeartRateTraceStringLength();
	}
}
