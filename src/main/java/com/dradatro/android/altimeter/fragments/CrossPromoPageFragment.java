/*
 * Page fragment whose content depends on the edition. It inflates the pro or the lite cross-promo
 * layout and binds it to the shared main view model, so it shows the same state as the main page.
 */
package com.dradatro.android.altimeter.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.android.altimeter.R;
import com.dradatro.android.altimeter.DradatroAltimeterApplicationStatus;
import com.dradatro.android.altimeter.viewmodel.AltimeterViewModel;
import com.dradatro.android.altimeter.viewmodel.MainViewModel;

import gueei.binding.Binder;

public class CrossPromoPageFragment extends Fragment {
    public static CrossPromoPageFragment newInstance() {
        return new CrossPromoPageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainViewModel mainViewModel = AltimeterViewModel.getAltimeterInstance().getMainViewModel();
        // The pro flag is read from the application status singleton on every view creation, so a
        // recreated page picks its layout anew.
        int crossPromoLayout = DradatroAltimeterApplicationStatus.getAltimeterInstance().isPro() ? R.layout.fragment_crosspromo_pro : R.layout.fragment_crosspromo_lite;
        View view = Binder.inflateView(getActivity(), crossPromoLayout, container, false);
        return Binder.bindView(getActivity(), view, mainViewModel);
    }
}
