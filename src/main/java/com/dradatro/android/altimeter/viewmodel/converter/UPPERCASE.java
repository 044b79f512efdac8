package com.dradatro.android.altimeter.viewmodel.converter;

import gueei.binding.Converter;
import gueei.binding.IObservable;

public class UPPERCASE extends Converter<CharSequence> {

    public UPPERCASE(IObservable<?>[] dependencies) {
        super(CharSequence.class, dependencies);
    }

    @Override
    public CharSequence calculateValue(Object... args) {
        String result = "";

        if (args != null && args.length > 0 && args[0] != null) {
            // args[0] must be a String, uppercased in the default locale; a null value gives "".
            result = ((String) args[0]).toUpperCase();
        }

        return result;
    }
}
