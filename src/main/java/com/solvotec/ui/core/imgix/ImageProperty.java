/*
 * Protected-field holder for an image's name, format, quality, URL and dimensions.
 */
package com.solvotec.ui.core.imgix;

public class ImageProperty {
    protected String imageName;
    protected String format;
    protected int quality;
    protected String url;
    protected int width;
    protected int height;
}
