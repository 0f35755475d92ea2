/*
 * Holder for a list of topics; getTopics returns the same list it was given, not a copy.
 */
package com.solvotec.service.model.player;

import java.util.List;

import app.events.Topic;

public class MyTopics {
    private List<Topic> myTopics;

    public MyTopics(List<Topic> myTopics) {
        this.myTopics = myTopics;
    }

    public List<Topic> getTopics() {
        return myTopics;
    }
}
