/*
 * Page fragment for the What's New content. newInstance stores the page number and a parcelable
 * view model in the argument bundle. onCreate reads them back. onCreateView binds the page layout
 * to the model and shows a pro badge where it applies.
 */
package com.dradatro.android.common.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.ViewIds;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;

import gueei.binding.Binder;

public class WhatsNewFragment extends Fragment {

	private int pageNumber;
	private WhatsNewViewModel viewModel;
	private ImageView proBadgeView;

	/**
	 * Values go into the arguments rather than fields, so the framework restores them when it
	 * recreates the fragment.
	 */
	public static WhatsNewFragment newInstance(int pageNumber, WhatsNewViewModel viewModel) {
		Bundle args = new Bundle();
		args.putInt("nr", pageNumber);
		args.putParcelable("model", viewModel);
		WhatsNewFragment fragment = new WhatsNewFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These keys must match the ones written by newInstance. A fragment created without it has
		// no arguments to read.
		pageNumber = getArguments().getInt("nr");
		viewModel = (WhatsNewViewModel) getArguments().getParcelable("model");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = Binder.inflateView(getActivity(), CommonLayouts.whatsNewPage, container, false);
		// bindView returns the view to use, so its result replaces the inflated one before the
		// lookup below.
		view = Binder.bindView(getActivity(), view, viewModel);
		proBadgeView = (ImageView) view.findViewById(ViewIds.proBadge);
		// The badge is made visible only for a pro feature in a non-premium configuration.
		// Otherwise the layout's own visibility stays.
		if (viewModel.isProFeature.get() && !ApplicationStatus.getInstance().getProjectConfiguration().isPremium()) {
			proBadgeView.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
}
