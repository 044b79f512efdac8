/*
 * Builds a GET, a text POST or a multipart upload, and passes each through one execute path. That
 * path adds the caller's headers and a gzip Accept-Encoding, runs the request on the lazily
 * created static client, unpacks a gzip body and reports the outcome to the listener. Each call
 * runs synchronously on the caller's thread until the answer is read or a timeout hits.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.WebServiceListener;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Sends the queued requests over one shared HTTP client, which keeps the session cookies between
 * calls. A 2xx answer goes to onSuccess, any other status to onError with its body, and a request
 * that does not reach the server to onError with -500, as when there is no connection.
 */
class RequestExecutor {
    private static DefaultHttpClient client;

    /**
     * Synchronized so that two first calls on different threads cannot each build a client. The
     * first call sets a 10 s connect timeout and a 20 s read timeout, and gives the client to
     * WebService.httpSessionConfig only if that is already set; a config assigned after the first
     * call is not handed this client here.
     */
    private static synchronized DefaultHttpClient getClient() {
        if (client == null) {
            client = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
            HttpConnectionParams.setSoTimeout(client.getParams(), 20000);
            if (WebService.httpSessionConfig != null) {
                WebService.httpSessionConfig.setHttpClient(client);
            }
        }
        return client;
    }

    static void executeGet(String url, Hashtable<String, String> headers, WebServiceListener listener) {
        execute(new HttpGet(url), headers, listener);
    }

    static void executePost(String url, Hashtable<String, String> headers, String body, WebServiceListener listener) {
        HttpPost post = new HttpPost(url);
        if (body != null) {
            // Without a body the POST goes out with no entity; a body is sent as UTF-8 text/plain.
            post.setEntity(new StringEntity(body, ContentType.create("text/plain", "UTF-8")));
        }
        execute(post, headers, listener);
    }

    static void executeUpload(String url, File file, String contentType, String fileName,
            Hashtable<String, String> headers, Hashtable<String, String> extraParams, WebServiceListener listener) {
        MultipartEntityBuilder multipart = MultipartEntityBuilder.create();
        // The file part uses fileName as its form field name and the file's own name as the
        // transmitted file name; extraParams follow as plain text fields.
        multipart.addBinaryBody(fileName, file, ContentType.create(contentType), file.getName());
        if (extraParams != null) {
            for (Map.Entry<String, String> param : extraParams.entrySet()) {
                multipart.addTextBody(param.getKey(), param.getValue());
            }
        }
        HttpPost post = new HttpPost(url);
        post.setEntity(multipart.build());
        execute(post, headers, listener);
    }

    private static void execute(HttpRequestBase request, Hashtable<String, String> headers, WebServiceListener listener) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        // addHeader appends rather than replaces, so a caller-supplied Accept-Encoding ends up
        // alongside this one instead of being overwritten.
        request.addHeader("Accept-Encoding", "gzip");
        int status;
        String body;
        Hashtable<String, String> responseHeaders = new Hashtable<String, String>();
        try {
            HttpResponse response = getClient().execute(request);
            status = response.getStatusLine().getStatusCode();
            // The Hashtable keys on the header name, so a header that repeats keeps only its last
            // value.
            for (Header header : response.getAllHeaders()) {
                responseHeaders.put(header.getName(), header.getValue());
            }
            HttpEntity entity = response.getEntity();
            if (entity != null && entity.getContentEncoding() != null
                    && "gzip".equalsIgnoreCase(entity.getContentEncoding().getValue())) {
                // Only a gzip Content-Encoding switches to GzipResponseEntity; any other body is
                // read as it is.
                entity = new GzipResponseEntity(entity);
            }
            // A response without an entity gives an empty body; UTF-8 is used only when the entity
            // names no charset of its own.
            body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
        } catch (IOException ex) {
            // Only IOException is caught; other exceptions reach the caller with no listener call.
            // abort frees the connection of the shared client, and the listener gets -500, an
            // empty body and any headers read before the failure.
            request.abort();
            listener.onError(-500, ex, "", responseHeaders);
            return;
        }
        // Example: 204 goes to onSuccess with an empty body; 404 goes to onError with an
        // HttpResponseException holding 404 and the body, which is also passed as the response
        // text.
        if (status >= 200 && status < 300) {
            listener.onSuccess(status, body, responseHeaders);
        } else {
            listener.onError(status, new HttpResponseException(status, body), body, responseHeaders);
        }
    }
}
