package com.smartadserver.android.library.a;

/**
 * This {@link com.smartadserver.android.library.b.d} implementation only logs the outcome of the request locally.
 */
final class h implements com.smartadserver.android.library.b.d {

    /** The tag. */
    final String tag;
    
    /** The message. */
    final String message;
    
    /**
     * Instantiates a new logging callback.
     * 
     * @param tag
     *            the tag
     * @param message
     *            the message
     */
    h(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    /**
     * Success only writes the stored message to the local log; the response body is ignored.
     */
    @Override
    public void a(String response) {
        com.smartadserver.android.library.g.b.a(tag, "logRemoteError called: " + message);
    }

    /**
     * Failure logs the exception message under the same tag; nothing is rethrown or retried.
     */
    @Override
    public void a(Exception exception) {
        com.smartadserver.android.library.g.b.a(tag, "logRemoteError failed: " + exception.getMessage());
    }

}
