package at.dradatro.server.comm.resources.data.livetracking;

import java.util.Vector;

/**
 * Result of counting live sessions, optionally for one bounding box, optionally with the matching
 * session details.
 */
public class CountLiveSessionsData
{
	private Integer boundingBoxId;
	private long numberOfLiveSessions;
	/**
	 * Stays null until the first addLiveSessionData call or an explicit set, so readers must
	 * handle a null list as well as an empty one.
	 */
	private Vector<LiveSessionData> liveSessionData;

	/**
	 * Creates the list on first use; duplicates and null entries are appended as given.
	 */
	public void addLiveSessionData(final LiveSessionData liveSessionDataToAdd)
	{
		if(liveSessionData == null) liveSessionData = new Vector<LiveSessionData>();
		
		liveSessionData.add(liveSessionDataToAdd);
	}
	
	/**
	 * Returns the live list itself, so changes by the caller show up here.
	 */
	public Vector<LiveSessionData> getLiveSessionData()
	{
		return liveSessionData;
	}

	public void setLiveSessionData(Vector<LiveSessionData> liveSessionData)
	{
		this.liveSessionData = liveSessionData;
	}

	/**
	 * Default constructor
	 */
	public CountLiveSessionsData()
	{
		// nothing to do
	}

	/**
	 * Constructor setting the number of live session
	 *
	 * @param numberOfLiveSessions
	 *            number of live sessions
	 */
	public CountLiveSessionsData(long numberOfLiveSessions)
	{
		this.setNumberOfLiveSessions(numberOfLiveSessions);
	}

	/**
	 * Constructor setting the bounding box id and the number of live sessions
	 *
	 * @param boundingBoxId
	 *            bounding box id
	 * @param numberOfLiveSessions
	 *            number of live sessions
	 */
	public CountLiveSessionsData(Integer boundingBoxId, long numberOfLiveSessions)
	{
		this.setBoundingBoxId(boundingBoxId);
		this.setNumberOfLiveSessions(numberOfLiveSessions);
	}

	/**
	 * Get bounding box id
	 *
	 * @return bounding box id
	 */
	public Integer getBoundingBoxId()
	{
		return this.boundingBoxId;
	}

	/**
	 * Set bounding box id
	 *
	 * @param boundingBoxId
	 *            bounding box id
	 */
	public void setBoundingBoxId(Integer boundingBoxId)
	{
		this.boundingBoxId = boundingBoxId;
	}

	/**
	 * Get number of live sessions
	 *
	 * @return number of live sessions
	 */
	public long getNumberOfLiveSessions()
	{
		return this.numberOfLiveSessions;
	}

	/**
	 * Set number of live sessions
	 *
	 * @param numberOfLiveSessions
	 *            number of live sessions
	 */
	public void setNumberOfLiveSessions(long numberOfLiveSessions)
	{
		this.numberOfLiveSessions = numberOfLiveSessions;
	}
}
