/*
 * Holds a topic's name, slug, title and topic slug as public strings.
 */
package app.events;

public class TopicInfo {
    public String name;
    public String slug;
    public String title;
    public String topicSlug;
}
