/*
 * Builds ChangePrivacyHandler instances for Dagger's runtime object graph. attach looks up eight
 * dependencies by key, including two keys qualified by annotations. getDependencies lists those
 * bindings so the graph can be checked. get passes their values to the constructor and only works
 * after attach has filled the bindings.
 */
package com.solvotec.logic.settings.privacy;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.settings.analytics.SettingsAnalyticsTracker;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.Player;

import rx.Scheduler;

/**
 * A Provider for com.solvotec.logic.settings.privacy.ChangePrivacyHandler used by Dagger.
 */
public final class ChangePrivacyHandler$$InjectAdapter extends Binding<ChangePrivacyHandler>
        implements Provider<ChangePrivacyHandler> {
  private Binding<TopBarWidgetAdapter> topBarAdapter;
  private Binding<ProfileService> profileService;
  /**
   * The field's type is Player, but attach requests it under the key
   * com.solvotec.entities.player.FullPlayer. The graph must therefore bind a Player-compatible
   * object to that key for the constructor call in get to succeed.
   */
  private Binding<Player> player;
  private Binding<SolvoTecErrorHandler> errorHandler;
  private Binding<Router> router;
  /**
   * This one is requested under the key
   * com.solvotec.logic.settings.analytics.SettingsAnalyticsHandler, while the field and
   * constructor parameter are typed SettingsAnalyticsTracker.
   */
  private Binding<SettingsAnalyticsTracker> analyticsHandler;
  private Binding<BooleanPreference> shakeAndReportPref;
  private Binding<Scheduler> scheduler;

  public ChangePrivacyHandler$$InjectAdapter() {
    // The two string pieces join into the usual members key. Because the flag is false, each get
    // call builds a new handler.
    super("com.solvotec.logic.settings.privacy.ChangePrivacyHandler", "members/com.solvotec.logic.s" +
            "ettings.privacy.ChangePrivacyHandler", false, ChangePrivacyHandler.class);
  }

  /**
   * Links the Injector to the necessary bindings.
   */
  @Override public void attach(Linker linker) {
    topBarAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding(
        "com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", ChangePrivacyHandler.class,
            getClass().getClassLoader());
    profileService = (Binding<ProfileService>) linker.requestBinding(
        "com.solvotec.service.model.player.api.ProfileService", ChangePrivacyHandler.class,
            getClass().getClassLoader());
    player = (Binding<Player>) linker.requestBinding("com.solvotec.entities.player.FullPlayer",
        ChangePrivacyHandler.class, getClass().getClassLoader());
    errorHandler = (Binding<SolvoTecErrorHandler>) linker.requestBinding(
        "com.solvotec.logic.SolvoTecErrorHandler", ChangePrivacyHandler.class,
            getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router",
        ChangePrivacyHandler.class, getClass().getClassLoader());
    analyticsHandler = (Binding<SettingsAnalyticsTracker>) linker.requestBinding(
        "com.solvotec.logic.settings.analytics.SettingsAnalyticsHandler",
            ChangePrivacyHandler.class, getClass().getClassLoader());
    // The "@...ShakeAndReportPref()/" prefix selects the BooleanPreference bound with that
    // qualifier annotation rather than an unqualified BooleanPreference.
    shakeAndReportPref = (Binding<BooleanPreference>) linker.requestBinding(
        "@com.solvotec.logic.settings.sharedprefs.ShakeAndReportPref()/com.solvotec.ui.core.prefs.Boolea"
            + "nPreference", ChangePrivacyHandler.class, getClass().getClassLoader());
    // Uses the same qualifier scheme, so the scheduler comes from the binding marked
    // @MainScheduler, matching the constructor's annotated parameter.
    scheduler = (Binding<Scheduler>) linker.requestBinding(
        "@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", ChangePrivacyHandler.class,
            getClass().getClassLoader());
  }

  /**
   * Populates the given set with linked dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>>
          injectMembersBindings) {
    // All eight bindings are constructor dependencies. injectMembersBindings is left empty because
    // no fields are injected.
    getBindings.add(topBarAdapter);
    getBindings.add(profileService);
    getBindings.add(player);
    getBindings.add(errorHandler);
    getBindings.add(router);
    getBindings.add(analyticsHandler);
    getBindings.add(shakeAndReportPref);
    getBindings.add(scheduler);
  }

  /**
   * Instantiates a new ChangePrivacyHandler with dependencies injected and returns it to the
   * caller.
   */
  @Override public ChangePrivacyHandler get() {
    // Argument order must match the constructor: top bar, profile service, player, error handler,
    // router, analytics tracker, preference, scheduler.
    ChangePrivacyHandler result = new ChangePrivacyHandler(topBarAdapter.get(), profileService.get(), player.get(), errorHandler.get(), router.get(), analyticsHandler.get(), shakeAndReportPref.get(), scheduler.get());
    return result;
  }
}
