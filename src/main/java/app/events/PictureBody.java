/*
 * Picture post payload: the changed item, plus URLs read from the picture_urls object.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class PictureBody extends PostBody {
    @SerializedName("picture_urls") public PictureUrls pictures;
    public String changedItem;

    public static class PictureUrls {
        @SerializedName("original") public String original;

        /**
         * Read from a JSON key that contains a slash; Gson matches the key literally.
         */
        @SerializedName("wallpaper/original") public String originalWallpaper;
    }
}
