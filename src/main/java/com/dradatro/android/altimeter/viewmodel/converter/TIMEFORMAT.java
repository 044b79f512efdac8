/*
 * Formats a bound Calendar as a time of day with DateFormat.getTimeFormat, which follows the
 * device locale and its 12/24-hour setting; any other value, or no value, shows "-".
 */
package com.dradatro.android.altimeter.viewmodel.converter;

import android.text.format.DateFormat;

import gueei.binding.Converter;
import gueei.binding.IObservable;

import java.util.Calendar;

public class TIMEFORMAT extends Converter<CharSequence> {

    /**
     * 1000 * 60 * 60 is computed as int and the final 24L widens it, giving 86,400,000 as a long.
     */
    public static final Long DAY_IN_MILLIES = 1000 * 60 * 60 * 24L;
    public static final String HHMM = "%1$02d%2$s%3$02d";
    /**
     * The numbers come from arguments 1, 2 and 4 and the separators from 3 and 5.
     */
    public static final String HHMMSS = "%1$02d%3$s%2$02d%5$s%4$02d";
    public static final String MMSS = "%1$02d%2$s%3$02d";
    /**
     * Unlike MMSS the first field has no zero padding, so 5 minutes prints as 5, not 05.
     */
    public static final String MMMSS = "%1$d%2$s%3$02d";
    public static final String HHhMM_PARAM = "HHhMM";
    public static final String HHMMSS_PARAM = "hh:mm:ss";
    public static final String HHMM_PARAM = "hh:mm";
    public static final String MMSS_PARAM = "mm:ss";
    public static final String HHHMMSSV_PARAM = "hh:mm:ssV";

    public TIMEFORMAT(IObservable<?>[] dependencies) {
        super(CharSequence.class, dependencies);
    }

    @Override
    public CharSequence calculateValue(Object... args) {
        String result = "-";
        if (args != null && args.length > 0 && args[0] instanceof Calendar) {
            result = DateFormat.getTimeFormat(getContext()).format(((Calendar) args[0]).getTime());
        }
        return result;
    }


}
