/*
 * Lets a Dagger 1 object graph build SessionDataFetcher through constructor injection. The linker
 * first calls attach, which looks up one binding for each constructor dependency by its type-name
 * key. getDependencies then reports those eight bindings so the graph can link them. get finally
 * asks each binding for its instance and calls the constructor. attach must have run before get,
 * because the binding fields stay null until then.
 */
package com.solvotec.logic.endgame;

import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.banners.BannerHelper;
import com.solvotec.logic.banners.RewardHelper;
import com.solvotec.logic.game.matchup.ImageDownloader;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.imgix.ImgixHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SessionDataFetcher$$InjectAdapter extends Binding<SessionDataFetcher> implements Provider<SessionDataFetcher> {
  /**
   * Each field holds the binding resolved in attach for one constructor parameter, and it is read
   * only in getDependencies and get.
   */
  private Binding<GameService> gameService;
  private Binding<EntityConverter> entityConverter;
  private Binding<PlayerManager> playerManager;
  private Binding<LevelCalculator> levelCalculator;
  private Binding<ImageDownloader> imageDownloader;
  private Binding<BannerHelper> bannerHelper;
  private Binding<RewardHelper> rewardHelper;
  private Binding<ImgixHandler> imgix;

  public SessionDataFetcher$$InjectAdapter() {
    // Registers the provide key and the members key under the class's full name. The false flag
    // marks the binding as not a singleton, and get builds a new instance each time it is called.
    super("com.solvotec.logic.endgame.SessionDataFetcher", "members/com.solvotec.logic.endgame.SessionDataFetcher", false, SessionDataFetcher.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    // Each request names SessionDataFetcher as the class that requires the dependency and passes
    // this adapter's class loader.
    gameService = (Binding<GameService>) linker.requestBinding("com.solvotec.service.model.game.api.GameService", SessionDataFetcher.class, getClass().getClassLoader());
    entityConverter = (Binding<EntityConverter>) linker.requestBinding("com.solvotec.logic.EntityConverter", SessionDataFetcher.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", SessionDataFetcher.class, getClass().getClassLoader());
    levelCalculator = (Binding<LevelCalculator>) linker.requestBinding("com.solvotec.logic.LevelCalculator", SessionDataFetcher.class, getClass().getClassLoader());
    imageDownloader = (Binding<ImageDownloader>) linker.requestBinding("com.solvotec.logic.game.matchup.ImageDownloader", SessionDataFetcher.class, getClass().getClassLoader());
    bannerHelper = (Binding<BannerHelper>) linker.requestBinding("com.solvotec.logic.banners.BannerHelper", SessionDataFetcher.class, getClass().getClassLoader());
    rewardHelper = (Binding<RewardHelper>) linker.requestBinding("com.solvotec.logic.banners.RewardHelper", SessionDataFetcher.class, getClass().getClassLoader());
    imgix = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", SessionDataFetcher.class, getClass().getClassLoader());
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(gameService);
    getBindings.add(entityConverter);
    getBindings.add(playerManager);
    getBindings.add(levelCalculator);
    getBindings.add(imageDownloader);
    getBindings.add(bannerHelper);
    getBindings.add(rewardHelper);
    getBindings.add(imgix);
  }

  @Override
  public final SessionDataFetcher get() {
    // Arguments follow the constructor's parameter order. A new or reordered constructor parameter
    // needs a matching field, a request in attach, an entry in getDependencies and the right
    // position here.
    return new SessionDataFetcher(gameService.get(), entityConverter.get(), playerManager.get(), levelCalculator.get(), imageDownloader.get(), bannerHelper.get(), rewardHelper.get(), imgix.get());
  }

}
