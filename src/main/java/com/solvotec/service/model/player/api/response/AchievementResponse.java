/*
 * Plain holder whose only field is a public list of Reward objects.
 */
package com.solvotec.service.model.player.api.response;

import java.util.List;

import app.events.Reward;

public class AchievementResponse
{
    public List<Reward> rewards;

}
