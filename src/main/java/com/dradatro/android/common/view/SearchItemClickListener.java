/*
 * On a click, takes the adapter's item at the clicked position and passes it to the search view's
 * listener as a picked suggestion.
 */
package com.dradatro.android.common.view;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final DradatroSearchView searchView;

    SearchItemClickListener(final DradatroSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The listener is optional; when it is null, the click is ignored.
        if (searchView.searchTextListener != null)
            searchView.searchTextListener.onSuggestionPicked(adapterView.getItemAtPosition(position));
    }

}
