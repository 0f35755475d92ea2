/*
 * Dagger 1 binding that builds TopicListHandler. attach resolves one binding per dependency by
 * key; a qualified key carries its qualifier annotation as a prefix. get then calls the
 * constructor with nine of those bindings and sets the tenth, findTopicHandler, as a field through
 * injectMembers. attach must run before get or injectMembers, because until then every binding
 * field is null.
 */
package com.solvotec.logic.topiclist;

import android.content.Context;

import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.onboarding.FindTopicHandler;
import com.solvotec.logic.topics.cards.TopicsListCardHandler;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@code Binding} that creates {@code com.solvotec.logic.topiclist.TopicListHandler} instances and injects their members.
 */
public final class TopicListHandler$$InjectAdapter extends Binding<TopicListHandler> implements MembersInjector<TopicListHandler>, Provider<TopicListHandler> {
  /**
   * Resolved under the ForActivity-qualified Context key, so the activity's context is injected,
   * not the plain Context binding.
   */
  private Binding<Context> contextBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<LevelCalculator> levelCalculatorBinding;
  private Binding<TopicsListCardHandler> topicsListCardHandlerBinding;
  private Binding<Router> routerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<TopBarWidgetAdapter> topBarWidgetAdapterBinding;
  /**
   * Resolved under the MainScheduler-qualified key; TopicListHandler observes its topic lists on
   * this scheduler.
   */
  private Binding<Scheduler> schedulerBinding;
  private Binding<TournamentManager> tournamentManagerBinding;
  /**
   * The only member-injected dependency; every other binding here feeds the constructor.
   */
  private Binding<FindTopicHandler> findTopicHandlerBinding;

  public TopicListHandler$$InjectAdapter() {
    // The third argument is the singleton flag; with false, every get call builds a new
    // TopicListHandler.
    super("com.solvotec.logic.topiclist.TopicListHandler", "members/com.solvotec.logic.topiclist.TopicListHandler", false, TopicListHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph labels.
   */
  @Override
  public void attach(Linker linker) {
    // The key string is the qualifier annotation followed by a slash and the type name; it must
    // match the key under which a module provides the activity Context.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", TopicListHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TopicListHandler.class, getClass().getClassLoader());
    levelCalculatorBinding = (Binding<LevelCalculator>) linker.requestBinding("com.solvotec.logic.LevelCalculator", TopicListHandler.class, getClass().getClassLoader());
    topicsListCardHandlerBinding = (Binding<TopicsListCardHandler>) linker.requestBinding("com.solvotec.logic.topics.cards.TopicsListCardHandler", TopicListHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TopicListHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TopicListHandler.class, getClass().getClassLoader());
    topBarWidgetAdapterBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", TopicListHandler.class, getClass().getClassLoader());
    // Without the MainScheduler prefix this would ask for an unqualified Scheduler, a different
    // binding.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", TopicListHandler.class, getClass().getClassLoader());
    tournamentManagerBinding = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", TopicListHandler.class, getClass().getClassLoader());
    findTopicHandlerBinding = (Binding<FindTopicHandler>) linker.requestBinding("com.solvotec.logic.onboarding.FindTopicHandler", TopicListHandler.class, getClass().getClassLoader());
  }

  /**
   * Collects the constructor bindings and the member-injection bindings this class depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings so the graph can check they are available
    // before any instance is built.
    getBindings.add(contextBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(levelCalculatorBinding);
    getBindings.add(topicsListCardHandlerBinding);
    getBindings.add(routerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(topBarWidgetAdapterBinding);
    getBindings.add(schedulerBinding);
    getBindings.add(tournamentManagerBinding);
    // findTopicHandler goes into the members set because it is assigned after construction, not
    // passed to the constructor.
    injectMembersBindings.add(findTopicHandlerBinding);
  }

  /**
   * Returns a fully-injected instance of this {@code com.solvotec.logic.topiclist.TopicListHandler}.
   */
  @Override
  public TopicListHandler get() {
    // The argument order must match the constructor's parameter order exactly; two arguments of
    // the same type in the wrong places would still compile.
    TopicListHandler result = new TopicListHandler(contextBinding.get(), translationHandlerBinding.get(), levelCalculatorBinding.get(), topicsListCardHandlerBinding.get(), routerBinding.get(), playerManagerBinding.get(), topBarWidgetAdapterBinding.get(), schedulerBinding.get(), tournamentManagerBinding.get());
    // Field injection runs after the constructor returns, so findTopicHandler is still null while
    // the constructor runs.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields annotated with {@code javax.inject.Inject}.
   */
  @Override
  public void injectMembers(TopicListHandler object) {
    // Assigns the package-private field directly, which is why this adapter lives in the same
    // package as the handler.
    object.findTopicHandler = findTopicHandlerBinding.get();
  }

}
