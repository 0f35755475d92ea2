/*
 * Base payload for posts that are tied to a topic.
 */
package app.events;

public class TopicBody extends PostBody {
    public Topic topic;
}
