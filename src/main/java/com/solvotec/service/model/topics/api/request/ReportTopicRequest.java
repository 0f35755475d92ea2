/*
 * Holds one report about a topic: the reporter's id, language and locale, a reason and a free-text
 * message, each set once by the constructor from its matching parameter.
 */
package com.solvotec.service.model.topics.api.request;

public class ReportTopicRequest {
	public String    topic_slug;
	public String    reporter_id;
	public String    language;
	public String    reason;
	public String         message;
	public String         locale;

	public ReportTopicRequest(String topicSlug, String reporterId, String language, String reason, String message, String locale) {
		this.topic_slug = topicSlug;
		this.reporter_id = reporterId;
		this.language = language;
		this.reason = reason;
		this.message = message;
		this.locale = locale;
	}
}
