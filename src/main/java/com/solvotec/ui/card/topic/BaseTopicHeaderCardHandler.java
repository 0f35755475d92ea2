/*
 * Default card handler for the topic header: the action methods do nothing, isFollowed and
 * isTournamentHosted return false, and both string lookups return empty strings.
 * AbstractTopicHeaderCard calls these for its data and taps, so overriding them is what gives the
 * card behaviour.
 */
package com.solvotec.ui.card.topic;

import com.solvotec.ui.card.topic.entity.TopicHeaderDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;

public class BaseTopicHeaderCardHandler extends BaseCardHandler<AbstractTopicHeaderCard> {
    public void playPressed(TopicHeaderDataUi ui) {
    }

    public void rankingsPressed(TopicHeaderDataUi ui) {
    }

    public boolean isFollowed(TopicHeaderDataUi ui) {
        return false;
    }

    public void followPressed(TopicHeaderDataUi ui) {
    }

    public String getLvlForNextTitle(TopicHeaderDataUi ui) {
        return "";
    }

    public void aboutPressed(TopicHeaderDataUi ui) {
    }

    public void sharePressed(TopicHeaderDataUi ui) {
    }

    public void reportPressed(TopicHeaderDataUi ui) {
    }

    public void liveChatPressed(TopicHeaderDataUi ui) {
    }

    public String getTournamentEndTime(TopicHeaderDataUi ui) {
        return "";
    }

    public boolean isTournamentHosted(TopicHeaderDataUi ui) {
        return false;
    }

}
