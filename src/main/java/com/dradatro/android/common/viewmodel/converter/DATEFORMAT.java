/*
 * Formats a time value for data binding into display text, and the format name in args[1] picks
 * the layout. calculateValue hands its binding arguments straight to the static formatValue, which
 * other code can also call directly. A Number in args[0] is read as epoch milliseconds for
 * "sessionDetail" and "historyDetail", while "sessionSummary" builds its text from the month and
 * year in args[2] and args[3]. A Calendar in args[0] is formatted only for "birthday". Every other
 * combination returns null.
 */
package com.dradatro.android.common.viewmodel.converter;

import com.dradatro.android.common.util.NetworkUtil;

import gueei.binding.Converter;
import gueei.binding.IObservable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DATEFORMAT extends Converter<CharSequence> {

    /**
     * Shared by every instance and every call, and applyPattern changes it in place, so each
     * branch sets its pattern just before formatting.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat();

    public DATEFORMAT(IObservable<?>[] obs) {
        super(CharSequence.class, obs);
    }

    @Override
    public CharSequence calculateValue(Object... args) {
        return formatValue(args);
    }

    public static CharSequence formatValue(Object... args) {
        String retVal = null;

        // The casts below assume args[1] is a String, whenever NetworkUtil.hasArgs accepts the
        // arguments.
        if (NetworkUtil.hasArgs(args)) {
            String formatType = (String) args[1];
            if (args[0] instanceof Number) {
                Number time = (Number) args[0];
                if (time != null) {
                    if (formatType.equalsIgnoreCase("sessionSummary")) {
                        // This branch ignores the timestamp. The month in args[2] is 1-based and
                        // Calendar months are 0-based, so month 3 becomes index 2 and renders as a
                        // short month name such as "Mar" followed by the four-digit year.
                        int year = (Integer) args[3];
                        int month = (Integer) args[2];
                        Calendar calendar = Calendar.getInstance();
                        // The day and time are pinned to the 1st at 01:00:00 so that nothing from
                        // the current moment leaks in, since only the month and year reach the
                        // output.
                        calendar.set(year, month - 1, 1, 1, 00, 00);
                        formatter.applyPattern("MMM yyyy");
                        retVal = formatter.format(calendar.getTime());
                    } else if (formatType.equalsIgnoreCase("sessionDetail")) {
                        // Holds the current moment, so the week and year read below are those of
                        // today.
                        Calendar comparator = Calendar.getInstance();

                        // get the target week of year
                        int targetWeekOfYear = comparator.get(Calendar.WEEK_OF_YEAR);
                        // and the target year
                        int targetYear = comparator.get(Calendar.YEAR);

                        // now get the "first" calendar object and calculate
                        // if we have to show only a weekday or the complete date
                        Calendar first = Calendar.getInstance();
                        first.setTimeInMillis(time.longValue());
                        int sessionWeekOfYear = first.get(Calendar.WEEK_OF_YEAR);
                        int sessionYear = first.get(Calendar.YEAR);
                        boolean isInSameWeek = false;;
                        // Both the week number and the year must match, because the same week
                        // number recurs every year. Week numbering follows the default locale's
                        // Calendar rules.
                        if (sessionWeekOfYear == targetWeekOfYear && targetYear == sessionYear) {
                            isInSameWeek = true;
                        }

                        // A session in the current week shows only its full weekday name, such as
                        // "Tuesday". Older or future sessions fall through to the locale's medium
                        // date style.
                        if (isInSameWeek) {
                            formatter.applyPattern("EEEE");
                            retVal = formatter.format(first.getTime());
                        } else {
                            DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
                            retVal = format.format(first.getTime());
                        }
                    } else if (formatType.equalsIgnoreCase("historyDetail")) {
                        Calendar first = Calendar.getInstance();
                        first.setTimeInMillis(time.longValue());

                        // DateFormat.getInstance gives the default locale's short date and time
                        // style, so the time of day is shown as well.
                        DateFormat format = DateFormat.getInstance();
                        retVal = format.format(first.getTime());
                    }
                }
            } else if (args[0] instanceof Calendar) {
                Calendar value = (Calendar) args[0];

                // A Calendar with any format name other than "birthday" leaves retVal null.
                if (formatType.equalsIgnoreCase("birthday")) {
                    DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
                    retVal = format.format(value.getTime());
                }
            }
        }
        return retVal;
    }

}
