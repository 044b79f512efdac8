/*
 * Wraps an HTTP entity so that readers get its content decompressed through GZIPInputStream.
 */
package com.dradatro.android.webservice;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

class GzipResponseEntity extends HttpEntityWrapper {
    public GzipResponseEntity(HttpEntity wrapped) {
        super(wrapped);
    }

    @Override // org.apache.http.entity.HttpEntityWrapper, org.apache.http.HttpEntity
    public InputStream getContent() throws IOException {
        return new GZIPInputStream(this.wrappedEntity.getContent());
    }

    @Override // org.apache.http.entity.HttpEntityWrapper, org.apache.http.HttpEntity
    public long getContentLength() {
        // -1 means the length is unknown; the wrapped entity's length counts compressed bytes, not
        // what the stream yields.
        return -1L;
    }
}
