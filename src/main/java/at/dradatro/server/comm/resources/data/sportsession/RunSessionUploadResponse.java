/*
 * Answers a session upload with the stored session id, the update time as epoch milliseconds, an
 * optional cheering summary and the gamification result. The three-argument constructor converts a
 * Date into a Long, while cheeringSummary is filled only through its setter.
 */
package at.dradatro.server.comm.resources.data.sportsession;

import at.dradatro.server.comm.resources.data.gamification.GamificationResponse;
import at.dradatro.server.comm.resources.data.livetracking.CheeringSummary;

import java.util.Date;

public class RunSessionUploadResponse {
    /**
     * A primitive int, so it is 0 when the object is built with the no-arg constructor.
     */
    private int runSessionId;
    private Long updatedAt;
    private CheeringSummary cheeringSummary;
    
    private GamificationResponse gamification;
    
    public RunSessionUploadResponse() {
    }
    
    public RunSessionUploadResponse(int runSessionId, Date updatedAt, GamificationResponse gamificationResponse) {
        this.runSessionId = runSessionId;
        // A null Date becomes 0 rather than null, so after this constructor the getter returns 0.
        // A Date 1500 ms after the epoch gives 1500. The no-arg constructor leaves updatedAt null
        // instead.
        this.updatedAt = updatedAt == null ? 0 : updatedAt.getTime();
        this.gamification = gamificationResponse;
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
    
    public GamificationResponse getGamification() {
		return gamification;
	}
	public void setGamification(GamificationResponse gamification) {
		this.gamification = gamification;
	}	
}
