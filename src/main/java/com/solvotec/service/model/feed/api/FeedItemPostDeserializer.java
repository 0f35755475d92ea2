/*
 * Gson deserializer for message attachments. It reads the type field and parses the element as
 * PhotoContent for photo or VideoContent for video. Any exception, such as a missing type field or
 * a non-object element, is rethrown as a JsonParseException naming the type read so far.
 */
package com.solvotec.service.model.feed.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.events.MessageContent;
import app.events.PhotoContent;
import app.events.VideoContent;

public class FeedItemPostDeserializer implements JsonDeserializer<MessageContent> {

    private static Map<String, Class<? extends MessageContent>> TYPES = new HashMap<String, Class<? extends MessageContent>>();
    static {
        TYPES.put("photo", PhotoContent.class);
        TYPES.put("video", VideoContent.class);
    }

    @Override
    public MessageContent deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        String typeName = null;
        try {
            typeName = element.getAsJsonObject().get("type").getAsString();
            // The lookup is exact and case-sensitive; any type other than photo or video yields a
            // null target class.
            return (MessageContent) context.deserialize(element, TYPES.get(typeName));
        }catch (Exception e) {
            throw new JsonParseException("Error parsing FeedItem of type: " + typeName, e);
        }
    }
}
