package com.solvotec.ui.core.card;

/**
 * Holds the card adapter while the card is attached to a view.
 */
public abstract class BaseCardHandler<E> {

    protected E cardAdapter;

    protected static final String LOGTAG = "BaseCardHandler";

    /**
     * Dropping the adapter keeps the handler from holding the card after it detaches.
     */
    public void onRemoveCard() {
        cardAdapter = null;
    }

    public void onAddCard(E cardAdapter) {
        this.cardAdapter = cardAdapter;
    }
}
