/*
 * A POST request that carries a file plus its content type, file name and a second parameter table
 * next to the ordinary params. RequestQueue sends it through the upload executor instead of the
 * plain POST path, and its body is always null.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.WebServiceListener;

import java.io.File;
import java.util.Hashtable;

public class FileUploadRequest extends WebServiceRequest {
    public String contentType;
    public Hashtable<String, String> extraParams;
    public File file;
    public String fileName;

    public FileUploadRequest(String url, String contentType, String fileName, Hashtable<String, String> params, Hashtable<String, String> extraParams, WebServiceListener responseHandler, File file) {
        super(url, "POST", params, null, responseHandler);
        this.file = file;
        this.extraParams = extraParams;
        this.contentType = contentType;
        this.fileName = fileName;
    }
}
