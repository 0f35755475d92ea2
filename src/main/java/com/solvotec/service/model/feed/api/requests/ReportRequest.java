/*
 * Report payload with a type and message; unlike the other request classes, its fields stay
 * mutable after construction.
 */
package com.solvotec.service.model.feed.api.requests;

public class ReportRequest {
    public String type;
    public String message;

    public ReportRequest(String type, String message) {
        this.type = type;
        this.message = message;
    }
}
