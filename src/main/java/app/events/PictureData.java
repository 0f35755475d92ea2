/*
 * Describes an uploaded picture attachment: storage key and URL, byte length, content and MIME
 * types, details, original file name, the owning player and a type tag.
 */
package app.events;

public class PictureData {
    public String attachmentKey;
    public String attachmentUrl;
    public Integer contentLength;
    public String contentType;
    public PictureDetails details;
    public String href;
    public String mimeType;
    public String originalFileName;
    public String playerId;
    public String type;

    @Override
    public String toString() {
        // Builds a debug string of every field; contentLength and details are printed without
        // quotes, and null values appear as "null".
        return "PictureData{" +
                "attachmentKey='" + attachmentKey + '\'' +
                ", attachmentUrl='" + attachmentUrl + '\'' +
                ", contentLength=" + contentLength +
                ", contentType='" + contentType + '\'' +
                ", details=" + details +
                ", href='" + href + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", originalFileName='" + originalFileName + '\'' +
                ", playerId='" + playerId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
