/*
 * Handler contract for EnterTvAreaCard: one callback, invoked when the card is tapped.
 */
package com.solvotec.ui.card.tv;

import com.solvotec.ui.core.card.BaseCardHandler;

public abstract class BaseEnterTvCardHandler extends BaseCardHandler<EnterTvAreaCard> {
    public abstract void onNbcLogoPressed();
}
