/*
 * Handler contract for qualification cards, where subclasses react when the card's qualify button
 * is clicked.
 */
package com.solvotec.ui.card.tv;

import com.solvotec.ui.core.card.BaseCardHandler;

public abstract class BaseEnterQualificationCardHandler extends BaseCardHandler<EnterQualificationCard> {
    public abstract void onQualifyClicked();
}
