package com.solvotec.ui.card.tv;

import com.solvotec.ui.core.card.BaseCardHandler;

/**
 * Card handler for EnterTvAreaCard; subclasses decide what the button press does.
 */
public abstract class BaseEnterTvAreaCardHandler extends BaseCardHandler<EnterTvAreaCard> {

    /** Called when the Main User wants to enter the TV area */
    public abstract void onBtnPressed();

}
