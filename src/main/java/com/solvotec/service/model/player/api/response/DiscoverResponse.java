package com.solvotec.service.model.player.api.response;

import com.solvotec.entities.player.FullPlayer;
import com.solvotec.service.model.base.PagedResponse;

import java.util.List;

/**
 * One page of players. The paging fields come from PagedResponse.
 */
public class DiscoverResponse extends PagedResponse {
    public List<FullPlayer> players;
}
