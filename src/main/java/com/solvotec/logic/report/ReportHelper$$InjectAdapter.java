/*
 * Supplies ReportHelper instances to a Dagger object graph. The constructor registers the binding
 * keys. attach asks the Linker for one binding per ReportHelper constructor argument.
 * getDependencies reports those same bindings so the graph can check and link them. get then
 * builds a new ReportHelper from their current values. attach has to run before get or
 * newInstance, because the thirteen binding fields stay null until then.
 */
package com.solvotec.logic.report;

import android.app.Activity;

import com.solvotec.Tracker;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.questions.QuestionsManager;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.dialogs.ModerationDialogs;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A Dagger injection adapter for {@link ReportHelper}.  This class was generated because
 * a class's constructor was annotated with {@code @Inject}.
 */
public final class ReportHelper$$InjectAdapter extends Binding<ReportHelper> implements Provider<ReportHelper> {
  /**
   * One field per ReportHelper constructor parameter, declared in the same order; attach fills
   * them and newInstance reads them.
   */
  private Binding<ModerationDialogs> moderationDialogs;
  private Binding<DialogFactory> dialogFactory;
  private Binding<Router> router;
  private Binding<PlayerManager> playerManager;
  private Binding<PlayerStore> playerStore;
  private Binding<QuestionsManager> questionsManager;
  private Binding<ReportEventBuilder> reportEventBuilder;
  private Binding<Tracker> tracker;
  private Binding<TranslationHandler> translationHandler;
  private Binding<Scheduler> mainScheduler;
  private Binding<TopicsService> topicsService;
  private Binding<TopicForTrackingHelper> topicForTrackingHelper;
  private Binding<Activity> activity;

  /**
   * Registers the provide key (the class name) and the members key (the same name prefixed with
   * "members/"). NOT_SINGLETON means nothing is cached, so each get call yields a new
   * ReportHelper.
   */
  public ReportHelper$$InjectAdapter() {
    super("com.solvotec.logic.report.ReportHelper", "members/com.solvotec.logic.report.ReportHelper", NOT_SINGLETON, ReportHelper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request is keyed by the dependency's fully qualified type name. ReportHelper.class is
    // passed as the requesting class, and this adapter's own class loader is used for lookup.
    moderationDialogs = (Binding<ModerationDialogs>) linker.requestBinding("com.solvotec.ui.dialogs.ModerationDialogs", ReportHelper.class, getClass().getClassLoader());
    dialogFactory = (Binding<DialogFactory>) linker.requestBinding("com.solvotec.logic.uifactory.DialogFactory", ReportHelper.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", ReportHelper.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", ReportHelper.class, getClass().getClassLoader());
    playerStore = (Binding<PlayerStore>) linker.requestBinding("com.solvotec.service.model.player.PlayerStore", ReportHelper.class, getClass().getClassLoader());
    questionsManager = (Binding<QuestionsManager>) linker.requestBinding("com.solvotec.service.model.questions.QuestionsManager", ReportHelper.class, getClass().getClassLoader());
    reportEventBuilder = (Binding<ReportEventBuilder>) linker.requestBinding("com.solvotec.logic.report.ReportEventBuilder", ReportHelper.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", ReportHelper.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ReportHelper.class, getClass().getClassLoader());
    // The key puts the @MainScheduler qualifier in front of the type, so it resolves only to the
    // Scheduler bound under that qualifier, not to an unqualified rx.Scheduler.
    mainScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", ReportHelper.class, getClass().getClassLoader());
    topicsService = (Binding<TopicsService>) linker.requestBinding("com.solvotec.service.model.topics.api.TopicsService", ReportHelper.class, getClass().getClassLoader());
    topicForTrackingHelper = (Binding<TopicForTrackingHelper>) linker.requestBinding("com.solvotec.logic.topic.tracking.TopicForTrackingHelper", ReportHelper.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", ReportHelper.class, getClass().getClassLoader());
  }

  /**
   * Adds this binding's dependencies to {@code getBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All thirteen bindings go into getBindings because ReportHelper uses only constructor
    // injection; injectMembersBindings is left untouched.
    getBindings.add(moderationDialogs);
    getBindings.add(dialogFactory);
    getBindings.add(router);
    getBindings.add(playerManager);
    getBindings.add(playerStore);
    getBindings.add(questionsManager);
    getBindings.add(reportEventBuilder);
    getBindings.add(tracker);
    getBindings.add(translationHandler);
    getBindings.add(mainScheduler);
    getBindings.add(topicsService);
    getBindings.add(topicForTrackingHelper);
    getBindings.add(activity);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override
  public ReportHelper get() {
    // No member-injection step follows construction, so get simply delegates to newInstance.
    return newInstance();
  }

  public ReportHelper newInstance() {
    // Reads each binding at call time and passes the values positionally in the exact order of the
    // ReportHelper constructor; if that constructor's parameters change, this call must change
    // with it.
    return new ReportHelper(moderationDialogs.get(), dialogFactory.get(), router.get(), playerManager.get(), playerStore.get(), questionsManager.get(), reportEventBuilder.get(), tracker.get(), translationHandler.get(), mainScheduler.get(), topicsService.get(), topicForTrackingHelper.get(), activity.get());
  }
}
