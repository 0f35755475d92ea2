/*
 * Body for reporting a question: who reports it, why, in which language and locale, and which
 * question in which topic. The fields are named in snake_case in Java, so Gson sends them
 * unchanged without SerializedName annotations.
 */
package com.solvotec.service.model.player.api.request;

public class ReportQuestionRequest {
    public String report_type;
    public String reporter_id;
    public String language;
    public String reason;
    public String message;
    public String locale;
    public String question_id;
    public String topic_slug;

    public ReportQuestionRequest(String report_type, String reporter_id, String language, String reason, String message, String locale, String question_id, String topic_slug) {
        this.report_type = report_type;
        this.reporter_id = reporter_id;
        this.language = language;
        this.reason = reason;
        this.message = message;
        this.locale = locale;
        this.question_id = question_id;
        this.topic_slug = topic_slug;
    }
}
