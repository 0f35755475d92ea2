/*
 * Base for paged responses; both getters return null when paging is absent and otherwise delegate
 * to PageLinks.
 */
package com.solvotec.service.model.base;

import app.events.PageLinks;

public class PagedResponse {
    public PageLinks paging;
    public String getNextPage() { return paging != null ? paging.getNext() : null; }
    public String getPreviousPage() {
      return paging != null ? paging.getPrev() : null;
    }
}
