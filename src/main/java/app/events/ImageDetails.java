/*
 * Image metadata: MIME type, width and height.
 */
package app.events;

public class ImageDetails {
    public String mimeType;
    public int width;
    public int height;
}
