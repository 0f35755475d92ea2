/*
 * Drives the deep link manager with recording proxies for the router, the notification service and
 * the notification analytics handler. Every call is logged into calls as "name:first argument",
 * and any Bundle passed as the second argument is kept in shown. The tests read the order of the
 * calls and the arguments of the opened screen from these two fields. The notification manager
 * runs on the immediate scheduler, so each call is logged before the next assertion runs.
 */
package com.solvotec.logic.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.notifications.api.NotificationService;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.router.Router;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkManagerTest {

    /**
     * Calls in the order they were made; tests clear it between scenarios.
     */
    private final List<String> calls = new ArrayList<>();
    private final Bundler bundler = new Bundler();
    /**
     * The last Bundle seen as a second argument; it keeps its old value until another call
     * replaces it.
     */
    private Bundle shown;
    private DeepLinkManager manager;

    /** Writes down each call as name:first argument (a class by its simple name); answers an empty Observable or null. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A call without arguments logs as "name:", for example "clearStack:". A Class
            // argument logs by its simple name, so a call such as displayScene(TopicScene.class,
            // …) logs as "displayScene:TopicScene".
            Object first = args == null ? "" : args[0] instanceof Class ? ((Class<?>) args[0]).getSimpleName() : args[0];
            calls.add(method.getName() + ":" + first);
            if (args != null && args.length > 1 && args[1] instanceof Bundle) {
                shown = (Bundle) args[1];
            }
            // Methods returning an Observable get an empty one, so any subscription completes at
            // once without items.
            return method.getReturnType() == Observable.class ? Observable.empty() : null;
        });
    }

    @Before
    public void setUp() {
        // The immediate scheduler makes the service calls happen synchronously inside
        // handleIncomingUri.
        NotificationManager notifications = new NotificationManager(recorder(NotificationService.class), null, null, Schedulers.immediate());
        manager = new DeepLinkManager(recorder(Router.class), notifications, recorder(NotificationAnalyticsHandler.class),
                bundler, null, null, null, null, null, null);
    }

    @Test
    public void webAndAppLinksOpenTheSameScreensAndOnlyRootScreensClearTheStack() {
        manager.handleIncomingUri(Uri.parse("https://www.solvotec.com/topics/history"));
        // A web link does not clear the stack, so the topic scene is the only call made.
        assertEquals(Arrays.asList("displayScene:TopicScene"), calls);
        assertEquals("history", bundler.topicSlug(shown));
        // The manager flags the bundle so that the opened scene knows it was reached through a
        // deep link.
        assertTrue(shown.getBoolean("is_deep_linking"));

        calls.clear();
        manager.handleIncomingUri(Uri.parse("solvotec://store/gems"));
        // The store is a root screen, so the stack is cleared first and then the scene is shown;
        // the gems link is expected to select index 2.
        assertEquals(Arrays.asList("clearStack:", "displayScene:StoreScene"), calls);
        assertEquals(2, shown.getInt("index"));
    }

    @Test
    public void aTappedPushIsTrackedAndMarkedReadAndAPendingLinkRunsOnce() {
        manager.setPendingUri(Uri.parse("solvotec://players/p9?notification_id=n1"));
        assertTrue(manager.handlePendingUri());
        // The notification id in the query is tracked before anything else happens.
        assertEquals("trackNotificationFromIds:n1", calls.get(0));
        assertTrue(calls.contains("getNotification:n1"));
        assertTrue(calls.contains("displayScene:ProfileScene"));
        assertEquals("p9", bundler.playerId(shown));
        // The pending link was consumed by the first run, so a second run reports false.
        assertFalse(manager.handlePendingUri());

        calls.clear();
        manager.handleIncomingUri(Uri.parse("solvotec://send_game_challenge/p2/history?notification_id=n2"));
        // A challenge link carrying a notification id marks it read first and then opens the game
        // scene.
        assertEquals("markReadForRichNotification", calls.get(0).split(":")[0]);
        assertEquals("displayScene:GameScene", calls.get(1));
    }
}
