/*
 * Ranks sensor quality on a numeric scale where a lower value is better, since
 * SensorState.isBetterThanReference compares values with less-than.
 */
package com.dradatro.android.altimeter.sensor;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * class to reveal the quality of a sensor for method
 * {@link AbstractSensor#updateQuality(SensorQuality, float)}
 */
public enum SensorQuality {
    EXCELLENT(1),
    GOOD(2),
    MODERATE(3),
    POOR(4),
    INVALID(5),
    UNKNOWN(5);

    private static final Map<Integer, SensorQuality> lookup = new HashMap<Integer, SensorQuality>();

    static {
        // EnumSet iterates in declaration order, so UNKNOWN replaces INVALID under their shared
        // key 5.
        for (SensorQuality s : EnumSet.allOf(SensorQuality.class)) {
            lookup.put(s.getValue(), s);
        }
    }

    int value;

    SensorQuality(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
