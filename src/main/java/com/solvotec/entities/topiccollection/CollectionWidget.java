/*
 * One widget in a topic collection: title, type, image, topic list and link.
 */
package com.solvotec.entities.topiccollection;

import java.util.List;

public class CollectionWidget {
    public String title;
    public String type;
    public WidgetImage image;
    public List<WidgetTopic> topics;
    public WidgetLink link;
}
