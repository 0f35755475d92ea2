/*
 * Provides the single RateMeManager of the Dagger 1 graph. attach resolves six constructor
 * dependencies and the AbstractClientNotificationManager members binding, and getDependencies
 * reports them to the linker. get builds the manager and then injects the superclass fields.
 * attach has to run first, because every binding field starts as null.
 */
package com.solvotec.logic.notifications.clientnotification.rateme;

import com.solvotec.Tracker;
import com.solvotec.logic.notifications.clientnotification.AbstractClientNotificationManager;
import com.solvotec.logic.notifications.clientnotification.NotificationTrigger;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class RateMeManager$$InjectAdapter extends Binding<RateMeManager> implements Provider<RateMeManager>, MembersInjector<RateMeManager> {
  private Binding<NotificationManager> notificationManager;
  private Binding<Tracker> tracker;
  private Binding<TrackingNavigationInfo> trackingNavigationInfo;
  private Binding<TranslationHandler> translationHandler;
  /**
   * The whole trigger list is one binding keyed by its generic type, so whatever the graph binds
   * to List<NotificationTrigger> is passed to the constructor.
   */
  private Binding<List<NotificationTrigger>> triggers;
  /**
   * Keyed with the IsDebug qualifier. get unboxes the value into the constructor's boolean
   * parameter, so a null value here would throw NullPointerException.
   */
  private Binding<Boolean> isDebug;
  private Binding<AbstractClientNotificationManager> supertype;

  public RateMeManager$$InjectAdapter() {
    // IS_SINGLETON makes the graph keep one instance, so RateMeCardHandler and every other user of
    // RateMeManager share the same triggers, subscription and state.
    super("com.solvotec.logic.notifications.clientnotification.rateme.RateMeManager", "members/com.solvotec.logic.notifications.clientnotification.rateme.RateMeManager", IS_SINGLETON, RateMeManager.class);
  }

  @Override
  public void attach(Linker linker) {
    notificationManager = (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", RateMeManager.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", RateMeManager.class, getClass().getClassLoader());
    trackingNavigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", RateMeManager.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", RateMeManager.class, getClass().getClassLoader());
    triggers = (Binding<List<NotificationTrigger>>) linker.requestBinding("java.util.List<com.solvotec.logic.notifications.clientnotification.NotificationTrigger>", RateMeManager.class, getClass().getClassLoader());
    isDebug = (Binding<Boolean>) linker.requestBinding("@com.solvotec.reports.IsDebug()/java.lang.Boolean", RateMeManager.class, getClass().getClassLoader());
    supertype = (Binding<AbstractClientNotificationManager>) linker.requestBinding("members/com.solvotec.logic.notifications.clientnotification.AbstractClientNotificationManager", RateMeManager.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(notificationManager);
    getBindings.add(tracker);
    getBindings.add(trackingNavigationInfo);
    getBindings.add(translationHandler);
    getBindings.add(triggers);
    getBindings.add(isDebug);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RateMeManager get() {
    // The constructor runs first, then injectMembers, so the superclass fields are filled on the
    // finished manager.
    RateMeManager result = new RateMeManager(notificationManager.get(), tracker.get(), trackingNavigationInfo.get(), translationHandler.get(), triggers.get(), isDebug.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RateMeManager object) {
    supertype.injectMembers(object);
  }

}
