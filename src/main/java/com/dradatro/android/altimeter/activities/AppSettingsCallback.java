/*
 * Web-service callback that passes a successful result to MainActivity.handleAppSettings when it
 * is an AppSettings object; other result types and errors lead to no action.
 */
package com.dradatro.android.altimeter.activities;

import at.dradatro.server.comm.resources.data.settings.AppSettings;

import com.dradatro.android.webservice.callback.ResultCallback;

/*package*/ class AppSettingsCallback implements ResultCallback {
    
    final MainActivity activity;

    AppSettingsCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        // Dispatch depends only on the runtime type; requestId is not consulted.
        if (result != null && result instanceof AppSettings) {
            activity.handleAppSettings((AppSettings) result);
        }
        
    }

    @Override
    public void onError(int errorCode, Exception exception, String message) {
        
        
    }
}
