/*
 * Resolves an Android resource id for an image binding, picking one of several candidates by an
 * Integer index or a Boolean, or building a name from a prefix and a suffix. Candidates are either
 * ready ids or reference strings of the form "@type/name", which are split on "/" so that path[0]
 * without the "@" is the resource type and path[1] the name looked up in the app's own package.
 * Argument shapes that match no branch give null.
 */
package com.dradatro.android.altimeter.viewmodel.converter;

import gueei.binding.Converter;
import gueei.binding.IObservable;

public class IMAGESWITCH extends Converter<Integer> {
    public IMAGESWITCH(IObservable<?>[] dependencies) {
        super(Integer.class, dependencies);
    }

    @Override
    public Integer calculateValue(Object... args) {
        Integer result = null;
        if (args != null && args.length >= 1) {
            String[] path;
            int argIndex;
            if (args[0] instanceof Integer) {
                Integer index = (Integer) args[0];
                if (args.length == 3 && (args[1] instanceof String) && (args[2] instanceof String)) {
                    // With exactly two names, any non-zero index picks the second, e.g. 5 picks
                    // args[2].
                    if (index == null || index.intValue() != 0) {
                        path = ((String) args[2]).split("/");
                    } else {
                        path = ((String) args[1]).split("/");
                    }
                    // getIdentifier returns 0 when no such resource exists, so a misspelled name
                    // yields 0 rather than null.
                    result = Integer.valueOf(getContext().getResources().getIdentifier(path[1], path[0].replace("@", ""), getContext().getPackageName()));
                } else if (args.length > 2 && (args[1] instanceof String) && (args[2] instanceof String)) {
                    if (index != null) {
                        path = ((String) args[index.intValue() + 1]).split("/");
                    } else {
                        path = ((String) args[1]).split("/");
                    }
                    result = Integer.valueOf(getContext().getResources().getIdentifier(path[1], path[0].replace("@", ""), getContext().getPackageName()));
                } else if (args.length == 3 && (args[1] instanceof Integer) && (args[2] instanceof Integer)) {
                    if (index == null || index.intValue() != 0) {
                        result = (Integer) args[2];
                    } else {
                        result = (Integer) args[1];
                    }
                } else if (args.length <= 2 || !(args[1] instanceof Integer) || !(args[2] instanceof Integer)) {
                    result = null;
                } else {
                    // Four or more Integer ids are selected the same way as the names above.
                    if (index != null) {
                        // The same offset as for names: index 0 uses args[1].
                        result = (Integer) args[index.intValue() + 1];
                    } else {
                        result = (Integer) args[1];
                    }
                }
            } else if (args[0] instanceof Boolean) {
                // true picks args[2] and false picks args[1].
                if (((Boolean) args[0]).booleanValue()) {
                    argIndex = 2;
                } else {
                    argIndex = 1;
                }

                path = ((String) args[argIndex]).split("/");
                result = getContext().getResources().getIdentifier(path[1], path[0].replace("@", ""), getContext().getPackageName());
            } else if (args[0] instanceof String && args.length == 2 && (args[1] instanceof String)) {
                path = ((String) args[0]).split("/");
                result = getContext().getResources().getIdentifier(path[1] + args[1], path[0].replace("@", ""), getContext().getPackageName());
            } else if (args[0] instanceof String && args.length == 2 && (args[1] instanceof Integer)) {
                path = ((String) args[0]).split("/");
                result = getContext().getResources().getIdentifier(path[1] + args[1], path[0].replace("@", ""), getContext().getPackageName());
            }
        }
        return result;
    }

}
