/*
 * Builds SolvoTecHandler instances for a Dagger 1 object graph. attach asks the Linker for one
 * binding per dependency by string key. getDependencies reports those bindings so the graph can
 * link and check them. get calls the 44-argument constructor, then injectMembers fills the five
 * @Inject fields. The binding is registered as not singleton, so every get() call constructs a new
 * handler. The argument order in get() must match the SolvoTecHandler constructor's parameter
 * list, and the split between constructor and field bindings must match which members carry
 * @Inject.
 */
package com.solvotec.logic.solvotec;

import android.content.Context;

import com.solvotec.Tracker;
import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.logic.BannerAdHolder;
import com.solvotec.logic.CardFactory;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.notifications.DeepLinkManager;
import com.solvotec.logic.onboarding.FindTopicHandler;
import com.solvotec.logic.onboarding.OnboardingGameHelper;
import com.solvotec.logic.quests.QuestManager;
import com.solvotec.logic.quests.QuestCardHandler;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.topics.TopicsHandler;
import com.solvotec.logic.topics.cards.BannerCollectionHandler;
import com.solvotec.logic.topics.cards.TopicsListCardHandler;
import com.solvotec.logic.tv.cards.EnterTvAreaCardHandler;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.dailychallenges.DailyChallengesManager;
import com.solvotec.service.model.home.ChallengePager;
import com.solvotec.service.model.home.api.HomeService;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.FellowsStore;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.BannerCardHandler;
import com.solvotec.ui.card.WinStreakCardHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.BranchReferralHandler;

import rx.Scheduler;

/**
 * Serves as a Binding for graph linking, as a Provider through get(), and as a MembersInjector
 * through injectMembers. injectMembers can also fill the fields of a handler that was created
 * elsewhere.
 */
public final class SolvoTecHandler$$InjectAdapter extends Binding<SolvoTecHandler> implements MembersInjector<SolvoTecHandler>, Provider<SolvoTecHandler> {
  /**
   * Binding handles for the dependencies. Every one stays null until attach has run, so calling
   * get() or injectMembers before linking throws NullPointerException on the first handle it
   * reads.
   */
  private Binding<Context> context;
  private Binding<PlayerManager> playerManager;
  private Binding<SolvoTecSceneIconRowCardHandler> iconRowCardHandler;
  private Binding<TopicsListCardHandler> topicsListCardHandler;
  private Binding<BannerCollectionHandler> bannerCollectionHandler;
  private Binding<IconsRowFactory> iconsRowFactory;
  private Binding<MiniHeadPieceCardHandler> miniHeadPieceCardHandler;
  private Binding<TopBarWidgetAdapter> topBarWidgetAdapter;
  private Binding<Scheduler> scheduler;
  private Binding<DeepLinkManager> deepLinkManager;
  private Binding<OnboardingGameHelper> onboardingGameHelper;
  private Binding<Bundler> bundler;
  private Binding<EnterTvAreaCardHandler> enterTvAreaCardHandler;
  private Binding<FeatureAccessHelper> featureAccessHelper;
  private Binding<Router> router;
  private Binding<AbManager> abManager;
  private Binding<CardFactory> cardFactory;
  private Binding<HomeChallengeCardHandler> homeChallengeCardHandler;
  private Binding<TopicForTrackingHelper> topicForTrackingHelper;
  private Binding<TrackingNavigationInfo> trackingNavigationInfo;
  private Binding<Tracker> tracker;
  private Binding<SolvoTecErrorHandler> errorHandler;
  private Binding<HomeService> homeService;
  private Binding<ChallengePager> challengePager;
  /**
   * Named moPubAdDestroyer but typed and keyed as BannerAdHolder. The handler uses it only to call
   * destroyMoPubAdBannerView.
   */
  private Binding<BannerAdHolder> moPubAdDestroyer;
  private Binding<AdvertisementManager> advertisementManager;
  private Binding<QuestManager> questManager;
  private Binding<QuestCardHandler> questCardHandler;
  private Binding<TournamentRowCardHandler> tournamentRowCardHandler;
  private Binding<TournamentXPromoRowCardHandler> tournamentXPromoRowCardHandler;
  private Binding<SolvotecConfigManager> solvotecConfigManager;
  /**
   * Typed PEngineManager, but the key requested in attach is the GCSManager class name. Whatever
   * the graph binds to that key is what the handler receives and calls getEngine, getTag and
   * removeTagCallback on.
   */
  private Binding<PEngineManager> gcsManager;
  private Binding<BannerCardHandler> bannerCardHandler;
  private Binding<DailyChallengesManager> dailyChallengesManager;
  private Binding<DailyChallengeCardHandler> dailyChallengeCardHandler;
  private Binding<PersonCardIconRowCardHandler> personCardIconRowCardHandler;
  private Binding<FellowsStore> fellowsStore;
  /**
   * Typed BranchReferralHandler but requested under the BranchSdk.BranchSdkManager key. The
   * handler calls followReferrer on it when the scene starts.
   */
  private Binding<BranchReferralHandler> branchSdkManager;
  private Binding<FirebaseManager> firebaseManager;
  private Binding<PlayerService> playerService;
  private Binding<WinStreakCardHandler> winStreakCardHandler;
  private Binding<WalletManager> walletManager;
  private Binding<MysteryBoxManager> mysteryBoxManager;
  private Binding<BuffsManager> buffsManager;
  /**
   * These five are field dependencies. They are requested like the others but handed only to
   * injectMembers, never to the constructor.
   */
  private Binding<NotificationManager> notificationManager;
  private Binding<TopicsHandler> topicsHandler;
  private Binding<TournamentManager> tournamentManager;
  private Binding<FindTopicHandler> findTopicHandler;
  private Binding<QuizzyStaticConfigManager> quizzyConfigManager;

