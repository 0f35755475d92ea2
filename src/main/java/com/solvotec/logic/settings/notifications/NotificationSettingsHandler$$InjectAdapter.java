/*
 * Dagger binding that builds NotificationSettingsHandler through its constructor. attach()
 * resolves five dependency bindings by key, getDependencies() reports them to the graph, and get()
 * constructs a new handler from their current values. attach() must run before get(), because the
 * binding fields start out null.
 */
package com.solvotec.logic.settings.notifications;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class NotificationSettingsHandler$$InjectAdapter extends Binding<NotificationSettingsHandler> implements Provider<NotificationSettingsHandler> {
  private Binding<ProfileService> profileServiceBinding;
  private Binding<Scheduler> schedulerBinding;
  private Binding<TopBarWidgetAdapter> topBarBinding;
  private Binding<Router> routerBinding;
  private Binding<SolvoTecErrorHandler> errorHandlerBinding;

  public NotificationSettingsHandler$$InjectAdapter() {
    // The provide key and the members key both name the handler class. The false flag marks the
    // binding as not a singleton, which matches get() building a fresh instance on every call.
    super("com.solvotec.logic.settings.notifications.NotificationSettingsHandler", "members/com.solvotec.logic.settings.notifications.NotificationSettingsHandler", false, NotificationSettingsHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    profileServiceBinding = (Binding<ProfileService>) linker.requestBinding("com.solvotec.service.model.player.api.ProfileService", NotificationSettingsHandler.class, getClass().getClassLoader());
    // The key carries the MainScheduler qualifier, so it resolves the qualified scheduler binding
    // rather than an unqualified rx.Scheduler.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", NotificationSettingsHandler.class, getClass().getClassLoader());
    topBarBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", NotificationSettingsHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", NotificationSettingsHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", NotificationSettingsHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve bindings/providers of dependent bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five are constructor dependencies, so they go in getBindings. injectMembersBindings
    // stays empty because no fields are injected.
    getBindings.add(profileServiceBinding);
    getBindings.add(schedulerBinding);
    getBindings.add(topBarBinding);
    getBindings.add(routerBinding);
    getBindings.add(errorHandlerBinding);
  }

  @Override
  public NotificationSettingsHandler get() {
    // Arguments are passed by position in the constructor's order: profile service, scheduler, top
    // bar, router, error handler.
    return new NotificationSettingsHandler(profileServiceBinding.get(), schedulerBinding.get(), topBarBinding.get(), routerBinding.get(), errorHandlerBinding.get());
  }

}
