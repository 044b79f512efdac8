/*
 * Holds the parameters for a social media activity post as nullable fields, each with a plain
 * getter and setter and no checks or derived values. The fields fall into groups: training
 * progress and repetitions, badge and resource references, session measures such as times,
 * distance, calories, elevation, steps and heart rate, and resting heart rate measurements. A
 * caller fills only the fields it needs. Any field left unset stays null, and toString prints it
 * as the text null.
 */
package at.dradatro.server.comm.resources.data.socialmedia;

public class SocialMediaPostActivityParameters
{
    /**
     * Integer, like every id and count here, so an unset value is null rather than zero; callers
     * must check before unboxing.
     */
    private Integer sportSessionId;
    private String message;
    /**
     * trainingDay and trainingDaysTotal are independent; nothing keeps trainingDay at or below the
     * total.
     */
    private Integer trainingDay;
    private Integer trainingDaysTotal;
    private Integer level;
    private Integer sportTypeId;
    private Integer goal;
    private Integer record;
    /**
     * repetitions, repetitionsToGo and repetitionsPerDay are stored separately; none is computed
     * from the others.
     */
    private Integer repetitions;
    private Integer repetitionsToGo;
    private Integer repetitionsPerDay;
    private Integer duration;
    private Integer month;
    private Integer year;
    /**
     * The strings are stored as given, including null or empty values.
     */
    private String badgeName;
    private String resourceId;
    private String resourceType;
    /**
     * Held as given; this class adds no path or separator to it.
     */
    private String pictureBaseUrl;

    /**
     * A Boolean wrapper has three states: true, false, or null when not set.
     */
    private Boolean metric;
    /**
     * Long, unlike the Integer fields, so it can hold values above Integer.MAX_VALUE; this class
     * fixes no unit for it.
     */
    private Long startTime;
    private Long endTime;
    private Integer pause;
    /**
     * The only floating-point measure; the other session measures are whole numbers.
     */
    private Float maxSpeed;
    private Integer distance;
    private Integer calories;
    private Integer elevationGain;
    private Integer elevationLoss;
    private Integer totalSteps;
    private Integer heartRate;

    /**
     * A plain Integer code with no mapping in this class; its meaning comes from whoever sets it.
     */
    private Integer measurementType;
    private Integer averageRestingHeartRate;
    private Integer numberOfMeasurements;

    public Integer getSportSessionId()
    {
        return sportSessionId;
    }

