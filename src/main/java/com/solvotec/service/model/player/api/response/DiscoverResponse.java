/*
 * One page of players; the paging fields come from the PagedResponse base class.
 */
package com.solvotec.service.model.player.api.response;

import app.events.Player;
import com.solvotec.service.model.base.PagedResponse;

import java.util.List;

public class DiscoverResponse extends PagedResponse {
    public List<Player> players;
}
