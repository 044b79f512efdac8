/*
 * Wraps a single RunSessionDetails object.
 */
package at.dradatro.server.comm.resources.data.sportsession.v2;

import com.google.gson.annotations.SerializedName;

public class RunSessionDetailResponse {
    /**
     * Gson reads and writes this field under the JSON key runSessions, matching the plural
     * accessor names.
     */
    @SerializedName("runSessions")
    private RunSessionDetails runSession;

    public void setRunSessions(RunSessionDetails runSession) {
        this.runSession = runSession;
    }

    public RunSessionDetails getRunSessions() {
        return runSession;
    }
}
