/*
 * Holds a picture's width and height, with getters but no setters.
 */
package app.events;

public class ImageSize {
    int width;
    int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        // A width of 640 and a height of 480 print as 640x480.
        return width + "x" + height;
    }
}
