/*
 * Plain holder pairing an int total with a list of PlayerRequest entries.
 */
package com.solvotec.service.model.player.api.response;

import java.util.List;

import app.events.PlayerRequest;

public class FollowRequestsResponse
{

    public int total;
    public List<PlayerRequest> requests;
}
