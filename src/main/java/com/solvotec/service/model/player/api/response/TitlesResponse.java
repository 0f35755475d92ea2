/*
 * Plain holder whose only field is a list of TopicInfo entries.
 */
package com.solvotec.service.model.player.api.response;

import java.util.List;

import app.events.TopicInfo;

public class TitlesResponse
{
    public List<TopicInfo> titles;


}
