/*
 * Plain data holder for a link attachment on a post, with its descriptive details nested in
 * LinkDetails. toString builds a debug string from the fields.
 */
package com.solvotec.entities.posts;

public class LinkData {
    public String attachmentKey;
    public String attachmentUrl;
    public String content;
    public String contentType;
    public String mimeType;
    /**
     * Printed by toString through LinkDetails.toString, or as the text null when unset.
     */
    public LinkDetails details;
    public String href;
    public String playerId;
    public String type;

    @Override
    public String toString() {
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
