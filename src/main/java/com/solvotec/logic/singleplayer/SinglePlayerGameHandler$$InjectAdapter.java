/*
 * Builds SinglePlayerGameHandler instances for a Dagger 1 object graph in two phases. attach
 * resolves one Binding per dependency from the Linker by key string, and it must run before
 * getDependencies, get or injectMembers, because until then every Binding field is null.
 * getDependencies reports thirty-four constructor dependencies and three member dependencies so
 * the graph can be checked. get reads a value from each constructor binding in parameter order and
 * calls the constructor. It then passes the new object to injectMembers, which fills the three
 * remaining fields.
 */
package com.solvotec.logic.singleplayer;

import android.app.Application;

import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.PurchasePopupListener;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.ads.AdvertisementManager;
import app.events.RewardedAdManager;
import app.events.InterstitialPresentationHandler;
import com.solvotec.logic.game.GameSceneView;
import app.events.ImageCache;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.store.popup.UpsellPopupListener;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.dailychallenges.DailyChallengesManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.singleplayer.SinglePlayerGameService;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.ads.AdFactoryProvider;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Dagger binding that constructs {@link SinglePlayerGameHandler} and injects its members.
 */
public final class SinglePlayerGameHandler$$InjectAdapter extends Binding<SinglePlayerGameHandler> implements MembersInjector<SinglePlayerGameHandler>, Provider<SinglePlayerGameHandler> {
  /**
   * Bound under the MainScheduler qualifier, so it resolves to that specific Scheduler binding
   * rather than an unqualified one; it is the first constructor argument in get.
   */
  private Binding<Scheduler> uiScheduler;

  private Binding<SinglePlayerGameService> singlePlayerService;

  private Binding<Bundler> bundler;

  private Binding<AdvertisementManager> advertisementManager;

  private Binding<AdFactoryProvider> factoryProvider;

  private Binding<PlayerManager> playerManager;

  /**
   * The key requested in attach names an ImageDownloader class while this field is typed
   * ImageCache; the key string, not the field's Java type, decides which binding gets linked, and
   * the cast in attach is unchecked.
   */
  private Binding<ImageCache> imageDownloader;

  private Binding<ValueResolver> imgixPictureChooser;

  private Binding<GameSceneView> analyticsHandler;

  private Binding<SinglePlayerGameMessageLogic> messageLogic;

  /**
   * Shares its type with autoPlayPreference; only the ShowCorrectAnswer qualifier in the key tells
   * them apart, so exchanging the two keys would compile and silently swap the preferences.
   */
  private Binding<BooleanPreference> showCorrectAnswerPreference;

  private Binding<PurchasePopupListener> gemsPayment;

  private Binding<Application> applicationContext;

  private Binding<ServiceActivityHandler> serviceActivityHandler;

  private Binding<SinglePlayerGemHelper> gemHelper;

  private Binding<TranslationHandler> translationHandler;

  private Binding<RewardedAdManager> rewardedAdHelper;

  private Binding<InterstitialPresentationHandler> interstitialAdHelper;

  private Binding<FeatureAccessHelper> featureAccessHelper;

  private Binding<SolvotecConfigManager> solvotecConfigManager;

  private Binding<Router> router;

  private Binding<ProductManager> productManager;

  private Binding<Toaster> toaster;

  private Binding<WalletManager> walletManager;

  private Binding<WalletUpdater> walletUpdater;

  private Binding<ImgixHandler> imgixHandler;

  private Binding<TopicsManager> topicsManager;

  private Binding<DailyChallengesManager> dailyChallengesManager;

  private Binding<EntityConverter> entityConverter;

  private Binding<FirebaseManager> firebaseManager;

  /**
   * Linked under the AutoPlay qualifier, the counterpart of showCorrectAnswerPreference with the
   * same BooleanPreference type.
   */
  private Binding<BooleanPreference> autoPlayPreference;

  /**
   * Requests the same QuizzyStaticConfigManager key as staticConfigManager, so both fields link to
   * one binding, and get reads it once for each of the two constructor parameters.
   */
  private Binding<QuizzyStaticConfigManager> configManager;

  private Binding<BuffsManager> powerUpsManager;

  private Binding<QuizzyStaticConfigManager> staticConfigManager;

  /**
   * First of three fields that are not passed to the constructor; injectMembers assigns them after
   * construction, and getDependencies reports them in the members set.
   */
  private Binding<UpsellPopupListener> upsellListener;

  private Binding<PEngineManager> gcsManager;

  private Binding<MysteryBoxManager> mysteryBoxManager;

