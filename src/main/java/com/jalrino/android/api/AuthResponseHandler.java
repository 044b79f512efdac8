/*
 * Takes an AuthResult from a message and passes its JSON to the error callback when it has an
 * "error" key, or to the success callback otherwise.
 */
package com.jalrino.android.api;

import android.os.Handler;
import android.os.Message;

class AuthResponseHandler implements Handler.Callback {
    final MFPImpl owner;

    AuthResponseHandler(MFPImpl owner) {
        this.owner = owner;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        AuthResult result = (AuthResult) msg.obj;
        if (result.response.has("error")) {
            this.owner.notifyError(result.response, result.errorCallback);
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
        this.owner.notifySuccess(result.response, result.successCallback);
        return false;
    }
}
