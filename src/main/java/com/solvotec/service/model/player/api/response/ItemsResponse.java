/*
 * Paged response that adds a list of BasePlayer items; toString prints only that list, not any
 * inherited paging fields.
 */
package com.solvotec.service.model.player.api.response;

import com.solvotec.service.model.base.PagedResponse;

import java.util.List;

import app.events.BasePlayer;

public class ItemsResponse extends PagedResponse {
    public List<BasePlayer> items;

    @Override
    public String toString() {
        return "ItemsResponse{" +
                "items=" + items +
                '}';
    }
}
