/*
 * Link target of a widget, given by id, type, slug and href.
 */
package com.solvotec.entities.topiccollection;

public class WidgetLink {
    public String id;
    public String type;
    public String slug;
    public String href;
}
