/*
 * Default handler for add-topic cards; onTopicSelected is an empty hook that subclasses override
 * to act on a tapped topic.
 */
package com.solvotec.ui.card.discover;

import com.solvotec.ui.card.discover.entitiy.TopicListUi;
import com.solvotec.ui.core.card.BaseCardHandler;

public class BaseDiscoverAddTopicCardHandler extends BaseCardHandler<DiscoverAddTopicCard>{

    private static final String TAG = BaseDiscoverAddTopicCardHandler.class.getName();

    public void onTopicSelected(TopicListUi topicListUi) {}
}
