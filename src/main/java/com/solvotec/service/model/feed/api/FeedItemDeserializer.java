/*
 * Gson deserializer that picks the concrete Post subclass for each feed item from its type field.
 * The string is turned into a FeedItemType, and the enum is looked up in a static table. Gson's
 * context then parses the same element as that class. Items whose type is unknown, or whose type
 * has no table entry, become PlainPost instead of failing.
 */
package com.solvotec.service.model.feed.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.EnumMap;

import app.events.AchievementPost;
import app.events.BannerPost;
import app.events.CommentPost;
import app.events.ParticipantPost;
import app.events.GamePost;
import app.events.ProviderPost;
import app.events.PicturePost;
import app.events.RewardPost;
import app.events.ConversationPost;
import app.events.LevelPost;
import app.events.FollowBundlePost;
import app.events.PlainPost;
import app.events.Post;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FeedItemDeserializer implements JsonDeserializer<Post> {
    private static final Logger log = LoggerFactory.getLogger(FeedItemDeserializer.class);

    /**
     * Filled once by the static block below. LEVEL has no entry, so an item of type level resolves
     * to null here and takes the PlainPost fallback.
     */
    private static EnumMap<FeedItemType, Class<? extends Post>> TYPES = new EnumMap<FeedItemType, Class<? extends Post>>(FeedItemType.class);
    static {
        TYPES.put(FeedItemType.ACHIEVEMENT, AchievementPost.class);
        TYPES.put(FeedItemType.BANNER, BannerPost.class);
        TYPES.put(FeedItemType.COMMENT, CommentPost.class);
        TYPES.put(FeedItemType.FOLLOWED, ParticipantPost.class);
        TYPES.put(FeedItemType.GAME, GamePost.class);
        TYPES.put(FeedItemType.JOINED, ProviderPost.class);
        TYPES.put(FeedItemType.PROFILE, PicturePost.class);
        TYPES.put(FeedItemType.TITLE, RewardPost.class);
        TYPES.put(FeedItemType.POST, ConversationPost.class);
        TYPES.put(FeedItemType.PLAYED, LevelPost.class);
        TYPES.put(FeedItemType.MANY, FollowBundlePost.class);
    }

    @Override
    public Post deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        String typeName = null;
        try {
            // Throws if the element is not an object or has no type field; the catch below turns
            // that into a JsonParseException while typeName is still null.
            typeName = element.getAsJsonObject().get("type").getAsString();
            Class<? extends Post> clazz = TYPES.get(FeedItemType.fromString(typeName));
            if(clazz == null) {
                log.warn("Unknown feed item: " + typeName + ", falling back to Unknown type");
                clazz = PlainPost.class;
            }
            return (Post) context.deserialize(element, clazz);
        }catch (Exception e) {
            // Wraps every failure, including those from the nested deserialize, so callers only
            // ever see a JsonParseException.
            throw new JsonParseException("Error parsing FeedItem of type: " + typeName, e);
        }
    }

}
