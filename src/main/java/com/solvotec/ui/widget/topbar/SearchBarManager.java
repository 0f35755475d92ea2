/*
 * Controls a search bar found under a given parent view and debounces typing into a delayed search
 * callback. The constructor looks up the bar, the cancel button, the loading indicator, the clear
 * button and the input, and tags each clickable view with a ButtonType so onClick can tell them
 * apart. On each edit, afterTextChanged stores the text and restarts a delayed message on
 * DelayedHandler, whose handleMessage calls executeSearch. executeSearch hands the stored text to
 * the current SearchListener. hideSearchBar drops the listener, so showing the bar again needs a
 * new setSearchListener call.
 */
package com.solvotec.ui.widget.topbar;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.solvotec.ui.core.R;

/**
 * Search bar manager utility
 */
public class SearchBarManager implements View.OnClickListener {

    /**
     * Debounce period in milliseconds; a search fires only after 512 ms pass without another edit.
     */
    private static final long DELAY = 512L;
    private static final int MESSAGE_ID = 1;
    private final View searchBar;
    private ProgressBar loadingIndicator;
    private View clearButton;
    private SearchListener searchListener;
    public EditText searchInput;
    /**
     * A Handler built without a Looper argument binds to the constructing thread's Looper, so the
     * manager must be created on a thread that has one, such as the main thread.
     */
    private DelayedHandler handler = new DelayedHandler(this);
    /**
     * Last text typed, read when the delayed message fires; it is null until the first edit.
     */
    private String searchString;


    // Two buttons shouldn't be visible in the same time
    private static enum ButtonType {
        CANCEL,
        CLEAR,
        LOADING;
    }

    public interface SearchListener {
        void onTextChanged(String pText);
        void onSearchCancelled();
    }

    /**
     * Search bar manager inits itself the provided parent ViewGroup and manages the
     * view state.
     */
    public SearchBarManager(ViewGroup pParent) {
        searchBar = pParent.findViewById(R.id.search_bar);
        setCancleButton(pParent);
        setLoadingIndicator(pParent);
        setClearButton(pParent);

        setSearchInputField(pParent);
    }

    private void setSearchInputField(final ViewGroup pParent) {
        searchInput = (EditText) pParent.findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable pEditable) {

                searchString = pEditable.toString();

                // Removing the pending message before sending a new one restarts the delay on each
                // keystroke. Typing "abc" within 512 ms therefore produces one callback with
                // "abc".
                handler.removeMessages(MESSAGE_ID);
                handler.sendEmptyMessageDelayed(MESSAGE_ID, DELAY);
            }
        });
    }

    private void setClearButton(ViewGroup pParent) {
        clearButton = pParent.findViewById(R.id.clear_btn);
        clearButton.setOnClickListener(this);
        clearButton.setTag(ButtonType.CLEAR);
    }

    private void setLoadingIndicator(ViewGroup pParent) {
        loadingIndicator = (ProgressBar) pParent.findViewById(R.id.load_indicator);
        loadingIndicator.setOnClickListener(this);
        loadingIndicator.setTag(ButtonType.LOADING);
    }

    private void setCancleButton(ViewGroup pParent) {
        View cancel = pParent.findViewById(R.id.cancel_btn);
        cancel.setOnClickListener(this);
        cancel.setTag(ButtonType.CANCEL);
    }

    public void hideSearchBar() {
        // Clearing the text triggers afterTextChanged and schedules a search for "". Because the
        // listener is nulled just below, that search reaches nobody unless a new listener is set
        // within 512 ms.
        searchInput.setText("");
        searchBar.setVisibility(View.GONE);
        searchListener = null;
    }

    public void showSearchBar() {
        searchBar.setVisibility(View.VISIBLE);
    }

    public void toLoadingState() {
        clearButton.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        // The red tint uses MULTIPLY on the indeterminate drawable and is applied again on each
        // call.
        loadingIndicator.getIndeterminateDrawable().setColorFilter(loadingIndicator.getResources().
                getColor(R.color.red_primary), PorterDuff.Mode.MULTIPLY);
    }

    public void fromLoadingState() {
        clearButton.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * Passes whatever afterTextChanged stored last, which may be null if nothing has been typed;
     * with no listener it does nothing.
     */
    public void executeSearch() {

        if (searchListener != null) {
            searchListener.onTextChanged(searchString);
        }
    }

    public void setSearchListener(SearchListener pSearchListener) {
        this.searchListener = pSearchListener;
    }

    @Override
    public void onClick(View pView) {

        ButtonType type = (ButtonType) pView.getTag();

        switch (type) {
            case CANCEL:
                if (searchListener != null) {
                    searchListener.onSearchCancelled();
                }
                // The listener is notified before hideSearchBar, because hideSearchBar sets it to
                // null.
                hideSearchBar();
                break;
            case CLEAR:
            case LOADING:
                // Clearing also schedules the debounced search, so the listener receives "" now
                // and again after 512 ms.
                searchInput.setText("");

                if (searchListener != null) {
                    searchListener.onTextChanged("");
                }
                break;
        }
    }

    /**
     * handleMessage runs on the handler's Looper thread. It reacts only to MESSAGE_ID, and manager
     * is set once from the owning SearchBarManager.
     */
    private static class DelayedHandler extends Handler {

        public final SearchBarManager manager;

        public DelayedHandler(SearchBarManager pManager) {
            manager = pManager;
        }

        @Override
        public void handleMessage(Message pMsg) {

            if (pMsg.what == MESSAGE_ID) {
                if (manager != null) {
                    manager.executeSearch();
                }
            }
        }
    }
}
