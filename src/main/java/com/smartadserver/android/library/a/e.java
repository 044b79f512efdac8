package com.smartadserver.android.library.a;

/**
 * Carries only an optional message; callers tell failures apart by subclass.
 */
public class e extends c {

    /**
     * Instantiates a new exception.
     */
    public e() {
        super();
    }

    /**
     * Instantiates a new exception.
     *
     * @param detailMessage the detail message.
     */
    public e(String detailMessage) {
        super(detailMessage);
    }
}
