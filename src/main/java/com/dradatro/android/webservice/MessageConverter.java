/*
 * Builds request objects from arguments and parses response text into a typed result.
 */
package com.dradatro.android.webservice;

public interface MessageConverter<Request, Response> {
    Request buildRequest(Object... args);

    Response parseResponse(String response);
}
