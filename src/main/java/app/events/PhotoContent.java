/*
 * Message content typed as photo; it adds only the TYPE constant.
 */
package app.events;

public class PhotoContent extends MessageContent {
    public static final String TYPE = "photo";
}
