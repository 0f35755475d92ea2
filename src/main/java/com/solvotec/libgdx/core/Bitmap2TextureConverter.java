package com.solvotec.libgdx.core;

import java.util.List;

/**
 * Declared to throw Exception, so callers must catch or pass on any failure.
 */
public interface Bitmap2TextureConverter {
    /**
     * Converts all bitmaps in the MapPin list into textures.
     * @param pins the list of pins to process
     */
    public void convertBitmapsToTextures(List<MapPin> pins) throws Exception;
}
