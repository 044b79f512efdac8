/*
 * HTTP verbs that RestClient.execute can send: GET and POST.
 */
package com.dradatro.android.altimeter.rest;

public enum HttpMethod {
    GET, POST
}
