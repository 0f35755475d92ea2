package com.solvotec.ui;

/**
 * Holder for one sticker of a pack: its id, its text and the URL of its picture.
 */
public class StickerData {
    public String id;
    public String text;
    public String url;

    public StickerData(String id, String text, String url) {
        this.id = id;
        this.text = text;
        this.url = url;
    }
}
