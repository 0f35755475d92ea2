package com.solvotec.service.model.chat.api;

import com.solvotec.service.model.base.PagedResponse;

import java.util.List;

import app.events.TimelineItem;

/**
 * One page of a chat timeline.
 */
public class TimelineResponse extends PagedResponse {
    public List<TimelineItem> timeline;
}
