/*
 * Carries the data of one session to be uploaded: totals, start and end times, a sport type, an
 * optional id of an earlier session, optional per-sensor traces, additional info, a training and a
 * route id. Every field is nullable and every accessor but one just stores or returns it.
 * getGpsTraceStringLength derives a count from the GPS trace, and toString uses it so that printed
 * output holds the trace length instead of the trace text. The class has no session id field of
 * its own; RunSessionUploadResponse has a runSessionId field.
 */
package at.dradatro.server.comm.resources.data.sportsession.v2;

import at.dradatro.server.comm.resources.data.sportsession.AdditionalInfoRequest;
import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceDataFloat;
import at.dradatro.server.comm.resources.data.sportsession.part.CadenceTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.GpsTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.TraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.v2.CompleteTraining;
import at.dradatro.server.comm.resources.data.sportsession.part.v2.StepTraceData;

public class RunSessionUploadRequest {
    /**
     * Eleven Integer values in one statement, each null until set, and unboxing an unset one into
     * int throws NullPointerException; oldSessionId is just another nullable Integer here, with no
     * check that it names an existing session.
     */
    private Integer distance, duration, sportTypeId, oldSessionId, pause, calories, elevationGain, elevationLoss, wheelCircumference, gpsElevationGain, gpsElevationLoss;
    /**
     * Two Long values, null until set; nothing here checks that endTime is not before startTime.
     */
    private Long startTime, endTime;
    private GpsTraceData gpsData;
    private AvgMaxTraceData heartRateData;
    private AvgMaxTraceDataFloat speedData;
    private CadenceTraceData cadenceData;
    /**
     * The v2 StepTraceData, adding step length and total steps to the AvgMaxTraceData fields.
     */
    private StepTraceData stepRateData;
    private AdditionalInfoRequest additionalInfoData;
    /**
     * A CompleteTraining object, printed by toString under the label trainingDay.
     */
    private CompleteTraining training;
    /**
     * Plain TraceData, printed by toString under the label altitudeData.
     */
    private TraceData elevationData;
    /**
     * A String, unlike the Integer ids above.
     */
    private String routeId;
    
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
    public Integer getWheelCircumference() {
        return wheelCircumference;
    }

    public void setWheelCircumference(Integer wheelCircumference) {
        this.wheelCircumference = wheelCircumference;
    }
    
    /**
     * Returns 0 when gpsData is null or its trace is null, else the trace's length(); the ||
     * short-circuits, so getTrace() is never called on a null gpsData. Example: a trace whose
     * length() is 1200 gives 1200, while an empty trace gives 0, the same as a missing one, so
     * callers cannot tell those two cases apart from this value alone.
     */
    public int getGpsTraceStringLength() {
        return (gpsData == null || gpsData.getTrace() == null) ? 0 : gpsData.getTrace().length();
    }

    public AvgMaxTraceData getHeartRateData() {
        return heartRateData;
    }

    public void setHeartRateData(AvgMaxTraceData heartRateData) {
        this.heartRateData = heartRateData;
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

    public CadenceTraceData getCadenceData() {
        return cadenceData;
    }

    public void setCadenceData(CadenceTraceData cadenceData) {
        this.cadenceData = cadenceData;
    }

    public AvgMaxTraceDataFloat getSpeedData() {
        return speedData;
    }

    public void setSpeedData(AvgMaxTraceDataFloat speedData) {
        this.speedData = speedData;
    }

    public GpsTraceData getGpsData() {
        return gpsData;
    }

    public void setGpsData(GpsTraceData gpsData) {
        this.gpsData = gpsData;
    }

    public CompleteTraining getTraining() {
        return training;
    }

    public void setTraining(CompleteTraining training) {
        this.training = training;
    }

    public TraceData getElevationData() {
        return elevationData;
    }

    public void setElevationData(TraceData elevationData) {
        this.elevationData = elevationData;
    }

    @Override
    public String toString() {
        // Prints the GPS trace only as its length through getGpsTraceStringLength, so the output
        // does not grow with the trace; each optional part prints as its own toString or the text
        // null. elevationData appears as altitudeData and training as trainingDay, while the
        // elevation totals, wheelCircumference and routeId are not printed.
        return "RunSessionUploadRequest [startTime=" + startTime + ", endTime=" + endTime + ", distance=" + distance + ", duration=" + duration + ", sportTypeId=" + sportTypeId
                + ", oldSessionId=" + oldSessionId + ", pause=" + pause + ", gpsTraceLength=" + getGpsTraceStringLength() + ", calories=" + calories + ", [heartRateData="
                + (heartRateData != null ? heartRateData.toString() : "null") + ", stepRateData=" + (stepRateData != null ? stepRateData.toString() : "null") + ", cadenceData="
                + (cadenceData != null ? cadenceData.toString() : "null") + ", speedData=" + (speedData != null ? speedData.toString() : "null") + ", altitudeData=" + (elevationData != null ? elevationData.toString() : "null")
                + ", additionalInfoData=" + (additionalInfoData != null ? additionalInfoData.toString() : "null") + ", trainingDay=" + (training != null ? training.toString() : "null")
                + "]]";
    }
    
    /**
     * The GPS-based elevation pair is separate from elevationGain and elevationLoss; the two pairs
     * are stored independently.
     */
    public void setGpsElevationGain(Integer gpsElevationGain) {
        this.gpsElevationGain = gpsElevationGain;
    }

    public Integer getGpsElevationGain() {
        return gpsElevationGain;
    }

    public void setGpsElevationLoss(Integer gpsElevationLoss) {
        this.gpsElevationLoss = gpsElevationLoss;
    }

    public Integer getGpsElevationLoss() {
        return gpsElevationLoss;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
