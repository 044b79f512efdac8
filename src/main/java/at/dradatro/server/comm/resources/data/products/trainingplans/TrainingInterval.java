/*
 * Describes one step of a training activity with its distance, duration, intensity level, sort
 * position, group number and group repeat count, plus a list of interval constraint ids.
 */
package at.dradatro.server.comm.resources.data.products.trainingplans;

import java.util.List;

public class TrainingInterval
{
	private Integer id;
	private Integer distance;
	private Integer duration;
	private Integer groupNumber;
	private Integer groupRepeatCount;
	/**
	 * Held by reference as given to the setter and null until set, so an interval without
	 * constraints may carry null rather than an empty list.
	 */
	private List<Integer> intervalConstraintIds;
	/**
	 * A plain Integer with no range check; equal or missing values are accepted.
	 */
	private Integer sortOrder;
	private Integer intensityLevel;

	public Integer getId()
	{
		return this.id;
	}

	public void setId(final Integer id)
	{
		this.id = id;
	}

	public Integer getDistance()
	{
		return this.distance;
	}

	public void setDistance(final Integer distance)
	{
		this.distance = distance;
	}

	public Integer getDuration()
	{
		return this.duration;
	}

	public void setDuration(final Integer duration)
	{
		this.duration = duration;
	}

	public List<Integer> getIntervalConstraintIds()
	{
		return this.intervalConstraintIds;
	}

	public void setIntervalConstraintIds(final List<Integer> intervalConstraintIds)
	{
		this.intervalConstraintIds = intervalConstraintIds;
	}

	public Integer getSortOrder()
	{
		return this.sortOrder;
	}

	public void setSortOrder(final Integer sortOrder)
	{
		this.sortOrder = sortOrder;
	}

	public Integer getIntensityLevel()
	{
		return this.intensityLevel;
	}

	public void setIntensityLevel(final Integer intensityLevel)
	{
		this.intensityLevel = intensityLevel;
	}

	public Integer getGroupNumber()
	{
		return this.groupNumber;
	}

	public void setGroupNumber(final Integer groupNumber)
	{
		this.groupNumber = groupNumber;
	}

	public void setGroupRepeatCount(final Integer groupRepeatCount)
	{
		this.groupRepeatCount = groupRepeatCount;
	}

	public Integer getGroupRepeatCount()
	{
		return this.groupRepeatCount;
	}
}
