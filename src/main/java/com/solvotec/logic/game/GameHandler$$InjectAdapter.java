package com.solvotec.logic.game;

import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.endgame.GameEndedManager;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.dailychallenges.DailyChallengesManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.ads.AdFactoryProvider;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.InterstitialPresentationHandler;
import app.events.MatchupFactory;
import app.events.RematchFactory;
import app.events.RewardedAdManager;

import rx.Scheduler;

/**
 * A {@code javax.inject.Provider} implementation for
 * {@link com.solvotec.logic.game.GameHandler}.
 * @generated
 */
public final class GameHandler$$InjectAdapter extends Binding<GameHandler> implements Provider<GameHandler> {
  private Binding<Scheduler> scheduler;
  private Binding<MatchupFactory> matchLogicBuilder;
  private Binding<RematchFactory> rematchBuilder;
  private Binding<PlayerManager> playerManager;
  private Binding<Router> router;
  private Binding<EntityConverter> entityConverter;
  private Binding<MatchupController> matchupController;
  private Binding<GameSceneView> analytics;
  private Binding<GameEndedManager> gameEndedManager;
  private Binding<AdvertisementManager> advertisementManager;
  private Binding<AdFactoryProvider> adFactoryProvider;
  private Binding<RewardedAdManager> rewardedAdHelper;
  private Binding<InterstitialPresentationHandler> interstitialAdHelper;
  private Binding<InAppPurchaser> inAppPurchaser;
  private Binding<FeatureAccessHelper> featureAccess;
  private Binding<SolvoTecErrorHandler> errorHandler;
  private Binding<AbManager> abManager;
  private Binding<WalletManager> walletManager;
  private Binding<WalletUpdater> walletUpdater;
  private Binding<TournamentManager> tournamentManager;
  private Binding<BooleanPreference> showCorrectAnswerPref;
  private Binding<BooleanPreference> autoPlayPref;
  private Binding<SolvotecConfigManager> solvotecConfigManager;
  private Binding<DailyChallengesManager> dailyChallengesManager;
  private Binding<PEngineManager> gcsManager;
  private Binding<QuizzyStaticConfigManager> quizzyStaticConfigManager;

