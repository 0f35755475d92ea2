/*
 * Request body for marking notifications seen, filtered by types to include, types to exclude, and
 * a starting id.
 */
package com.solvotec.service.model.notifications.api.request;

import java.util.Collection;

public class MarkSeenRequest {
    public Collection<String> includeTypes;
    public Collection<String> excludeTypes;
    public String fromId;

    /**
     * Leaves all three fields null.
     */
    public MarkSeenRequest() {}

    public MarkSeenRequest(Collection<String> includeTypes, Collection<String> excludeTypes, String fromId) {
        this.includeTypes = includeTypes;
        this.excludeTypes = excludeTypes;
        this.fromId = fromId;
    }
}
