/*
 * Declares, with no behaviour of its own, the calls used to record notification and popup
 * activity. It covers a settable tracking source and tracking of a notification by its ids, action
 * and origin. It also has a family of popup calls that each take a response and an event type plus
 * different extra details. Receipt and response tracking for social notifications and three
 * currency-source calls, each carrying a transaction id, complete it.
 */
package com.solvotec.logic.notifications;

import android.support.annotation.Nullable;

import com.solvotec.ui.popupnotifications.BannerPopupData;
import com.solvotec.ui.popupnotifications.SocialPushMatchPopupNotification;

import app.events.BannerInteraction;
import app.events.CurrencyGainEvent;
import app.events.NotificationEvent.NotificationAction;
import app.events.NotificationEvent.NotificationOrigin;
import app.events.NotificationReceiptEvent;
import app.events.NotificationResponseEvent;
import app.events.GemSourceEvent;
import app.events.SocialNotification;
import app.events.TournamentPurchaseEvent;

/**
 * Callbacks for notification actions and popup events.
 */
public interface NotificationAnalyticsHandler {
    NotificationAction getTrackingSource();
    void setTrackingSource(NotificationAction source);
    void trackNotificationFromIds(String id, String followRequestId, String gameId, NotificationAction action, NotificationOrigin origin, Section section);
    void trackPopup(BannerInteraction.BannerResponse response, BannerInteraction.EventType type);
    void trackPopupWithTopic(BannerInteraction.BannerResponse response, BannerInteraction.EventType type, String title, @Nullable String topic);
    /**
     * price is a primitive double, so it has no null case; topic may again be null.
     */
    void trackPopupWithPrice(BannerInteraction.BannerResponse response, BannerInteraction.EventType type, String title, double price, @Nullable String topic);
    void trackBannerPopup(BannerInteraction.BannerResponse response, BannerInteraction.EventType type, BannerPopupData bannerData);
    void trackBannerPopupWithPrice(BannerInteraction.BannerResponse response, BannerInteraction.EventType type, BannerPopupData bannerData, double price);
    void trackPopupWithBoost(BannerInteraction.BannerResponse response, BannerInteraction.EventType type, double boostLevel, int consecutiveDays);
    void trackPopupWithLevels(BannerInteraction.BannerResponse response, BannerInteraction.EventType type, int levelInTopic, int liveChatMinLevel);
    void trackResponse(NotificationResponseEvent.ResponseAction action, NotificationResponseEvent.ActionType type, SocialNotification notification);
    /**
     * These two overloads differ only in the notification type. Java picks one at compile time
     * from the argument's static type, not from its runtime class.
     */
    void trackReceipt(NotificationReceiptEvent.ReceiptStatus status, NotificationReceiptEvent.ActionType type, SocialPushMatchPopupNotification notification);
    void trackReceipt(NotificationReceiptEvent.ReceiptStatus status, NotificationReceiptEvent.ActionType type, SocialNotification notification);
    /**
     * The three currency calls share one shape: a different event type paired with an int
     * transaction id.
     */
    void trackHcSource(GemSourceEvent event, int transactionId);
    void trackTcSource(TournamentPurchaseEvent event, int transactionId);
    void trackScSource(CurrencyGainEvent event, int transactionId);
    void trackTap(String tapAction, String bucketValue);
}
