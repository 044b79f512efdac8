/*
 * Extends GpsCoordinate with distance and elevation gain and loss values carried alongside a
 * point. It truncates altitude to whole meters on both read and write through its overrides.
 */
package com.dradatro.android.altimeter.data;

import com.dradatro.android.data.GpsCoordinate;

public class RouteGpsData extends GpsCoordinate
{
	private static final long serialVersionUID = 4452621444580461630L;
	
	private float distance;
	private int elevationGain;
	private int elevationLoss;
	
	public RouteGpsData()
	{
		
	}
	
	public RouteGpsData(float longitude, float latitude, float altitude, float distance, int elevationGain, int elevationLoss)
	{
		super(longitude, latitude, altitude);
		this.distance = distance;
		this.elevationGain = elevationGain;
		this.elevationLoss = elevationLoss;
	}

	public float getDistance()
	{
		return distance;
	}

	public void setDistance(float distance)
	{
		this.distance = distance;
	}

	public int getElevationGain()
	{
		return elevationGain;
	}

	public void setElevationGain(int elevationGain)
	{
		this.elevationGain = elevationGain;
	}

	public int getElevationLoss()
	{
		return elevationLoss;
	}

	public void setElevationLoss(int elevationLoss)
	{
		this.elevationLoss = elevationLoss;
	}
	
	@Override
    public float getAltitude()
	{
	    // altitude is exposed in whole meters only
	    return (int)super.getAltitude();
	}
	
	@Override
    public void setAltitude(float altitude)
	{
	    // as in getAltitude, only whole meters are stored
	    super.setAltitude((int)altitude);
	}
}
