/*
 * Identity CharSequence codec usable by Setting: decode returns the input unchanged and encode
 * calls toString, so encoding null throws NullPointerException.
 */
package com.dradatro.android.common.util.settings;

import com.dradatro.android.common.util.StringCodec;

class CharSequenceMapper implements StringCodec<CharSequence> {

    @Override
    public String encode(CharSequence obj) {
        return this.format(obj);
    }

    @Override
    public CharSequence decode(String str) {
        return this.parse(str);
    }

    public CharSequence parse(String input) {
        return input;
    }

    public String format(CharSequence obj) {
        return obj.toString();
    }
}
