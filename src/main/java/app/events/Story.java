/*
 * Story with an id, a type and a conversation body.
 */
package app.events;

public class Story {
    public String id;
    public String type;
    public ConversationBody body;
}
