package com.smartadserver.android.library.a;

/**
 * Thrown when an Ad request has not been completed before the specified timeout passed.
 */
public class b extends c {

    /**
     * Instantiates a new timeout exception.
     */
    public b() {
        // Raised by the timeout task with the configured milliseconds in the message.
        super();
    }

    /**
     * Instantiates a new timeout exception.
     * 
     * @param detailMessage
     *            the detail message.
     */
    public b(String detailMessage) {
        super(detailMessage);
    }
}
