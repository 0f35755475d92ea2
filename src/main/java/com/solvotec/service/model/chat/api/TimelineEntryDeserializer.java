/*
 * Gson deserializer that turns a timeline entry into the concrete item type named by its "type"
 * field: "game" becomes GameItem and "message" becomes ChatMessage.
 */
package com.solvotec.service.model.chat.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.events.ChatMessage;
import app.events.GameItem;
import app.events.TimelineItem;

public class TimelineEntryDeserializer implements JsonDeserializer<TimelineItem> {
    @Override
    public TimelineItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
        JsonParseException {
        // Any failure, including a missing "type" key, a non-object element or an unknown type, is
        // rethrown as a single JsonParseException that keeps the original exception as its cause.
        try {
            Class type;
            String typeStr = json.getAsJsonObject().get("type").getAsString();
            switch (typeStr) {
                case "game":
                    type = GameItem.class;
                    break;
                case "message":
                    type = ChatMessage.class;
                    break;
                default:
                    throw new JsonParseException("No timeline mapping for type=" + typeStr);
            }
            // Deserializing as the concrete class lets Gson fill that class's own fields.
            return context.deserialize(json, type);
        } catch (Exception e) {
            throw new JsonParseException("Error parsing timeline entry", e);
        }
    }
}
