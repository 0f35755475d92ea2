/*
 * Default statistics handler; onSeeAll, called from StatisticsCard's see-all button, does nothing.
 */
package com.solvotec.ui.card.statistics;

import com.solvotec.ui.core.card.BaseCardHandler;

public class BaseStatisticsCardHandler extends BaseCardHandler {

    public BaseStatisticsCardHandler() {
        super();
    }

    protected void onSeeAll() {
    }

}
