package com.dradatro.android.altimeter.util.sun;

import android.location.Location;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Sunrise and sunset for a position and a day, after the sunrise equation of the Almanac for
 * Computers (official zenith 90.833 degrees, accurate to about a minute). Where the sun does not
 * rise or set that day the times meet at solar noon or lie 12 hours apart from it.
 */
public class SolarTimesCalculator {
    private static final double ZENITH = 90.833;

    private final double latitude;
    private final double longitude;
    private final TimeZone timeZone;

    public SolarTimesCalculator(Location location, TimeZone timeZone) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.timeZone = timeZone;
    }

    public Calendar sunrise(Calendar date) {
        return compute(date, true);
    }

    public Calendar sunset(Calendar date) {
        return compute(date, false);
    }

    private Calendar compute(Calendar date, boolean rising) {
        // This is local midnight in the target zone. Only the date's year, month and day are used,
        // read in the date's own zone.
        Calendar day = Calendar.getInstance(timeZone);
        day.clear();
        day.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

        double lngHour = longitude / 15.0;
        // Rising uses 6 h and setting 18 h local time, shifted by longitude at 15 degrees per
        // hour. For example, 15 degrees east gives lngHour 1.
        double t = day.get(Calendar.DAY_OF_YEAR) + ((rising ? 6.0 : 18.0) - lngHour) / 24.0;
        // mean anomaly and true longitude of the sun
        double m = 0.9856 * t - 3.289;
        double l = normalize(m + 1.916 * sin(m) + 0.020 * sin(2 * m) + 282.634, 360.0);
        // right ascension, in the same quadrant as the true longitude, in hours
        double ra = normalize(Math.toDegrees(Math.atan(0.91764 * tan(l))), 360.0);
        // atan only returns -90 to 90 degrees, so this moves ra into l's quadrant and then divides
        // by 15 to get hours.
        ra = (ra + Math.floor(l / 90.0) * 90.0 - Math.floor(ra / 90.0) * 90.0) / 15.0;
        // declination and local hour angle
        double sinDec = 0.39782 * sin(l);
        double cosDec = Math.cos(Math.asin(sinDec));
        double cosH = (cos(ZENITH) - sinDec * sin(latitude)) / (cosDec * cos(latitude));
        // If cosH is above 1 the sun stays down, h becomes 0, and the two times meet at solar
        // noon. If it is below -1 the sun stays up, h becomes 180, and the times lie 12 h apart.
        cosH = Math.max(-1.0, Math.min(1.0, cosH));
        double h = Math.toDegrees(Math.acos(cosH));
        if (rising) {
            h = 360.0 - h;
        }
        double localMeanTime = h / 15.0 + ra - 0.06571 * t - 6.622;
        double universalTime = localMeanTime - lngHour;
        // The zone offset is taken at noon of that day, so on a daylight-saving change day the
        // midday offset applies.
        double offsetHours = timeZone.getOffset(day.getTimeInMillis() + 12 * 3600000L) / 3600000.0;
        // The result is kept within 0 to 24 h, so the answer stays on the requested day.
        double localTime = normalize(universalTime + offsetHours, 24.0);

        // For example, 6.5 h becomes 390 minutes after midnight, which is 06:30.
        day.add(Calendar.MINUTE, (int) Math.round(localTime * 60.0));
        return day;
    }

    /**
     * Java's % keeps the sign, so this adds the range back. For example, -30 in 360 gives 330.
     */
    private static double normalize(double value, double range) {
        double result = value % range;
        return result < 0 ? result + range : result;
    }

    private static double sin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    private static double cos(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    private static double tan(double degrees) {
        return Math.tan(Math.toRadians(degrees));
    }
}
