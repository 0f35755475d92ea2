/*
 * Paged list of game summaries whose next-page token comes from the inherited paging object when
 * it is set, and otherwise from its own nextPage field.
 */
package com.solvotec.service.model.game.api.response;

import com.solvotec.service.model.base.PagedResponse;

import java.util.List;

import app.events.GameInfo;

public class GameHistoryResponse extends PagedResponse {
    public List<GameInfo> games;
    private String nextPage;

    @Override
    public String getNextPage() {
        if (paging != null) {
            return paging.getNext();
        }
        return nextPage;
    }
}
