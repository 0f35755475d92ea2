/*
 * Image for a widget, with its url, width and height.
 */
package com.solvotec.entities.topiccollection;

public class WidgetImage {
    public String url;
    public int width;
    public int height;
}
