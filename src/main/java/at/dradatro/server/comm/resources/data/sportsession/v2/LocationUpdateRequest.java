/*
 * Carries one update for the session named by sessionId: running totals as nullable Integer
 * values, a time value, optional per-sensor traces and an optional cheering flag. Every field is a
 * wrapper or object type, so any part the sender leaves out stays null, and no accessor checks,
 * converts or defaults a value. The same trace types appear in RunSessionUploadRequest and
 * RunSessionDetails, so a change to one of those types alters all three shapes at once.
 */
package at.dradatro.server.comm.resources.data.sportsession.v2;

import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceDataFloat;
import at.dradatro.server.comm.resources.data.sportsession.part.CadenceTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.GpsTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.TraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.v2.StepTraceData;

public class LocationUpdateRequest {
    /**
     * Seven totals declared together; each starts as null, and unboxing an unset one into int
     * throws NullPointerException.
     */
    private Integer sessionId, distance, duration, elevationGain, elevationLoss, calories, pause;
    /**
     * Each trace part is a separate optional object; heart rate uses AvgMaxTraceData and speed
     * uses AvgMaxTraceDataFloat.
     */
    private GpsTraceData gpsData;
    private AvgMaxTraceData heartRateData;
    private AvgMaxTraceDataFloat speedData;
    private CadenceTraceData cadenceData;
    /**
     * The v2 StepTraceData, which adds step length and total steps to the AvgMaxTraceData fields.
     */
    private StepTraceData stepRateData;
    
    /**
     * Long rather than Integer, so it holds values beyond the int range; null until set.
     */
    private Long time;
    /**
     * Three states: true, false, or null when the sender omits it; callers unboxing it must handle
     * null.
     */
    private Boolean forceCustomCheering;
    /**
     * Typed as plain TraceData rather than one of the AvgMax types used for heart rate, speed and
     * steps.
     */
    private TraceData elevationData;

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

    public Integer getPause() {
        return pause;
    }

    public void setPause(Integer pause) {
        this.pause = pause;
    }

    public GpsTraceData getGpsData() {
        return gpsData;
    }

    public void setGpsData(GpsTraceData gpsData) {
        this.gpsData = gpsData;
    }

    public AvgMaxTraceData getHeartRateData() {
        return heartRateData;
    }

    public void setHeartRateData(AvgMaxTraceData heartRateData) {
        this.heartRateData = heartRateData;
    }

    public AvgMaxTraceDataFloat getSpeedData() {
        return speedData;
    }

    public void setSpeedData(AvgMaxTraceDataFloat speedData) {
        this.speedData = speedData;
    }

    public CadenceTraceData getCadenceData() {
        return cadenceData;
    }

    public void setCadenceData(CadenceTraceData cadenceData) {
        this.cadenceData = cadenceData;
    }

    public StepTraceData getStepRateData() {
        return stepRateData;
    }

    public void setStepRateData(StepTraceData stepRateData) {
        this.stepRateData = stepRateData;
    }

    @Override
    public String toString() {
        // Each optional part prints as its own toString or as the text null when absent, so a
        // missing part causes no exception here; the heart rate branch yields a null reference,
        // which string concatenation also renders as null. elevationData is printed before
        // stepRateData, and forceCustomCheering is not printed at all.
        return "LocationUpdateRequest [sessionId=" + sessionId + ", time=" + time + ", distance=" + distance + ", duration=" + duration + ", elevationGain=" + elevationGain + ", elevationLoss="
                + elevationLoss + ", calories=" + calories + ", pause=" + pause + ", gpsData=" + (gpsData != null ? gpsData.toString() : "null") + ", heartRateData="
                + (heartRateData != null ? heartRateData.toString() : null)+ ", speedData=" + (speedData != null ? speedData.toString() : "null") + ", cadenceData=" + (cadenceData != null ? cadenceData.toString() : "null")+ ", elevationData=" + (elevationData != null ? elevationData.toString() : "null")
                + ", stepRateData=" + (stepRateData != null ? stepRateData.toString() : "null") + "]";
    }
    
    public void setForceCustomCheering(Boolean forceCustomCheering) {
        this.forceCustomCheering = forceCustomCheering;
    }

    public Boolean getForceCustomCheering() {
        return forceCustomCheering;
    }

    public TraceData getElevationData() {
        return elevationData;
    }

    public void setElevationData(TraceData elevationData) {
        this.elevationData = elevationData;
    }
}
