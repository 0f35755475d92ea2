/*
 * Concrete topic header card that uses the card_topic_header layout with the data and handler
 * provider it is given; binding and click handling come from AbstractTopicHeaderCard.
 */
package com.solvotec.ui.card.topic;

import android.content.Context;

import com.solvotec.ui.R;
import com.solvotec.ui.card.topic.entity.TopicHeaderDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;

public class TopicHeaderCard extends AbstractTopicHeaderCard {

    public TopicHeaderCard(Context context, TopicHeaderDataUi topic, BaseCardHandlerProvider<BaseTopicHeaderCardHandler> cardHandler) {
        super(context, R.layout.card_topic_header, topic, cardHandler);
    }
}
