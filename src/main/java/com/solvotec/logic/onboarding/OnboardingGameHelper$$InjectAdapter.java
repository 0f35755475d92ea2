/*
 * Builds OnboardingGameHelper for Dagger by looking up its five constructor dependencies by key
 * and passing their current values to the constructor. The linker must call attach before get,
 * because the binding fields stay null until then. getDependencies reports the same five bindings
 * so the graph can check and link them.
 */
package com.solvotec.logic.onboarding;

import app.events.IronBankCache;

import com.solvotec.service.model.game.api.response.MatchupResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class OnboardingGameHelper$$InjectAdapter extends Binding<OnboardingGameHelper> implements Provider<OnboardingGameHelper> {
  private Binding<PopupNotificationsLayer> popupLayer;
  private Binding<Scheduler> mainScheduler;
  private Binding<IronBankCache<MatchupResponse>> matchupCache;
  private Binding<PlayerService> playerService;
  private Binding<PlayerManager> playerManager;

  public OnboardingGameHelper$$InjectAdapter() {
    // The true flag makes this a singleton binding, in line with the @Singleton annotation on the
    // helper.
    super("com.solvotec.logic.onboarding.OnboardingGameHelper", "members/com.solvotec.logic.onboarding.OnboardingGameHelper", true, OnboardingGameHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    popupLayer = (Binding<PopupNotificationsLayer>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayer", OnboardingGameHelper.class, getClass().getClassLoader());
    // The key prefix names the MainScheduler qualifier, so only a Scheduler bound with that
    // annotation satisfies it.
    mainScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", OnboardingGameHelper.class, getClass().getClassLoader());
    matchupCache = (Binding<IronBankCache<MatchupResponse>>) linker.requestBinding("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.game.api.response.MatchupResponse>", OnboardingGameHelper.class, getClass().getClassLoader());
    playerService = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", OnboardingGameHelper.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", OnboardingGameHelper.class, getClass().getClassLoader());
  }

  /**
   * All five are constructor dependencies, so they go into getBindings; injectMembersBindings
   * stays empty because nothing is field-injected.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(popupLayer);
    getBindings.add(mainScheduler);
    getBindings.add(matchupCache);
    getBindings.add(playerService);
    getBindings.add(playerManager);
  }

  @Override
  public OnboardingGameHelper get() {
    // Arguments are passed in the constructor's parameter order. Adding a dependency means
    // updating the fields, attach, getDependencies and this call together.
    return new OnboardingGameHelper(popupLayer.get(), mainScheduler.get(), matchupCache.get(), playerService.get(), playerManager.get());
  }

}
