/*
 * A page of search hits parsed from JSON, holding the current page, the items and the total count.
 * The boxed Integers stay null when the response omits them.
 */
package com.solvotec.service.model.search;

import com.solvotec.service.model.base.PagedResponse;

import java.util.List;

public class SearchResults extends PagedResponse {

    public Integer currentPage;
    public List<SearchResult> items;
    public Integer totalCount;

}
