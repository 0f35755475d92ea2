/*
 * Holds an uploaded chat attachment's metadata behind plain getters. The two helper checks
 * classify the attachment by its mimeType field, not by contentType.
 */
package app.events;

/**
 * Holds data about chat attachment
 */
public class ChatAttachment {

    private static final String imageMimeType = "image/";
    private static final String gifMimeType = "image/gif";

    String contentType;
    long contentLength;
    String originalFileName;
    String attachmentKey;
    String attachmentUrl;
    AttachmentDetails details;
    String href;
    String playerId;
    String type;
    String mimeType;

    public long getContentLength() {
        return contentLength;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getAttachmentKey() {
        return attachmentKey;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public String getHref() {
        return href;
    }

    public AttachmentDetails getDetails() {
        return details;
    }

    public String getContentType() {
        return contentType;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getType() {
        return type;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isImage() {
        // Prefix match, so any image subtype counts; for example, image/png and image/gif both
        // return true. A null mimeType throws a NullPointerException.
        return mimeType.startsWith(imageMimeType);
    }

    public boolean isGif() {
        // Exact, case-sensitive match, so a GIF is reported as both an image and a gif.
        return mimeType.equals(gifMimeType);
    }
}
