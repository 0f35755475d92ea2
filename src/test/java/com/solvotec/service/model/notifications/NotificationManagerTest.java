/*
 * Tests the notification manager against a proxy service backed by a map of notifications keyed by
 * id. getNotification looks the id up in the map, and markSeen succeeds or fails depending on a
 * flag. Any other call throws, so an unexpected request fails the test. Each test first places
 * notifications on the fake server with onServer, then fetches them by id. It then checks which
 * become visible and how the unseen, conversation and challenge counts come out.
 */
package com.solvotec.service.model.notifications;

import static org.junit.Assert.assertEquals;

import com.solvotec.service.model.notifications.api.NotificationService;
import com.solvotec.service.model.notifications.api.response.NotificationResponse;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.events.ChallengeRequestNotification;
import app.events.ChatMessageNotification;
import app.events.Notification;
import app.events.Topic;
import retrofit.client.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class NotificationManagerTest {

    private final Map<String, Notification> server = new HashMap<>();
    private boolean seenAccepted;
    private NotificationManager manager;

    @Before
    public void setUp() {
        NotificationService service = (NotificationService) Proxy.newProxyInstance(NotificationService.class.getClassLoader(),
                new Class<?>[]{NotificationService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getNotification")) {
                        NotificationResponse response = new NotificationResponse();
                        // An id missing from the map yields a response whose notification is null.
                        response.notification = server.get((String) args[0]);
                        return Observable.just(response);
                    }
                    if (method.getName().equals("markSeen")) {
                        // Until seenAccepted is set, marking seen fails with an error. The second
                        // test uses this to show that the unseen count survives a failed request.
                        return seenAccepted ? Observable.just(new Response("url", 200, "OK", Collections.emptyList(), null))
                                : Observable.error(new IllegalStateException("server down"));
                    }
                    // Naming the method in the exception makes any unexpected service call
                    // identify itself.
                    throw new UnsupportedOperationException(method.getName());
                });
        manager = new NotificationManager(service, null, null, Schedulers.immediate());
    }

    /**
     * Returns the same instance the map holds, so the test can fill in type-specific fields after
     * registering it and the fetch still sees them.
     */
    private <T extends Notification> T onServer(String id, String type, T notification) {
        notification.id = id;
        notification.type = type;
        server.put(id, notification);
        return notification;
    }

    @Test
    public void pushesCountOnlyKnownTypesAndEachChatSenderOnce() {
        // Five pushes: a known type, an unknown type, a challenge, and two chat messages from the
        // same sender p2.
        onServer("n1", "followed", new Notification() { });
        onServer("n2", "some_new_type", new Notification() { });
        ChallengeRequestNotification challenge = onServer("n3", ChallengeRequestNotification.TYPE, new ChallengeRequestNotification());
        challenge.gameId = "g1";
        challenge.topic = new Topic();
        onServer("c1", ChatMessageNotification.TYPE, new ChatMessageNotification()).senderId = "p2";
        onServer("c2", ChatMessageNotification.TYPE, new ChatMessageNotification()).senderId = "p2";

        for (String id : new String[]{"n1", "n2", "n3", "c1", "c2"}) {
            manager.fetchNotification(id, "text of " + id);
        }

        // Two become visible, with the challenge n3 listed first. The unknown type n2 is not
        // counted, and the two chats from p2 make one conversation.
        assertEquals(2, manager.getVisibleNotifications().size());
        assertEquals("text of n3", manager.getVisibleNotifications().get(0).text);
        assertEquals(2, manager.getUnseenNotifications());
        assertEquals(1, manager.getUnseenConversations());
        // The challenge is counted once and its game id g1 is collected.
        assertEquals(1, manager.getTotalChallenges());
        assertEquals("g1", manager.getGameIds().get(0));
    }

    @Test
    public void markingAllSeenZeroesTheCountOnlyWhenTheServerAccepts() {
        onServer("n1", "followed", new Notification() { });
        manager.fetchNotification("n1", "hi");

        // The first attempt fails on the server, so the single unseen notification is still
        // counted. After the flag flips, the same call drops the count to 0.
        manager.markAllNotificationsAsSeen();
        assertEquals(1, manager.getUnseenNotifications());

        seenAccepted = true;
        manager.markAllNotificationsAsSeen();
        assertEquals(0, manager.getUnseenNotifications());
    }
}
