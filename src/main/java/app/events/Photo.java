/*
 * Picture dimensions and formats; only a JPEG file with url, size and md5 is modeled.
 */
package app.events;

public class Photo {
    public static class PhotoFile {
        public String url;
        public Number size;
        public String md5;
    }

    public static class PhotoFormats {
        public PhotoFile jpg;
    }

    public int height;
    public int width;
    public PhotoFormats formats;

}
