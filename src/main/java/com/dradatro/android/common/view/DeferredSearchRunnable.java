/*
 * Wraps searchView.runDeferredSearch in a Runnable so that it can be scheduled wherever a Runnable
 * is accepted.
 */
package com.dradatro.android.common.view;

class DeferredSearchRunnable implements Runnable {

    final DradatroSearchView searchView;

    DeferredSearchRunnable(final DradatroSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void run() {
        searchView.runDeferredSearch();
    }

}
