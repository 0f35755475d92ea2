/*
 * Tells Dagger's linker how to build the one shared GameEndedManager. attach resolves one binding
 * for each constructor dependency by its key. getDependencies reports those sixteen bindings so
 * the graph can link them. get then pulls each dependency and calls the constructor. attach must
 * run before get, because get reads the binding fields that attach fills in.
 */
package com.solvotec.logic.endgame;

import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.banners.BannerHelper;
import com.solvotec.logic.banners.RewardHelper;
import com.solvotec.logic.game.GameSceneView;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.store.popup.ProductPromotionEndGameManager;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.core.imgix.ImgixHandler;

import app.events.ImageCache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as the Binding that the linker manages and as the Provider handed to injection
 * sites, and both roles end in get.
 */
public final class GameEndedManager$$InjectAdapter extends Binding<GameEndedManager> implements Provider<GameEndedManager> {
  /**
   * Each field holds the linked binding for one constructor argument, and all of them stay null
   * until attach runs.
   */
  private Binding<GameService> gameServiceBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<EntityConverter> entityConverterBinding;
  private Binding<LevelCalculator> levelCalculatorBinding;
  private Binding<BannerHelper> bannerHelperBinding;
  private Binding<RewardHelper> rewardHelperBinding;
  private Binding<ImageCache> imageDownloaderBinding;
  private Binding<ImgixHandler> imgixHandlerBinding;
  private Binding<TrackingNavigationInfo> trackingNavigationInfoBinding;
  private Binding<GameSceneView> analyticsHandlerBinding;
  private Binding<GameEndedQualifyHelper> qualifyHelperBinding;
  private Binding<ProductPromotionEndGameManager> productPromotionManagerBinding;
  private Binding<BuffsManager> buffsManagerBinding;
  private Binding<TournamentManager> tournamentManagerBinding;
  private Binding<WalletManager> walletManagerBinding;
  private Binding<QuizzyStaticConfigManager> staticConfigManagerBinding;

  public GameEndedManager$$InjectAdapter() {
    // The first key is the one other bindings request to receive a GameEndedManager, and the
    // second is its members-injection key. The true argument marks the binding as a singleton,
    // matching the @Singleton on GameEndedManager.
    super("com.solvotec.logic.endgame.GameEndedManager", "members/com.solvotec.logic.endgame.GameEndedManager", true, GameEndedManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request passes a key string, GameEndedManager.class as the requester and this adapter's
    // class loader. The key must match the one under which some module or adapter provides the
    // type, or the linker cannot resolve it.
    gameServiceBinding = (Binding<GameService>) linker.requestBinding("com.solvotec.service.model.game.api.GameService", GameEndedManager.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", GameEndedManager.class, getClass().getClassLoader());
    entityConverterBinding = (Binding<EntityConverter>) linker.requestBinding("com.solvotec.logic.EntityConverter", GameEndedManager.class, getClass().getClassLoader());
    levelCalculatorBinding = (Binding<LevelCalculator>) linker.requestBinding("com.solvotec.logic.LevelCalculator", GameEndedManager.class, getClass().getClassLoader());
    bannerHelperBinding = (Binding<BannerHelper>) linker.requestBinding("com.solvotec.logic.banners.BannerHelper", GameEndedManager.class, getClass().getClassLoader());
    rewardHelperBinding = (Binding<RewardHelper>) linker.requestBinding("com.solvotec.logic.banners.RewardHelper", GameEndedManager.class, getClass().getClassLoader());
    imageDownloaderBinding = (Binding<ImageCache>) linker.requestBinding("com.solvotec.logic.game.matchup.ImageDownloader", GameEndedManager.class, getClass().getClassLoader());
    imgixHandlerBinding = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", GameEndedManager.class, getClass().getClassLoader());
    trackingNavigationInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", GameEndedManager.class, getClass().getClassLoader());
    analyticsHandlerBinding = (Binding<GameSceneView>) linker.requestBinding("com.solvotec.logic.game.GameAnalyticsHandler", GameEndedManager.class, getClass().getClassLoader());
    qualifyHelperBinding = (Binding<GameEndedQualifyHelper>) linker.requestBinding("com.solvotec.logic.endgame.GameEndedQualifyHelper", GameEndedManager.class, getClass().getClassLoader());
    productPromotionManagerBinding = (Binding<ProductPromotionEndGameManager>) linker.requestBinding("com.solvotec.logic.store.popup.ProductPromotionEndGameManager", GameEndedManager.class, getClass().getClassLoader());
    buffsManagerBinding = (Binding<BuffsManager>) linker.requestBinding("com.solvotec.service.model.buffs.BuffsManager", GameEndedManager.class, getClass().getClassLoader());
    tournamentManagerBinding = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", GameEndedManager.class, getClass().getClassLoader());
    walletManagerBinding = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", GameEndedManager.class, getClass().getClassLoader());
    staticConfigManagerBinding = (Binding<QuizzyStaticConfigManager>) linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", GameEndedManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the constructor bindings are reported as get dependencies. The members-injection set
    // stays empty because GameEndedManager is built purely through its constructor.
    getBindings.add(gameServiceBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(entityConverterBinding);
    getBindings.add(levelCalculatorBinding);
    getBindings.add(bannerHelperBinding);
    getBindings.add(rewardHelperBinding);
    getBindings.add(imageDownloaderBinding);
    getBindings.add(imgixHandlerBinding);
    getBindings.add(trackingNavigationInfoBinding);
    getBindings.add(analyticsHandlerBinding);
    getBindings.add(qualifyHelperBinding);
    getBindings.add(productPromotionManagerBinding);
    getBindings.add(buffsManagerBinding);
    getBindings.add(tournamentManagerBinding);
    getBindings.add(walletManagerBinding);
    getBindings.add(staticConfigManagerBinding);
  }

  @Override
  public GameEndedManager get() {
    // Dependencies are fetched in the constructor's parameter order. Adding or reordering one
    // means changing the field, attach, getDependencies and this call together. Each dependency's
    // get may build a new object or return a shared one, depending on how that type is bound.
    GameEndedManager result = new GameEndedManager(gameServiceBinding.get(), playerManagerBinding.get(), entityConverterBinding.get(), levelCalculatorBinding.get(), bannerHelperBinding.get(), rewardHelperBinding.get(), imageDownloaderBinding.get(), imgixHandlerBinding.get(), trackingNavigationInfoBinding.get(), analyticsHandlerBinding.get(), qualifyHelperBinding.get(), productPromotionManagerBinding.get(), buffsManagerBinding.get(), tournamentManagerBinding.get(), walletManagerBinding.get(), staticConfigManagerBinding.get());
    return result;
  }

}
