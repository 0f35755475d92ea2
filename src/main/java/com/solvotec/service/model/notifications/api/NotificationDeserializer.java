/*
 * Picks the concrete Notification subclass for each JSON notification from its "type" string and
 * hands the element back to Gson to fill that class. Gson calls deserialize for each Notification
 * it meets. The method reads the type and looks it up in the static classMap. Any unlisted type
 * falls back to UnknownNotification, and the method then calls the context's deserialize with the
 * chosen class. classMap is built once when the class loads and is only read afterward.
 */
package com.solvotec.service.model.notifications.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.events.ChallengeCompleteNotification;
import app.events.ChallengeNudgeNotification;
import app.events.ChallengeRejectNotification;
import app.events.ChallengeRequestNotification;
import app.events.ChatMessageNotification;
import app.events.CommentLikeNotification;
import app.events.CommentReplyNotification;
import app.events.DiscussionUnreadNotification;
import app.events.FacebookFollowedNotification;
import app.events.FollowAcceptedNotification;
import app.events.FollowedNotification;
import app.events.FollowRequestNotification;
import app.events.ServiceFollowedNotification;
import app.events.Notification;
import app.events.SocialNotification;
import app.events.StoryCommentNotification;
import app.events.StoryLikeNotification;
import app.events.TournamentRequestNotification;

public class NotificationDeserializer implements JsonDeserializer<Notification> {
    /**
     * Maps each wire type string to its class, filled by the instance initializer block of an
     * anonymous HashMap subclass. Keys must match the incoming type strings exactly, case
     * included, or the lookup misses and falls back to UnknownNotification.
     */
    private static final Map<String, Class<? extends Notification>> classMap = new HashMap<String, Class<? extends
            Notification>>() {
        {
            put("challenge_complete", ChallengeCompleteNotification.class);
            put("challenge_nudge", ChallengeNudgeNotification.class);
            put("challenge_reject", ChallengeRejectNotification.class);
            put("challenge_request", ChallengeRequestNotification.class);
            put("chat_message", ChatMessageNotification.class);
            put("discussion_unread", DiscussionUnreadNotification.class);
            put("facebook_followed", FacebookFollowedNotification.class);
            put("follow_accepted", FollowAcceptedNotification.class);
            put("followed", FollowedNotification.class);
            put("follow_request", FollowRequestNotification.class);
            put("story_comment", StoryCommentNotification.class);
            put("comment_reply", CommentReplyNotification.class);
            put("comment_like", CommentLikeNotification.class);
            put("story_like", StoryLikeNotification.class);
            put("service_followed", ServiceFollowedNotification.class);
            put("tournament_request", TournamentRequestNotification.class);

            // All seven social_* types share SocialNotification, so another social variant only
            // needs a new key here.
            put("social_won_trivia_match", SocialNotification.class);
            put("social_shared_wall_post", SocialNotification.class);
            put("social_earned_achievement", SocialNotification.class);
            put("social_news_feed_post", SocialNotification.class);
            put("social_changed_profile_picture", SocialNotification.class);
            put("social_changed_wallpaper", SocialNotification.class);
            put("social_player_online", SocialNotification.class);
        }
    };

    @Override public Notification deserialize(JsonElement jsonElement, Type type,
            JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // The element must be a JSON object with a type member. getAsJsonObject throws
        // IllegalStateException for a non-object, and a missing type makes get return null, so
        // getAsString throws NullPointerException.
        String type1 = jsonElement.getAsJsonObject().get("type").getAsString();

        Class<? extends Notification> notificationClass = classMap.get(type1);
        // An unmapped type, e.g. "poll_vote", gets null from the map and becomes
        // UnknownNotification, so one unlisted type yields a plain Notification object instead of
        // a parse error.
        if (notificationClass == null) {
            System.out.println("notificationClass == null");
            notificationClass = UnknownNotification.class;
        }
        // Passing the concrete class rather than Notification makes Gson read the subclass's own
        // fields.
        return jsonDeserializationContext.deserialize(jsonElement, notificationClass);
    }
}
