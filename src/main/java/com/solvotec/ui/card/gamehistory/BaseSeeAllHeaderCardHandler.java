/*
 * Declares the callback a see-all header card invokes, receiving the tag stored on its button.
 */
package com.solvotec.ui.card.gamehistory;

import com.solvotec.ui.core.card.BaseCardHandler;

public abstract class BaseSeeAllHeaderCardHandler extends BaseCardHandler {

    public abstract void onSeeAllClicked(Object tag);

}
