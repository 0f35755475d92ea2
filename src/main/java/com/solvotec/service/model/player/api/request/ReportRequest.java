/*
 * Body for PlayerService.report, carrying a reason and a message.
 */
package com.solvotec.service.model.player.api.request;

public class ReportRequest {
    public String reason;
    public String message;

    public ReportRequest(String reason, String message) {
        this.reason = reason;
        this.message = message;
    }
}
