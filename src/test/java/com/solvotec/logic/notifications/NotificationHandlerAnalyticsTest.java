/*
 * Checks that a social notification's receipt and response each send one event name plus one event
 * object to the analytics manager, in call order. A proxy collects the arguments of every call
 * into a single flat list, which is compared with the expected name/event pairs.
 */
package com.solvotec.logic.notifications;

import static org.junit.Assert.assertEquals;

import com.solvotec.tracking.EventNames;
import com.solvotec.tracking.IAnalyticsManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.events.NotificationReceiptEvent;
import app.events.NotificationResponseEvent;
import app.events.SocialNotification;

/** A social notification's receipt and the player's response to it reach the analytics. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHandlerAnalyticsTest {

    @Test
    public void aSocialNotificationsReceiptAndResponseAreTracked() {
        List<Object> tracked = new ArrayList<>();
        // The proxy appends every argument of every call, so the list alternates event name and
        // event object in call order.
        IAnalyticsManager manager = (IAnalyticsManager) Proxy.newProxyInstance(IAnalyticsManager.class.getClassLoader(),
                new Class<?>[]{IAnalyticsManager.class}, (proxy, method, args) -> {
                    tracked.addAll(Arrays.asList(args));
                    return null;
                });
        // Only the analytics manager is given, since these two tracking calls need nothing else.
        NotificationHandlerAnalytics analytics = new NotificationHandlerAnalytics(manager, null, null, null, null, null);

        analytics.trackReceipt(NotificationReceiptEvent.ReceiptStatus.RECEIVED, NotificationReceiptEvent.ActionType.WALL_POST, new SocialNotification());
        analytics.trackResponse(NotificationResponseEvent.ResponseAction.VIEW_POST, NotificationResponseEvent.ActionType.WALL_POST, new SocialNotification());

        // The comparison uses list equality, so it depends on the event classes comparing equal by
        // type and response.
        assertEquals(Arrays.asList(
                EventNames.SOCIAL_PN_RECIEVED, new NotificationReceiptEvent().setType(NotificationReceiptEvent.ActionType.WALL_POST)
                        .setResponse(NotificationReceiptEvent.ReceiptStatus.RECEIVED),
                EventNames.SOCIAL_PN_REACTION, new NotificationResponseEvent().setType(NotificationResponseEvent.ActionType.WALL_POST)
                        .setResponse(NotificationResponseEvent.ResponseAction.VIEW_POST)), tracked);
    }
}
