/*
 * Groups five ranking lists of RbmcStatisticsData (distance, top speed, altitude, activity count
 * and score) into one response object. It can be filled by the setters or built in one step from a
 * Hashtable of lists.
 */
package at.dradatro.server.comm.resources.data.statistics;

import java.util.Hashtable;
import java.util.List;

public class RbmcStatisticsResponse {
	
	private List<RbmcStatisticsData> distanceRanking;
	private List<RbmcStatisticsData> topSpeedRanking;
	private List<RbmcStatisticsData> altitudeRanking;
	private List<RbmcStatisticsData> numActivitiesRanking;
	private List<RbmcStatisticsData> scoreRanking;
	
	/**
	 * Leaves every ranking null; callers that use this constructor must fill the lists through the
	 * setters.
	 */
	public RbmcStatisticsResponse() {};
	
	/**
	 * Looks up the five keys "distance", "topSpeed", "altitude", "numActivities" and "score",
	 * which are matched exactly and case-sensitively. A missing key leaves that ranking null, and
	 * any other keys are ignored. The lists are assigned by reference, so later changes to them
	 * through the table are visible here. A null table throws NullPointerException.
	 */
	public RbmcStatisticsResponse(Hashtable<String, List<RbmcStatisticsData>> result) {
		
		distanceRanking 	= result.get("distance");
		topSpeedRanking 	= result.get("topSpeed");
		altitudeRanking 	= result.get("altitude");
		numActivitiesRanking= result.get("numActivities");
		scoreRanking 		= result.get("score");
	}
	
	public void setDistanceRanking(List<RbmcStatisticsData> distanceRanking) {
		this.distanceRanking = distanceRanking;
	}
	public List<RbmcStatisticsData> getDistanceRanking() {
		return distanceRanking;
	}

	public List<RbmcStatisticsData> getTopSpeedRanking() {
		return topSpeedRanking;
	}

	public void setTopSpeedRanking(List<RbmcStatisticsData> topSpeedRanking) {
		this.topSpeedRanking = topSpeedRanking;
	}

	public List<RbmcStatisticsData> getAltitudeRanking() {
		return altitudeRanking;
	}

	public void setAltitudeRanking(List<RbmcStatisticsData> altitudeRanking) {
		this.altitudeRanking = altitudeRanking;
	}

	public List<RbmcStatisticsData> getNumActivitiesRanking() {
		return numActivitiesRanking;
	}

	public void setNumActivitiesRanking(List<RbmcStatisticsData> numActivitiesRanking) {
		this.numActivitiesRanking = numActivitiesRanking;
	}

	public List<RbmcStatisticsData> getScoreRanking() {
		return scoreRanking;
	}

	public void setScoreRanking(List<RbmcStatisticsData> scoreRanking) {
		this.scoreRanking = scoreRanking;
	}

	
}
