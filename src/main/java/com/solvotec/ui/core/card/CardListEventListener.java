package com.solvotec.ui.core.card;

/**
 * Hears both where a card list's scrolling came to rest and when it reached its last item.
 */
public interface CardListEventListener extends RecyclerScrollListener, EndOfListListener {
}
