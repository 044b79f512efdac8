/*
 * Maps bound values to View visibility constants, choosing a rule by the argument count and the
 * type of args[0]. Null or empty arguments give GONE. An unmatched shape gives null. The Boolean
 * and Number selector forms pass the chosen argument back into calculateValue on its own, so that
 * argument may be any single value this method accepts, such as "invisible" or true.
 */
package com.dradatro.android.common.viewmodel.converter;

import android.view.View;

import gueei.binding.Converter;
import gueei.binding.IObservable;

public class VISIBILITYCONVERTER extends Converter<Integer> {

    public VISIBILITYCONVERTER(IObservable<?>[] obs) {
        super(Integer.class, obs);
    }

    @Override
    public Integer calculateValue(Object... args) {
        Integer retVal = null;

        if (args != null) {
            if (args.length == 0) {
                retVal = View.GONE;
            } else if ((args.length == 2) && (args[0] instanceof Integer) && (args[1] instanceof Integer)) {
                Integer exp = (Integer) args[0];
                Integer value = (Integer) args[1];

                retVal = exp.intValue() == value.intValue() ? View.GONE : View.VISIBLE;
            } else if (args[0] instanceof Float) {
                Float value = (Float) args[0];
                if (args.length == 1) {
                    retVal = value.isNaN() ? View.GONE : View.VISIBLE;
                } else if (args.length == 2) {
                    // compare the Float value to the second parameter
                    float floatValue = value.floatValue();
                    float secondValue = ((Number) args[1]).floatValue();
                    // Float.equals compares bit patterns, so NaN matches NaN and 0.0f does not
                    // match -0.0f. An Integer second argument is widened through Number first.
                    retVal = Float.valueOf(floatValue).equals(secondValue) ? View.GONE : View.VISIBLE;
                }
            } else if (args[0] instanceof String) {
                String value = (String) args[0];

                if ((value == null) || value.equals("")) {
                    retVal = View.GONE;
                } else {
                    String actual = value.toLowerCase();

                    // The order matters because "invisible" contains "visible", so the "invisible"
                    // test must come before the "visible" test. Matching is by substring, so
                    // "View.GONE" also hides. Text with no keyword stays VISIBLE.
                    if (actual.contains("gone".toLowerCase())) {
                        retVal = View.GONE;
                    } else if (actual.contains("invisible".toLowerCase())) {
                        retVal = View.INVISIBLE;
                    } else if (actual.contains("visible".toLowerCase())) {
                        retVal = View.VISIBLE;
                    } else {
                        retVal = View.VISIBLE;
                    }
                }
            } else if (args[0] instanceof Boolean) {
                // determine which of the 2nd or the 3rd argument to return based
                // on the first argument.
                if (args.length > 2 && args[1] != null && args[2] != null) {
                    // Each recursive call sees a one-element array. For example, true with
                    // ("visible", "gone") resolves "visible" to VISIBLE.
                    boolean visibility = ((Boolean) args[0]) == true;
                    if (visibility) {
                        retVal = calculateValue(args[1]);
                    } else {
                        retVal = calculateValue(args[2]);
                    }
                } else if (args.length == 1) {
                    // Other Boolean shapes, such as two arguments or a null choice, leave retVal
                    // null.
                    retVal = ((Boolean) args[0]) ? View.VISIBLE : View.GONE;
                }
            } else if (args[0] instanceof Number) {
                // determine which of the 2nd or the 3rd argument to return based
                // on the first argument.
                if (args.length > 2 && args[1] != null && args[2] != null) {
                    Integer value = ((Number) args[0]).intValue();
                    // Only a positive value picks args[1], so 0 and negatives both pick args[2].
                    int position = value.intValue() > 0 ? 1 : 2;
                    retVal = calculateValue(args[position]);
                } else if(args.length == 1) {
                    int value = ((Number) args[0]).intValue();
                    // Only negatives hide the view, and 0 stays visible.
                    retVal = value < 0 ? View.GONE : View.VISIBLE;
                }
            }
        } else {
            retVal = View.GONE;
        }
        return retVal;
    }
}
