/*
 * Declares accessors for seven shared services: error handling, report events, analytics, a
 * scheduler, the feed service and two dialog helpers, so callers can fetch them all through one
 * object.
 */
package com.solvotec.logic;

import com.solvotec.logic.report.ReportEventBuilder;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.feed.api.FeedService;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.dialogs.ModerationDialogs;

import rx.Scheduler;

public interface Instancer {
	ErrorHandler getErrorHandler();
	ReportEventBuilder getReportEventBuilder();
	AnalyticsManager getAnalyticsManager();
	Scheduler getScheduler();
	FeedService getFeedService();
	ModerationDialogs getModerationDialogs();
	DialogFactory getDialogFactory();

}
