/*
 * Integer codec for Setting's string storage; decode takes only whole decimal text, so "1.5" or
 * out-of-range values throw NumberFormatException.
 */
package com.dradatro.android.common.util.settings;

import com.dradatro.android.common.util.StringCodec;

class IntegerMapper implements StringCodec<Integer> {

    @Override
    public String encode(Integer obj) {
        return this.format(obj);
    }

    @Override
    public Integer decode(String str) {
        return this.parse(str);
    }

    public Integer parse(String input) {
        return Integer.parseInt(input);
    }

    public String format(Integer obj) {
        return obj.toString();
    }
}
