package com.solvotec.logic.game.matchup;

import java.util.HashMap;
import java.util.Map;

/**
 * The local files of a match's downloaded images, by id (question id, asset name).
 */
public class ImageInfo {

    private final Map<String, String> images;

    public ImageInfo(Map<String, String> images) {
        this.images = images != null ? new HashMap<>(images) : new HashMap<String, String>();
    }

    public Map<String, String> getImages() {
        return images;
    }

    /** Takes the other's images in; an id that both hold keeps the other's file. */
    public void add(ImageInfo other) {
        if (other != null) images.putAll(other.images);
    }
}
