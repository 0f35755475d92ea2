/*
 * Timeline entry contract; the shown implementations may return a null timestamp or type.
 */
package app.events;

public interface TimelineItem {

    String getId();

    Long getTimestamp();

    String getType();
}
