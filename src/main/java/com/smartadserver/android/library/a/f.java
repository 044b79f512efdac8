package com.smartadserver.android.library.a;

/**
 * Carries only an optional message; callers tell failures apart by subclass.
 */
public class f extends c {

    /**
     * Instantiates a new exception.
     */
    public f() {
        super();
    }

    /**
     * Instantiates a new exception.
     *
     * @param detailMessage the detail message.
     */
    public f(String detailMessage) {
        super(detailMessage);
    }
}
