package com.smartadserver.android.library.a;

/**
 * Carries only an optional message; callers tell failures apart by subclass.
 */
public class a extends c {

    /**
     * Instantiates a new exception.
     */
    public a() {
        super();
    }

    /**
     * Instantiates a new exception.
     *
     * @param detailMessage the detail message.
     */
    public a(String detailMessage) {
        super(detailMessage);
    }
}
