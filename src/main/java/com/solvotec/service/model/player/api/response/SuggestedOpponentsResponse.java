/*
 * Plain holder whose only field is a list of PlayerTotalXp entries.
 */
package com.solvotec.service.model.player.api.response;

import java.util.List;

import app.events.PlayerTotalXp;

public class SuggestedOpponentsResponse
{
    public  List<PlayerTotalXp> suggestedOpponents;
}
