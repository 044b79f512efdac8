package com.dradatro.android.altimeter.data;

import com.dradatro.android.common.util.WindDirection;

import java.util.Calendar;

/**
 * {@link SensorData} implementation for weather data such as wind, degree Celsius and sunrise/sunset times.
 * 
 */
public class WeatherData extends SensorData
{
	/**
	 * Thirty minutes in milliseconds (30 * 60 * 1000), used to widen night on both sides of sunset
	 * and sunrise.
	 */
	private static final long SUNRISE_SUNSET_OFFSET_MILLIS = 1800000;
	
    private Float windSpeed;
	private WindDirection windDirection;
    private int condition;
    private Float degreeCelsius;
    private Calendar sunRise;
    private Calendar sunSet;
    
    /**
     * Only the timestamp is set on the base class; sensor timestamp, source and distance keep
     * their defaults.
     */
    public WeatherData(long timestamp, Float windSpeed, WindDirection windDirection, Float degreeCelsius, int condition, Calendar sunRise, Calendar sunSet){
    	setTimestamp(timestamp);
    	this.windSpeed = windSpeed;
    	this.windDirection = windDirection;
    	this.condition = condition;
    	this.degreeCelsius = degreeCelsius;
    	this.sunRise = sunRise;
    	this.sunSet = sunSet;
    }
    
    /**
     * Gets the wind speed
     * @return Float the wind speed
     */
    public Float getWindSpeed() {
		return windSpeed;
	}

	/**
	 * Sets the wind speed
	 * @param windSpeed Float, the wind speed
	 */
	public void setWindSpeed(Float windSpeed) {
		this.windSpeed = windSpeed;
	}

	/**
	 * Gets the temperature in degree celcius
	 * @return Float, the temperature in degree celcius
	 */
	public Float getDegreeCelsius() {
		return degreeCelsius;
	}

	/**
	 * Sets the temperature in degree celcius
	 * @param degreeCelsius Float, the temperature in degree celcius
	 */
	public void setDegreeCelsius(Float degreeCelsius) {
		this.degreeCelsius = degreeCelsius;
	}

	/**
	 * Gets the weather condition Code
	 * @return Int, the weather condition code
	 */
	public int getCondition() {
		return condition;
	}

	/**
	 * Sets the weather condition Code
	 * @param condition Int, the weather condition code
	 */
	public void setCondition(int condition) {
		this.condition = condition;
	}

	/**
	 * Gets the sunrise time as Calendar object
	 * @return Calendar, sunrise time as Calendar
	 */
	public Calendar getSunRise() {
		return sunRise;
	}

	/**
	 * Sets the sunrise time as Calendar object
	 * @param sunRise Calendar as sunrise time
	 */
	public void setSunRise(Calendar sunRise) {
		this.sunRise = sunRise;
	}

	/**
	 * Gets the sunset time as Calendar object
	 * @return Calendar, sunset time as Calendar object
	 */
	public Calendar getSunSet() {
		return sunSet;
	}

	/**
	 * Sets the sunset time as Calendar object
	 * @param sunSet Calendar as sunset time
	 */
	public void setSunSet(Calendar sunSet) {
		this.sunSet = sunSet;
	}

	/**
	 * Gets the wind direction
	 * @return the wind direction
	 */
	public WindDirection getWindDirection() {
		return windDirection;
	}

	/**
	 * Sets the wind direction
	 * @param windDirection the wind direction
	 */
	public void setWindDirection(WindDirection windDirection) {
		this.windDirection = windDirection;
	}
	
	/**
	 * Determines if it is night, i.e. the current time is later than sunset or earlier than sunrise, each widened by a threshold
	 * @return boolean, true - it's night, false - it is day
	 */
	public boolean isNight(){
		long timeNow = System.currentTimeMillis(); 
		// Both comparisons are strict, so exactly sunset plus the offset still counts as day.
		return (timeNow > (sunSet.getTimeInMillis() + SUNRISE_SUNSET_OFFSET_MILLIS) ||  timeNow < (sunRise.getTimeInMillis() - SUNRISE_SUNSET_OFFSET_MILLIS)); 
	}
}
