/*
 * Holds embed metadata for a link: provider and author names and URLs, title, description, HTML
 * markup, type, version, the original URL, and thumbnail and size data.
 */
package app.events;

public class LinkDetails {
    /**
     * Widths are Integer objects while height and thumbnailHeight below are strings, so a caller
     * must parse the heights before doing any arithmetic with widths and heights together.
     */
    public Integer width;
    public Integer thumbnailWidth;
    public String authorUrl;
    public String description;
    public String providerName;
    public String url;
    public String html;
    public String type;
    public String authorName;
    public String providerUrl;
    public String version;
    public String thumbnailUrl;
    public String originalUrl;
    public String height;
    public String thumbnailHeight;
    public String title;

    @Override
    public String toString() {
        // Concatenates every field into a single line for logging; null values print as "null"
        // through string concatenation.
        return "LinkDetails{" +
                "width=" + width +
                "'"  + "thumbnailWidth=" + thumbnailWidth +
                "'"  + "authorUrl=" + authorUrl +
                "'"  + "description=" + description +
                "'"  + "providerName=" + providerName +
                "'"  + "url=" + url +
                "'"  + "html=" + html +
                "'"  + "type=" + type +
                "'"  + "authorName=" + authorName +
                "'"  + "providerUrl=" + providerUrl +
                "'"  + "version=" + version +
                "'"  + "thumbnailUrl=" + thumbnailUrl +
                "'"  + "originalUrl=" + originalUrl +
                "'"  + "height=" + height +
                "'"  + "thumbnailHeight=" + thumbnailHeight +
                "'"  + "title=" + title +
                '}';
    }
}
