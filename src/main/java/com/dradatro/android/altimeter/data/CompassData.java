package com.dradatro.android.altimeter.data;

/**
 * Data class for compass data.
 */
public class CompassData extends SensorData {

    /**
     * Direction enum.
     */
    public enum CompassDirection {
        /**
         * Declaration order fixes each constant's ordinal; the spelling NORDWEST is part of the
         * API name.
         */
        NORTH, NORTHEAST, EAST, SOUTHEAST, SOUTH, SOUTHWEST, WEST, NORDWEST, UNKNOWN;
    }

    /**
     * The direction in degrees.
     */
    private float directionInDegree;

    /**
     * The direction measured as {@link CompassDirection}
     */
    private CompassDirection compassDirection;

    /**
     * Creates a new compass data object with empty direction {@link Float#NaN} and compass direction {@link CompassDirection#NORTH}.
     */
    public CompassData() {
        // NaN marks "no direction measured"; test it with Float.isNaN, since NaN never equals
        // itself.
        directionInDegree = Float.NaN;
        compassDirection = CompassDirection.NORTH;
    }

    /**
     * Creates a new compass data object with the given direction and compass direction.
     * The timestamp will be the current system time in milliseconds.
     *
     * @param directionInDegree The direction in degree.
     * @param compassDirection  The compass direction.
     */
    public CompassData(float directionInDegree, CompassDirection compassDirection) {
        super();
        // Stamped at creation, so the time is when this object was built, not when the sensor
        // read.
        setTimestamp(System.currentTimeMillis());
        this.directionInDegree = directionInDegree;
        this.compassDirection = compassDirection;
    }

    /**
     * Returns the current direction in degrees.
     */
    public float getDirectionInDegree() {
        return directionInDegree;
    }

    public void setDirectionInDegree(float directionInDegree) {
        this.directionInDegree = directionInDegree;
    }

    /**
     * Return the current compass Direction as WEST, EAST, etc.
     */
    public CompassDirection getCompassDirection() {
        return compassDirection;
    }

    public void setCompassDirection(CompassDirection compassDirection) {
        this.compassDirection = compassDirection;
    }

}
