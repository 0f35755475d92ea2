/*
 * Describes a link attachment: its storage key and URL, content and MIME types, embed details, the
 * owning player, a type tag and the raw content text.
 */
package app.events;

public class LinkData {

    public String attachmentKey;
    public String attachmentUrl;
    public String contentType;
    public String mimeType;
    public LinkDetails details;
    public String href;
    public String playerId;
    public String type;
    public String content;

    @Override
    public String toString() {
        // Builds a one-line debug string by concatenation, so null fields print as "null"; content
        // is not part of the output.
        return "LinkData{" +
                "attachmentKey='" + attachmentKey + '\'' +
                ", attachmentUrl='" + attachmentUrl + '\'' +
                ", contentType='" + contentType + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", details=" + details +
                ", href='" + href + '\'' +
                ", playerId='" + playerId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
