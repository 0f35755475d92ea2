/*
 * Named list of stickers with a URL for the pack bundle.
 */
package app.events;

import java.util.List;

public class StickerPack {
    public String packName;
    public List<Sticker> stickers;
    public String packBundleUrl;
}
