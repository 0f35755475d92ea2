package app.events;

/**
 * What the server found about an attachment: a link's title, description and thumbnail, or a
 * picture's original size.
 */
public class AttachmentDetails {
    public String url;
    public String title;
    public String description;
    public String thumbnailUrl;
    ImageSize originalSize;

    public ImageSize getOriginalSize() {
        return originalSize;
    }
}
