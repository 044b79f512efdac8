package com.smartadserver.android.library.a;

/**
 * A Superclass for Ad-related exceptions to be added as a parameter of an appropriate callback interface. <br>
 * Defines a root exception type for Ad operations.
 * 
 */
public class c extends Exception {

    /**
     * Instantiates a new exception.
     */
    public c() {
        // Root type, so callbacks can catch every ad failure with one handler.
        super();
    }

    /**
     * Instantiates a new exception.
     * 
     * @param detailMessage
     *            the detail message.
     */
    public c(String detailMessage) {
        super(detailMessage);
    }
}
