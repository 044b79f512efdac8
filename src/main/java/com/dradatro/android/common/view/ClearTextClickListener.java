/*
 * A click empties the search view's text field, gives that field focus, and then calls
 * updateSearchState with true.
 */
package com.dradatro.android.common.view;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final DradatroSearchView searchView;

    ClearTextClickListener(final DradatroSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(final View v) {
        // Setting the text programmatically still notifies any text watchers on the field.
        searchView.searchEditText.setText("");
        searchView.searchEditText.requestFocus();

        searchView.updateSearchState(true);
    }

}
