/*
 * Keeps pending requests in a shared static list that one background RequestWorkerThread drains in
 * order; the worker is started on first use and woken through queueLock afterwards. enqueue
 * appends a request, or fails it at once with code -500 when the network is known to be down.
 * enqueueFirst puts a request at the head, as the retrying handler does for a login that must run
 * before the request it was made for.
 */
package com.dradatro.android.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.http.HttpException;

public class RequestQueue {
    private static ConnectivityManager connectivityManager;
    private static Thread workerThread;
    static QueueEmptyListener queueListener;
    static Object queueLock = new Object();
    static Vector<WebServiceRequest> pendingRequests = new Vector<>();
    static boolean workerRunning = false;
    static boolean stopRequested = false;

    /**
     * Without init, connectivityManager stays null and isNetworkAvailable reports true, so every
     * request is queued.
     */
    public static void init(Context ctx) {
        if (ctx != null) {
            connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    static void enqueueFirst(WebServiceRequest request) {
        // Unlike enqueue, this skips both the null check and the network check.
        pendingRequests.insertElementAt(request, 0);
        wakeWorker();
    }

    public static void enqueue(WebServiceRequest request) {
        if (request != null) {
            if (!isNetworkAvailable()) {
                // A request with no handler is dropped without any call.
                if (request.responseHandler != null) {
                    request.responseHandler.onError(-500, new HttpException("no connection"), "", new Hashtable<String, String>());
                    return;
                }
                return;
            }
            pendingRequests.add(request);
            wakeWorker();
        }
    }

    private static synchronized void wakeWorker() {
        if (!workerRunning) {
            startWorker();
            return;
        }
        // Once the worker exists, notify wakes it if it is waiting on an empty list; Java requires
        // holding queueLock to call notify.
        synchronized (queueLock) {
            queueLock.notify();
        }
    }

    private static void startWorker() {
        // Set under wakeWorker's lock before the thread runs, so a request right after the first
        // starts no second worker.
        workerRunning = true;
        workerThread = new RequestWorkerThread();
        workerThread.start();
    }

    static void dispatch(WebServiceRequest request) {
        // Each dispatch installs a fresh retrying handler, but retryCount stays on the request. A
        // request re-sent after login therefore has retryCount 1, and a second 401 goes to the
        // caller.
        request.internalHandler = new RetryingResponseHandler(request);
        sendRequest(request);
    }

    private static void sendRequest(WebServiceRequest request) {
        if (request instanceof FileUploadRequest) {
            FileUploadRequest fileUploadRequest = (FileUploadRequest) request;
            RequestExecutor.executeUpload(fileUploadRequest.url, fileUploadRequest.file, fileUploadRequest.contentType, fileUploadRequest.fileName, fileUploadRequest.params, fileUploadRequest.extraParams, fileUploadRequest.internalHandler);
        } else if (request.method.equals("POST")) {
            RequestExecutor.executePost(request.url, request.params, request.body, request.internalHandler);
        } else {
            RequestExecutor.executeGet(request.url, request.params, request.internalHandler);
        }
    }

    private static boolean isNetworkAvailable() {
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            // isConnectedOrConnecting counts a connection still being set up as available.
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
            return false;
        }
        return true;
    }
}
