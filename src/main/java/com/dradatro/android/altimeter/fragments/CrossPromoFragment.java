/*
 * Builds the cross-promotion view. Each onCreateView makes a fresh view model for the current
 * activity, telling it whether the app runs as pro. It then inflates the layout and binds it
 * through the binding library.
 */
package com.dradatro.android.altimeter.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.android.altimeter.R;
import com.dradatro.android.altimeter.DradatroAltimeterApplicationStatus;
import com.dradatro.android.altimeter.viewmodel.AltimeterCrossPromoViewModel;

import gueei.binding.Binder;

public class CrossPromoFragment extends Fragment {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AltimeterCrossPromoViewModel crossPromoViewModel = new AltimeterCrossPromoViewModel(getActivity(), DradatroAltimeterApplicationStatus.getAltimeterInstance().isPro());

        View view = Binder.inflateView(getActivity(), R.layout.fragment_cross_promo, container, false);
        // The view returned by bindView is kept in the field and is also handed back to Android.
        this.view = Binder.bindView(getActivity(), view, crossPromoViewModel);

        return this.view;
    }
}
