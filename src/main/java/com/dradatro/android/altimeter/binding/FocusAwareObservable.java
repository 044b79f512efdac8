package com.dradatro.android.altimeter.binding;

import gueei.binding.Observable;

/**
 * Extension of Observable that notifies its views only when the value is set while the view is in focus; otherwise
 * the value is stored without notification.
 */
public class FocusAwareObservable<T> extends Observable<T> {

    public FocusAwareObservable(Class<T> valueType) {
        super(valueType);
    }

    public FocusAwareObservable(Class<T> valueType, T initialValue) {
        super(valueType, initialValue);
    }

    public void setAndNotifyIfFocused(T value, boolean isInFocus) {
        if (isInFocus) {
            set(value);
        } else {
            setWithoutNotify(value);
        }
    }

}
