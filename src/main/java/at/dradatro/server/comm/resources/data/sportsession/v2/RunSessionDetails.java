/*
 * Holds the full state of one session as the object that RunSessionDetailResponse wraps:
 * identifiers, totals, time values, availability flags, optional per-sensor traces, extra info, a
 * cheering summary, a route id and extended data. Every field is a wrapper or object type and
 * every accessor just stores or returns it, so unset values stay null and nothing here checks that
 * related fields agree. Trace and info types are shared with RunSessionUploadRequest and
 * LocationUpdateRequest, and CheeringSummary also appears in RunSessionUploadResponse, so changes
 * to those types ripple into this shape.
 */
package at.dradatro.server.comm.resources.data.sportsession.v2;

import at.dradatro.server.comm.resources.data.livetracking.CheeringSummary;
import at.dradatro.server.comm.resources.data.sportsession.AdditionalInfoRequest;
import at.dradatro.server.comm.resources.data.sportsession.ExtendedSportSessionData;
import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceDataFloat;
import at.dradatro.server.comm.resources.data.sportsession.part.CadenceTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.GpsTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.TraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.v2.StepTraceData;

public class RunSessionDetails {
    /**
     * Twelve Integer values declared in one statement; each is null until set, and unboxing an
     * unset one into int throws NullPointerException. elevationGain/elevationLoss and
     * gpsElevationGain/gpsElevationLoss are separate pairs that are set independently.
     */
    private Integer id, sportTypeId, distance, duration, elevationGain, elevationLoss, calories, pause, sportDeviceId, wheelCircumference, gpsElevationGain, gpsElevationLoss;
    /**
     * Four Long values, each null until set; Long avoids the int range limit that the Integer
     * fields have.
     */
    private Long startTime, endTime, updatedAt, deletedAt;
    /**
     * Nine Boolean flags, each true, false or null. A flag such as gpsTraceAvailable is set
     * independently of the matching trace field, so it can be true while gpsData is null, or the
     * reverse; read the trace field itself before using it.
     */
    private Boolean manual, edited, gpsTraceAvailable, heartRateAvailable, cadenceTraceAvailable, stepTraceAvailable, altitudeTraceAvailable, speedTraceAvailable, liveTrackingEnabled;
    /**
     * Optional trace parts, null when absent; heart rate uses AvgMaxTraceData and speed
     * AvgMaxTraceDataFloat.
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
     * Reuses AdditionalInfoRequest, the same type RunSessionUploadRequest holds in its
     * additionalInfoData field.
     */
    private AdditionalInfoRequest additionalInfoData;
    /**
     * Also carried by RunSessionUploadResponse; this class only stores and returns the reference.
     */
    private CheeringSummary cheeringSummary;
    private TraceData elevationData;
    /**
     * A String, unlike the Integer identifiers above.
     */
    private String routeId;
    /**
     * Optional extra data held as one ExtendedSportSessionData object; null when absent.
     */
    private ExtendedSportSessionData extData;
    
