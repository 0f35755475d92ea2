/*
 * Holds one image request: the target size, plus quality, format and fallback values copied from
 * an ImgixImageType, and an optional fit mode. ImgixImageTarget rescales these for each density,
 * and ImgixHandler turns them into query parameters. ImgixHandler adds no q when the chosen
 * quality is null and no fit when fitType is null.
 */
package com.solvotec.ui.core.imgix;

public class ImgixImageConfig {
    public float width, height;
    public Integer quality, altQuality;
    public String format, altFormat;
    public ImgixImageType imageType;
    public ImgixFitType fitType;

    public ImgixImageConfig(float width, float height, ImgixImageType imageType) {
        this.width = width;
        this.height = height;
        quality = imageType.quality;
        format = imageType.format;
        altFormat = imageType.altFormat;
        altQuality = imageType.altQuality;
        this.imageType = imageType;
    }

    public ImgixImageConfig(float width, float height, ImgixImageType imageType, ImgixFitType fitType) {
        this.width = width;
        this.height = height;
        quality = imageType.quality;
        format = imageType.format;
        altFormat = imageType.altFormat;
        altQuality = imageType.altQuality;
        this.imageType = imageType;
        this.fitType = fitType;
    }

    /**
     * Leaves width and height at 0, so every density-scaled copy built from this config is also 0
     * by 0.
     */
    public ImgixImageConfig(ImgixImageType imageType, ImgixFitType fitType) {
        quality = imageType.quality;
        format = imageType.format;
        altQuality = imageType.altQuality;
        altFormat = imageType.altFormat;
        this.imageType = imageType;
        this.fitType = fitType;
    }
}
