/*
 * Default handler whose see-more callback, invoked by TopicWheelCard with a player id, does
 * nothing.
 */
package com.solvotec.ui.card.topicwheel;

import com.solvotec.ui.core.card.BaseCardHandler;

public class BaseTopicWheelCardHandler extends BaseCardHandler {

    public void onSeeMoreClicked(String forPlayerId) {
    }

}
