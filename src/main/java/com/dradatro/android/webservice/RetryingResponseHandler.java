/*
 * Sits between the HTTP executor and the caller's handler for one request and logs each outcome. A
 * first 401 on a non-login URL queues a login ahead of everything else and links the request to it
 * through originalRequest. When that login succeeds, the original request is dispatched again;
 * when it fails, the error reaches both the login's handler and the original's.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.WebServiceListener;

import java.util.Hashtable;

class RetryingResponseHandler implements WebServiceListener {
    private final WebServiceRequest request;

    RetryingResponseHandler(WebServiceRequest request) {
        this.request = request;
    }

    @Override // com.dradatro.android.webservice.callback.WebServiceListener
    public void onError(int status, Exception e, String response, Hashtable<String, String> headers) {
        WebServiceLog.logErrorWithThrowable("WebService_lib", this.request.url + " failed with status " + status, e);
        // Only the first 401 on a URL other than a login URL triggers login; later ones go to the
        // caller.
        if (status == 401 && !WebService.isLoginUrl(this.request.url) && this.request.retryCount == 0) {
            // Counted before the login is queued, so a 401 on the re-sent request goes to the
            // caller instead of starting another login.
            this.request.retryCount++;
            WebServiceRequest loginRequest = WebService.loginRequest(null);
            // With no login request, the 401 goes to the caller.
            if (loginRequest != null) {
                loginRequest.originalRequest = this.request;
                RequestQueue.enqueueFirst(loginRequest);
                return;
            }
        }
        if (this.request.responseHandler != null) {
            this.request.responseHandler.onError(status, e, response, headers);
        }
        // A failed login fails the request it was made for.
        if (this.request.originalRequest != null && this.request.originalRequest.responseHandler != null) {
            this.request.originalRequest.responseHandler.onError(status, e, response, headers);
        }
    }

    @Override // com.dradatro.android.webservice.callback.WebServiceListener
    public void onSuccess(int status, String response, Hashtable<String, String> headers) {
        WebServiceLog.logDebug("WebService_lib", this.request.url + " succeed!" + " response: " + response);
        // The login's own handler hears of its success before the original request is sent again.
        if (this.request.responseHandler != null) {
            this.request.responseHandler.onSuccess(status, response, headers);
        }
        if (this.request.originalRequest != null) {
            RequestQueue.dispatch(this.request.originalRequest);
        }
    }
}
