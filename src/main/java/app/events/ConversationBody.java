/*
 * Conversation payload: text, attachments and nested posts, plus the inherited topic.
 */
package app.events;

import java.util.List;

public class ConversationBody extends TopicBody {

    public String text;

    public List<ChatAttachment> attachments;

    public List<Post> events;
}
