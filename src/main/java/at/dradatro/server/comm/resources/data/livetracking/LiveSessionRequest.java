package at.dradatro.server.comm.resources.data.livetracking;

/**
 * Asks for the live sessions in the area between a south-west and a north-east corner.
 */
public class LiveSessionRequest
{
	private LiveSessionGpsCoordinate southWest;
	private LiveSessionGpsCoordinate northEast;

	public LiveSessionRequest() {}

	public LiveSessionRequest(final LiveSessionGpsCoordinate southWest, final LiveSessionGpsCoordinate northEast)
	{
		this.southWest = southWest;
		this.northEast = northEast;
	}
}
