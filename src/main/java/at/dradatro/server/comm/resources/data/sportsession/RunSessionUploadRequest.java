/*
 * Carries a whole finished session sent in one upload: start and end times, totals, sport type, an
 * optional earlier session id and an optional GPS trace. It also holds nested parts for heart
 * rate, step rate, additional info, extended sport data and gamification, and each of these may be
 * null. Getters and setters only store and return references, and nothing here checks that endTime
 * follows startTime or that the totals agree with the traces.
 */
package at.dradatro.server.comm.resources.data.sportsession;

import at.dradatro.server.comm.resources.data.gamification.GamificationData;
import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.v2.StepTraceData;

public class RunSessionUploadRequest {

	private Long startTime;
	private Long endTime;
	private Integer distance;
	private Integer duration;
	private Integer sportTypeId;
	/**
	 * A boxed Integer that stays null when the upload does not refer to an earlier session.
	 */
	private Integer oldSessionId;
	private Float maxSpeed;
	private Integer pause;
	/**
	 * Only its length goes into toString, through getGpsTraceStringLength.
	 */
	private String gpsTrace; // could be null
	private Integer calories;
	
	/**
	 * Heart rate uses the avg/max trace type while step rate uses the v2 step trace type, so the
	 * two are read through different classes.
	 */
	private AvgMaxTraceData heartRateData;
	private StepTraceData stepRateData;
	private AdditionalInfoRequest additionalInfoData;
	/**
	 * Holds the sub-type, fitness sets and training-plan position described in
	 * ExtendedSportSessionData.
	 */
	private ExtendedSportSessionData extendedData;
	
	/**
	 * Not included in the toString output.
	 */
	private GamificationData gamification;
	
	public Long getStartTime() {
		return startTime;
	}
	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}
	public Long getEndTime() {
		return endTime;
	}
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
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
	public Integer getSportTypeId() {
		return sportTypeId;
	}
	public void setSportTypeId(Integer sportTypeId) {
		this.sportTypeId = sportTypeId;
	}
	public Integer getOldSessionId() {
		return oldSessionId;
	}
	public void setOldSessionId(Integer oldSessionId) {
		this.oldSessionId = oldSessionId;
	}
	public Float getMaxSpeed() {
		return maxSpeed;
	}
	public void setMaxSpeed(Float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}
	public String getGpsTrace() {
		return gpsTrace;
	}
	public void setGpsTrace(String gpsTrace) {
		this.gpsTrace = gpsTrace;
	}
	public void setPause(Integer pause) {
        this.pause = pause;
    }
    public Integer getPause() {
        return pause;
    }
    
    public void setCalories(Integer calories) {
        this.calories = calories;
    }
    public Integer getCalories() {
        return calories;
    }
	/**
	 * Returns 0 for a null trace and the string length otherwise, so a 2000-character trace
	 * reports 2000.
	 */
	public int getGpsTraceStringLength() {
		return gpsTrace == null ? 0 : gpsTrace.length();
	}
	public AvgMaxTraceData getHeartRateData() {
		return heartRateData;
	}
	public void setHeartRateData(AvgMaxTraceData heartRateDataTrace) {
		this.heartRateData = heartRateDataTrace;
	}
	
	public StepTraceData getStepRateData() {
		return stepRateData;
	}
	public void setStepRateData(StepTraceData stepRateDataTrace) {
		this.stepRateData = stepRateDataTrace;
	}
	
	public AdditionalInfoRequest getAdditionalInfoData() {
		return additionalInfoData;
	}
	public void setAdditionalInfoData(AdditionalInfoRequest additionalInfoData) {
		this.additionalInfoData = additionalInfoData;
	}
	
	public void setExtendedData(ExtendedSportSessionData extendedData) {
		this.extendedData = extendedData;
	}
	public ExtendedSportSessionData getExtendedData() {
		return extendedData;
	}
	
	public GamificationData getGamification() {
		return gamification;
	}
	public void setGamification(GamificationData gamification) {
		this.gamification = gamification;
	}
	
	/**
	 * Nested parts are printed with their own toString when present and as "null" otherwise.
	 * extendedData and gamification are left out of this text.
	 */
	@Override
	public String toString() {
		return "RunSessionUploadRequest [startTime=" + startTime + ", endTime=" + endTime
				+ ", distance=" + distance + ", duration=" + duration + ", sportTypeId=" + sportTypeId
				+ ", oldSessionId=" + oldSessionId + ", maxSpeed=" + maxSpeed + ", pause=" + pause
				+ ", gpsTraceLength=" + getGpsTraceStringLength() + ", calories=" + calories
				+ ", [heartRateData=" + (heartRateData != null ? heartRateData.toString() : "null")
				+ ", stepRateData=" + (stepRateData != null ? stepRateData.toString() : "null")
				+ ", additionalInfoData=" + (additionalInfoData != null ? additionalInfoData.toString() : "null")				
				+ "]]";
	}
}