  public SinglePlayerGameHandler$$InjectAdapter() {
    // The first key is the provider key this binding is found under, and the second is the
    // members-injection key. NOT_SINGLETON declares the binding unscoped, so each get call builds
    // a new handler.
    super("com.solvotec.logic.singleplayer.SinglePlayerGameHandler", "members/com.solvotec.logic.singleplayer.SinglePlayerGameHandler", NOT_SINGLETON, SinglePlayerGameHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Qualified keys take the form of the annotation, a slash, then the type name. The requesting
    // class is passed so the linker can name who asked for a binding that cannot be found, and
    // this adapter's class loader is used to load the bound class.
    uiScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", SinglePlayerGameHandler.class, getClass().getClassLoader());
    singlePlayerService = (Binding<SinglePlayerGameService>) linker.requestBinding("com.solvotec.service.model.singleplayer.SinglePlayerGameService", SinglePlayerGameHandler.class, getClass().getClassLoader());
    bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", SinglePlayerGameHandler.class, getClass().getClassLoader());
    advertisementManager = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", SinglePlayerGameHandler.class, getClass().getClassLoader());
    factoryProvider = (Binding<AdFactoryProvider>) linker.requestBinding("com.solvotec.ui.ads.AdFactoryProvider", SinglePlayerGameHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", SinglePlayerGameHandler.class, getClass().getClassLoader());
    imageDownloader = (Binding<ImageCache>) linker.requestBinding("com.solvotec.logic.game.matchup.ImageDownloader", SinglePlayerGameHandler.class, getClass().getClassLoader());
    imgixPictureChooser = (Binding<ValueResolver>) linker.requestBinding("com.solvotec.logic.ImgixPictureChooser", SinglePlayerGameHandler.class, getClass().getClassLoader());
    analyticsHandler = (Binding<GameSceneView>) linker.requestBinding("com.solvotec.logic.game.GameAnalyticsHandler", SinglePlayerGameHandler.class, getClass().getClassLoader());
    messageLogic = (Binding<SinglePlayerGameMessageLogic>) linker.requestBinding("com.solvotec.logic.singleplayer.SinglePlayerGameMessageLogic", SinglePlayerGameHandler.class, getClass().getClassLoader());
    showCorrectAnswerPreference = (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.logic.singleplayer.base.ShowCorrectAnswer()/com.solvotec.ui.core.prefs.BooleanPreference", SinglePlayerGameHandler.class, getClass().getClassLoader());
    gemsPayment = (Binding<PurchasePopupListener>) linker.requestBinding("com.solvotec.logic.GemsPayment", SinglePlayerGameHandler.class, getClass().getClassLoader());
    applicationContext = (Binding<Application>) linker.requestBinding("android.app.Application", SinglePlayerGameHandler.class, getClass().getClassLoader());
    // Linked under the SinglePlayerInAppPurchaser key while the field is typed
    // ServiceActivityHandler; as with the other fields, the key picks the binding.
    serviceActivityHandler = (Binding<ServiceActivityHandler>) linker.requestBinding("com.solvotec.logic.singleplayer.SinglePlayerInAppPurchaser", SinglePlayerGameHandler.class, getClass().getClassLoader());
    gemHelper = (Binding<SinglePlayerGemHelper>) linker.requestBinding("com.solvotec.logic.singleplayer.SinglePlayerGemHelper", SinglePlayerGameHandler.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", SinglePlayerGameHandler.class, getClass().getClassLoader());
    rewardedAdHelper = (Binding<RewardedAdManager>) linker.requestBinding("app.events.RewardedAdManager", SinglePlayerGameHandler.class, getClass().getClassLoader());
    interstitialAdHelper = (Binding<InterstitialPresentationHandler>) linker.requestBinding("app.events.InterstitialPresentationHandler", SinglePlayerGameHandler.class, getClass().getClassLoader());
    featureAccessHelper = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", SinglePlayerGameHandler.class, getClass().getClassLoader());
    solvotecConfigManager = (Binding<SolvotecConfigManager>) linker.requestBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", SinglePlayerGameHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", SinglePlayerGameHandler.class, getClass().getClassLoader());
    productManager = (Binding<ProductManager>) linker.requestBinding("com.solvotec.logic.store.ProductManager", SinglePlayerGameHandler.class, getClass().getClassLoader());
    toaster = (Binding<Toaster>) linker.requestBinding("com.solvotec.ui.Toaster", SinglePlayerGameHandler.class, getClass().getClassLoader());
    walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", SinglePlayerGameHandler.class, getClass().getClassLoader());
    walletUpdater = (Binding<WalletUpdater>) linker.requestBinding("com.solvotec.logic.wallet.WalletUpdater", SinglePlayerGameHandler.class, getClass().getClassLoader());
    imgixHandler = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", SinglePlayerGameHandler.class, getClass().getClassLoader());
    topicsManager = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", SinglePlayerGameHandler.class, getClass().getClassLoader());
    dailyChallengesManager = (Binding<DailyChallengesManager>) linker.requestBinding("com.solvotec.service.model.dailychallenges.DailyChallengesManager", SinglePlayerGameHandler.class, getClass().getClassLoader());
    entityConverter = (Binding<EntityConverter>) linker.requestBinding("com.solvotec.logic.EntityConverter", SinglePlayerGameHandler.class, getClass().getClassLoader());
    firebaseManager = (Binding<FirebaseManager>) linker.requestBinding("com.solvotec.google.fcm.FirebaseManager", SinglePlayerGameHandler.class, getClass().getClassLoader());
    autoPlayPreference = (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.logic.singleplayer.base.AutoPlay()/com.solvotec.ui.core.prefs.BooleanPreference", SinglePlayerGameHandler.class, getClass().getClassLoader());
    configManager = (Binding<QuizzyStaticConfigManager>) linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", SinglePlayerGameHandler.class, getClass().getClassLoader());
    powerUpsManager = (Binding<BuffsManager>) linker.requestBinding("com.solvotec.service.model.buffs.BuffsManager", SinglePlayerGameHandler.class, getClass().getClassLoader());
    // Same key as configManager on the line above, so this field links the identical binding.
    staticConfigManager = (Binding<QuizzyStaticConfigManager>) linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", SinglePlayerGameHandler.class, getClass().getClassLoader());
    upsellListener = (Binding<UpsellPopupListener>) linker.requestBinding("com.solvotec.logic.store.popup.UpsellPopupListener", SinglePlayerGameHandler.class, getClass().getClassLoader());
    gcsManager = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", SinglePlayerGameHandler.class, getClass().getClassLoader());
    mysteryBoxManager = (Binding<MysteryBoxManager>) linker.requestBinding("com.solvotec.logic.MysteryBoxManager", SinglePlayerGameHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect and return the direct dependencies of
   * this and optionally its supertypes' bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Each binding that get passes to the constructor goes into getBindings, one entry per
    // constructor argument, so the graph can confirm all of them are satisfiable before anything
    // is built.
    getBindings.add(uiScheduler);
    getBindings.add(singlePlayerService);
    getBindings.add(bundler);
    getBindings.add(advertisementManager);
    getBindings.add(factoryProvider);
    getBindings.add(playerManager);
    getBindings.add(imageDownloader);
    getBindings.add(imgixPictureChooser);
    getBindings.add(analyticsHandler);
    getBindings.add(messageLogic);
    getBindings.add(showCorrectAnswerPreference);
    getBindings.add(gemsPayment);
    getBindings.add(applicationContext);
    getBindings.add(serviceActivityHandler);
    getBindings.add(gemHelper);
    getBindings.add(translationHandler);
    getBindings.add(rewardedAdHelper);
    getBindings.add(interstitialAdHelper);
    getBindings.add(featureAccessHelper);
    getBindings.add(solvotecConfigManager);
    getBindings.add(router);
    getBindings.add(productManager);
    getBindings.add(toaster);
    getBindings.add(walletManager);
    getBindings.add(walletUpdater);
    getBindings.add(imgixHandler);
    getBindings.add(topicsManager);
    getBindings.add(dailyChallengesManager);
    getBindings.add(entityConverter);
    getBindings.add(firebaseManager);
    getBindings.add(autoPlayPreference);
    getBindings.add(configManager);
    getBindings.add(powerUpsManager);
    getBindings.add(staticConfigManager);
    // The three field-injected dependencies go into the members set instead, matching the
    // assignments in injectMembers. Moving a dependency between constructor and field injection
    // means moving it between these sets as well.
    injectMembersBindings.add(upsellListener);
    injectMembersBindings.add(gcsManager);
    injectMembersBindings.add(mysteryBoxManager);
  }

  /**
   * Callers receive a fully built handler, because both construction and member injection happen
   * inside this method.
   */
  @Override
  public SinglePlayerGameHandler get() {
    // Arguments are positional and must follow the parameter order of the SinglePlayerGameHandler
    // constructor. Several share a type (two BooleanPreference, two QuizzyStaticConfigManager), so
    // a reordering would still compile but would wire the wrong value.
    SinglePlayerGameHandler result = new SinglePlayerGameHandler(uiScheduler.get(), singlePlayerService.get(), bundler.get(), advertisementManager.get(), factoryProvider.get(), playerManager.get(), imageDownloader.get(), imgixPictureChooser.get(), analyticsHandler.get(), messageLogic.get(), showCorrectAnswerPreference.get(), gemsPayment.get(), applicationContext.get(), serviceActivityHandler.get(), gemHelper.get(), translationHandler.get(), rewardedAdHelper.get(), interstitialAdHelper.get(), featureAccessHelper.get(), solvotecConfigManager.get(), router.get(), productManager.get(), toaster.get(), walletManager.get(), walletUpdater.get(), imgixHandler.get(), topicsManager.get(), dailyChallengesManager.get(), entityConverter.get(), firebaseManager.get(), autoPlayPreference.get(), configManager.get(), powerUpsManager.get(), staticConfigManager.get());
    // Members are injected only after the constructor returns, so upsellListener, gcsManager and
    // mysteryBoxManager have not yet been set by this adapter while the constructor runs.
    injectMembers(result);
    return result;
  }

  /**
   * The framework can also call this on its own to inject an existing handler. Only the three
   * field dependencies are set here, never the constructor ones.
   */
  @Override
  public void injectMembers(SinglePlayerGameHandler object) {
    // Direct field writes need these fields to be visible from this package. Each call reads the
    // bindings again, so calling injectMembers twice assigns the fields a second time.
    object.upsellListener = upsellListener.get();
    object.gcsManager = gcsManager.get();
    object.mysteryBoxManager = mysteryBoxManager.get();
  }
}
