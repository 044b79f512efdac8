/*
 * Returns a list of run session ids to the client. The list is kept by reference, and it stays
 * null when the no-arg constructor is used and no setter call follows.
 */
package at.dradatro.server.comm.resources.data.sportsession;

import java.util.List;

public class SyncListResponse {
    private List<Integer> runSessions;
    
    public SyncListResponse() {
    }
    
    public SyncListResponse(List<Integer> resultList) {
        this.runSessions = resultList;
    }
    
    public void setRunSessions(List<Integer> resultList) {
        this.runSessions = resultList;
    }
    public List<Integer> getRunSessions() {
        return runSessions;
    }
}
