/*
 * Marks the handler type for counter banner cards and adds no callbacks of its own.
 */
package com.solvotec.ui.card.tv;

import com.solvotec.ui.core.card.BaseCardHandler;

public abstract class BaseCounterBannerCardHandler extends BaseCardHandler<CounterBannerCard> {
}
