/*
 * Plain data holder for a picture attachment on a post, with its original size nested in
 * PictureDetails. toString prints every field for debugging.
 */
package com.solvotec.entities.posts;

public class PictureData {
    public String attachmentKey;
    public String attachmentUrl;
    /**
     * Integer rather than int, so an absent length stays null instead of defaulting to 0.
     */
    public Integer contentLength;
    public String contentType;
    /**
     * Printed by toString through PictureDetails.toString.
     */
    public PictureDetails details;
    public String href;
    public String mimeType;
    public String originalFileName;
    public String playerId;
    public String type;

    @Override
    public String toString() {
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
