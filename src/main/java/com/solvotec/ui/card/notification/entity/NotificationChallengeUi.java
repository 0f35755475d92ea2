/*
 * Holds the data for one challenge notification item: text, challenger, topic, links and an opaque
 * tag. Its only constructor sets every field, so the declared default text is replaced on each
 * construction.
 */
package com.solvotec.ui.card.notification.entity;

import com.solvotec.ui.core.styles.StyledText;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.play.entities.TopicUi;

public class NotificationChallengeUi {

    /**
     * The constructor always overwrites this placeholder, so passing null leaves mainText null
     * rather than this text.
     */
    public StyledText mainText = new StyledText("You need to replace this", null);
    public String notificationId;
    public PlayerUi challenger;
    public TopicUi topic;
    public String playerUri;
    public String topicUri;
    public String backgroundUrl;
    public Object tag;

    /**
     * Argument order differs from field order: tag comes before notificationId and backgroundUrl,
     * and several parameters are Strings, so swapped arguments still compile.
     */
    public NotificationChallengeUi(StyledText mainText, PlayerUi challenger, TopicUi topic, String playerUri, String topicUri, Object tag, String notificationId, String backgroundUrl) {
        this.challenger = challenger;
        this.topic = topic;
        this.mainText = mainText;
        this.playerUri = playerUri;
        this.topicUri = topicUri;
        this.tag = tag;
        this.notificationId = notificationId;
        this.backgroundUrl = backgroundUrl;
    }
}
