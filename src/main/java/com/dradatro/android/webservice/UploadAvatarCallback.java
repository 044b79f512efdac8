/*
 * Forwards the result of the avatar file upload to a ResultCallback, with the upload converter's
 * parse of the reply body as the success value.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class UploadAvatarCallback implements WebServiceListener {

    private final ResultCallback listener;

    private final MessageConverter converter;

    UploadAvatarCallback(final ResultCallback listener,
            final MessageConverter converter) {
        this.listener = listener;
        this.converter = converter;
    }

    @Override
    public void onSuccess(final int code, final String data,
            final Hashtable<String, String> headers) {
        // No null check and no logging: an unparsable body arrives as a success with a null value.
        listener.onSuccess(code, converter.parseResponse(data));
    }

    @Override
    public void onError(final int code, final Exception ex, final String data,
            final Hashtable<String, String> headers) {
        listener.onError(code, ex, data);
    }

}
