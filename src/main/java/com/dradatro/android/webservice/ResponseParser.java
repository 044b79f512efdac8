package com.dradatro.android.webservice;

import com.dradatro.android.altimeter.rest.RestClient;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A RestClient whose response body goes through parse; getResponse returns the parsed result, or
 * null when the answer had no body.
 */
public abstract class ResponseParser extends RestClient {
    private Object response;

    public ResponseParser(String url) {
        super(url);
    }

    protected abstract Object parse(InputStream inputStream);

    public void execute(HttpMethod method) {
        // The enum is mapped onto RestClient's HttpMethod by constant name; a name missing there
        // makes valueOf throw IllegalArgumentException.
        execute(com.dradatro.android.altimeter.rest.HttpMethod.valueOf(method.name()));
        String body = getResponseBody();
        // A null body skips parse entirely. Otherwise the body is re-encoded with the platform's
        // default charset before parse reads it.
        this.response = body == null ? null : parse(new ByteArrayInputStream(body.getBytes()));
    }

    public Object getResponse() {
        return this.response;
    }
}
