/*
 * Provides SPGameHandler instances through Dagger's runtime linker by building each one from four
 * other bindings. The linker calls attach first to resolve the PlayerManager,
 * SinglePlayerGameService, Router and ImageDownloader bindings. It then reads getDependencies to
 * link them. Only after that does get call the constructor with their current values. The false
 * constructor argument marks the binding as not a singleton, so each get builds a new handler.
 */
package com.solvotec.logic.singleplayer;

import com.solvotec.logic.game.matchup.ImageDownloader;
import com.solvotec.service.model.game.api.SinglePlayerGameService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SPGameHandler$$InjectAdapter extends Binding<SPGameHandler> implements Provider<SPGameHandler> {
  private Binding<PlayerManager> playerManager;
  private Binding<SinglePlayerGameService> gameService;
  private Binding<Router> router;
  private Binding<ImageDownloader> imageDownloader;

  public SPGameHandler$$InjectAdapter() {
    super("com.solvotec.logic.singleplayer.SPGameHandler", "members/com.solvotec.logic.singleplayer.SPGameHandler", false, SPGameHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    // The bindings are looked up by fully qualified type name, with SPGameHandler given as the
    // class that requires them. Until attach runs, these fields are null and get would fail.
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", SPGameHandler.class, getClass().getClassLoader());
    gameService = (Binding<SinglePlayerGameService>) linker.requestBinding("com.solvotec.service.model.game.api.SinglePlayerGameService", SPGameHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", SPGameHandler.class, getClass().getClassLoader());
    imageDownloader = (Binding<ImageDownloader>) linker.requestBinding("com.solvotec.logic.game.matchup.ImageDownloader", SPGameHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(playerManager);
    getBindings.add(gameService);
    getBindings.add(router);
    getBindings.add(imageDownloader);
  }

  @Override
  public SPGameHandler get() {
    // The argument order must match the constructor order of SPGameHandler: player manager, game
    // service, router, image downloader.
    return new SPGameHandler(playerManager.get(), gameService.get(), router.get(), imageDownloader.get());
  }
}
