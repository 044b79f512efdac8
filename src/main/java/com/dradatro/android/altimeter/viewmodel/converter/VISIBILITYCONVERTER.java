/*
 * Maps bound values to an Android View visibility constant: the type and count of the arguments
 * pick the rule, and a Boolean or Number can choose between two further arguments that are
 * themselves converted by a recursive call. Combinations that match no rule give null.
 */
package com.dradatro.android.altimeter.viewmodel.converter;

import com.dradatro.android.common.util.logging.AppLog;

import gueei.binding.Converter;
import gueei.binding.IObservable;

public class VISIBILITYCONVERTER extends Converter<Integer> {

    public VISIBILITYCONVERTER(IObservable<?>[] dependencies) {
        super(Integer.class, dependencies);
    }

    @Override
    public Integer calculateValue(Object... args) {
        Integer result = null;

        if (args == null || args.length == 0) {
            result = android.view.View.GONE;
        } else if (args.length == 2 && args[0] instanceof Integer && args[1] instanceof Integer) {
            Integer value = (Integer) args[0], goneValue = (Integer) args[1];
            if (value.intValue() == goneValue.intValue()) {
                result = android.view.View.GONE;
                AppLog.error("dradatro", "visiblityConverter" + value + " , " + goneValue);
            } else {
                result = android.view.View.VISIBLE;
            }
        }

        else if (args[0] instanceof Float) {
            Float value = (Float) args[0];
            // A single NaN hides the view; with two arguments the view hides when args[0] equals
            // args[1] taken as a float.
            if (args.length == 1) {
                result = value.isNaN() ? android.view.View.GONE : android.view.View.VISIBLE;
            } else if (args.length == 2) {
                result = value.equals(((Number) args[1]).floatValue()) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }

        else if (args[0] instanceof String) {
            String visibilityString = (String) args[0];
            if (visibilityString == null || visibilityString.equals("")) {
                result = android.view.View.GONE;
            } else {
                visibilityString = visibilityString.toLowerCase();
                // "gone" is checked before "invisible", and "invisible" before "visible", because
                // "invisible" contains "visible"; text with none of them, e.g. "shown", stays
                // VISIBLE.
                if (visibilityString.contains("gone")) {
                    result = android.view.View.GONE;
                } else if (visibilityString.contains("invisible")) {
                    result = android.view.View.INVISIBLE;
                } else if (visibilityString.contains("visible")) {
                    result = android.view.View.VISIBLE;
                } else {
                    result = android.view.View.VISIBLE;
                }
            }
        }

        else if (args[0] instanceof Boolean) {
            // A Boolean with exactly two arguments matches neither case and gives null.
            if (args.length > 2 && args[1] != null && args[2] != null) {
                // Only the chosen argument is converted, e.g. true, "gone", "visible" converts
                // "gone" and gives GONE.
                result = ((Boolean) args[0]).booleanValue() ? calculateValue(args[1]) : calculateValue(args[2]);
            } else if (args.length == 1) {
                result = ((Boolean) args[0]).booleanValue() ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        else if (args[0] instanceof Number) {
            if (args.length > 2 && args[1] != null && args[2] != null) {
                result = ((Number) args[0]).intValue() > 0 ? calculateValue(args[1]) : calculateValue(args[2]);
            } else if (args.length == 1) {
                // Zero counts as visible here, while the choice above needs a positive value, so 0
                // picks args[2].
                result = ((Number) args[0]).intValue() < 0 ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }

        return result;
    }

}
