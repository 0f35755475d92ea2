/*
 * Builds DeepLinkManager for Dagger by constructor injection with ten dependencies. attach
 * requests each dependency's binding from the linker by string key, getDependencies reports all
 * ten to the graph, and get calls createInstance, which reads each binding's current value and
 * passes them to the constructor. attach has to run before get, because every binding field is
 * null until then. Adding or removing a constructor parameter means changing the field list,
 * attach, getDependencies and createInstance together.
 */
package com.solvotec.logic.notifications;

import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.login.LoginAndSignUpHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.tv.TvDeepLinkAccessChanger;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.TournamentRewardAdapter;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DeepLinkManager$$InjectAdapter extends Binding<DeepLinkManager> implements Provider<DeepLinkManager> {
  /**
   * Each field holds the resolved binding for one constructor argument and is filled by attach.
   */
  private Binding<Router> routerBinding;
  private Binding<NotificationManager> notificationManagerBinding;
  private Binding<NotificationAnalyticsHandler> analyticsHandlerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<TrackingNavigationInfo> trackingInfoBinding;
  private Binding<DailyRewardAdapter> dailyRewardAdapterBinding;
  private Binding<TvDeepLinkAccessChanger> tvAccessChangerBinding;
  private Binding<LoginAndSignUpHandler> loginHandlerBinding;
  private Binding<TournamentRewardAdapter> tournamentRewardAdapterBinding;
  private Binding<PEngineManager> gcsManagerBinding;

  @Override
  public DeepLinkManager get()
  {
    return createInstance();
  }


  public DeepLinkManager$$InjectAdapter()
  {
    // Registers the provide key and the members key under the class's full name. The false flag
    // marks this binding as not a singleton binding.
    super("com.solvotec.logic.notifications.DeepLinkManager", "members/com.solvotec.logic.notifications.DeepLinkManager", false, DeepLinkManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker)
  {
    // The linker resolves each binding from the key string alone, so each key must match the key
    // under which that dependency is provided. DeepLinkManager is passed as the class that
    // requires it, and this adapter's class loader is used for the lookup.
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", DeepLinkManager.class, getClass().getClassLoader());
    notificationManagerBinding = (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", DeepLinkManager.class, getClass().getClassLoader());
    analyticsHandlerBinding = (Binding<NotificationAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.notifications.NotificationAnalyticsHandler", DeepLinkManager.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", DeepLinkManager.class, getClass().getClassLoader());
    trackingInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", DeepLinkManager.class, getClass().getClassLoader());
    dailyRewardAdapterBinding = (Binding<DailyRewardAdapter>) linker.requestBinding("com.solvotec.ui.dailyreward.DailyRewardAdapter", DeepLinkManager.class, getClass().getClassLoader());
    tvAccessChangerBinding = (Binding<TvDeepLinkAccessChanger>) linker.requestBinding("com.solvotec.logic.tv.TvDeepLinkAccessChanger", DeepLinkManager.class, getClass().getClassLoader());
    loginHandlerBinding = (Binding<LoginAndSignUpHandler>) linker.requestBinding("com.solvotec.logic.login.LoginAndSignUpHandler", DeepLinkManager.class, getClass().getClassLoader());
    tournamentRewardAdapterBinding = (Binding<TournamentRewardAdapter>) linker.requestBinding("com.solvotec.ui.TournamentRewardAdapter", DeepLinkManager.class, getClass().getClassLoader());
    gcsManagerBinding = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", DeepLinkManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set dependencies, Set memberDependencies)
  {
    // Reporting every binding here lets the graph link and check them before any instance is
    // created.
    dependencies.add(routerBinding);
    dependencies.add(notificationManagerBinding);
    dependencies.add(analyticsHandlerBinding);
    dependencies.add(bundlerBinding);
    dependencies.add(trackingInfoBinding);
    dependencies.add(dailyRewardAdapterBinding);
    dependencies.add(tvAccessChangerBinding);
    dependencies.add(loginHandlerBinding);
    dependencies.add(tournamentRewardAdapterBinding);
    dependencies.add(gcsManagerBinding);
  }

  public DeepLinkManager createInstance()
  {
    // The argument order must match the constructor's parameter order exactly, from router through
    // gcsManager.
    return new DeepLinkManager(routerBinding.get(), notificationManagerBinding.get(), analyticsHandlerBinding.get(), bundlerBinding.get(), trackingInfoBinding.get(), dailyRewardAdapterBinding.get(), tvAccessChangerBinding.get(), loginHandlerBinding.get(), tournamentRewardAdapterBinding.get(), gcsManagerBinding.get());
  }
}
