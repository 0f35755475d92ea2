/*
 * Dagger binding that builds a ChangeLocaleHandler through its constructor. attach resolves eight
 * dependencies by string key through the Linker, and getDependencies reports all of them as
 * provision dependencies. get() then asks each binding for an instance and passes the results to
 * the constructor in parameter order. attach must run before get(), because until then every
 * binding field is null and get() would throw a NullPointerException.
 */
package com.solvotec.logic.settings.language;

import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.Player;

import rx.Scheduler;

public final class ChangeLocaleHandler$$InjectAdapter extends Binding<ChangeLocaleHandler> implements Provider<ChangeLocaleHandler> {
  private Binding<TopBarWidgetAdapter> topBar;
  private Binding<TranslationHandler> translationHandler;
  private Binding<Player> fullPlayer;
  private Binding<ProfileService> profileService;
  private Binding<Router> router;
  private Binding<PlayerStore> playerStore;
  private Binding<Scheduler> scheduler;
  private Binding<TournamentManager> tournamentManager;

  public ChangeLocaleHandler$$InjectAdapter() {
    // The arguments are the provide key, the members key, singleton = false and the class that
    // needs the binding; with false, every get() builds a new handler.
    super("com.solvotec.logic.settings.language.ChangeLocaleHandler", "members/com.solvotec.logic.settings.language.ChangeLocaleHandler", false, ChangeLocaleHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    topBar = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", ChangeLocaleHandler.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ChangeLocaleHandler.class, getClass().getClassLoader());
    // The Player parameter is resolved under the key com.solvotec.entities.player.FullPlayer, not
    // app.events.Player, so a module must bind that key.
    fullPlayer = (Binding<Player>) linker.requestBinding("com.solvotec.entities.player.FullPlayer", ChangeLocaleHandler.class, getClass().getClassLoader());
    profileService = (Binding<ProfileService>) linker.requestBinding("com.solvotec.service.model.player.api.ProfileService", ChangeLocaleHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", ChangeLocaleHandler.class, getClass().getClassLoader());
    playerStore = (Binding<PlayerStore>) linker.requestBinding("com.solvotec.service.model.player.PlayerStore", ChangeLocaleHandler.class, getClass().getClassLoader());
    // The key carries the MainScheduler qualifier, so a module must provide a Scheduler under that
    // qualifier; an unqualified Scheduler binding would not match.
    scheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", ChangeLocaleHandler.class, getClass().getClassLoader());
    tournamentManager = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", ChangeLocaleHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into getBindings and injectMembersBindings stays empty, because the
    // handler receives everything through its constructor and has no injected fields.
    getBindings.add(topBar);
    getBindings.add(translationHandler);
    getBindings.add(fullPlayer);
    getBindings.add(profileService);
    getBindings.add(router);
    getBindings.add(playerStore);
    getBindings.add(scheduler);
    getBindings.add(tournamentManager);
  }

  @Override
  public ChangeLocaleHandler get() {
    // The arguments are positional and must follow the constructor's parameter order: topBar,
    // translationHandler, player, profileService, router, playerStore, scheduler,
    // tournamentManager.
    ChangeLocaleHandler result = new ChangeLocaleHandler(topBar.get(), translationHandler.get(), fullPlayer.get(), profileService.get(), router.get(), playerStore.get(), scheduler.get(), tournamentManager.get());
    return result;
  }

}
