/*
 * Conversation post that reports the topic held in its body.
 */
package app.events;

public class ConversationPost extends Post<ConversationBody> {

    @Override
    public Topic getTopic() {
        return body.topic;
    }
}
