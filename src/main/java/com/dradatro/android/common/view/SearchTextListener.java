/*
 * Callbacks for search text after an edit and for a picked suggestion item.
 */
package com.dradatro.android.common.view;

import android.text.Editable;

public interface SearchTextListener {

    void afterTextChanged(Editable s);

    void onSuggestionPicked(Object obj);

}
