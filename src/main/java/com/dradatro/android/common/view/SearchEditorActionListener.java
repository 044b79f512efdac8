/*
 * Listens for editor actions on the search field and starts a search only when the soft keyboard
 * reports the search action.
 */
package com.dradatro.android.common.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final DradatroSearchView searchView;

    SearchEditorActionListener(final DradatroSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        boolean consumed = false;
        // search button clicked
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // start search
            searchView.startSearch();
            consumed = true;
        }

        // Returning false for any other action id leaves that action to the field's default
        // handling, while the search action is reported as consumed.
        return consumed;
    }

}
