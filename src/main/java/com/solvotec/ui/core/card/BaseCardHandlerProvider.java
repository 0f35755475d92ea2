package com.solvotec.ui.core.card;

/**
 * A null return makes the card skip updates and handler attachment.
 */
public interface BaseCardHandlerProvider<T extends BaseCardHandler> {

    // Callback for the CardView to request a CardHandler
    T getCardHandler(BaseCardView cardView);
}
