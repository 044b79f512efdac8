/*
 * Looks up the input method service from the search view's context and passes it, together with
 * the view and flags 0, to the view's static showSoftInput helper.
 */
package com.dradatro.android.common.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

    final DradatroSearchView searchView;

    ShowKeyboardRunnable(final DradatroSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the service lookup returns null, nothing happens.
        if (inputMethodManager != null) {
            DradatroSearchView.showSoftInput(searchView, inputMethodManager, 0);
        }
    }

}
