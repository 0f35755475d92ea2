/*
 * A widget's topic entry pairing a slug with its Topic object.
 */
package com.solvotec.entities.topiccollection;

import app.events.Topic;

public class WidgetTopic {
    public String slug;
    public Topic topic;
}
