/*
 * Runnable that copies a resolved address into the main view model's geoLocation observable,
 * carrying the lookup result from its constructor to whichever thread runs it.
 */
package com.dradatro.android.altimeter.activities;

import com.dradatro.android.altimeter.data.GeoLocationData;
import com.dradatro.android.altimeter.viewmodel.AltimeterViewModel;

/*package*/ class GeoLocationUpdater implements Runnable {
    final MainActivity activity;

    private final GeoLocationData geoLocationData;

    GeoLocationUpdater(MainActivity mainActivity, GeoLocationData data) {
        this.activity = mainActivity;
        this.geoLocationData = data;
    }

    @Override
    public void run() {
        // The address is published only when a lookup response exists; with null data or a null
        // response, the observable keeps its previous value.
        if (this.geoLocationData != null && this.geoLocationData.geoLocationResponse != null) {
            AltimeterViewModel.getAltimeterInstance().getMainViewModel().geoLocation.set(this.geoLocationData.formattedAddress);
        }
    }
}
