/*
 * Implements Instancer by handing out dependencies held behind Dagger Lazy fields, which the
 * injection adapter fills after the no-argument constructor runs. Each getter calls get on its
 * Lazy, so the dependency is created on the first request. Later calls through this factory return
 * that same instance.
 */
package com.solvotec.logic;

import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.report.ReportEventBuilder;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.feed.api.FeedService;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.dialogs.ModerationDialogs;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Scheduler;

public class InstanceFactory implements Instancer {

	@Inject 		Lazy<ErrorHandler> errorHandler;
	@Inject 		Lazy<ReportEventBuilder> reportEventBuilder;
	@Inject 		Lazy<AnalyticsManager> tracker;
	@Inject 		Lazy<FeedService> feedService;
	@Inject 		Lazy<FeedStore> feedManager;
	@Inject 		Lazy<ModerationDialogs> moderationDialogs;
	@Inject 		Lazy<DialogFactory> dialogFactory;
	@MainScheduler	@Inject  Lazy<Scheduler> scheduler;

	@Inject
	InstanceFactory() {
	}

	@Override
	public ErrorHandler getErrorHandler() {
		return errorHandler.get();
	}

	@Override
	public ReportEventBuilder getReportEventBuilder() {
		return reportEventBuilder.get();
	}

	@Override
	public AnalyticsManager getAnalyticsManager() {
		return tracker.get();
	}

	@Override
	public Scheduler getScheduler() {
		return scheduler.get();
	}

	@Override
	public FeedService getFeedService() {
		return feedService.get();
	}

	@Override
	public ModerationDialogs getModerationDialogs() {
		return moderationDialogs.get();
	}

	@Override
	public DialogFactory getDialogFactory() {
		return dialogFactory.get();
	}
}
