/*
 * Binds topic header data to the card_user_topic_header layout, passing the context, item and
 * handler provider unchanged to AbstractTopicHeaderCard and adding no behaviour of its own.
 */
package com.solvotec.ui.card.topic;

import android.content.Context;

import com.solvotec.ui.R;
import com.solvotec.ui.card.topic.entity.TopicHeaderDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;

public class UserTopicHeaderCard extends AbstractTopicHeaderCard {

    public UserTopicHeaderCard(Context context, TopicHeaderDataUi item,
                               BaseCardHandlerProvider<BaseTopicHeaderCardHandler> cardHandler) {
        super(context, R.layout.card_user_topic_header, item, cardHandler);
    }

}
