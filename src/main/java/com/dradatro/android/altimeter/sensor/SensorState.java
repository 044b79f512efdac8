/*
 * Holds a sensor's current and reference quality plus a distance and an active flag;
 * AbstractSensor.updateQuality writes quality and distance, then isChanged decides whether the
 * listener is notified.
 */
package com.dradatro.android.altimeter.sensor;

/**
 * container class for 4 values, the current and the reference {@link SensorQuality},
 * a distance and a boolean indicating if the sensor is active.
 */
public class SensorState {

    private SensorQuality quality;
    private SensorQuality referenceQuality;

    private boolean active;
    /**
     * -1.0 marks that no distance is set yet; updateQuality stores horizontal accuracy here.
     */
    private float distance;

    public SensorState() {
        this(SensorQuality.UNKNOWN, SensorQuality.UNKNOWN);
    }

    public SensorState(SensorQuality quality, SensorQuality referenceQuality) {
        this.quality = quality;
        this.referenceQuality = referenceQuality;
        this.active = false;
        this.distance = -1.0f;
    }

    public SensorQuality getQuality() {
        return quality;
    }

    public void setQuality(SensorQuality quality) {
        this.quality = quality;
    }

    public SensorQuality getReferenceQuality() {
        return referenceQuality;
    }

    public float getDistance() {
        return this.distance;
    }

    public void setDistance(float distance){
        this.distance = distance;
    }

    public void setReferenceQuality(SensorQuality referenceQuality) {
        this.referenceQuality = referenceQuality;
    }

    /**
     * Compares enum identity, not value, so INVALID against UNKNOWN counts as changed although
     * both carry 5.
     */
    public boolean isChanged() {
        return !referenceQuality.equals(quality);
    }

    /**
     * Lower value is better: GOOD(2) against a MODERATE(3) reference gives true.
     */
    public boolean isBetterThanReference() {
        return quality.getValue() < referenceQuality.getValue();
    }

    public boolean isActive() {
        return active;
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }
}