    public void setSportSessionId(Integer sportSessionId)
    {
        this.sportSessionId = sportSessionId;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public Integer getTrainingDay()
    {
        return trainingDay;
    }

    public void setTrainingDay(Integer trainingDay)
    {
        this.trainingDay = trainingDay;
    }

    public Integer getTrainingDaysTotal()
    {
        return trainingDaysTotal;
    }

    public void setTrainingDaysTotal(Integer trainingDaysTotal)
    {
        this.trainingDaysTotal = trainingDaysTotal;
    }

    public Integer getLevel()
    {
        return level;
    }

    public void setLevel(Integer level)
    {
        this.level = level;
    }

    public Integer getSportTypeId()
    {
        return sportTypeId;
    }

    public void setSportTypeId(Integer sportTypeId)
    {
        this.sportTypeId = sportTypeId;
    }

    public Integer getGoal()
    {
        return goal;
    }

    public void setGoal(Integer goal)
    {
        this.goal = goal;
    }

    public Integer getRecord()
    {
        return record;
    }

    public void setRecord(Integer record)
    {
        this.record = record;
    }

    public Integer getRepetitions()
    {
        return repetitions;
    }

    public void setRepetitions(Integer repetitions)
    {
        this.repetitions = repetitions;
    }

    public Integer getRepetitionsToGo()
    {
        return repetitionsToGo;
    }

    /**
     * The parameter name is shortened, but the value lands in repetitionsToGo, which the getter
     * and toString use.
     */
    public void setRepetitionsToGo(Integer repsToGo)
    {
        this.repetitionsToGo = repsToGo;
    }

    public Integer getRepetitionsPerDay()
    {
        return repetitionsPerDay;
    }

    /**
     * The shortened name again maps to repetitionsPerDay.
     */
    public void setRepetitionsPerDay(Integer repsPerDay)
    {
        this.repetitionsPerDay = repsPerDay;
    }

    public Integer getDuration()
    {
        return duration;
    }

    public void setDuration(Integer duration)
    {
        this.duration = duration;
    }

    public Integer getMonth()
    {
        return month;
    }

    /**
     * Any Integer is stored; no range such as 1 to 12 is enforced here.
     */
    public void setMonth(Integer month)
    {
        this.month = month;
    }

    public Integer getYear()
    {
        return year;
    }

    public void setYear(Integer year)
    {
        this.year = year;
    }

    public String getBadgeName()
    {
        return badgeName;
    }

    public void setBadgeName(String badgeName)
    {
        this.badgeName = badgeName;
    }

    public String getResourceId()
    {
        return resourceId;
    }

    public void setResourceId(String resourceId)
    {
        this.resourceId = resourceId;
    }

    public String getResourceType()
    {
        return resourceType;
    }

    public void setResourceType(String resourceType)
    {
        this.resourceType = resourceType;
    }

    public String getPictureBaseUrl()
    {
        return pictureBaseUrl;
    }

    public void setPictureBaseUrl(String pictureBaseUrl)
    {
        this.pictureBaseUrl = pictureBaseUrl;
    }

    public Boolean getMetric()
    {
        return metric;
    }

    public void setMetric(Boolean metric)
    {
        this.metric = metric;
    }

    public Long getStartTime()
    {
        return startTime;
    }

    /**
     * No check ties startTime to endTime, so an end before the start is stored unchanged.
     */
    public void setStartTime(Long startTime)
    {
        this.startTime = startTime;
    }

    public Long getEndTime()
    {
        return endTime;
    }

    public void setEndTime(Long endTime)
    {
        this.endTime = endTime;
    }

    public Integer getPause()
    {
        return pause;
    }

    /**
     * Stored apart from startTime and endTime; nothing here subtracts it from the span.
     */
    public void setPause(Integer pause)
    {
        this.pause = pause;
    }

    public Float getMaxSpeed()
    {
        return maxSpeed;
    }

    public void setMaxSpeed(Float maxSpeed)
    {
        this.maxSpeed = maxSpeed;
    }

    public Integer getDistance()
    {
        return distance;
    }

    public void setDistance(Integer distance)
    {
        this.distance = distance;
    }

    public Integer getCalories()
    {
        return calories;
    }

    public void setCalories(Integer calories)
    {
        this.calories = calories;
    }

    public Integer getElevationGain()
    {
        return elevationGain;
    }

    /**
     * Gain and loss are separate fields, and neither is checked for sign.
     */
    public void setElevationGain(Integer elevationGain)
    {
        this.elevationGain = elevationGain;
    }

    public Integer getElevationLoss()
    {
        return elevationLoss;
    }

    public void setElevationLoss(Integer elevationLoss)
    {
        this.elevationLoss = elevationLoss;
    }

    public Integer getTotalSteps()
    {
        return totalSteps;
    }

    public void setTotalSteps(Integer totalSteps)
    {
        this.totalSteps = totalSteps;
    }

    public Integer getHeartRate()
    {
        return heartRate;
    }

    public void setHeartRate(Integer heartRate)
    {
        this.heartRate = heartRate;
    }

    /**
     * Returns the raw code set by the caller, or null.
     */
    public Integer getMeasurementType()
    {
        return measurementType;
    }

    public void setMeasurementType(Integer measurementType)
    {
        this.measurementType = measurementType;
    }

    public Integer getAverageRestingHeartRate()
    {
        return averageRestingHeartRate;
    }

    public void setAverageRestingHeartRate(Integer averageRestingHeartRate)
    {
        this.averageRestingHeartRate = averageRestingHeartRate;
    }

    /**
     * Kept beside averageRestingHeartRate; this class does not relate the two values.
     */
    public Integer getNumberOfMeasurements()
    {
        return numberOfMeasurements;
    }

    public void setNumberOfMeasurements(Integer numberOfMeasurements)
    {
        this.numberOfMeasurements = numberOfMeasurements;
    }

    @Override
    public String toString()
    {
        // Lists all 32 fields in declaration order, so a new field must be added here by hand to
        // appear in the output. String concatenation turns each null into the text null, and the
        // message is printed in full.
        return "SocialMediaPostActivityParameters [sportSessionId=" + sportSessionId + ", message=" + message + ", trainingDay=" + trainingDay + ", trainingDaysTotal=" + trainingDaysTotal + ", level=" + level + ", sportTypeId=" + sportTypeId
                + ", goal=" + goal + ", record=" + record + ", repetitions=" + repetitions + ", repetitionsToGo=" + repetitionsToGo + ", repetitionsPerDay=" + repetitionsPerDay + ", duration=" + duration + ", month=" + month + ", year=" + year
                + ", badgeName=" + badgeName + ", resourceId=" + resourceId + ", resourceType=" + resourceType + ", pictureBaseUrl=" + pictureBaseUrl + ", metric=" + metric + ", startTime=" + startTime + ", endTime=" + endTime + ", pause="
                + pause + ", maxSpeed=" + maxSpeed + ", distance=" + distance + ", calories=" + calories + ", elevationGain=" + elevationGain + ", elevationLoss=" + elevationLoss + ", totalSteps=" + totalSteps + ", heartRate=" + heartRate
                + ", measurementType=" + measurementType + ", averageRestingHeartRate=" + averageRestingHeartRate + ", numberOfMeasurements=" + numberOfMeasurements + "]";
    }
}
