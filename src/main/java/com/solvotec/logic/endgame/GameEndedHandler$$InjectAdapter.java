/*
 * Supplies GameEndedHandler instances to Dagger's object graph through constructor injection. The
 * Linker first calls attach, which asks for one Binding per constructor dependency by its string
 * key. getDependencies then reports those bindings so the graph can link them. get builds a new
 * handler by reading each binding and passing the values in constructor order. The binding fields
 * are the only state, and they stay null until attach has run, so get must not be called before
 * linking.
 */
package com.solvotec.logic.endgame;

import com.solvotec.logic.DataFactory;
import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.AdvertisementManager;
import app.events.InterstitialPresentationHandler;
import com.solvotec.logic.chat.ChatTracker;
import com.solvotec.logic.quests.QuestManager;
import com.solvotec.logic.report.ReportHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.logic.topics.TopicQualifyPreferences;
import com.solvotec.service.model.chat.api.ChatService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.quest.QuestService;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.quests.QuestRewardClaimer;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Injection adapter for {@link com.solvotec.logic.endgame.GameEndedHandler}.
 *
 */
public final class GameEndedHandler$$InjectAdapter extends Binding<GameEndedHandler> implements Provider<GameEndedHandler> {

  /**
   * One Binding per GameEndedHandler constructor parameter; attach fills them and newInstance
   * reads them.
   */
  private Binding<Router> routerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<LevelCalculator> levelCalculatorBinding;
  private Binding<ReportHelper> reportHelperBinding;
  private Binding<TopicsManager> topicsManagerBinding;
  private Binding<EntityConverter> entityConverterBinding;
  private Binding<Scheduler> schedulerBinding;
  private Binding<GameEndedManager> gameEndedManagerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<ShareHelper> shareHelperBinding;
  private Binding<GameEndedPopupManager> popupManagerBinding;
  private Binding<TrackingNavigationInfo> trackingNavigationInfoBinding;
  private Binding<ChatService> chatServiceBinding;
  private Binding<ChatTracker> chatTrackerBinding;
  private Binding<AbManager> abManagerBinding;
  private Binding<AdvertisementManager> advertisementManagerBinding;
  private Binding<TopicQualifyPreferences> topicQualifyPreferencesBinding;
  private Binding<InterstitialPresentationHandler> interstitialAdHelperBinding;
  private Binding<FeatureAccessHelper> featureAccessHelperBinding;
  private Binding<QuestService> questServiceBinding;
  private Binding<DataFactory> dataFactoryBinding;
  private Binding<QuestManager> questManagerBinding;
  private Binding<QuestRewardClaimer> questRewardClaimerBinding;
  private Binding<PEngineManager> gcsManagerBinding;
  private Binding<MysteryBoxManager> mysteryBoxManagerBinding;
  private Binding<QuizzyStaticConfigManager> quizzyStaticConfigManagerBinding;

  public GameEndedHandler$$InjectAdapter() {
    // Registers the handler under its class-name key for provision and under a members/ key for
    // member injection. The false flag marks the binding as not a singleton, so each request
    // builds a fresh handler. GameEndedHandler.class is recorded as the type that requires it.
    super("com.solvotec.logic.endgame.GameEndedHandler", "members/com.solvotec.logic.endgame.GameEndedHandler", false, GameEndedHandler.class);
  }

