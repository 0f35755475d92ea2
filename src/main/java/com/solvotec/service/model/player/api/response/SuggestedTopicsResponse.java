/*
 * Plain holder whose only field is a list of Topic entries.
 */
package com.solvotec.service.model.player.api.response;

import java.util.List;

import app.events.Topic;

public class SuggestedTopicsResponse
{
    public List<Topic> suggestedTopics;
}
