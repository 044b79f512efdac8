package at.dradatro.server.comm.resources.data.sportsession.part;

/**
 * The GPS trace of a run session, as one encoded string.
 */
public class GpsTraceData {
	private String trace;

	public String getTrace() {
		return trace;
	}
}
