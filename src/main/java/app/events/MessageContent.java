package app.events;

/**
 * Generic content for the conversation entry
 */
abstract public class MessageContent {
    public String type;
    public String text;
}
