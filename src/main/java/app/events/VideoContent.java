/*
 * Video message content that extends photo content and declares its own TYPE, hiding the parent's
 * constant.
 */
package app.events;

public class VideoContent extends PhotoContent {
    public static final String TYPE = "video";
}
