/*
 * Represents the final update of a live session, reusing every field of LocationUpdateRequest and
 * replacing only toString.
 */
package at.dradatro.server.comm.resources.data.sportsession;

public class RunSessionEndRequest extends LocationUpdateRequest {
	
	// no additional params

	@Override
	public String toString() {
		// Unlike the parent's text, this line includes no heart-rate values and no heart-rate
		// trace length.
		return "RunSessionEndRequest for session #" + sessionId + ": " + time + ", "
				+ distance + " m, " + duration + " ms (" + pause + " ms pause), " + elevationGain
				+ "/" + elevationLoss + ", " + maxSpeed + " max m/s, " + calories + " kcal"
				+ ", length(GPSString)=" + getGpsTraceStringLength();
	}
}
