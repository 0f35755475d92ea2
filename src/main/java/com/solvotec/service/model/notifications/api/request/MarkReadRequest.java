/*
 * Request body carrying the ids of notifications to mark read; MultiDeleteRequest reuses its
 * shape.
 */
package com.solvotec.service.model.notifications.api.request;

import java.util.Collection;

public class MarkReadRequest {
    public Collection<String> ids;

    public MarkReadRequest(Collection<String> ids) {this.ids = ids;}
}
