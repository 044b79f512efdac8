/*
 * Sends one HTTP request at a time with the Apache HttpClient and keeps the outcome in its fields.
 * Callers give the URL to the constructor, add headers or an entity, call execute with GET or
 * POST, and then read getStatusCode and getResponseBody. execute builds the request, and
 * executeRequest runs it on a fresh client and reads the body through readStream. Request failures
 * are logged rather than thrown, so the status code is the caller's signal.
 */
package com.dradatro.android.altimeter.rest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import com.dradatro.android.common.util.logging.AppLog;

public class RestClient {
    /**
     * Name/value pairs that go into the query string for GET, or into a form body for POST when no
     * entity is set.
     */
    private final ArrayList<NameValuePair> params;

    private final ArrayList<NameValuePair> requestHeaders;

    private final String url;

    private final HttpParams httpParams;

    private int statusCode;

    private String responseBody;

    private String reasonPhrase;

    private HttpEntity entity;

    private Header[] responseHeaders;

    public String getResponseBody() {
        return this.responseBody;
    }

    public RestClient(String url) {
        this.url = url;
        this.params = new ArrayList<>();
        this.requestHeaders = new ArrayList<>();
        this.httpParams = new BasicHttpParams();
        // Timeouts are in milliseconds: 10 s to connect and 8 s waiting for data. Each new client
        // in executeRequest reuses these params.
        HttpConnectionParams.setConnectionTimeout(this.httpParams, 10000);
        HttpConnectionParams.setSoTimeout(this.httpParams, 8000);
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void addHeader(String name, String value) {
        this.requestHeaders.add(new BasicNameValuePair(name, value));
    }

    public void setEntity(HttpEntity entity) {
        this.entity = entity;
    }

    public void execute(HttpMethod method) {
        try {
            switch (method) {
                case GET:
                    String combinedParams = "";
                    if (!this.params.isEmpty()) {
                        combinedParams = combinedParams + "?";
                        for (NameValuePair p : this.params) {
                            String encodedParam = p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
                            // With params a=1 and b="x y" the loop builds ?a=1&b=x+y. The first
                            // pair follows the ? directly because the string is still one
                            // character long, and later pairs get &. Only values are URL-encoded,
                            // not names.
                            if (combinedParams.length() > 1) {
                                combinedParams = combinedParams + "&" + encodedParam;
                                continue;
                            }
                            combinedParams = combinedParams + encodedParam;
                        }
                    }
                    HttpGet getRequest = new HttpGet(this.url + combinedParams);
                    for (NameValuePair h : this.requestHeaders)
                        getRequest.addHeader(h.getName(), h.getValue());
                    executeRequest(getRequest, this.url);
                    break;
                case POST:
                    HttpPost postRequest = new HttpPost(this.url);
                    for (NameValuePair h : this.requestHeaders)
                        postRequest.addHeader(h.getName(), h.getValue());
                    // A set entity wins over params; with neither, the POST is sent with no body.
                    if (this.entity != null) {
                        postRequest.setEntity(this.entity);
                    } else if (!this.params.isEmpty()) {
                        postRequest.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
                    }
                    executeRequest(postRequest, this.url);
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            // URLEncoder and UrlEncodedFormEntity declare UnsupportedEncodingException; it is
            // rethrown unchecked so execute needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it checks nothing and the original exception propagates. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    private void executeRequest(HttpUriRequest request, String url) {
        // Each call creates a new client with the shared timeouts. Its connection manager is shut
        // down once the response is read, and on the two error paths.
        HttpClient client = new DefaultHttpClient(this.httpParams);
        try {
            HttpResponse httpResponse = client.execute(request);
            // Results of an earlier call stay in the fields until overwritten; the body is only
            // replaced when the response has an entity.
            this.statusCode = httpResponse.getStatusLine().getStatusCode();
            this.reasonPhrase = httpResponse.getStatusLine().getReasonPhrase();
            this.responseHeaders = httpResponse.getAllHeaders();
            HttpEntity entity = httpResponse.getEntity();
            if (entity != null) {
                InputStream instream = entity.getContent();
                this.responseBody = readStream(instream);
                instream.close();
            }
            client.getConnectionManager().shutdown();
        } catch (ClientProtocolException e) {
            client.getConnectionManager().shutdown();
            AppLog.error("acme Heights", "RestClient error", e);
        } catch (IOException e) {
            // Any other I/O failure, a timeout included, is reported to callers as 503.
            this.statusCode = 503;
            client.getConnectionManager().shutdown();
            AppLog.error("acme Heights", "RestClient error", e);
        }
    }

    private static String readStream(InputStream is) {
        // InputStreamReader without a charset decodes with the platform default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Every line, the last one too, gets a trailing \n, so "a\r\nb" becomes "a\nb\n".
                sb.append(line + "\n");
            }
        } catch (IOException ex) {
            // A failure mid-read is only logged, and the text read so far is returned.
            AppLog.error("acme Heights", "RestClient error", ex);
        } finally {
            try {
                is.close();
            } catch (IOException ex2) {
                AppLog.error("acme Heights", "RestClient error", ex2);
            }
        }
        return sb.toString();
    }
}
