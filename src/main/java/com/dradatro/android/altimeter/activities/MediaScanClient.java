/*
 * Media scanner client that scans one file path once the connection is up and disconnects when
 * that scan finishes.
 */
package com.dradatro.android.altimeter.activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

/*package*/ class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final MainActivity activity;

    private MediaScannerConnection scannerConnection;
    private String filePath;

    public MediaScanClient(MainActivity mainActivity, String filePath) {
        this.activity = mainActivity;
        this.filePath = filePath;
    }

    /**
     * This must be called before the connection connects, because onMediaScannerConnected uses the
     * field immediately.
     */
    public void setScannerConnection(MediaScannerConnection connection) {
        scannerConnection = connection;
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        scannerConnection.scanFile(filePath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scannerConnection.disconnect();
    }
}