  /**
   * A public no-argument constructor lets the graph instantiate this adapter without any
   * dependencies in hand. All real work waits for attach.
   */
  public SolvoTecHandler$$InjectAdapter() {
    // The first string is the provide key, the bare class name with no qualifier. The second is
    // the members-injection key with the members/ prefix. false marks the binding as not
    // singleton, and SolvoTecHandler.class is recorded as the type that needs it.
    super("com.solvotec.logic.solvotec.SolvoTecHandler", "members/com.solvotec.logic.solvotec.SolvoTecHandler", false, SolvoTecHandler.class);
  }

  /**
   * Runs during linking, before any get() or injectMembers call. Each requestBinding call
   * registers its key and returns a binding that the Linker may finish resolving later, so results
   * are only stored here and not called. The unchecked casts rely on the graph binding each key to
   * the matching type; a mismatch is not caught here but shows up as a ClassCastException once
   * get() hands the value on.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // A key of the form @Qualifier()/type asks only for the binding under that qualifier. This one
    // therefore resolves the Context bound with @ForActivity, not any unqualified Context binding.
    context = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", SolvoTecHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", SolvoTecHandler.class, getClass().getClassLoader());
    iconRowCardHandler = (Binding<SolvoTecSceneIconRowCardHandler>) linker.requestBinding("com.solvotec.logic.solvotec.SolvoTecSceneIconRowCardHandler", SolvoTecHandler.class, getClass().getClassLoader());
    topicsListCardHandler = (Binding<TopicsListCardHandler>) linker.requestBinding("com.solvotec.logic.topics.cards.TopicsListCardHandler", SolvoTecHandler.class, getClass().getClassLoader());
    bannerCollectionHandler = (Binding<BannerCollectionHandler>) linker.requestBinding("com.solvotec.logic.topics.cards.BannerCollectionHandler", SolvoTecHandler.class, getClass().getClassLoader());
    iconsRowFactory = (Binding<IconsRowFactory>) linker.requestBinding("com.solvotec.logic.topic.IconsRowFactory", SolvoTecHandler.class, getClass().getClassLoader());
    miniHeadPieceCardHandler = (Binding<MiniHeadPieceCardHandler>) linker.requestBinding("com.solvotec.logic.solvotec.MiniHeadPieceCardHandler", SolvoTecHandler.class, getClass().getClassLoader());
    topBarWidgetAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", SolvoTecHandler.class, getClass().getClassLoader());
    // Same qualifier rule: this must be the Scheduler bound with @MainScheduler, matching the
    // annotation on the constructor parameter. The handler runs its card debounce and observeOn on
    // it.
    scheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", SolvoTecHandler.class, getClass().getClassLoader());
    deepLinkManager = (Binding<DeepLinkManager>) linker.requestBinding("com.solvotec.logic.notifications.DeepLinkManager", SolvoTecHandler.class, getClass().getClassLoader());
    onboardingGameHelper = (Binding<OnboardingGameHelper>) linker.requestBinding("com.solvotec.logic.onboarding.OnboardingGameHelper", SolvoTecHandler.class, getClass().getClassLoader());
    bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", SolvoTecHandler.class, getClass().getClassLoader());
    enterTvAreaCardHandler = (Binding<EnterTvAreaCardHandler>) linker.requestBinding("com.solvotec.logic.tv.cards.EnterTvAreaCardHandler", SolvoTecHandler.class, getClass().getClassLoader());
    featureAccessHelper = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", SolvoTecHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", SolvoTecHandler.class, getClass().getClassLoader());
    abManager = (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", SolvoTecHandler.class, getClass().getClassLoader());
    cardFactory = (Binding<CardFactory>) linker.requestBinding("com.solvotec.logic.CardFactory", SolvoTecHandler.class, getClass().getClassLoader());
    homeChallengeCardHandler = (Binding<HomeChallengeCardHandler>) linker.requestBinding("com.solvotec.logic.solvotec.HomeChallengeCardHandler", SolvoTecHandler.class, getClass().getClassLoader());
    topicForTrackingHelper = (Binding<TopicForTrackingHelper>) linker.requestBinding("com.solvotec.logic.topic.tracking.TopicForTrackingHelper", SolvoTecHandler.class, getClass().getClassLoader());
    trackingNavigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", SolvoTecHandler.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", SolvoTecHandler.class, getClass().getClassLoader());
    errorHandler = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", SolvoTecHandler.class, getClass().getClassLoader());
    homeService = (Binding<HomeService>) linker.requestBinding("com.solvotec.service.model.home.api.HomeService", SolvoTecHandler.class, getClass().getClassLoader());
    challengePager = (Binding<ChallengePager>) linker.requestBinding("com.solvotec.service.model.home.ChallengePager", SolvoTecHandler.class, getClass().getClassLoader());
    moPubAdDestroyer = (Binding<BannerAdHolder>) linker.requestBinding("com.solvotec.logic.BannerAdHolder", SolvoTecHandler.class, getClass().getClassLoader());
    advertisementManager = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", SolvoTecHandler.class, getClass().getClassLoader());
    questManager = (Binding<QuestManager>) linker.requestBinding("com.solvotec.logic.quests.QuestManager", SolvoTecHandler.class, getClass().getClassLoader());
    questCardHandler = (Binding<QuestCardHandler>) linker.requestBinding("com.solvotec.logic.quests.QuestCardHandler", SolvoTecHandler.class, getClass().getClassLoader());
    tournamentRowCardHandler = (Binding<TournamentRowCardHandler>) linker.requestBinding("com.solvotec.logic.solvotec.TournamentRowCardHandler", SolvoTecHandler.class, getClass().getClassLoader());
    tournamentXPromoRowCardHandler = (Binding<TournamentXPromoRowCardHandler>) linker.requestBinding("com.solvotec.logic.solvotec.TournamentXPromoRowCardHandler", SolvoTecHandler.class, getClass().getClassLoader());
    solvotecConfigManager = (Binding<SolvotecConfigManager>) linker.requestBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", SolvoTecHandler.class, getClass().getClassLoader());
    // Same rule: the object bound as PEngineManager must be a PEngineManager.
    gcsManager = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", SolvoTecHandler.class, getClass().getClassLoader());
    bannerCardHandler = (Binding<BannerCardHandler>) linker.requestBinding("com.solvotec.ui.card.BannerCardHandler", SolvoTecHandler.class, getClass().getClassLoader());
    dailyChallengesManager = (Binding<DailyChallengesManager>) linker.requestBinding("com.solvotec.service.model.dailychallenges.DailyChallengesManager", SolvoTecHandler.class, getClass().getClassLoader());
    dailyChallengeCardHandler = (Binding<DailyChallengeCardHandler>) linker.requestBinding("com.solvotec.logic.solvotec.DailyChallengeCardHandler", SolvoTecHandler.class, getClass().getClassLoader());
    personCardIconRowCardHandler = (Binding<PersonCardIconRowCardHandler>) linker.requestBinding("com.solvotec.logic.solvotec.PersonCardIconRowCardHandler", SolvoTecHandler.class, getClass().getClassLoader());
    fellowsStore = (Binding<FellowsStore>) linker.requestBinding("com.solvotec.service.model.player.FellowsStore", SolvoTecHandler.class, getClass().getClassLoader());
    branchSdkManager = (Binding<BranchReferralHandler>) linker.requestBinding("com.solvotec.logic.BranchSdk.BranchSdkManager", SolvoTecHandler.class, getClass().getClassLoader());
    firebaseManager = (Binding<FirebaseManager>) linker.requestBinding("com.solvotec.google.fcm.FirebaseManager", SolvoTecHandler.class, getClass().getClassLoader());
    playerService = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", SolvoTecHandler.class, getClass().getClassLoader());
    winStreakCardHandler = (Binding<WinStreakCardHandler>) linker.requestBinding("com.solvotec.ui.card.WinStreakCardHandler", SolvoTecHandler.class, getClass().getClassLoader());
    walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", SolvoTecHandler.class, getClass().getClassLoader());
    mysteryBoxManager = (Binding<MysteryBoxManager>) linker.requestBinding("com.solvotec.logic.MysteryBoxManager", SolvoTecHandler.class, getClass().getClassLoader());
    buffsManager = (Binding<BuffsManager>) linker.requestBinding("com.solvotec.service.model.buffs.BuffsManager", SolvoTecHandler.class, getClass().getClassLoader());
    notificationManager = (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", SolvoTecHandler.class, getClass().getClassLoader());
    topicsHandler = (Binding<TopicsHandler>) linker.requestBinding("com.solvotec.logic.topics.TopicsHandler", SolvoTecHandler.class, getClass().getClassLoader());
    tournamentManager = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", SolvoTecHandler.class, getClass().getClassLoader());
    findTopicHandler = (Binding<FindTopicHandler>) linker.requestBinding("com.solvotec.logic.onboarding.FindTopicHandler", SolvoTecHandler.class, getClass().getClassLoader());
    // Last of the five field dependencies. Their order here has no effect, because injectMembers
    // assigns them by field name.
    quizzyConfigManager = (Binding<QuizzyStaticConfigManager>) linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", SolvoTecHandler.class, getClass().getClassLoader());
  }

  /**
   * Reports dependencies in two sets. getBindings holds the 44 bindings that get() reads for the
   * constructor; injectMembersBindings holds the five that injectMembers reads. The Linker uses
   * these sets to link and check the graph. A new constructor dependency therefore has to be added
   * to the fields, to attach, to this method and to get() together.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed in constructor parameter order, which makes this block easy to compare with get().
    // The set itself does not depend on order.
    getBindings.add(context);
    getBindings.add(playerManager);
    getBindings.add(iconRowCardHandler);
    getBindings.add(topicsListCardHandler);
    getBindings.add(bannerCollectionHandler);
    getBindings.add(iconsRowFactory);
    getBindings.add(miniHeadPieceCardHandler);
    getBindings.add(topBarWidgetAdapter);
    getBindings.add(scheduler);
    getBindings.add(deepLinkManager);
    getBindings.add(onboardingGameHelper);
    getBindings.add(bundler);
    getBindings.add(enterTvAreaCardHandler);
    getBindings.add(featureAccessHelper);
    getBindings.add(router);
    getBindings.add(abManager);
    getBindings.add(cardFactory);
    getBindings.add(homeChallengeCardHandler);
    getBindings.add(topicForTrackingHelper);
    getBindings.add(trackingNavigationInfo);
    getBindings.add(tracker);
    getBindings.add(errorHandler);
    getBindings.add(homeService);
    getBindings.add(challengePager);
    getBindings.add(moPubAdDestroyer);
    getBindings.add(advertisementManager);
    getBindings.add(questManager);
    getBindings.add(questCardHandler);
    getBindings.add(tournamentRowCardHandler);
    getBindings.add(tournamentXPromoRowCardHandler);
    getBindings.add(solvotecConfigManager);
    getBindings.add(gcsManager);
    getBindings.add(bannerCardHandler);
    getBindings.add(dailyChallengesManager);
    getBindings.add(dailyChallengeCardHandler);
    getBindings.add(personCardIconRowCardHandler);
    getBindings.add(fellowsStore);
    getBindings.add(branchSdkManager);
    getBindings.add(firebaseManager);
    getBindings.add(playerService);
    getBindings.add(winStreakCardHandler);
    getBindings.add(walletManager);
    getBindings.add(mysteryBoxManager);
    getBindings.add(buffsManager);
    // Field bindings go into the second set because only injectMembers reads them.
    injectMembersBindings.add(notificationManager);
    injectMembersBindings.add(topicsHandler);
    injectMembersBindings.add(tournamentManager);
    injectMembersBindings.add(findTopicHandler);
    injectMembersBindings.add(quizzyConfigManager);
  }

  /**
   * Resolves every constructor binding with its own get(), in argument order, then injects the
   * five fields before returning. The fields are assigned only after the constructor returns, so
   * they are null inside the SolvoTecHandler constructor and must not be read there.
   */
  @Override
  public SolvoTecHandler get() {
    // Any value a dependency binding returns, null included, is passed straight to the
    // constructor; nothing here checks it.
    SolvoTecHandler result = new SolvoTecHandler(context.get(), playerManager.get(), iconRowCardHandler.get(), topicsListCardHandler.get(), bannerCollectionHandler.get(), iconsRowFactory.get(), miniHeadPieceCardHandler.get(), topBarWidgetAdapter.get(), scheduler.get(), deepLinkManager.get(), onboardingGameHelper.get(), bundler.get(), enterTvAreaCardHandler.get(), featureAccessHelper.get(), router.get(), abManager.get(), cardFactory.get(), homeChallengeCardHandler.get(), topicForTrackingHelper.get(), trackingNavigationInfo.get(), tracker.get(), errorHandler.get(), homeService.get(), challengePager.get(), moPubAdDestroyer.get(), advertisementManager.get(), questManager.get(), questCardHandler.get(), tournamentRowCardHandler.get(), tournamentXPromoRowCardHandler.get(), solvotecConfigManager.get(), gcsManager.get(), bannerCardHandler.get(), dailyChallengesManager.get(), dailyChallengeCardHandler.get(), personCardIconRowCardHandler.get(), fellowsStore.get(), branchSdkManager.get(), firebaseManager.get(), playerService.get(), winStreakCardHandler.get(), walletManager.get(), mysteryBoxManager.get(), buffsManager.get());
    // Without this call a handler from get() would keep null notificationManager, topicsHandler,
    // tournamentManager, findTopicHandler and quizzyConfigManager. Card building reads several of
    // these, for example tournamentManager in buildTournamentCards.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SolvoTecHandler object) {
    object.notificationManager = notificationManager.get();
    object.topicsHandler = topicsHandler.get();
    object.tournamentManager = tournamentManager.get();
    object.findTopicHandler = findTopicHandler.get();
    object.quizzyConfigManager = quizzyConfigManager.get();
  }
}
