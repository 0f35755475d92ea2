/*
 * Paged response that adds a list of BasePlayer players; toString prints only that list, not any
 * inherited paging fields.
 */
package com.solvotec.service.model.player.api.response;

import com.solvotec.service.model.base.PagedResponse;

import java.util.List;

import app.events.BasePlayer;

public class PlayersResponse extends PagedResponse {
    public List<BasePlayer> players;
    @Override
    public String toString() {
        return "PlayersResponse{" +
                "players=" + players +
                '}';
    }


}
