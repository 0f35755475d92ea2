/*
 * Request body holding a string-to-string map of ids, used for marking rich notifications read.
 */
package com.solvotec.service.model.notifications.api.request;

import java.util.HashMap;
import java.util.Map;

public class MarkReadRequestWithNotificationTypeAndId {

    Map<String,String> ids = new HashMap<String, String>();

    /**
     * The given map replaces the initial empty one, so a null argument leaves ids null.
     */
    public MarkReadRequestWithNotificationTypeAndId(Map<String,String> ids) {
        this.ids = ids;
    }
}
