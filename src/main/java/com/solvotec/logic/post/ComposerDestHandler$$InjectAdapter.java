/*
 * Supplies Dagger 1 with ComposerDestHandler objects. attach requests ten bindings by key,
 * getDependencies reports all ten to the graph, and get calls each binding's get in turn to build
 * a new handler, so attach must have run first. Several keys put a qualifier annotation in front
 * of the type. That is how the two StringPreference bindings are told apart, and how the
 * main-thread scheduler is picked out from other rx.Scheduler bindings.
 */
package com.solvotec.logic.post;

import android.app.Activity;

import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.service.model.search.OmniSearchManager;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import dagger.internal.Linker;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;

/**
 * Creates {@code com.solvotec.logic.post.ComposerDestHandler} instances from their injected dependencies.
 */
public final class ComposerDestHandler$$InjectAdapter extends Binding
        implements Provider {
  private Binding<Activity> activityBinding;
  private Binding<Router> routerBinding;
  private Binding<PlayerService> playerServiceBinding;
  private Binding<IconsRowFactory> iconsRowFactoryBinding;
  private Binding<rx.Scheduler> mainSchedulerBinding;
  private Binding<StringPreference> topicNamePrefsBinding;
  private Binding<StringPreference> topicSlugPrefsBinding;
  private Binding<OmniSearchManager> omniSearchManagerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<TopBarWidgetAdapter> topBarAdapterBinding;

  public ComposerDestHandler$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get call constructs a separate
    // ComposerDestHandler.
    super("com.solvotec.logic.post.ComposerDestHandler", "members/com.solvotec.logic.post.ComposerDestHandler", false, ComposerDestHandler.class);
  }

  @Override public final void attach(Linker linker) {
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", ComposerDestHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", ComposerDestHandler.class, getClass().getClassLoader());
    playerServiceBinding = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", ComposerDestHandler.class, getClass().getClassLoader());
    iconsRowFactoryBinding = (Binding<IconsRowFactory>) linker.requestBinding("com.solvotec.logic.topic.IconsRowFactory", ComposerDestHandler.class, getClass().getClassLoader());
    // Keys with a qualifier take the form of the annotation, then a slash, then the type name;
    // this one selects the scheduler bound under MainScheduler rather than a plain rx.Scheduler.
    mainSchedulerBinding = (Binding<rx.Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", ComposerDestHandler.class, getClass().getClassLoader());
    // The TopicNamePrefs and TopicSlugPrefs qualifiers keep these two StringPreference bindings
    // apart; swapping the keys would store topic names under the slug preference and slugs under
    // the name preference.
    topicNamePrefsBinding = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.post.sharedprefs.TopicNamePrefs()/com.solvotec.ui.core.prefs.StringPreference", ComposerDestHandler.class, getClass().getClassLoader());
    topicSlugPrefsBinding = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.post.sharedprefs.TopicSlugPrefs()/com.solvotec.ui.core.prefs.StringPreference", ComposerDestHandler.class, getClass().getClassLoader());
    omniSearchManagerBinding = (Binding<OmniSearchManager>) linker.requestBinding("com.solvotec.service.model.search.OmniSearchManager", ComposerDestHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", ComposerDestHandler.class, getClass().getClassLoader());
    topBarAdapterBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", ComposerDestHandler.class, getClass().getClassLoader());
  }

  @Override public final void getDependencies(Set getBindings, Set injectMembersBindings) {
    // No members are injected, so injectMembersBindings stays empty and only the constructor
    // bindings are listed.
    getBindings.add(activityBinding);
    getBindings.add(routerBinding);
    getBindings.add(playerServiceBinding);
    getBindings.add(iconsRowFactoryBinding);
    getBindings.add(mainSchedulerBinding);
    getBindings.add(topicNamePrefsBinding);
    getBindings.add(topicSlugPrefsBinding);
    getBindings.add(omniSearchManagerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(topBarAdapterBinding);
  }

  @Override public final Object get() {
    // Arguments follow the constructor's parameter order, with the name preference before the slug
    // preference; both are StringPreference, so a swap here would still compile but would mix the
    // two values.
    return new ComposerDestHandler(activityBinding.get(), routerBinding.get(), playerServiceBinding.get(), iconsRowFactoryBinding.get(), mainSchedulerBinding.get(), topicNamePrefsBinding.get(), topicSlugPrefsBinding.get(), omniSearchManagerBinding.get(), playerManagerBinding.get(), topBarAdapterBinding.get());
  }

}
