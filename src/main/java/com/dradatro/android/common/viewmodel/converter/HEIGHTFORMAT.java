/*
 * Turns a height given in metres in args[0] into text, either as feet and inches or as
 * centimetres, depending on the Boolean in args[1]. For centimetres, args[2] is appended as the
 * unit label. A value of -1 yields an empty string. Three arguments, or four where args[3] does
 * not parse as "true", use the first layout, which formats inches through NumberFormat and
 * truncates centimetres. Four arguments with args[3] set to "true" use plain String.valueOf and
 * floor. Any other argument count gives an empty string.
 */
package com.dradatro.android.common.viewmodel.converter;

import gueei.binding.Converter;
import gueei.binding.IObservable;

import java.text.NumberFormat;

public class HEIGHTFORMAT extends Converter<CharSequence> {

    public HEIGHTFORMAT(IObservable<?>[] obs) {
        super(CharSequence.class, obs);
    }

    @Override
    public CharSequence calculateValue(Object... args) {
        return formatValue(args);
    }

    public static CharSequence formatValue(Object... args) {
        CharSequence retVal = null;
        // -1 is the marker for "no height" and shows as blank text.
        if(args.length > 0 && args[0] instanceof Float && ((Float) args[0]) == -1) {
            retVal = "";
        } else {
            // Boolean.parseBoolean returns false for null and for every string except a
            // case-insensitive "true", so a missing flag also takes this branch.
            if (args.length == 3 || (args.length == 4 && !Boolean.parseBoolean((String) args[3]))) {
                NumberFormat formatter = NumberFormat.getInstance();

                formatter.setMaximumFractionDigits(0);
                if (!((Boolean) args[1])) {
                    // 39.37008 inches per metre. For example, 1.80 gives 70.87 inches, so 70.87 /
                    // 12 = 5 feet and 70.87 % 12 truncates to 10, giving "5' 10''".
                    float heightInInches = 39.37008f * ((Float) args[0]);
                    int heightInFeet = (int) (heightInInches / 12);
                    int heightRestInches = (int) (heightInInches % 12);

                    retVal = new StringBuilder(String.valueOf(heightInFeet)).append("' ").append(
                            formatter.format(heightRestInches)).append("''").toString();
                } else {
                    // The cast truncates toward zero, so 1.805 becomes 180.5 and then 180.
                    int heightInCm = (int) ((Float) args[0] * 100);

                    retVal = new StringBuilder(String.valueOf(heightInCm)).append(" ").append((String) args[2]).toString();
                }
            } else if (args.length == 4) {
                if (!((Boolean) args[1])) {
                    float heightInInches = 39.37008f * ((Float) args[0]);
                    int heightInFeet = (int) (heightInInches / 12);
                    int heightRestInches = (int) (heightInInches % 12);

                    retVal = new StringBuilder(String.valueOf(heightInFeet)).append("' ").append(
                            String.valueOf(heightRestInches)).append("''").toString();
                } else {
                    // Math.floor matches the cast for positive heights. Both branches drop any
                    // fraction of a centimetre.
                    retVal = new StringBuilder(String.valueOf((int) Math.floor(((Float) args[0]) * 100))).append(" ")
                            .append((String) args[2]).toString();
                }
            } else {
                retVal = "";
            }
        }
        return retVal;
    }
}
