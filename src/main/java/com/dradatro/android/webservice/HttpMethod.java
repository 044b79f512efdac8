/*
 * Names the two HTTP request methods, GET and POST.
 */
package com.dradatro.android.webservice;

public enum HttpMethod {
    GET,
    POST
}
