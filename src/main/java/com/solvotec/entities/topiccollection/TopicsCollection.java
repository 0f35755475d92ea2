/*
 * A titled collection of widgets identified by id.
 */
package com.solvotec.entities.topiccollection;

import java.util.List;

public class TopicsCollection {
    public String id;
    public String title;
    public List<CollectionWidget> widgets;
}
