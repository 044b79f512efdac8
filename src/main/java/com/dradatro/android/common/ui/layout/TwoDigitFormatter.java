/*
 * Formats an int zero-padded to at least two digits: 7 gives "07", 123 gives "123".
 */
package com.dradatro.android.common.ui.layout;

import java.util.Formatter;

class TwoDigitFormatter
implements NumberFormatter
{
    final StringBuilder buffer = new StringBuilder();
    final Formatter formatter = new Formatter(this.buffer);
    final Object[] formatArgs = new Object[1];

    @Override
    public String format(int n) {
        this.formatArgs[0] = n;
        // The buffer is cleared first, because the formatter appends to it and toString returns
        // the whole buffer.
        this.buffer.delete(0, this.buffer.length());
        this.formatter.format("%02d", this.formatArgs);
        return this.formatter.toString();
    }
}
