/*
 * Holds the data for one follower notification item; its single constructor assigns all five
 * fields, replacing the placeholder text.
 */
package com.solvotec.ui.card.notification.entity;

import com.solvotec.ui.core.styles.StyledText;

public class NotificationFollowerUi {

    public StyledText mainText = new StyledText("You need to replace this", null);
    public String playerUri;
    public Object tag;
    public String followerId;
    public String notificationId;

    /**
     * notificationId precedes followerId here; both are Strings, so swapped arguments compile
     * unnoticed.
     */
    public NotificationFollowerUi(StyledText mainText, String playerUri, Object tag, String notificationId, String followerId) {
        this.mainText = mainText;
        this.tag = tag;
        this.playerUri = playerUri;
        this.notificationId = notificationId;
        this.followerId = followerId;
    }
}
