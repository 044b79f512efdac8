/*
 * Main page fragment. It inflates the main layout and binds it to the MainViewModel taken from the
 * AltimeterViewModel singleton, the same model the cross-promo page binds to.
 */
package com.dradatro.android.altimeter.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.android.altimeter.R;
import com.dradatro.android.altimeter.viewmodel.AltimeterViewModel;

import gueei.binding.Binder;

public class MainFragment extends Fragment {

    private View view;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = Binder.inflateView(getActivity(), R.layout.fragment_main, container, false);
        // Binding runs each time the view is created; the bound view is cached in the field and
        // returned.
        this.view = Binder.bindView(getActivity(), view, AltimeterViewModel.getAltimeterInstance().getMainViewModel());
        return this.view;
    }

}
