/*
 * Dagger adapter that builds HomeHandler in two stages: constructor injection of eleven bindings,
 * then member injection of fields declared on its TimelineHandler superclass. attach resolves the
 * eleven provision bindings plus the superclass's members binding, and getDependencies splits them
 * into the provision and member-injection sets. get constructs the object and then calls
 * injectMembers on it. The adapter also acts as the MembersInjector for HomeHandler instances
 * created elsewhere.
 */
package com.solvotec.logic.feed;

import com.solvotec.logic.LifecycleMonitor;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.TimelineHandler;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class HomeHandler$$InjectAdapter extends Binding<HomeHandler> implements Provider<HomeHandler>, MembersInjector<HomeHandler> {
  private Binding<SolvoTecErrorHandler> errorHandlerBinding;
  private Binding<TopBarWidgetAdapter> topBarBinding;
  private Binding<FeedStore> feedManagerBinding;
  private Binding<FeedItemFactory> feedItemFactoryBinding;
  private Binding<Router> routerBinding;
  private Binding<LifecycleMonitor> lifecycleMonitorBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<Scheduler> schedulerBinding;
  private Binding<RotationSceneHandler> rotationHandlerBinding;
  private Binding<AdvertisementManager> advertisementManagerBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  /**
   * Members binding for the superclass, used to inject fields rather than to provide a
   * TimelineHandler value.
   */
  private Binding<TimelineHandler> timelineHandlerBinding;

  public HomeHandler$$InjectAdapter() {
    // The false flag marks HomeHandler as not singleton, so each get builds a new handler with its
    // own fields and subscriptions.
    super("com.solvotec.logic.feed.HomeHandler", "members/com.solvotec.logic.feed.HomeHandler", false, HomeHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", HomeHandler.class, getClass().getClassLoader());
    topBarBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", HomeHandler.class, getClass().getClassLoader());
    feedManagerBinding = (Binding<FeedStore>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", HomeHandler.class, getClass().getClassLoader());
    feedItemFactoryBinding = (Binding<FeedItemFactory>) linker.requestBinding("com.solvotec.logic.feed.FeedItemFactory", HomeHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", HomeHandler.class, getClass().getClassLoader());
    lifecycleMonitorBinding = (Binding<LifecycleMonitor>) linker.requestBinding("com.solvotec.logic.LifecycleMonitor", HomeHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", HomeHandler.class, getClass().getClassLoader());
    // The @MainScheduler qualifier in the key selects the same qualified Scheduler binding that
    // HomeHandler uses for its observeOn calls.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", HomeHandler.class, getClass().getClassLoader());
    rotationHandlerBinding = (Binding<RotationSceneHandler>) linker.requestBinding("com.solvotec.ui.core.rotation.RotationSceneHandler", HomeHandler.class, getClass().getClassLoader());
    advertisementManagerBinding = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", HomeHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", HomeHandler.class, getClass().getClassLoader());
    // Requested by the superclass's members key with two extra flags, so this binding injects
    // TimelineHandler fields instead of constructing a TimelineHandler. It is the only binding
    // routed to injectMembersBindings.
    timelineHandlerBinding = (Binding<TimelineHandler>) linker.requestBinding("members/com.solvotec.logic.TimelineHandler", HomeHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(errorHandlerBinding);
    getBindings.add(topBarBinding);
    getBindings.add(feedManagerBinding);
    getBindings.add(feedItemFactoryBinding);
    getBindings.add(routerBinding);
    getBindings.add(lifecycleMonitorBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(schedulerBinding);
    getBindings.add(rotationHandlerBinding);
    getBindings.add(advertisementManagerBinding);
    getBindings.add(translationHandlerBinding);
    // Kept apart from the provision set because it injects into an existing object instead of
    // supplying a constructor argument.
    injectMembersBindings.add(timelineHandlerBinding);
  }

  @Override
  public HomeHandler get() {
    // Arguments must follow HomeHandler's constructor parameter order.
    HomeHandler result = new HomeHandler(errorHandlerBinding.get(), topBarBinding.get(), feedManagerBinding.get(), feedItemFactoryBinding.get(), routerBinding.get(), lifecycleMonitorBinding.get(), playerManagerBinding.get(), schedulerBinding.get(), rotationHandlerBinding.get(), advertisementManagerBinding.get(), translationHandlerBinding.get());
    // Member injection runs after the constructor returns, so superclass fields filled this way
    // are still unset while the constructor body runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HomeHandler object) {
    // Delegates entirely to the superclass members binding; this adapter injects no fields
    // declared on HomeHandler itself.
    timelineHandlerBinding.injectMembers(object);
  }

}
