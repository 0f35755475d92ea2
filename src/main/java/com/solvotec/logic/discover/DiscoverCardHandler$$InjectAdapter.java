/*
 * Dagger binding that builds DiscoverCardHandler through its six-argument constructor and then
 * injects the fields declared by BaseDiscoverCardHandler. attach looks up one binding per
 * constructor argument plus the supertype's members binding. getDependencies reports the six as
 * get bindings and the supertype as a members binding. The same adapter also works as a members
 * injector when an existing instance needs only its inherited fields.
 */
package com.solvotec.logic.discover;

import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.report.ReportHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.discover.BaseDiscoverCardHandler;
import com.solvotec.ui.router.Router;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.MembersInjector;

public final class DiscoverCardHandler$$InjectAdapter extends Binding<DiscoverCardHandler> implements Provider<DiscoverCardHandler>, MembersInjector<DiscoverCardHandler> {
  private Binding<Router> routerBinding;
  private Binding<ReportHelper> reportHelperBinding;
  private Binding<SolvoTecErrorHandler> errorHandlerBinding;
  private Binding<FollowHelper> followHelperBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<TrackingNavigationInfo> trackingInfoBinding;
  private Binding<BaseDiscoverCardHandler> baseBinding;

  public DiscoverCardHandler$$InjectAdapter() {
    // The false flag means no singleton, so each get creates a new handler.
    super("com.solvotec.logic.discover.DiscoverCardHandler", "members/com.solvotec.logic.discover.DiscoverCardHandler", false, DiscoverCardHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", DiscoverCardHandler.class, getClass().getClassLoader());
    reportHelperBinding = (Binding<ReportHelper>) linker.requestBinding("com.solvotec.logic.report.ReportHelper", DiscoverCardHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", DiscoverCardHandler.class, getClass().getClassLoader());
    followHelperBinding = (Binding<FollowHelper>) linker.requestBinding("com.solvotec.logic.FollowHelper", DiscoverCardHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", DiscoverCardHandler.class, getClass().getClassLoader());
    trackingInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", DiscoverCardHandler.class, getClass().getClassLoader());
    // The members/ prefix asks for the supertype's members injector rather than a provider. It
    // only fills inherited fields and never constructs anything.
    baseBinding = (Binding<BaseDiscoverCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.discover.BaseDiscoverCardHandler", DiscoverCardHandler.class, getClass().getClassLoader());
  }

  @Override
  public DiscoverCardHandler get() {
    DiscoverCardHandler result = new DiscoverCardHandler(routerBinding.get(), reportHelperBinding.get(), errorHandlerBinding.get(), followHelperBinding.get(), bundlerBinding.get(), trackingInfoBinding.get());
    // Members are injected after construction, so inherited fields are still unset while the
    // constructor runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DiscoverCardHandler object) {
    // Only inherited fields are injected here. DiscoverCardHandler receives its own dependencies
    // through the constructor alone.
    baseBinding.injectMembers(object);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(reportHelperBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(followHelperBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(trackingInfoBinding);
    // Listed apart from the get bindings because it serves member injection, not construction.
    injectMembersBindings.add(baseBinding);
  }

}
