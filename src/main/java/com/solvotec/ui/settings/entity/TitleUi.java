package com.solvotec.ui.settings.entity;

/**
 * Holds a title and its topic as two public mutable strings.
 */
public class TitleUi {

    public TitleUi(String title, String topic) {
        this.title = title;
        this.topic = topic;
    }

    public String title;
    public String topic;
}
