/*
 * Dagger binding that constructs LiveChatPopupManager through its ten-argument constructor. attach
 * resolves one binding per constructor parameter, and getDependencies reports them as get-time
 * dependencies. get pulls a value from each binding and calls the constructor. attach must have
 * run first, since get dereferences the fields it sets. The binding is not a singleton, so each
 * get creates a new manager.
 */
package com.solvotec.logic;

import com.solvotec.logic.notifications.NotificationAnalyticsHandler;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@code Binder} of {@code com.solvotec.logic.LiveChatPopupManager}.
 */
public final class LiveChatPopupManager$$InjectAdapter extends Binding<LiveChatPopupManager> implements Provider<LiveChatPopupManager> {
  /**
   * One binding per constructor parameter, each null until attach runs; get passes them in the
   * constructor's parameter order.
   */
  private Binding<Router> router;
  private Binding<Bundler> bundler;
  private Binding<PlayerManager> playerManager;
  private Binding<TopicsManager> topicsManager;
  private Binding<PopupNotificationsLayer> popupNotificationsLayer;
  private Binding<PopupNotificationsLayerHandler> popupNotificationsLayerHandler;
  private Binding<NotificationAnalyticsHandler> notificationAnalyticsHandler;
  private Binding<BooleanPreference> liveChatWarningPreference;
  private Binding<Scheduler> mainScheduler;
  private Binding<TranslationHandler> translationHandler;

  public LiveChatPopupManager$$InjectAdapter() {
    // The false flag means the adapter does no caching, so every get builds a fresh manager; the
    // members key is registered although the class has no injected fields.
    super("com.solvotec.logic.LiveChatPopupManager", "members/com.solvotec.logic.LiveChatPopupManager", false, LiveChatPopupManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Each key is the parameter's qualified type name, with LiveChatPopupManager passed as the
    // requesting class; a key with no matching binding makes linking fail.
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", LiveChatPopupManager.class, getClass().getClassLoader());
    bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", LiveChatPopupManager.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", LiveChatPopupManager.class, getClass().getClassLoader());
    topicsManager = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", LiveChatPopupManager.class, getClass().getClassLoader());
    popupNotificationsLayer = (Binding<PopupNotificationsLayer>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayer", LiveChatPopupManager.class, getClass().getClassLoader());
    popupNotificationsLayerHandler = (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", LiveChatPopupManager.class, getClass().getClassLoader());
    notificationAnalyticsHandler = (Binding<NotificationAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.notifications.NotificationAnalyticsHandler", LiveChatPopupManager.class, getClass().getClassLoader());
    // Qualified keys carry the annotation in a prefix before the slash. This key and the scheduler
    // key below match @LiveChatWarning and @MainScheduler on the constructor, so they resolve to
    // the qualified bindings rather than plain BooleanPreference or Scheduler ones.
    liveChatWarningPreference = (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.ui.annotations.LiveChatWarning()/com.solvotec.ui.core.prefs.BooleanPreference", LiveChatPopupManager.class, getClass().getClassLoader());
    mainScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", LiveChatPopupManager.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", LiveChatPopupManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These go into getBindings rather than injectMembersBindings because they are needed to
    // construct the object, not to fill its fields.
    getBindings.add(router);
    getBindings.add(bundler);
    getBindings.add(playerManager);
    getBindings.add(topicsManager);
    getBindings.add(popupNotificationsLayer);
    getBindings.add(popupNotificationsLayerHandler);
    getBindings.add(notificationAnalyticsHandler);
    getBindings.add(liveChatWarningPreference);
    getBindings.add(mainScheduler);
    getBindings.add(translationHandler);
  }

  /**
   * Returns an instance, injecting its members. Although this will
   * instantiate a class directly, the members of that instance are
   * obtained from the current scope.
   */
  @Override public LiveChatPopupManager get() {
    // Each dependency is fetched from its binding at this moment; whether the same or a new
    // instance comes back is decided by that binding, not by this adapter.
    LiveChatPopupManager result = new LiveChatPopupManager(router.get(), bundler.get(), playerManager.get(), topicsManager.get(), popupNotificationsLayer.get(), popupNotificationsLayerHandler.get(), notificationAnalyticsHandler.get(), liveChatWarningPreference.get(), mainScheduler.get(), translationHandler.get());
    return result;
  }

}
