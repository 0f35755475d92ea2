/*
 * Plain data holder for the descriptive details of a link, such as author, provider, title, embed
 * html and thumbnail. LinkData.toString prints it through this toString.
 */
package com.solvotec.entities.posts;

public class LinkDetails {
    public String authorName;
    public String authorUrl;
    public String description;
    /**
     * The height fields are strings while the width fields are Integer, so an absent width stays
     * null rather than becoming 0.
     */
    public String height;
    public String html;
    public String originalUrl;
    public String providerName;
    public String providerUrl;
    public String thumbnailHeight;
    public String thumbnailUrl;
    public Integer thumbnailWidth;
    public String title;
    public String type;
    public String url;
    public String version;
    public Integer width;

    @Override
    public String toString() {
        // String concatenation prints any null field as the text null, so a partly filled object
        // still renders without throwing.
        return "LinkDetails{" +
                "width=" + width +
                "'thumbnailWidth=" + thumbnailWidth +
                "'authorUrl=" + authorUrl +
                "'description=" + description +
                "'providerName=" + providerName +
                "'url=" + url +
                "'html=" + html +
                "'type=" + type +
                "'authorName=" + authorName +
                "'providerUrl=" + providerUrl +
                "'version=" + version +
                "'thumbnailUrl=" + thumbnailUrl +
                "'originalUrl=" + originalUrl +
                "'height=" + height +
                "'thumbnailHeight=" + thumbnailHeight +
                "'title=" + title +
                '}';
    }
}
