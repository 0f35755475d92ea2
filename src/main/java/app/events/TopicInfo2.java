/*
 * Plain holder for a topic's slug, display name and icon string.
 */
package app.events;

public class TopicInfo2 {
    public String slug;
    public String name;
    public String icon;
}
