/*
 * Forwards each global layout pass of the observed view tree to searchView.handleGlobalLayout.
 */
package com.dradatro.android.common.view;

import android.view.ViewTreeObserver;

class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DradatroSearchView searchView;

    SearchLayoutListener(final DradatroSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onGlobalLayout() {
        searchView.handleGlobalLayout();
    }

}
