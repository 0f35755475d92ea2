package com.solvotec.service.model.player.api.response;

import java.util.List;

import app.events.Reward2;

/**
 * Response body holding only the list of rewards returned for an achievement.
 */
public class AchievementResponse
{
    public List<Reward2> rewards;

}
