/*
 * Handler contract for TvTopicsListHeaderCard, declaring one method that takes the header card's
 * data.
 */
package com.solvotec.ui.card.tv;

import com.solvotec.ui.card.tv.entity.TvTopicsListHeaderCardDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;

public abstract class BaseTvTopicsListHeaderCardHandler extends BaseCardHandler<TvTopicsListHeaderCard> {

    public abstract void setCardData(TvTopicsListHeaderCardDataUi tvTopicsListHeaderCardDataUi);
}
