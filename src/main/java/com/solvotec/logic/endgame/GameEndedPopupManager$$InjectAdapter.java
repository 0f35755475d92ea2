/*
 * Builds GameEndedPopupManager for the Dagger 1 object graph by constructor injection. attach
 * looks up one Binding per constructor parameter from the Linker by its string key and keeps it in
 * a field. getDependencies reports those same bindings so the graph links them first, and get asks
 * each one for its instance and passes them all to the constructor. attach therefore has to run
 * before get, or every field is still null. The true flag passed to the superclass marks the
 * binding as a singleton, matching the @Singleton on the target class.
 */
package com.solvotec.logic.endgame;

import com.solvotec.logic.IntCallback;
import com.solvotec.logic.game.GameSceneView;
import com.solvotec.logic.merchandise.MerchandisePopupManager;
import com.solvotec.logic.popupnotifications.AchievementPopupNotificationsLayerHandler;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.store.StoreManager;
import com.solvotec.logic.store.popup.ProductPromotionEndGameManager;
import com.solvotec.logic.store.popup.ProductPromotionPopupListener;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.RewardedAdManager;

/**
 * Each field holds the binding for one constructor parameter; the fields are filled only in attach
 * and are read in getDependencies and get.
 */
public final class GameEndedPopupManager$$InjectAdapter extends Binding<GameEndedPopupManager> implements Provider<GameEndedPopupManager> {
  private Binding<PlayerManager> playerManager;
  private Binding<PopupNotificationsListHandler> popupNotificationsListHandler;
  private Binding<AchievementPopupNotificationsLayerHandler> achievementPopupNotificationsLayerHandler;
  private Binding<PopupNotificationsLayerAdapter> popupNotificationsLayerAdapter;
  private Binding<MerchandisePopupManager> merchandisePopupManager;
  private Binding<TranslationHandler> translationHandler;
  private Binding<ImgixHandler> imgixHandler;
  private Binding<StoreManager> storeManager;
  private Binding<ProductPromotionEndGameManager> productPromotionEndGameManager;
  private Binding<ProductPromotionPopupListener> productPromotionPopupListener;
  private Binding<ProductManager> productManager;
  private Binding<PopupNotificationsLayerHandler> popupNotificationsLayerHandler;
  private Binding<IntCallback> walletUpdateTrigger;
  private Binding<RewardedAdManager> rewardedAdHelper;
  private Binding<GameSceneView> gameAnalyticsHandler;
  private Binding<AudioPlayer> audioPlayer;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<WalletManager> walletManager;

  public GameEndedPopupManager$$InjectAdapter() {
    // The first key is the one other bindings use to request an instance, the second is the
    // members-injection key with its members/ prefix, and the last argument names the class this
    // binding belongs to.
    super("com.solvotec.logic.endgame.GameEndedPopupManager", "members/com.solvotec.logic.endgame.GameEndedPopupManager", true, GameEndedPopupManager.class);
  }

  /**
   * Called by the Linker while the graph is linked. Every request passes
   * GameEndedPopupManager.class as the requiring class and this adapter's class loader for loading
   * the key's class. The unchecked casts are needed because requestBinding returns a Binding of
   * unknown type.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", GameEndedPopupManager.class, getClass().getClassLoader());
    popupNotificationsListHandler = (Binding<PopupNotificationsListHandler>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", GameEndedPopupManager.class, getClass().getClassLoader());
    achievementPopupNotificationsLayerHandler = (Binding<AchievementPopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.AchievementPopupNotificationsLayerHandler", GameEndedPopupManager.class, getClass().getClassLoader());
    popupNotificationsLayerAdapter = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", GameEndedPopupManager.class, getClass().getClassLoader());
    merchandisePopupManager = (Binding<MerchandisePopupManager>) linker.requestBinding("com.solvotec.logic.merchandise.MerchandisePopupManager", GameEndedPopupManager.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", GameEndedPopupManager.class, getClass().getClassLoader());
    imgixHandler = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", GameEndedPopupManager.class, getClass().getClassLoader());
    storeManager = (Binding<StoreManager>) linker.requestBinding("com.solvotec.logic.store.StoreManager", GameEndedPopupManager.class, getClass().getClassLoader());
    productPromotionEndGameManager = (Binding<ProductPromotionEndGameManager>) linker.requestBinding("com.solvotec.logic.store.popup.ProductPromotionEndGameManager", GameEndedPopupManager.class, getClass().getClassLoader());
    productPromotionPopupListener = (Binding<ProductPromotionPopupListener>) linker.requestBinding("com.solvotec.logic.store.popup.ProductPromotionPopupListener", GameEndedPopupManager.class, getClass().getClassLoader());
    productManager = (Binding<ProductManager>) linker.requestBinding("com.solvotec.logic.store.ProductManager", GameEndedPopupManager.class, getClass().getClassLoader());
    popupNotificationsLayerHandler = (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", GameEndedPopupManager.class, getClass().getClassLoader());
    walletUpdateTrigger = (Binding<IntCallback>) linker.requestBinding("com.solvotec.logic.IntCallback", GameEndedPopupManager.class, getClass().getClassLoader());
    rewardedAdHelper = (Binding<RewardedAdManager>) linker.requestBinding("app.events.RewardedAdManager", GameEndedPopupManager.class, getClass().getClassLoader());
    gameAnalyticsHandler = (Binding<GameSceneView>) linker.requestBinding("com.solvotec.logic.game.GameAnalyticsHandler", GameEndedPopupManager.class, getClass().getClassLoader());
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", GameEndedPopupManager.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", GameEndedPopupManager.class, getClass().getClassLoader());
    walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", GameEndedPopupManager.class, getClass().getClassLoader());
  }

  /**
   * Every binding goes into getBindings because each one is needed to construct the object;
   * injectMembersBindings is left untouched since nothing here injects fields or methods.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(playerManager);
    getBindings.add(popupNotificationsListHandler);
    getBindings.add(achievementPopupNotificationsLayerHandler);
    getBindings.add(popupNotificationsLayerAdapter);
    getBindings.add(merchandisePopupManager);
    getBindings.add(translationHandler);
    getBindings.add(imgixHandler);
    getBindings.add(storeManager);
    getBindings.add(productPromotionEndGameManager);
    getBindings.add(productPromotionPopupListener);
    getBindings.add(productManager);
    getBindings.add(popupNotificationsLayerHandler);
    getBindings.add(walletUpdateTrigger);
    getBindings.add(rewardedAdHelper);
    getBindings.add(gameAnalyticsHandler);
    getBindings.add(audioPlayer);
    getBindings.add(analyticsManager);
    getBindings.add(walletManager);
  }

  @Override
  public GameEndedPopupManager get() {
    // The get calls follow the constructor's parameter list, and each argument must stay in the
    // same position as its parameter. Adding a dependency means adding a field, a requestBinding
    // in attach, an entry in getDependencies and an argument here. This method builds a new object
    // on every call.
    GameEndedPopupManager result = new GameEndedPopupManager(playerManager.get(), popupNotificationsListHandler.get(), achievementPopupNotificationsLayerHandler.get(), popupNotificationsLayerAdapter.get(), merchandisePopupManager.get(), translationHandler.get(), imgixHandler.get(), storeManager.get(), productPromotionEndGameManager.get(), productPromotionPopupListener.get(), productManager.get(), popupNotificationsLayerHandler.get(), walletUpdateTrigger.get(), rewardedAdHelper.get(), gameAnalyticsHandler.get(), audioPlayer.get(), analyticsManager.get(), walletManager.get());
    return result;
  }

}
