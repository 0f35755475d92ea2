/*
 * Share payload: the shared message content plus the inherited topic.
 */
package app.events;

public class PostShareBody extends TopicBody {
    public MessageContent post;
}
