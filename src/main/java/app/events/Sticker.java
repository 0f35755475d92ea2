/*
 * Sticker with an id, text, image details and a URL.
 */
package app.events;

public class Sticker {
    public String id;
    public String text;
    public ImageDetails details;
    public String url;
}
