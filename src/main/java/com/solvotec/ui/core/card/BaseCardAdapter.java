/*
 * Base for card adapters: it holds one card's data of type T and leaves refreshing the card to
 * subclasses through updateCard.
 */
package com.solvotec.ui.core.card;

import android.content.Context;

public abstract class BaseCardAdapter<T> {

    public BaseCardAdapter(Context context) {}

    public abstract void updateCard();

    /**
     * BaseCardView declares its own cardData and overrides both accessors, so for its subclasses
     * this field is not the one read.
     */
    protected T cardData;

    public T getCardData() {
        return cardData;
    }

    public void setCardData(T data) {
        cardData = data;
    }

    protected void debugMode(boolean debugMode) {}

    public void disableDisposeOnRecycle() {}
}