  /**
   * Used internally by the framework; not for client code.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each lookup asks the Linker for the binding registered under the dependency's fully
    // qualified type name. It names GameEndedHandler as the requester and passes this adapter's
    // class loader so the key's type can be resolved.
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", GameEndedHandler.class, getClass().getClassLoader());
    playerManagerBinding =
        (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", GameEndedHandler.class,
            getClass().getClassLoader());
    levelCalculatorBinding =
        (Binding<LevelCalculator>) linker.requestBinding("com.solvotec.logic.LevelCalculator", GameEndedHandler.class,
            getClass().getClassLoader());
    reportHelperBinding = (Binding<ReportHelper>) linker.requestBinding("com.solvotec.logic.report.ReportHelper", GameEndedHandler.class,
        getClass().getClassLoader());
    topicsManagerBinding =
        (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", GameEndedHandler.class,
            getClass().getClassLoader());
    entityConverterBinding =
        (Binding<EntityConverter>) linker.requestBinding("com.solvotec.logic.EntityConverter", GameEndedHandler.class,
            getClass().getClassLoader());
    // The key puts the MainScheduler qualifier in front of the type name, so this asks for the
    // Scheduler bound with that qualifier rather than an unqualified rx.Scheduler binding.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler",
        GameEndedHandler.class, getClass().getClassLoader());
    gameEndedManagerBinding =
        (Binding<GameEndedManager>) linker.requestBinding("com.solvotec.logic.endgame.GameEndedManager", GameEndedHandler.class,
            getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", GameEndedHandler.class, getClass().getClassLoader());
    shareHelperBinding =
        (Binding<ShareHelper>) linker.requestBinding("com.solvotec.logic.share.ShareHelper", GameEndedHandler.class,
            getClass().getClassLoader());
    popupManagerBinding =
        (Binding<GameEndedPopupManager>) linker.requestBinding("com.solvotec.logic.endgame.GameEndedPopupManager", GameEndedHandler.class,
            getClass().getClassLoader());
    trackingNavigationInfoBinding =
        (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", GameEndedHandler.class,
            getClass().getClassLoader());
    chatServiceBinding =
        (Binding<ChatService>) linker.requestBinding("com.solvotec.service.model.chat.api.ChatService", GameEndedHandler.class,
            getClass().getClassLoader());
    chatTrackerBinding =
        (Binding<ChatTracker>) linker.requestBinding("com.solvotec.logic.chat.ChatTracker", GameEndedHandler.class,
            getClass().getClassLoader());
    abManagerBinding =
        (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", GameEndedHandler.class,
            getClass().getClassLoader());
    advertisementManagerBinding =
        (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", GameEndedHandler.class,
            getClass().getClassLoader());
    topicQualifyPreferencesBinding =
        (Binding<TopicQualifyPreferences>) linker.requestBinding("com.solvotec.logic.topics.TopicQualifyPreferences", GameEndedHandler.class,
            getClass().getClassLoader());
    interstitialAdHelperBinding =
        (Binding<InterstitialPresentationHandler>) linker.requestBinding("app.events.InterstitialPresentationHandler", GameEndedHandler.class,
            getClass().getClassLoader());
    featureAccessHelperBinding =
        (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", GameEndedHandler.class,
            getClass().getClassLoader());
    questServiceBinding = (Binding<QuestService>) linker.requestBinding("com.solvotec.service.model.quest.QuestService", GameEndedHandler.class,
        getClass().getClassLoader());
    dataFactoryBinding = (Binding<DataFactory>) linker.requestBinding("com.solvotec.logic.DataFactory", GameEndedHandler.class, getClass().getClassLoader());
    questManagerBinding = (Binding<QuestManager>) linker.requestBinding("com.solvotec.logic.quests.QuestManager", GameEndedHandler.class, getClass().getClassLoader());
    questRewardClaimerBinding = (Binding<QuestRewardClaimer>) linker.requestBinding("com.solvotec.ui.quests.QuestRewardClaimer", GameEndedHandler.class, getClass().getClassLoader());
    // The lookup key is com.solvotec.logic.GCSManager while the field is typed PEngineManager. The
    // cast is unchecked, so whatever is bound under that key must be assignable to PEngineManager.
    // Otherwise the constructor call in newInstance throws a ClassCastException.
    gcsManagerBinding = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", GameEndedHandler.class, getClass().getClassLoader());
    mysteryBoxManagerBinding = (Binding<MysteryBoxManager>) linker.requestBinding("com.solvotec.logic.MysteryBoxManager", GameEndedHandler.class, getClass().getClassLoader());
    quizzyStaticConfigManagerBinding =
        (Binding<QuizzyStaticConfigManager>) linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", GameEndedHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally by the framework; not for client code.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding that newInstance reads is reported as a get dependency, so the graph links all
    // 26 before a handler is built. injectMembersBindings is left untouched because the handler
    // receives everything through its constructor.
    getBindings.add(routerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(levelCalculatorBinding);
    getBindings.add(reportHelperBinding);
    getBindings.add(topicsManagerBinding);
    getBindings.add(entityConverterBinding);
    getBindings.add(schedulerBinding);
    getBindings.add(gameEndedManagerBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(shareHelperBinding);
    getBindings.add(popupManagerBinding);
    getBindings.add(trackingNavigationInfoBinding);
    getBindings.add(chatServiceBinding);
    getBindings.add(chatTrackerBinding);
    getBindings.add(abManagerBinding);
    getBindings.add(advertisementManagerBinding);
    getBindings.add(topicQualifyPreferencesBinding);
    getBindings.add(interstitialAdHelperBinding);
    getBindings.add(featureAccessHelperBinding);
    getBindings.add(questServiceBinding);
    getBindings.add(dataFactoryBinding);
    getBindings.add(questManagerBinding);
    getBindings.add(questRewardClaimerBinding);
    getBindings.add(gcsManagerBinding);
    getBindings.add(mysteryBoxManagerBinding);
    getBindings.add(quizzyStaticConfigManagerBinding);
  }

  /**
   * Used internally by the framework; not for client code.
   */
  @Override
  public GameEndedHandler get() {
    // Delegates to newInstance, so each provision request returns a new handler rather than a
    // shared one.
    return newInstance();
  }

  /**
   * Reads each dependency from its binding at call time and passes them in the constructor's
   * parameter order. A binding that is still null because attach has not run makes this throw a
   * NullPointerException.
   */
  public GameEndedHandler newInstance() {
    return new GameEndedHandler(routerBinding.get(), playerManagerBinding.get(), levelCalculatorBinding.get(), reportHelperBinding.get(),
          topicsManagerBinding.get(), entityConverterBinding.get(), schedulerBinding.get(), gameEndedManagerBinding.get(), bundlerBinding.get(),
          shareHelperBinding.get(), popupManagerBinding.get(), trackingNavigationInfoBinding.get(), chatServiceBinding.get(), chatTrackerBinding.get(),
          abManagerBinding.get(), advertisementManagerBinding.get(), topicQualifyPreferencesBinding.get(), interstitialAdHelperBinding.get(), featureAccessHelperBinding.get(),
          questServiceBinding.get(), dataFactoryBinding.get(), questManagerBinding.get(), questRewardClaimerBinding.get(), gcsManagerBinding.get(),
          mysteryBoxManagerBinding.get(), quizzyStaticConfigManagerBinding.get());
  }


}
