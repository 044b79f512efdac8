/*
 * Formats a weight given in kilograms in args[0] through UnitConverter.formatWeightInUnit, first
 * converting to pounds when the Boolean in args[1] is false. A value of -1 yields an empty string.
 * Two or three arguments produce the same result whatever args[2] holds, and any other count gives
 * an empty string. formatValue is an instance method, not static, because it needs getContext.
 */
package com.dradatro.android.common.viewmodel.converter;

import com.dradatro.android.common.util.UnitConverter;

import gueei.binding.Converter;
import gueei.binding.IObservable;

public class WEIGHTFORMAT extends Converter<CharSequence> {

    public WEIGHTFORMAT(IObservable<?>[] obs) {
        super(CharSequence.class, obs);
    }

    @Override
    public CharSequence calculateValue(Object... args) {
        return formatValue(args);
    }

    public CharSequence formatValue(Object... args) {
        CharSequence retVal = null;
        if (args.length > 0 && args[0] instanceof Float && ((Float) args[0]) == -1) {
            retVal = "";
        } else {
            if (args.length == 2 || (args.length == 3 && !Boolean.parseBoolean((String) args[2]))) {
                float inDecimal = (Float) args[0];
                if (!((Boolean) args[1])) {
                    // 2.2046 pounds per kilogram, so 70 kg becomes about 154.32.
                    inDecimal = 2.2046f * (Float) args[0];
                }
                // The same flag is passed along, so the formatter knows which unit the number is
                // now in.
                retVal = UnitConverter.formatWeightInUnit(this.getContext(), inDecimal, ((Boolean) args[1]));
            } else if (args.length == 3) {
                float inDecimal = (Float) args[0];
                if (!((Boolean) args[1])) {
                    inDecimal = 2.2046f * (Float) args[0];
                }
                retVal = UnitConverter.formatWeightInUnit(this.getContext(), inDecimal, ((Boolean) args[1]));
            } else {
                retVal = "";
            }
        }

        return retVal;
    }
}
