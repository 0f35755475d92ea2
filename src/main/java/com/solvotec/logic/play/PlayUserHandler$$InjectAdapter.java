/*
 * Builds and wires PlayUserHandler instances for Dagger's runtime object graph. attach asks the
 * Linker for one binding per dependency. getDependencies reports those bindings, split into
 * constructor dependencies and member dependencies. get constructs the handler from eleven
 * bindings and then calls injectMembers to set the one remaining field. attach must run before get
 * or injectMembers, because every binding field stays null until then.
 */
package com.solvotec.logic.play;

import android.app.Activity;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.search.OmniSearchManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.TournamentRewardAdapter;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<PlayUserHandler>} implementation which satisfies dependencies of instances
 * of {@link PlayUserHandler} and also injects fields and methods defined by that class.
 */
public final class PlayUserHandler$$InjectAdapter extends Binding<PlayUserHandler>
implements MembersInjector<PlayUserHandler>, Provider<PlayUserHandler> {

  /**
   * Each binding field is assigned only in attach and is read only in get or injectMembers.
   */
  private Binding<Activity> activityBinding;
  private Binding<Router> routerBinding;
  private Binding<PlayerService> playerServiceBinding;
  private Binding<IconsRowFactory> iconsRowFactoryBinding;
  private Binding<OmniSearchManager> searchManagerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<AnalyticsManager> analyticsManagerBinding;
  private Binding<TrackingNavigationInfo> trackingInfoBinding;
  private Binding<TopicForTrackingHelper> trackingHelperBinding;
  private Binding<DailyRewardAdapter> dailyRewardAdapterBinding;
  private Binding<WalletManager> walletManagerBinding;
  private Binding<TournamentRewardAdapter> tournamentRewardAdapterBinding;

  public PlayUserHandler$$InjectAdapter() {
    // Passes the provide key, the members key (the class name prefixed with members/), false for
    // the singleton flag, and the class that requires these bindings.
    super("com.solvotec.logic.play.PlayUserHandler", "members/com.solvotec.logic.play.PlayUserHandler", false, PlayUserHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name. PlayUserHandler is passed as the requesting
    // class, and this adapter's class loader resolves the type.
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", PlayUserHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", PlayUserHandler.class, getClass().getClassLoader());
    playerServiceBinding = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", PlayUserHandler.class, getClass().getClassLoader());
    iconsRowFactoryBinding = (Binding<IconsRowFactory>) linker.requestBinding("com.solvotec.logic.topic.IconsRowFactory", PlayUserHandler.class, getClass().getClassLoader());
    searchManagerBinding = (Binding<OmniSearchManager>) linker.requestBinding("com.solvotec.service.model.search.OmniSearchManager", PlayUserHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", PlayUserHandler.class, getClass().getClassLoader());
    analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", PlayUserHandler.class, getClass().getClassLoader());
    trackingInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", PlayUserHandler.class, getClass().getClassLoader());
    trackingHelperBinding = (Binding<TopicForTrackingHelper>) linker.requestBinding("com.solvotec.logic.topic.tracking.TopicForTrackingHelper", PlayUserHandler.class, getClass().getClassLoader());
    dailyRewardAdapterBinding = (Binding<DailyRewardAdapter>) linker.requestBinding("com.solvotec.ui.dailyreward.DailyRewardAdapter", PlayUserHandler.class, getClass().getClassLoader());
    walletManagerBinding = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", PlayUserHandler.class, getClass().getClassLoader());
    // This binding is requested like the others, but only injectMembers uses it; the constructor
    // does not.
    tournamentRewardAdapterBinding = (Binding<TournamentRewardAdapter>) linker.requestBinding("com.solvotec.ui.TournamentRewardAdapter", PlayUserHandler.class, getClass().getClassLoader());
  }

  /**
   * Sorts the bindings by how they are used. The eleven constructor arguments go into getBindings,
   * and the field-injected tournament reward adapter goes into injectMembersBindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityBinding);
    getBindings.add(routerBinding);
    getBindings.add(playerServiceBinding);
    getBindings.add(iconsRowFactoryBinding);
    getBindings.add(searchManagerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(analyticsManagerBinding);
    getBindings.add(trackingInfoBinding);
    getBindings.add(trackingHelperBinding);
    getBindings.add(dailyRewardAdapterBinding);
    getBindings.add(walletManagerBinding);
    injectMembersBindings.add(tournamentRewardAdapterBinding);
  }

  /**
   * Each call creates a new handler from the current value of each constructor binding. The
   * arguments are passed in the constructor's parameter order, Activity first and WalletManager
   * last, and then the injected field is filled.
   */
  @Override
  public PlayUserHandler get() {
    PlayUserHandler result = new PlayUserHandler(activityBinding.get(), routerBinding.get(), playerServiceBinding.get(), iconsRowFactoryBinding.get(), searchManagerBinding.get(), playerManagerBinding.get(), analyticsManagerBinding.get(), trackingInfoBinding.get(), trackingHelperBinding.get(), dailyRewardAdapterBinding.get(), walletManagerBinding.get());
    // The field is set only after construction, so tournamentRewardAdapter is still null while the
    // constructor body runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PlayUserHandler object) {
    object.tournamentRewardAdapter = tournamentRewardAdapterBinding.get();
  }
}
