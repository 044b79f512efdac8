/*
 * Adds an integer id to the south-west and north-east corners that LiveSessionRequest holds, so
 * each requested rectangle can be told apart.
 */
package at.dradatro.server.comm.resources.data.livetracking;

public class BoundingBox extends LiveSessionRequest
{
	private Integer boundingBoxId;
	
	public BoundingBox(){}
	
	public BoundingBox(final int boundingBoxId, final LiveSessionGpsCoordinate southWest, final LiveSessionGpsCoordinate northEast)
	{
		super(southWest, northEast);
		this.boundingBoxId = boundingBoxId;
	}
	
	public Integer getBoundingBoxId() {
		return boundingBoxId;
	}
	
	public void setBoundingBoxId(Integer boundingBoxId) {
		this.boundingBoxId = boundingBoxId;
	}
}
