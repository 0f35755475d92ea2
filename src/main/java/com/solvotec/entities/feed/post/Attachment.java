/*
 * Holds metadata for a feed attachment in read-only fields and sorts it by MIME type: isImage
 * checks for the "image/" prefix and isGif checks for an exact match.
 */
package com.solvotec.entities.feed.post;

public class Attachment {

    long contentLength;
    String attachmentUrl;
    String attachmentKey;
    String originalFileName;
    String href;
    Details details;
    String contentType;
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

    public Details getDetails() {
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

    /**
     * This is a prefix test, so both "image/png" and "image/gif" count as images.
     */
    private static final String imageMimeType = "image/";
    private static final String gifMimeType = "image/gif";


    /**
     * mimeType must be non-null, or this throws NullPointerException.
     */
    public boolean isImage() {
        return mimeType.startsWith(imageMimeType);
    }

    /**
     * The comparison is exact and case-sensitive, so "image/GIF" gives false here even though
     * isImage gives true for it.
     */
    public boolean isGif() {
        return mimeType.equals(gifMimeType);
    }

}
