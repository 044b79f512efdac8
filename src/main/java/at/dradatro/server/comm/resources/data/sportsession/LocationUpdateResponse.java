/*
 * Replies to a location update, telling the client how often to send updates and how many
 * locations one update may hold, plus any cheering entries to show. The no-arg constructor leaves
 * all three fields null. The two-argument constructor fills the interval and the location limit
 * but leaves cheerings null until setCheerings is called.
 */
package at.dradatro.server.comm.resources.data.sportsession;

import at.dradatro.server.comm.resources.data.livetracking.CheeringInfo;

import java.util.Vector;

public class LocationUpdateResponse {
    
    private Integer updateInterval;
    private Integer maxNumberOfLocations;
    private Vector<CheeringInfo> cheerings;
    
    public LocationUpdateResponse() {
    }
    
    /**
     * The parameter names differ from the field names: interval goes to updateInterval and
     * maxLocationsPerUpdate to maxNumberOfLocations.
     */
    public LocationUpdateResponse(Integer interval, Integer maxLocationsPerUpdate) {
        this.updateInterval = interval;
        this.maxNumberOfLocations = maxLocationsPerUpdate;
    }
    
    public void setUpdateInterval(Integer interval) {
        this.updateInterval = interval;
    }
    public Integer getUpdateInterval() {
        return this.updateInterval;
    }
    
    public void setMaxNumberOfLocations(Integer maxLocationsPerUpdate) {
        this.maxNumberOfLocations = maxLocationsPerUpdate;
    }
    public Integer getMaxNumberOfLocations() {
        return this.maxNumberOfLocations;
    }

	public void setCheerings(Vector<CheeringInfo> cheerings) {
		this.cheerings = cheerings;
	}

	public Vector<CheeringInfo> getCheerings() {
		return cheerings;
	}
}
