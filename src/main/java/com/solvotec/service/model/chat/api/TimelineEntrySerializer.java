/*
 * Gson serializer for timeline items that writes each item using its runtime class, so the fields
 * of the concrete subclass are included, not just those of TimelineItem.
 */
package com.solvotec.service.model.chat.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import app.events.TimelineItem;

public class TimelineEntrySerializer implements JsonSerializer<TimelineItem> {
    @Override
    public JsonElement serialize(TimelineItem src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src, src.getClass());
    }
}
