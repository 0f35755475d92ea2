/*
 * Holds one sticker pack's icon URL and the list of stickers in it.
 */
package com.solvotec.ui;

import java.util.List;

public class StickerPackData {
    public String iconUrl;
    public List<StickerData> stickers;

    public StickerPackData(String iconUrl, List<StickerData> stickers) {
        this.iconUrl = iconUrl;
        this.stickers = stickers;
    }
}
