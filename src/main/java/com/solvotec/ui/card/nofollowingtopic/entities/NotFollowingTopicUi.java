/*
 * Holds the two strings the not-following-topic card displays, as public fields set by the
 * constructor.
 */
package com.solvotec.ui.card.nofollowingtopic.entities;

public class NotFollowingTopicUi {

    public String header;
    public String noActivityText;

    public NotFollowingTopicUi(String header, String noActivityText) {
        this.header = header;
        this.noActivityText = noActivityText;
    }

}