    public Integer getId() {
        return id;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    
    public Integer getSportTypeId() {
        return sportTypeId;
    }
    
    public void setSportTypeId(Integer sportTypeId) {
        this.sportTypeId = sportTypeId;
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
    
    public Integer getCalories() {
        return calories;
    }
    
    public void setCalories(Integer calories) {
        this.calories = calories;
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
    
    /**
     * Returns the Boolean itself, so a caller testing it in an if must handle null first.
     */
    public Boolean getManual() {
        return manual;
    }
    
    public void setManual(Boolean manual) {
        this.manual = manual;
    }
    
    public Integer getSportDeviceId() {
        return sportDeviceId;
    }
    
    public void setSportDeviceId(Integer sportDeviceId) {
        this.sportDeviceId = sportDeviceId;
    }
    
    public Boolean getEdited() {
        return edited;
    }
    
    public void setEdited(Boolean edited) {
        this.edited = edited;
    }
    
    /**
     * Returned as stored; no conversion from or to Date happens here, unlike the
     * RunSessionUploadResponse constructor.
     */
    public Long getUpdatedAt() {
        return updatedAt;
    }
    
    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }
    
    public Integer getPause() {
        return pause;
    }
    
    public void setPause(Integer pause) {
        this.pause = pause;
    }
    
    /**
     * Stored as an Integer with no range check; zero or negative values pass through unchanged.
     */
    public Integer getWheelCircumference() {
        return wheelCircumference;
    }
    
    public void setWheelCircumference(Integer wheelCircumference) {
        this.wheelCircumference = wheelCircumference;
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

    public AdditionalInfoRequest getAdditionalInfoData() {
        return additionalInfoData;
    }

    public void setAdditionalInfoData(AdditionalInfoRequest additionalInfoData) {
        this.additionalInfoData = additionalInfoData;
    }

    public CheeringSummary getCheeringSummary() {
        return cheeringSummary;
    }

    public void setCheeringSummary(CheeringSummary cheeringSummary) {
        this.cheeringSummary = cheeringSummary;
    }

    public TraceData getElevationData() {
        return elevationData;
    }

    public void setElevationData(TraceData elevationData) {
        this.elevationData = elevationData;
    }

    /**
     * Independent of cheeringSummary; either can be set without the other.
     */
    public Boolean getLiveTrackingEnabled() {
        return liveTrackingEnabled;
    }

    public void setLiveTrackingEnabled(Boolean liveTrackingEnabled) {
        this.liveTrackingEnabled = liveTrackingEnabled;
    }

    public Integer getGpsElevationGain() {
        return gpsElevationGain;
    }

    public void setGpsElevationGain(Integer gpsElevationGain) {
        this.gpsElevationGain = gpsElevationGain;
    }

    public Integer getGpsElevationLoss() {
        return gpsElevationLoss;
    }

    public void setGpsElevationLoss(Integer gpsElevationLoss) {
        this.gpsElevationLoss = gpsElevationLoss;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    /**
     * Null until set; no accessor here links it to updatedAt or any other field.
     */
    public Long getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public ExtendedSportSessionData getExtData() {
        return extData;
    }

    public void setExtData(ExtendedSportSessionData extData) {
        this.extData = extData;
    }
    
    /**
     * The availability flag accessors that follow only read and write their own field; none
     * inspects the matching trace.
     */
    public Boolean getGpsTraceAvailable() {
        return gpsTraceAvailable;
    }

    public void setGpsTraceAvailable(Boolean gpsTraceAvailable) {
        this.gpsTraceAvailable = gpsTraceAvailable;
    }

    public Boolean getHeartRateAvailable() {
        return heartRateAvailable;
    }

    public void setHeartRateAvailable(Boolean heartRateAvailable) {
        this.heartRateAvailable = heartRateAvailable;
    }

    public Boolean getCadenceTraceAvailable() {
        return cadenceTraceAvailable;
    }

    public void setCadenceTraceAvailable(Boolean cadenceTraceAvailable) {
        this.cadenceTraceAvailable = cadenceTraceAvailable;
    }

    public Boolean getStepTraceAvailable() {
        return stepTraceAvailable;
    }

    public void setStepTraceAvailable(Boolean stepTraceAvailable) {
        this.stepTraceAvailable = stepTraceAvailable;
    }

    public Boolean getAltitudeTraceAvailable() {
        return altitudeTraceAvailable;
    }

    public void setAltitudeTraceAvailable(Boolean altitudeTraceAvailable) {
        this.altitudeTraceAvailable = altitudeTraceAvailable;
    }

    public Boolean getSpeedTraceAvailable() {
        return speedTraceAvailable;
    }

    /**
     * Setting this flag does not populate or clear speedData.
     */
    public void setSpeedTraceAvailable(Boolean speedTraceAvailable) {
        this.speedTraceAvailable = speedTraceAvailable;
    }
}
