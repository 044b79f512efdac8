/*
 * Holds a session id, an update time and an optional cheering summary.
 */
package at.dradatro.server.comm.resources.data.sportsession.v2;

import at.dradatro.server.comm.resources.data.livetracking.CheeringSummary;

import java.util.Date;

public class RunSessionUploadResponse {
    /**
     * Primitive int, so it is 0 rather than null when never set.
     */
    private int runSessionId;
    private Long updatedAt;
    private CheeringSummary cheeringSummary;
    
    /**
     * Needed because declaring the two-argument constructor removes Java's implicit no-argument
     * one; leaves updatedAt and cheeringSummary null.
     */
    public RunSessionUploadResponse() {
        
    }
    
    public RunSessionUploadResponse(int runSessionId, Date updatedAt) {
        super();
        this.runSessionId = runSessionId;
        // Converts the Date to milliseconds since the epoch; a null Date gives 0, so updatedAt is
        // never null after this constructor.
        this.updatedAt = (updatedAt == null) ? 0 : updatedAt.getTime();
    }
    
    public int getRunSessionId() {
        return runSessionId;
    }

    public void setRunSessionId(int runSessionId) {
        this.runSessionId = runSessionId;
    }
    
    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }
    
    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setCheeringSummary(CheeringSummary cheeringSummary) {
        this.cheeringSummary = cheeringSummary;
    }

    public CheeringSummary getCheeringSummary() {
        return cheeringSummary;
    }
}
