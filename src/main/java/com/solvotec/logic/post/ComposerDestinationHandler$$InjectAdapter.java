/*
 * Builds ComposerDestinationHandler instances for Dagger by constructor injection. attach looks up
 * twelve dependency bindings by key and stores them in the fields, getDependencies reports those
 * same bindings to the graph, and get calls each binding's get and passes the results to the
 * constructor. attach has to run before get or getDependencies, because until then every field is
 * null and get would throw a NullPointerException.
 */
package com.solvotec.logic.post;

import android.app.Activity;

import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.search.OmniSearchManager;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A binding representing a type, that can be injected or
 * it's used to inject values into members of the type.
 */
public final class ComposerDestinationHandler$$InjectAdapter extends Binding<ComposerDestinationHandler> implements Provider<ComposerDestinationHandler> {
  /**
   * Each field is assigned in attach and then read by getDependencies and get, so none of them can
   * be used before attach has run.
   */
  private Binding<Activity> activityBinding;
  private Binding<Router> routerBinding;
  private Binding<PlayerService> playerServiceBinding;
  private Binding<IconsRowFactory> iconsRowFactoryBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<Scheduler> schedulerBinding;
  /**
   * The two StringPreference bindings have the same type, so only their qualifier keys in attach
   * tell them apart.
   */
  private Binding<StringPreference> topicNamePrefBinding;
  private Binding<StringPreference> topicSlugPrefBinding;
  private Binding<OmniSearchManager> omniSearchManagerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<StyleFactory> styleFactoryBinding;
  private Binding<TopBarWidgetAdapter> topBarWidgetAdapterBinding;

  public ComposerDestinationHandler$$InjectAdapter() {
    // The arguments are the provision key, the members-injection key, the scoping flag and the
    // class. NOT_SINGLETON means that every call to get builds a new handler.
    super("com.solvotec.logic.post.ComposerDestinationHandler", "members/com.solvotec.logic.post.ComposerDestinationHandler", NOT_SINGLETON, ComposerDestinationHandler.class);
  }

  /**
   * Used internally by Dagger to fetch the dependencies of the types requested.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Every request passes ComposerDestinationHandler.class as the type that needs the binding,
    // along with this adapter's class loader to use for lookup. The key is the plain type name
    // when there is no qualifier.
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", ComposerDestinationHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", ComposerDestinationHandler.class, getClass().getClassLoader());
    playerServiceBinding = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", ComposerDestinationHandler.class, getClass().getClassLoader());
    iconsRowFactoryBinding = (Binding<IconsRowFactory>) linker.requestBinding("com.solvotec.logic.topic.IconsRowFactory", ComposerDestinationHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ComposerDestinationHandler.class, getClass().getClassLoader());
    // A qualified key has the form "@Annotation()/type". This one selects the Scheduler bound
    // under MainScheduler rather than any unqualified Scheduler.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", ComposerDestinationHandler.class, getClass().getClassLoader());
    // The name and slug preferences are requested under different qualifier keys. Which
    // constructor parameter each one reaches depends only on its position in get.
    topicNamePrefBinding = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.post.sharedprefs.TopicNamePrefs()/com.solvotec.ui.core.prefs.StringPreference", ComposerDestinationHandler.class, getClass().getClassLoader());
    topicSlugPrefBinding = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.post.sharedprefs.TopicSlugPrefs()/com.solvotec.ui.core.prefs.StringPreference", ComposerDestinationHandler.class, getClass().getClassLoader());
    omniSearchManagerBinding = (Binding<OmniSearchManager>) linker.requestBinding("com.solvotec.service.model.search.OmniSearchManager", ComposerDestinationHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", ComposerDestinationHandler.class, getClass().getClassLoader());
    styleFactoryBinding = (Binding<StyleFactory>) linker.requestBinding("com.solvotec.ui.core.styles.StyleFactory", ComposerDestinationHandler.class, getClass().getClassLoader());
    topBarWidgetAdapterBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", ComposerDestinationHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally by Dagger to fetch the dependencies of the types requested.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All twelve bindings are needed to call the constructor, so they all go into getBindings.
    // injectMembersBindings stays empty because this adapter does no field injection.
    getBindings.add(activityBinding);
    getBindings.add(routerBinding);
    getBindings.add(playerServiceBinding);
    getBindings.add(iconsRowFactoryBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(schedulerBinding);
    getBindings.add(topicNamePrefBinding);
    getBindings.add(topicSlugPrefBinding);
    getBindings.add(omniSearchManagerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(styleFactoryBinding);
    getBindings.add(topBarWidgetAdapterBinding);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for {@code Provider<ComposerDestinationHandler>}.
   */
  @Override
  public ComposerDestinationHandler get() {
    // The arguments follow the constructor's parameter order. The seventh and eighth are both
    // StringPreference, so swapping them would still compile but would store the topic name in the
    // slug preference and the slug in the name preference.
    ComposerDestinationHandler result = new ComposerDestinationHandler(activityBinding.get(), routerBinding.get(), playerServiceBinding.get(), iconsRowFactoryBinding.get(), translationHandlerBinding.get(), schedulerBinding.get(), topicNamePrefBinding.get(), topicSlugPrefBinding.get(), omniSearchManagerBinding.get(), playerManagerBinding.get(), styleFactoryBinding.get(), topBarWidgetAdapterBinding.get());
    return result;
  }

}
