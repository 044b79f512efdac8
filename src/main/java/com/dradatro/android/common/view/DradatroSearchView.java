/*
 * Builds its views in code: a row with the query field and the clear button, above a suggestion
 * list that starts hidden. Each text change refreshes the clear button and restarts a 500 ms
 * timer, so the listener hears only the last of several quick keystrokes. The keyboard's search
 * action cancels that timer and searches at once. A keyboard request waits for the next global
 * layout pass and is then posted, so the field is laid out before the keyboard is asked for.
 */
package com.dradatro.android.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Search box: a query field with a clear button and an optional list of suggestions. The listener
 * gets the query a moment after typing stops, or at once on the keyboard's search action, and each
 * picked suggestion.
 */
public class DradatroSearchView extends LinearLayout {

    /**
     * Milliseconds of quiet after the last keystroke before the query is passed on.
     */
    private static final long SEARCH_DELAY = 500;

    final EditText searchEditText;
    SearchTextListener searchTextListener;
    private final ImageView clearButton;
    private final ListView suggestionList;
    /**
     * A single shared runnable, so removeCallbacks can cancel the pending search before each new
     * post.
     */
    private final Runnable deferredSearch = new DeferredSearchRunnable(this);
    /**
     * Set by updateSearchState(true) and cleared by handleGlobalLayout, so one request shows the
     * keyboard only once.
     */
    private boolean keyboardRequested;

    public DradatroSearchView(Context context) {
        this(context, null);
    }

    public DradatroSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSearchState(false);
                // Removing the pending search first restarts the delay. If a, b and c are typed
                // 200 ms apart, a single search runs 500 ms after c, with the query abc.
                removeCallbacks(deferredSearch);
                postDelayed(deferredSearch, SEARCH_DELAY);
            }
        });
        // Zero width with weight 1 lets the field take all the room the clear button leaves.
        row.addView(searchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new ImageView(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        row.addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        suggestionList = new ListView(context);
        suggestionList.setOnItemClickListener(new SearchItemClickListener(this));
        suggestionList.setVisibility(View.GONE);
        addView(suggestionList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The layout listener lets handleGlobalLayout act on a pending keyboard request.
        getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this));
        // Hides the clear button at the start, since the field is empty.
        updateSearchState(false);
    }

    public void setSearchTextListener(SearchTextListener listener) {
        searchTextListener = listener;
    }

    /**
     * Shows these suggestions under the field; null hides the list.
     */
    public void setSuggestionAdapter(ListAdapter adapter) {
        suggestionList.setAdapter(adapter);
        suggestionList.setVisibility(adapter == null ? View.GONE : View.VISIBLE);
    }

    /**
     * The clear button shows only with a query; showKeyboard asks for the keyboard at the next
     * layout pass.
     */
    void updateSearchState(boolean showKeyboard) {
        clearButton.setVisibility(searchEditText.length() > 0 ? View.VISIBLE : View.GONE);
        if (showKeyboard) {
            keyboardRequested = true;
            requestLayout();
        }
    }

    void handleGlobalLayout() {
        if (keyboardRequested) {
            keyboardRequested = false;
            // Posted rather than run directly, so the keyboard is requested after the current
            // layout pass has run.
            post(new ShowKeyboardRunnable(this));
        }
    }

    /**
     * Searches at once, dropping the pending deferred search, and hides the keyboard.
     */
    void startSearch() {
        removeCallbacks(deferredSearch);
        // The listener gets the current text now instead of after the delay.
        runDeferredSearch();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    void runDeferredSearch() {
        // Without a listener the query goes nowhere.
        if (searchTextListener != null) {
            searchTextListener.afterTextChanged(searchEditText.getText());
        }
    }

    static void showSoftInput(DradatroSearchView searchView, InputMethodManager inputMethodManager, int flags) {
        inputMethodManager.showSoftInput(searchView.searchEditText, flags);
    }
}
