/*
 * Common view of chat timeline items: an id, a type tag and a nullable timestamp.
 */
package com.solvotec.entities.chat;

public interface TimelineEntry {

    public abstract String getId();

    public abstract String getType();

    public abstract Long getTimestamp();
}
