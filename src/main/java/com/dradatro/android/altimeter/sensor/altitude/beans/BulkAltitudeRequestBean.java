/*
 * Holds the latitude/longitude pairs of one bulk altitude request; each addLocation call appends
 * one SingleAltitudeRequestBean.
 */
package com.dradatro.android.altimeter.sensor.altitude.beans;

import java.util.ArrayList;
import java.util.List;

public class BulkAltitudeRequestBean {
    private List<SingleAltitudeRequestBean> _json;

    public BulkAltitudeRequestBean() {
        this._json = new ArrayList();
    }

    /**
     * The list is kept by reference, so later addLocation calls append to the caller's list.
     */
    public BulkAltitudeRequestBean(List<SingleAltitudeRequestBean> list) {
        this._json = list;
    }

    public void addLocation(double lat, double lng) {
        this._json.add(new SingleAltitudeRequestBean(lat, lng));
    }

    public List<SingleAltitudeRequestBean> get_json() {
        return this._json;
    }

    public void set_json(List<SingleAltitudeRequestBean> list) {
        this._json = list;
    }
}
