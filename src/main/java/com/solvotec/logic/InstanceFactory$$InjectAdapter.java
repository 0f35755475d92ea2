/*
 * Dagger binding that builds InstanceFactory and fills its eight Lazy fields. The linker first
 * calls attach to resolve one binding per field by string key. getDependencies then reports those
 * bindings as members-injection dependencies for graph checks. get and injectMembers dereference
 * the resolved bindings, so they may only run after attach. Each injected value is a Lazy wrapper,
 * so none of the underlying dependencies is built while the factory itself is created.
 */
package com.solvotec.logic;

import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.report.ReportEventBuilder;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.feed.api.FeedService;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.dialogs.ModerationDialogs;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@code Binder} of {@code com.solvotec.logic.InstanceFactory}.
 */
public final class InstanceFactory$$InjectAdapter extends Binding<InstanceFactory>
    implements Provider<InstanceFactory>, MembersInjector<InstanceFactory> {
  /**
   * Each field holds the binding that yields a Lazy for the matching InstanceFactory field; all of
   * them stay null until attach runs.
   */
  private Binding<Lazy<ModerationDialogs>> moderationDialogs;
  private Binding<Lazy<DialogFactory>> dialogFactory;
  private Binding<Lazy<ErrorHandler>> errorHandler;
  private Binding<Lazy<FeedService>> feedService;
  private Binding<Lazy<ReportEventBuilder>> reportEventBuilder;
  private Binding<Lazy<AnalyticsManager>> tracker;
  private Binding<Lazy<Scheduler>> scheduler;
  private Binding<Lazy<FeedStore>> feedManager;

  public InstanceFactory$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call builds a new
    // InstanceFactory; the second key lets the same adapter serve members-only injection requests.
    super("com.solvotec.logic.InstanceFactory", "members/com.solvotec.logic.InstanceFactory", false, InstanceFactory.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each key is the fully qualified type as text and must match a binding the graph holds, or
    // linking fails; InstanceFactory is passed as the requesting class.
    moderationDialogs = (Binding<Lazy<ModerationDialogs>>) linker.requestBinding("dagger.Lazy<com.solvotec.ui.dialogs.ModerationDialogs>", InstanceFactory.class, getClass().getClassLoader());
    dialogFactory = (Binding<Lazy<DialogFactory>>) linker.requestBinding("dagger.Lazy<com.solvotec.logic.uifactory.DialogFactory>", InstanceFactory.class, getClass().getClassLoader());
    errorHandler = (Binding<Lazy<ErrorHandler>>) linker.requestBinding("dagger.Lazy<com.solvotec.logic.ErrorHandler>", InstanceFactory.class, getClass().getClassLoader());
    feedService = (Binding<Lazy<FeedService>>) linker.requestBinding("dagger.Lazy<com.solvotec.service.model.feed.api.FeedService>", InstanceFactory.class, getClass().getClassLoader());
    reportEventBuilder = (Binding<Lazy<ReportEventBuilder>>) linker.requestBinding("dagger.Lazy<com.solvotec.logic.report.ReportEventBuilder>", InstanceFactory.class, getClass().getClassLoader());
    tracker = (Binding<Lazy<AnalyticsManager>>) linker.requestBinding("dagger.Lazy<com.solvotec.tracking.AnalyticsManager>", InstanceFactory.class, getClass().getClassLoader());
    // The qualifier prefix in this key matches the @MainScheduler annotation on the scheduler
    // field, so the qualified scheduler binding is chosen instead of a plain rx.Scheduler one.
    scheduler = (Binding<Lazy<Scheduler>>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/dagger.Lazy<rx.Scheduler>", InstanceFactory.class, getClass().getClassLoader());
    feedManager = (Binding<Lazy<FeedStore>>) linker.requestBinding("dagger.Lazy<com.solvotec.logic.feed.FeedManager>", InstanceFactory.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight go into the members-injection set rather than getBindings, because InstanceFactory
    // receives them through fields and its constructor takes no arguments.
    injectMembersBindings.add(moderationDialogs);
    injectMembersBindings.add(dialogFactory);
    injectMembersBindings.add(errorHandler);
    injectMembersBindings.add(feedService);
    injectMembersBindings.add(reportEventBuilder);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(scheduler);
    injectMembersBindings.add(feedManager);
  }

  /**
   * Returns an instance, injecting its members. Although this will
   * instantiate a class directly, the members of that instance are
   * obtained from the current scope.
   */
  @Override public InstanceFactory get() {
    InstanceFactory result = new InstanceFactory();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members on {@code instance}.  Although this
   * will not instantiate new instances directly, the members are
   * obtained from the current scope.
   */
  @Override public void injectMembers(InstanceFactory object) {
    // Each get here returns the Lazy wrapper itself; the wrapped object is only obtained when
    // InstanceFactory later calls get on that field.
    object.moderationDialogs = moderationDialogs.get();
    object.dialogFactory = dialogFactory.get();
    object.errorHandler = errorHandler.get();
    object.feedService = feedService.get();
    object.reportEventBuilder = reportEventBuilder.get();
    object.tracker = tracker.get();
    object.scheduler = scheduler.get();
    object.feedManager = feedManager.get();
  }

}
