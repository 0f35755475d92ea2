/*
 * Dagger binding that builds TournamentRewardManager through its constructor. The Linker calls
 * attach first to resolve each of the eight dependency bindings by key. getDependencies then
 * reports them so the graph can be checked, and get pulls one instance from each and passes them
 * to the constructor. The binding keeps no instance of its own; the true flag passed to super
 * marks it as a singleton, matching the class's @Singleton.
 */
package com.solvotec.logic.tournament;

import android.app.Activity;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.permissions.TournamentRewardClaimPopupListener;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournamentreward.api.TournamentRewardService;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import rx.Scheduler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TournamentRewardManager$$InjectAdapter extends Binding<TournamentRewardManager> implements Provider<TournamentRewardManager> {
  private Binding<TournamentRewardService> tournamentRewardService;
  private Binding<PopupNotificationsLayerAdapter> popupLayerAdapter;
  private Binding<PopupNotificationsListHandler> popupListHandler;
  private Binding<TournamentRewardClaimPopupListener> claimPopupListener;
  private Binding<PlayerManager> playerManager;
  private Binding<PictureChooser> pictureChooser;
  private Binding<Activity> activity;
  private Binding<Scheduler> scheduler;

  public TournamentRewardManager$$InjectAdapter() {
    // The arguments are the provide key (the class name), the members-injection key with its
    // "members/" prefix, the singleton flag, and the class that requires the binding.
    super("com.solvotec.logic.tournament.TournamentRewardManager", "members/com.solvotec.logic.tournament.TournamentRewardManager", true, TournamentRewardManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name. The requiring class is passed so that an
    // unresolved key can be reported against TournamentRewardManager.
    tournamentRewardService = (Binding<TournamentRewardService>) linker.requestBinding("com.solvotec.service.model.tournamentreward.api.TournamentRewardService", TournamentRewardManager.class, getClass().getClassLoader());
    popupLayerAdapter = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", TournamentRewardManager.class, getClass().getClassLoader());
    popupListHandler = (Binding<PopupNotificationsListHandler>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", TournamentRewardManager.class, getClass().getClassLoader());
    claimPopupListener = (Binding<TournamentRewardClaimPopupListener>) linker.requestBinding("com.solvotec.logic.permissions.TournamentRewardClaimPopupListener", TournamentRewardManager.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TournamentRewardManager.class, getClass().getClassLoader());
    pictureChooser = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", TournamentRewardManager.class, getClass().getClassLoader());
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", TournamentRewardManager.class, getClass().getClassLoader());
    // The key carries the @MainScheduler qualifier prefix and must match the constructor
    // parameter's annotation. A plain "rx.Scheduler" key would ask for a different binding.
    scheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", TournamentRewardManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled, because the class takes everything through its constructor and
    // has no injected fields.
    getBindings.add(tournamentRewardService);
    getBindings.add(popupLayerAdapter);
    getBindings.add(popupListHandler);
    getBindings.add(claimPopupListener);
    getBindings.add(playerManager);
    getBindings.add(pictureChooser);
    getBindings.add(activity);
    getBindings.add(scheduler);
  }

  @Override
  public TournamentRewardManager get() {
    // Arguments follow the constructor's parameter order. If attach has not run, the fields are
    // still null and this line throws a NullPointerException.
    TournamentRewardManager result = new TournamentRewardManager(tournamentRewardService.get(), popupLayerAdapter.get(), popupListHandler.get(), claimPopupListener.get(), playerManager.get(), pictureChooser.get(), activity.get(), scheduler.get());
    return result;
  }

}
