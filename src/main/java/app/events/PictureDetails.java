/*
 * Wraps the original image size of a picture and prints it in toString.
 */
package app.events;

public class PictureDetails {
    ImageSize originalSize;

    @Override
    public String toString() {
        return "PictureDetails{" +
                "originalSize=" + originalSize +
                '}';
    }
}
