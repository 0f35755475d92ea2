/*
 * Report request that also carries the path of the reported comment, alongside the inherited type
 * and message.
 */
package com.solvotec.service.model.feed.api.requests;

public class ReportCommentRequest extends ReportRequest {
    public final String path;

    public ReportCommentRequest(String path, String type, String message) {
        super(type, message);
        this.path = path;
    }

}
