/*
 * Extends TrainingPlanInfo with a plan's contents and progress: its list of days, the interval
 * constraints, start, validity end and finish dates, a status id and a reference id.
 */
package at.dradatro.server.comm.resources.data.products.trainingplans;

import java.util.Date;
import java.util.List;

public class TrainingPlan extends TrainingPlanInfo
{
	/**
	 * Both lists are stored as the very objects passed to the setters and stay null until set.
	 */
	private List<TrainingDay> days;
	private List<TrainingIntervalConstraint> intervalConstraints;
	private Date startedAt;
	/**
	 * The three Date fields are independent; nothing here checks that startedAt comes before
	 * validTo or finishedAt.
	 */
	private Date validTo;
	private Date finishedAt;
	private Integer statusId;
	private Integer referenceId;

	public List<TrainingDay> getDays()
	{
		return this.days;
	}

	public void setDays(final List<TrainingDay> days)
	{
		this.days = days;
	}

	public List<TrainingIntervalConstraint> getIntervalConstraints()
	{
		return this.intervalConstraints;
	}

	public void setIntervalConstraints(final List<TrainingIntervalConstraint> intervalConstraints)
	{
		this.intervalConstraints = intervalConstraints;
	}

	public Date getStartedAt()
	{
		return this.startedAt;
	}

	public void setStartedAt(final Date startedAt)
	{
		this.startedAt = startedAt;
	}

	public Date getValidTo()
	{
		return this.validTo;
	}

	public void setValidTo(final Date validTo)
	{
		this.validTo = validTo;
	}

	public Date getFinishedAt()
	{
		return this.finishedAt;
	}

	public void setFinishedAt(final Date finishedAt)
	{
		this.finishedAt = finishedAt;
	}

	public Integer getStatusId()
	{
		return this.statusId;
	}

	public void setStatusId(final Integer statusId)
	{
		this.statusId = statusId;
	}

	public Integer getReferenceId()
	{
		return this.referenceId;
	}

	public void setReferenceId(final Integer referenceId)
	{
		this.referenceId = referenceId;
	}
}
