/*
 * Handler contract for play-along cards, where subclasses react when the card's play-along button
 * is clicked.
 */
package com.solvotec.ui.card.tv;

import com.solvotec.ui.core.card.BaseCardHandler;

public abstract class BaseEnterPlayAlongCardHandler extends BaseCardHandler<EnterPlayAlongCard> {

    public abstract void onEnterPlayAlongClicked();
}
