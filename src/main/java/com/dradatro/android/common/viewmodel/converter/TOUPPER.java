/*
 * Upper-cases the string form of the first bound value using the default locale, through a static
 * formatValue that can also be called outside binding.
 */
package com.dradatro.android.common.viewmodel.converter;

import gueei.binding.Converter;
import gueei.binding.IObservable;

public class TOUPPER extends Converter<CharSequence> {

    public TOUPPER(IObservable<?>[] obs) {
        super(CharSequence.class, obs);
    }

    @Override
    public CharSequence calculateValue(Object... args) {
        return formatValue(args);
    }

    public static CharSequence formatValue(Object... args) {
        return args[0].toString().toUpperCase();
    }
}
