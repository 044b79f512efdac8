/*
 * Looks up altitude for GPS fixes from a web service, either one fix at a time or in bulk. Each
 * fix first joins the pending list kept by WebServiceAltitudeSensor. Then, while elevation
 * correction is on, or until one single request has succeeded since start, an AltitudeRequestTask
 * is handed to a one-thread executor that calls fetchAltitude. fetchBulkAltitudes posts many fixes
 * at once and pairs the answers with the fixes by coordinates. requestDone is written by the task
 * on the executor thread and read in onLocationReceived on the caller's thread.
 */
package com.dradatro.android.altimeter.sensor.altitude;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dradatro.android.altimeter.data.AltitudeData;
import com.dradatro.android.altimeter.data.LocationData;
import com.dradatro.android.altimeter.events.sensor.ProcessedSensorEvent;
import com.dradatro.android.altimeter.rest.HttpMethod;
import com.dradatro.android.altimeter.rest.RestClient;
import com.dradatro.android.altimeter.sensor.SensorSource;
import com.dradatro.android.altimeter.sensor.altitude.beans.BulkAltitudeRequestBean;
import com.dradatro.android.altimeter.sensor.altitude.beans.BulkResponseBean;
import com.dradatro.android.altimeter.sensor.altitude.beans.SingleAltitudeRequestBean;
import com.dradatro.android.altimeter.viewmodel.AltimeterViewModel;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.webservice.WebService;

import gueei.binding.Observable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;

public class OnlineAltitudeSensor extends WebServiceAltitudeSensor {
    /**
     * Set by AltitudeRequestTask after a successful fetch and cleared by start.
     */
    boolean requestDone = false;
    /**
     * Capacity 1 means at most one request waits while another runs.
     */
    private LinkedBlockingQueue<Runnable> requestQueue = new LinkedBlockingQueue(1);
    private ThreadPoolExecutor executor;

