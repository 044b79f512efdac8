/*
 * Float codec for Setting's string storage; unlike DoubleMapper, decode lets NumberFormatException
 * from bad text reach the caller.
 */
package com.dradatro.android.common.util.settings;

import com.dradatro.android.common.util.StringCodec;

class FloatMapper implements StringCodec<Float> {

    @Override
    public String encode(Float obj) {
        return this.format(obj);
    }

    @Override
    public Float decode(String str) {
        return this.parse(str);
    }

    public Float parse(String input) {
        return Float.parseFloat(input);
    }

    public String format(Float obj) {
        return obj.toString();
    }
}
