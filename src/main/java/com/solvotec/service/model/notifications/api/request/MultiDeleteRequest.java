/*
 * Delete-many request body that inherits the ids field, so it has exactly the same shape as
 * MarkReadRequest.
 */
package com.solvotec.service.model.notifications.api.request;

import java.util.Collection;

public class MultiDeleteRequest extends MarkReadRequest {
    public MultiDeleteRequest(Collection<String> ids) {
        super(ids);
    }
}
