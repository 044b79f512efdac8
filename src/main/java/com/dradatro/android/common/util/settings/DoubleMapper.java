/*
 * Double codec for Setting, which stores encoded values as strings in SharedPreferences.
 */
package com.dradatro.android.common.util.settings;

import com.dradatro.android.common.util.StringCodec;

class DoubleMapper implements StringCodec<Double> {

    @Override
    public String encode(Double obj) {
        return this.format(obj);
    }

    @Override
    public Double decode(String str) {
        return this.parse(str);
    }

    public Double parse(String input) {
        try {
            return Double.parseDouble(input);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public String format(Double obj) {
        return obj.toString();
    }
}
