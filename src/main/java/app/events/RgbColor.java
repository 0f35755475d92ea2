/*
 * Color held as three int channels: red, green and blue.
 */
package app.events;

public class RgbColor {
    public int red;
    public int green;
    public int blue;
}
