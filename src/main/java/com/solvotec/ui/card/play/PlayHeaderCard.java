package com.solvotec.ui.card.play;

import android.widget.EditText;

/**
 * Header contract that exposes the opponent search field and toggles the header's visibility.
 */
public interface PlayHeaderCard {
    EditText getSearchEditText();

    void hideHeader();

    void showHeader();
}
