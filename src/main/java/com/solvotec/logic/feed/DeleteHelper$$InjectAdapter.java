/*
 * Builds DeleteHelper instances for the Dagger object graph by resolving each of its eight
 * constructor dependencies as a binding. The Linker fills the binding fields in attach.
 * getDependencies reports those same bindings so the graph can be checked and linked. get pulls a
 * value from each binding and calls the constructor. attach must run before get, because the
 * fields stay null until the Linker has filled them.
 */
package com.solvotec.logic.feed;

import com.solvotec.logic.comments.CommentsManager;
import com.solvotec.logic.report.ReportEventBuilder;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.dialogs.ModerationDialogs;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A resolver for {@link DeleteHelper} instances.
 */
public final class DeleteHelper$$InjectAdapter extends Binding<DeleteHelper> implements Provider<DeleteHelper> {
  /**
   * Each field holds a resolved binding, not the dependency itself, so a value is fetched from it
   * on every get call.
   */
  private Binding<Scheduler> scheduler;
  private Binding<FeedStore> feedManager;
  private Binding<CommentsManager> commentsManager;
  private Binding<DialogFactory> dialogFactory;
  private Binding<ModerationDialogs> moderationDialogs;
  private Binding<ReportEventBuilder> reportEventBuilder;
  private Binding<PlayerManager> playerManager;
  private Binding<AnalyticsManager> analyticsManager;

  /**
   * The first key is used for provision and the "members/" key for member injection. false marks
   * the binding as not a singleton, so each get builds a new DeleteHelper.
   */
  public DeleteHelper$$InjectAdapter() {
    super("com.solvotec.logic.feed.DeleteHelper", "members/com.solvotec.logic.feed.DeleteHelper", false, DeleteHelper.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key carries the MainScheduler qualifier, so this asks for that qualified Scheduler
    // rather than an unqualified one. DeleteHelper.class is passed as the class that requires the
    // binding.
    scheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", DeleteHelper.class, getClass().getClassLoader());
    feedManager = (Binding<FeedStore>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", DeleteHelper.class, getClass().getClassLoader());
    commentsManager = (Binding<CommentsManager>) linker.requestBinding("com.solvotec.logic.comments.CommentsManager", DeleteHelper.class, getClass().getClassLoader());
    dialogFactory = (Binding<DialogFactory>) linker.requestBinding("com.solvotec.logic.uifactory.DialogFactory", DeleteHelper.class, getClass().getClassLoader());
    moderationDialogs = (Binding<ModerationDialogs>) linker.requestBinding("com.solvotec.ui.dialogs.ModerationDialogs", DeleteHelper.class, getClass().getClassLoader());
    reportEventBuilder = (Binding<ReportEventBuilder>) linker.requestBinding("com.solvotec.logic.report.ReportEventBuilder", DeleteHelper.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", DeleteHelper.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", DeleteHelper.class, getClass().getClassLoader());
  }

  /**
   * Used internally to gather complete dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into getBindings and none into injectMembersBindings, because
    // DeleteHelper receives all of its dependencies through its constructor.
    getBindings.add(scheduler);
    getBindings.add(feedManager);
    getBindings.add(commentsManager);
    getBindings.add(dialogFactory);
    getBindings.add(moderationDialogs);
    getBindings.add(reportEventBuilder);
    getBindings.add(playerManager);
    getBindings.add(analyticsManager);
  }

  @Override
  public DeleteHelper get() {
    // The argument order must match the parameter order of DeleteHelper's constructor.
    return new DeleteHelper(scheduler.get(), feedManager.get(), commentsManager.get(), dialogFactory.get(), moderationDialogs.get(), reportEventBuilder.get(), playerManager.get(), analyticsManager.get());
  }

}
