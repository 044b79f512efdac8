package com.dradatro.android.common.view;

/**
 * Defines something which is reset-able.
 */
public interface Resettable {

    /**
     * Sets it back to its initial state.
     */
    void reset();
}