    public OnlineAltitudeSensor(Context context, Observable<ProcessedSensorEvent> parentObservable) {
        super(context, SensorSource.ALTITUDE_ONLINE, parentObservable);
        // With one thread and a one-slot queue, a third request that arrives while both are taken
        // is rejected with RejectedExecutionException. onLocationReceived catches and logs it, so
        // that fix gets no single lookup.
        this.executor = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, this.requestQueue);
    }

    // returns -32768 if the altitude could not be fetched
    public int fetchAltitude(double lng, double lat) {
        int altitude = -32768;

        try {
            RestClient client = new RestClient("https://altitude-relay.example/elevation");
            Gson gson = (new GsonBuilder()).create();
            SingleAltitudeRequestBean requestBean = new SingleAltitudeRequestBean(lat, lng);
            String body = gson.toJson(requestBean);
            Hashtable headers = WebService.getDefaultHeaders();
            headers.put("content-type", "application/json");
            Enumeration keys = headers.keys();

            while(keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                client.addHeader(key, (String)headers.get(key));
            }

            StringEntity entity = new StringEntity(body, "UTF-8");
            entity.setContentType("application/json");
            entity.setContentEncoding("UTF-8");
            client.setEntity(entity);
            client.execute(HttpMethod.POST);
            // A status other than 200 leaves the failure value -32768.
            if(client.getStatusCode() == 200) {
                String responseBody = client.getResponseBody();
                // The body must be a bare integer. Surrounding whitespace is trimmed, and anything
                // else throws NumberFormatException, which the catch turns into -32768.
                altitude = Integer.parseInt(responseBody.trim());
            }
        } catch (Exception ex) {
            // Any exception in the request or the parsing yields -32768.
            return altitude;
        }

        return altitude;
    }

    @Override
    public List<AltitudeData> fetchBulkAltitudes(List<LocationData> gpsLocations) {
        ArrayList altitudeList = new ArrayList();

        try {
            RestClient client = new RestClient("https://altitude-relay.example/bulk");
            Gson gson = (new GsonBuilder()).create();
            BulkAltitudeRequestBean requestBean = new BulkAltitudeRequestBean();

            for(LocationData location : gpsLocations) {
                // The bulk request is sent as latitude then longitude. A null location here fails
                // the whole bulk call.
                requestBean.addLocation(location.getLocation().getLatitude(), location.getLocation().getLongitude());
            }

            String body = gson.toJson(requestBean);
            Hashtable headers = WebService.getDefaultHeaders();
            headers.put("content-type", "application/json");
            Enumeration keys = headers.keys();

            while(keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                client.addHeader(key, (String)headers.get(key));
            }

            StringEntity entity = new StringEntity(body, "UTF-8");
            entity.setContentType("application/json");
            entity.setContentEncoding("UTF-8");
            client.setEntity(entity);
            client.execute(HttpMethod.POST);
            if(client.getStatusCode() == 200) {
                String responseBody = client.getResponseBody();
                // Parsing with JSONArray first requires the body to be a JSON array; the array is
                // then serialized again so Gson can map it onto BulkResponseBean.
                JSONArray responseArray = new JSONArray(responseBody);
                BulkResponseBean[] response = gson.fromJson(responseArray.toString(), BulkResponseBean[].class);
                // The search for response i starts at fix i, because idx advances once per
                // response whether or not it matched.
                int idx = 0;

                for(int i = 0; i < response.length; ++i) {
                    BulkResponseBean bean = response[i];
                    double lat = Double.parseDouble(bean.getLat());
                    double lng = Double.parseDouble(bean.getLng());

                    for(int j = idx; j < gpsLocations.size(); ++j) {
                        LocationData loc = gpsLocations.get(j);
                        // Coordinates must match exactly as doubles after the service's strings
                        // are parsed. A response with no match adds nothing, so the result can be
                        // shorter than gpsLocations; for example, three fixes where response 1
                        // matches none leave two results, for fixes 0 and 2.
                        if(lat == loc.getLocation().getLatitude() && lng == loc.getLocation().getLongitude()) {
                            // Same delta as in AltitudeRequestTask: truncated GPS altitude minus
                            // the service altitude.
                            int altitudeDelta = (int)loc.getLocation().getAltitude() - bean.getAlt();
                            AltitudeData data = new AltitudeData(loc.getTimestamp(), loc.getSensorTimestamp(), bean.getAlt(), altitudeDelta, 0, SensorSource.ALTITUDE_ONLINE);
                            data.setDistance(loc.getDistance());
                            altitudeList.add(data);
                            break;
                        }
                    }

                    ++idx;
                }
            } else {
                // A non-200 response becomes an exception instead of an empty list.
                throw new IllegalStateException("bulk altitude request failed: " + client.getStatusCode());
            }
        } catch (Exception ex) {
            // A failed call is no result: the caller keeps the locations and sends them again.
            throw new RuntimeException(ex);
        }

        return altitudeList;
    }

    @Override
    protected void onLocationReceived(LocationData locationData) {
        // Queues the fix for the bulk lookup as well.
        super.onLocationReceived(locationData);
        // Requests run on every fix while elevation correction is on. With it off, they run only
        // until one single request succeeds after start.
        if(AltimeterViewModel.getAltimeterInstance().getMainViewModel().isElevationCorrection.get().booleanValue() || !this.requestDone) {
            AppLog.debug("OnlineAltitudeSensor", "OnlineAltitudeSensor::onLocationReceived, valid location received, getting online altitude");

            try {
                this.executor.execute(new AltitudeRequestTask(this, locationData));
            } catch (Exception e) {
                AppLog.debug("OnlineAltitudeSensor", "Failed to execute online altitude request: " + e.getMessage());
            }

            return;
        }

        AppLog.debug("OnlineAltitudeSensor", "OnlineAltitudeSensor::onLocationReceived, Skipping because elevation correction is disabled or single request was already done");
    }

    @Override
    public void start() {
        // Clearing requestDone after the base start lets each start request again until one lookup
        // succeeds.
        super.start();
        this.requestDone = false;
    }
}
