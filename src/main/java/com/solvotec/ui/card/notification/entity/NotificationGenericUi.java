/*
 * Mutable view model for a general notification row, built either through the full constructor or
 * through build() followed by chained setters that each return this. Fields left unset keep their
 * declared defaults: placeholder text, a fixed placeholder image address, the time of object
 * creation, read state and the TOPIC type. followState and notificationContentType start null, so
 * readers must handle null for both.
 */
package com.solvotec.ui.card.notification.entity;

import android.net.Uri;

import com.solvotec.ui.core.styles.StyledText;
import com.solvotec.ui.core.type.FollowState;

import java.util.Date;

public class NotificationGenericUi {
    public StyledText mainText = new StyledText("You need to replace this", null);
    public String notificationImageUri = "http://st.depositphotos.com/1001187/1769/v/950/depositphotos_17698025-seamless-geometric-pattern-with-triangles.jpg";
    /**
     * Set when the object is created, so with build() this is the construction time unless a
     * caller assigns the field afterwards.
     */
    public Date notificationTimestamp = new Date();
    public String topicUri;
    public boolean isUnread = false;
    public GenericNotificationType genericNotificationType = GenericNotificationType.TOPIC;
    public Uri mainDeepLinkUri;
    public Uri mainImageDeepLinkUri;
    public String playerId;
    public String attachmentUrl;
    public Object tag;
    public boolean isPrivate;
    public boolean hasRequested;
    public FollowState followState;
    public NotificationContentType notificationContentType = null;

    public enum GenericNotificationType {
        OTHER, PLAYER, TOPIC
    }

    public enum NotificationContentType {
        LIKE, COMMENT, FOLLOW, SOLVOTEC, NEWSFEED
    }

    /**
     * Each setter returns this for chaining, e.g.
     * build().setText(t).setUnread(true).setType(GenericNotificationType.PLAYER).
     */
    public NotificationGenericUi setText(StyledText mainText) {
        this.mainText = mainText;
        return this;
    }

    public NotificationGenericUi setImageUri(String notificationImageUri) {
        this.notificationImageUri = notificationImageUri;
        return this;
    }

    public NotificationGenericUi setUnread(boolean unread) {
        isUnread = unread;
        return this;
    }

    public NotificationGenericUi setType(GenericNotificationType genericNotificationType) {
        this.genericNotificationType = genericNotificationType;
        return this;
    }

    public NotificationGenericUi setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Same as the no-argument constructor, so every declared default applies.
     */
    public static NotificationGenericUi build() {
        return new NotificationGenericUi();
    }

    /**
     * Assigns each argument as given, replacing every default; null for mainText,
     * notificationImageUri or notificationTimestamp stays null instead of falling back to the
     * placeholder values.
     */
    public NotificationGenericUi(StyledText mainText, String notificationImageUri, Date notificationTimestamp, GenericNotificationType genericNotificationType, boolean isUnread, Uri mainDeepLinkUri, Uri mainImageDeepLinkUri, NotificationContentType notificationContentType, FollowState followState, String playerId, boolean isPrivate, boolean hasRequested, String topicUri, String attachmentUrl) {
        this.mainText = mainText;
        this.notificationImageUri = notificationImageUri;
        this.notificationTimestamp = notificationTimestamp;
        this.genericNotificationType = genericNotificationType;
        this.isUnread = isUnread;
        this.mainDeepLinkUri = mainDeepLinkUri;
        this.mainImageDeepLinkUri = mainImageDeepLinkUri;
        this.notificationContentType = notificationContentType;
        this.followState = followState;
        this.playerId = playerId;
        this.isPrivate = isPrivate;
        this.hasRequested = hasRequested;
        this.topicUri = topicUri;
        this.attachmentUrl = attachmentUrl;
    }

    public NotificationGenericUi() {
    }
}
