/*
 * Describes one activity within a training plan with its ids, sport and training types, overall
 * duration, repeat count, description, the time it was accomplished and a list of TrainingInterval
 * steps. There is no declared constructor, so the implicit one leaves every field null and values
 * arrive only through the setters.
 */
package at.dradatro.server.comm.resources.data.products.trainingplans;

import java.util.Date;
import java.util.List;

public class TrainingActivity
{
	private Integer id;
	private Integer globalSessionId;
	private Integer sportTypeId;
	private Integer trainingTypeId;
	private Integer overallDuration;
	private Integer repeatCount;
	private String description;
	private Integer dayReferenceId;
	private Integer referenceId;
	private Date accomplishedAt;
	/**
	 * Null until setIntervals is called; the list is kept by reference, so edits the caller makes
	 * to it afterwards show up here too.
	 */
	private List<TrainingInterval> intervals;

	public Integer getId()
	{
		return this.id;
	}

	public void setId(final Integer id)
	{
		this.id = id;
	}

	public List<TrainingInterval> getIntervals()
	{
		return this.intervals;
	}

	public void setIntervals(final List<TrainingInterval> intervals)
	{
		this.intervals = intervals;
	}

	public Integer getDayReferenceId()
	{
		return this.dayReferenceId;
	}

	public void setDayReferenceId(final Integer dayReferenceId)
	{
		this.dayReferenceId = dayReferenceId;
	}

	public Integer getReferenceId()
	{
		return this.referenceId;
	}

	public void setReferenceId(final Integer referenceId)
	{
		this.referenceId = referenceId;
	}

	public Date getAccomplishedAt()
	{
		return this.accomplishedAt;
	}

	public void setAccomplishedAt(final Date accomplishedAt)
	{
		this.accomplishedAt = accomplishedAt;
	}

	public Integer getGlobalSessionId()
	{
		return this.globalSessionId;
	}

	public void setGlobalSessionId(final Integer globalSessionId)
	{
		this.globalSessionId = globalSessionId;
	}

	public Integer getSportTypeId()
	{
		return this.sportTypeId;
	}

	public void setSportTypeId(final Integer sportTypeId)
	{
		this.sportTypeId = sportTypeId;
	}

	public Integer getTrainingTypeId()
	{
		return this.trainingTypeId;
	}

	public void setTrainingTypeId(final Integer trainingTypeId)
	{
		this.trainingTypeId = trainingTypeId;
	}

	public Integer getOverallDuration()
	{
		return this.overallDuration;
	}

	public void setOverallDuration(final Integer overallDuration)
	{
		this.overallDuration = overallDuration;
	}

	/**
	 * Returned as a boxed Integer; unboxing it into an int throws NullPointerException while it is
	 * still null.
	 */
	public Integer getRepeatCount()
	{
		return this.repeatCount;
	}

	public void setRepeatCount(final Integer repeatCount)
	{
		this.repeatCount = repeatCount;
	}

	public void setDescription(final String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return this.description;
	}
}
