/*
 * Pairs a Topic object with a slug string in public fields.
 */
package app.events;

public class TopicLink {
    public Topic topic;

    public String slug;
}