  public GameHandler$$InjectAdapter() {
    super("com.solvotec.logic.game.GameHandler", "members/com.solvotec.logic.game.GameHandler", true, GameHandler.class);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void attach(Linker linker) {
    scheduler = (Binding<Scheduler>)linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", GameHandler.class, getClass().getClassLoader());
    matchLogicBuilder = (Binding<MatchupFactory>)linker.requestBinding("com.solvotec.logic.game.matchup.builder.MatchLogicBuilderFactory", GameHandler.class, getClass().getClassLoader());
    rematchBuilder = (Binding<RematchFactory>)linker.requestBinding("com.solvotec.logic.game.matchup.rematch.RematchBuilder", GameHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>)linker.requestBinding("com.solvotec.service.model.player.PlayerManager", GameHandler.class, getClass().getClassLoader());
    router = (Binding<Router>)linker.requestBinding("com.solvotec.ui.router.Router", GameHandler.class, getClass().getClassLoader());
    entityConverter = (Binding<EntityConverter>)linker.requestBinding("com.solvotec.logic.EntityConverter", GameHandler.class, getClass().getClassLoader());
    matchupController = (Binding<MatchupController>)linker.requestBinding("com.solvotec.logic.game.MatchupController", GameHandler.class, getClass().getClassLoader());
    analytics = (Binding<GameSceneView>)linker.requestBinding("com.solvotec.logic.game.GameAnalyticsHandler", GameHandler.class, getClass().getClassLoader());
    gameEndedManager = (Binding<GameEndedManager>)linker.requestBinding("com.solvotec.logic.endgame.GameEndedManager", GameHandler.class, getClass().getClassLoader());
    advertisementManager = (Binding<AdvertisementManager>)linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", GameHandler.class, getClass().getClassLoader());
    adFactoryProvider = (Binding<AdFactoryProvider>)linker.requestBinding("com.solvotec.ui.ads.AdFactoryProvider", GameHandler.class, getClass().getClassLoader());
    rewardedAdHelper = (Binding<RewardedAdManager>)linker.requestBinding("app.events.RewardedAdManager", GameHandler.class, getClass().getClassLoader());
    interstitialAdHelper = (Binding<InterstitialPresentationHandler>)linker.requestBinding("app.events.InterstitialPresentationHandler", GameHandler.class, getClass().getClassLoader());
    inAppPurchaser = (Binding<InAppPurchaser>)linker.requestBinding("com.solvotec.logic.store.InAppPurchaser", GameHandler.class, getClass().getClassLoader());
    featureAccess = (Binding<FeatureAccessHelper>)linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", GameHandler.class, getClass().getClassLoader());
    errorHandler = (Binding<SolvoTecErrorHandler>)linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", GameHandler.class, getClass().getClassLoader());
    abManager = (Binding<AbManager>)linker.requestBinding("com.solvotec.logic.abtesting.AbManager", GameHandler.class, getClass().getClassLoader());
    walletManager = (Binding<WalletManager>)linker.requestBinding("com.solvotec.logic.wallet.WalletManager", GameHandler.class, getClass().getClassLoader());
    walletUpdater = (Binding<WalletUpdater>)linker.requestBinding("com.solvotec.logic.wallet.WalletUpdater", GameHandler.class, getClass().getClassLoader());
    tournamentManager = (Binding<TournamentManager>)linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", GameHandler.class, getClass().getClassLoader());
    showCorrectAnswerPref = (Binding<BooleanPreference>)linker.requestBinding("@com.solvotec.logic.singleplayer.base.ShowCorrectAnswer()/com.solvotec.ui.core.prefs.BooleanPreference", GameHandler.class, getClass().getClassLoader());
    autoPlayPref = (Binding<BooleanPreference>)linker.requestBinding("@com.solvotec.logic.singleplayer.base.AutoPlay()/com.solvotec.ui.core.prefs.BooleanPreference", GameHandler.class, getClass().getClassLoader());
    solvotecConfigManager = (Binding<SolvotecConfigManager>)linker.requestBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", GameHandler.class, getClass().getClassLoader());
    dailyChallengesManager = (Binding<DailyChallengesManager>)linker.requestBinding("com.solvotec.service.model.dailychallenges.DailyChallengesManager", GameHandler.class, getClass().getClassLoader());
    gcsManager = (Binding<PEngineManager>)linker.requestBinding("com.solvotec.logic.GCSManager", GameHandler.class, getClass().getClassLoader());
    quizzyStaticConfigManager = (Binding<QuizzyStaticConfigManager>)linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", GameHandler.class, getClass().getClassLoader());
  }
  
  /**
   * {@inheritDoc}
   *
   * @param getBindings set of {@code Binding} needed by {@code get()}.
   * @param injectMembersBindings set of {@code Binding} for {@code Injector.injectMembers()}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(scheduler);
    getBindings.add(matchLogicBuilder);
    getBindings.add(rematchBuilder);
    getBindings.add(playerManager);
    getBindings.add(router);
    getBindings.add(entityConverter);
    getBindings.add(matchupController);
    getBindings.add(analytics);
    getBindings.add(gameEndedManager);
    getBindings.add(advertisementManager);
    getBindings.add(adFactoryProvider);
    getBindings.add(rewardedAdHelper);
    getBindings.add(interstitialAdHelper);
    getBindings.add(inAppPurchaser);
    getBindings.add(featureAccess);
    getBindings.add(errorHandler);
    getBindings.add(abManager);
    getBindings.add(walletManager);
    getBindings.add(walletUpdater);
    getBindings.add(tournamentManager);
    getBindings.add(showCorrectAnswerPref);
    getBindings.add(autoPlayPref);
    getBindings.add(solvotecConfigManager);
    getBindings.add(dailyChallengesManager);
    getBindings.add(gcsManager);
    getBindings.add(quizzyStaticConfigManager);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public GameHandler get() {
    return newGameHandler();
  }
  
  public GameHandler newGameHandler() {
    return new GameHandler(scheduler.get(), matchLogicBuilder.get(), rematchBuilder.get(), playerManager.get(), router.get(), entityConverter.get(), matchupController.get(), analytics.get(), gameEndedManager.get(), advertisementManager.get(), adFactoryProvider.get(), rewardedAdHelper.get(), interstitialAdHelper.get(), inAppPurchaser.get(), featureAccess.get(), errorHandler.get(), abManager.get(), walletManager.get(), walletUpdater.get(), tournamentManager.get(), showCorrectAnswerPref.get(), autoPlayPref.get(), solvotecConfigManager.get(), dailyChallengesManager.get(), gcsManager.get(), quizzyStaticConfigManager.get());
  }
}
