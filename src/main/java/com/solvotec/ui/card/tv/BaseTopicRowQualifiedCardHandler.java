/*
 * Handler contract for TopicRowQualifiedCard, with a single callback that receives the selected
 * topic's data.
 */
package com.solvotec.ui.card.tv;

import com.solvotec.ui.card.tv.entity.TopicRowQualifiedDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;

public abstract class BaseTopicRowQualifiedCardHandler extends BaseCardHandler<TopicRowQualifiedCard> {

    public abstract void onTopicSelected(TopicRowQualifiedDataUi topicRowQualifiedDataUi);
}
