/*
 * Chooses a resource id for data binding from the bound arguments. An Integer in args[0] selects
 * one of the following arguments by position. A Boolean selects args[2] when true and args[1] when
 * false. A String in args[0] names a resource whose name gets args[1] appended. String choices are
 * references of the form "@type/name": they are split on "/" and resolved through
 * Utility.resolveResourceId with the "@" removed from the type. Integer choices are returned
 * unchanged as ids. Any unmatched shape returns null.
 */
package com.dradatro.android.common.viewmodel.converter;

import gueei.binding.Converter;
import gueei.binding.IObservable;
import gueei.binding.Utility;

public class IMAGESWITCH extends Converter<Integer> {

    public IMAGESWITCH(IObservable<?>[] obs) {
        super(Integer.class, obs);
    }

    @Override
    public Integer calculateValue(Object... args) {
        Integer retValue = null;

        if(args != null && args.length >= 1) {
            if (args[0] instanceof Integer) {
                Integer pos = (Integer) args[0];
                //Simple Values
                //check type
                if(args.length == 3 && args[1] instanceof String && args[2] instanceof String) {
                    String source;
                    if(pos != null && pos == 0) {
                        source = ((String) args[1]);
                    } else {
                        source = ((String) args[2]);
                    }
                    // For example, "@drawable/icon_on" splits into "@drawable" and "icon_on",
                    // which resolves to name "icon_on" of type "drawable".
                    String[] dr = source.split("/");
                    retValue = Utility.resolveResourceId(dr[1], getContext(), dr[0].replace("@", ""));
                } else if (args.length > 2 && args[1] instanceof String && args[2] instanceof String) {
                    String source;
                    if (pos != null) {
                        source = ((String) args[pos + 1]);
                    } else {
                        source = ((String) args[1]);
                    }
                        String[] dr = source.split("/");
                        retValue = Utility.resolveResourceId(dr[1], getContext(), dr[0].replace("@", ""));
                } else if (args.length == 3 && args[1] instanceof Integer && args[2] instanceof Integer) {
                    if(pos != null && pos == 0) {
                        retValue = (Integer) args[1];
                    } else {
                        retValue = (Integer) args[2];
                    }
                } else if (args.length > 2 && args[1] instanceof Integer && args[2] instanceof Integer) {
                    if (pos != null) {
                        // As with the Strings above, 0 maps to args[1].
                        retValue = (Integer) args[pos + 1];
                    } else {
                        retValue = (Integer) args[1];
                    }
                }
            } else if (args[0] instanceof Boolean) {
                //Boolean
                String source;
                // True picks the third argument, so the false choice comes first in the argument
                // list.
                if(((Boolean) args[0])) {
                    source = ((String) args[2]);
                } else {
                    source = ((String) args[1]);
                }
                String[] dr = source.split("/");
                retValue = Utility.resolveResourceId(dr[1], getContext(), dr[0].replace("@", ""));
            } else if(args[0] instanceof String && args.length == 2 && args[1] instanceof String) {
                String[] dr = ((String) args[0]).split("/");
                // The suffix is appended to the resource name: "@drawable/level_" with "3"
                // resolves "level_3".
                retValue = Utility.resolveResourceId(dr[1] + args[1], getContext(), dr[0].replace("@", ""));
            } else if(args[0] instanceof String && args.length == 2 && args[1] instanceof Integer) {
                String[] dr = ((String) args[0]).split("/");
                retValue = Utility.resolveResourceId(dr[1] + ((Integer) args[1]).toString(), getContext(), dr[0].replace("@", ""));
            }
        }
        return retValue;
    }
}
