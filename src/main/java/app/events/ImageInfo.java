/*
 * Image reference given as a URL plus integer width and height, all in public fields.
 */
package app.events;

public class ImageInfo {
    public int width;

    public int height;

    public String url;
}
