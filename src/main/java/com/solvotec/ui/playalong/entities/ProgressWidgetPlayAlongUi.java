/*
 * A plain mutable holder for the values a play-along progress widget shows: image URLs, a topic
 * slug, a battle number and two results.
 */
package com.solvotec.ui.playalong.entities;

import com.solvotec.ui.widget.playalong.ProgressWidgetPlayAlong;

public class ProgressWidgetPlayAlongUi {
    public String profileUrl;
    public String topicIconUrl;
    public String topicSlug;

    public int battleNumber;
    public ProgressWidgetPlayAlong.Result result;
    public ProgressWidgetPlayAlong.Result resultForNextProgressWidget;
}
