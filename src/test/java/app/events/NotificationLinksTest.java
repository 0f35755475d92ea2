/*
 * Builds notifications by hand and compares the URI each getAction returns; every expected URI
 * carries the notification's id as a notification_id query parameter.
 */
package app.events;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A notification opens the deep link it names; links the app can't open lead home.
 */
public class NotificationLinksTest {

    private static DeepLinkNotification notification(String link) {
        DeepLinkNotification notification = new DeepLinkNotification(link);
        notification.id = "n1";
        return notification;
    }

    @Test
    public void deepLinkOpensStoreTopicsAndGamesElseHome() {
        assertEquals("solvotec://store/gems?notification_id=n1", notification("store/gems").getAction());
        assertEquals("solvotec://game/42?notification_id=n1", notification("game/42").getAction());
        assertEquals("solvotec://home?notification_id=n1", notification("players/bob").getAction());
        assertEquals("solvotec://home?notification_id=n1", notification(null).getAction());
    }

    @Test
    public void socialNotificationLinksToItsStoryTopicOrFriend() {
        // One notification is reused by switching its type, and each type reads a different field:
        // the story id, the topic's cats rather than its name Cats, or the friend's id bob.
        SocialNotification social = new SocialNotification();
        social.id = "n1";
        social.storyId = "s1";
        social.topic = new Topic("Cats", "cats", null);
        social.friend = new BasePlayer("bob", null, "Bob", false, null);

        social.type = SocialNotification.SocialTypes.NEWS_FEED_POST;
        assertEquals("solvotec://streams/events/s1?notification_id=n1", social.getAction());
        social.type = SocialNotification.SocialTypes.WON_TRIVIA_MATCH;
        assertEquals("solvotec://topics/cats?notification_id=n1", social.getAction());
        social.type = SocialNotification.SocialTypes.EARNED_ACHIEVEMENT;
        assertEquals("solvotec://players/bob?notification_id=n1", social.getAction());
    }
}
