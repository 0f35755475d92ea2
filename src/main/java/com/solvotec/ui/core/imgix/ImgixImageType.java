/*
 * Describes an image output request as a primary format and quality plus an optional alternate
 * format and quality, with shared preset instances built from the two constructors.
 */
package com.solvotec.ui.core.imgix;

public class ImgixImageType {
    public static final ImgixImageType NO_REFORMAT             = new ImgixImageType(null, 40);
    public static final ImgixImageType WEBP_LARGE_IMAGE        = new ImgixImageType("webp", 40, "jpg", 40);
    public static final ImgixImageType WEBP_SMALL_IMAGE        = new ImgixImageType("webp", 40, null, 40);
    public static final ImgixImageType WEBP_MEDIUM_IMAGE       = new ImgixImageType("webp", 40, "jpg", 40);
    public static final ImgixImageType JPG_NORMAL              = new ImgixImageType("jpg", 40);

    /**
     * These fields are public and mutable, so changing one on a preset changes it for every user
     * of that constant.
     */
    public String format;
    public Integer quality;
    public String altFormat;
    public Integer altQuality;

    /**
     * Leaves altFormat and altQuality null, as in NO_REFORMAT and JPG_NORMAL.
     */
    public ImgixImageType(String format, Integer quality) {
        this.format = format;
        this.quality = quality;
    }

    public ImgixImageType(String format, Integer quality, String altFormat, Integer altQuality){
        this.format = format;
        this.quality = quality;
        this.altFormat = altFormat;
        this.altQuality = altQuality;
    }
}
