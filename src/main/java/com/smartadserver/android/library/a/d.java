package com.smartadserver.android.library.a;

/**
 * Carries only an optional message; callers tell failures apart by subclass.
 */
public class d extends c {

    /**
     * Instantiates a new exception.
     */
    public d() {
        super();
    }

    /**
     * Instantiates a new exception.
     *
     * @param detailMessage the detail message.
     */
    public d(String detailMessage) {
        super(detailMessage);
    }
}
