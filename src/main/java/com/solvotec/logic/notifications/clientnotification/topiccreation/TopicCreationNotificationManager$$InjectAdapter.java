/*
 * Dagger binding for the singleton TopicCreationNotificationManager. attach requests the six
 * constructor dependencies, including a qualified debug flag and a list of triggers, plus the
 * members of AbstractClientNotificationManager. getDependencies reports them, and get constructs
 * the manager and then injects the supertype's members. attach must run before get.
 */
package com.solvotec.logic.notifications.clientnotification.topiccreation;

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

public final class TopicCreationNotificationManager$$InjectAdapter extends Binding<TopicCreationNotificationManager> implements MembersInjector<TopicCreationNotificationManager>,Provider<TopicCreationNotificationManager>{
  private Binding<NotificationManager> notificationManager;
  private Binding<Tracker> tracker;
  private Binding<TrackingNavigationInfo> trackingNavigationInfo;
  private Binding<TranslationHandler> translationHandler;
  private Binding<List<NotificationTrigger>> triggers;
  private Binding<Boolean> isDebug;
  private Binding<AbstractClientNotificationManager> supertype;
  public TopicCreationNotificationManager$$InjectAdapter() {
    // true marks the binding singleton, matching the class's @Singleton, so the card handler and
    // other dependents share one manager and one trigger subscription.
    super("com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager", "members/com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager", true, com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager.class);
  }
  @Override
  public void attach(Linker linker) {
    notificationManager = (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager.class, getClass().getClassLoader());
    trackingNavigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager.class, getClass().getClassLoader());
    // The whole list of triggers is one binding keyed by its generic type, so whatever provides
    // List<NotificationTrigger> decides which triggers the manager subscribes to.
    triggers = (Binding<List<NotificationTrigger>>) linker.requestBinding("java.util.List<com.solvotec.logic.notifications.clientnotification.NotificationTrigger>", com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager.class, getClass().getClassLoader());
    // The IsDebug qualifier is part of the key. The Boolean it returns is unboxed into the
    // constructor's boolean parameter, so a null value would throw there.
    isDebug = (Binding<Boolean>) linker.requestBinding("@com.solvotec.reports.IsDebug()/java.lang.Boolean", com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager.class, getClass().getClassLoader());
    // Requested by members key with mustHaveInjections false, so linking succeeds even if the base
    // class has no injectable fields.
    supertype = (Binding<AbstractClientNotificationManager>) linker.requestBinding("members/com.solvotec.logic.notifications.clientnotification.AbstractClientNotificationManager", com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(notificationManager);
    getBindings.add(tracker);
    getBindings.add(trackingNavigationInfo);
    getBindings.add(translationHandler);
    getBindings.add(triggers);
    getBindings.add(isDebug);
    // Constructor arguments go in the get set and the supertype in the members set, which lets the
    // graph check both before first use.
    injectMembersBindings.add(supertype);
  }
  @Override
  public TopicCreationNotificationManager get() {
    // The constructor subscribes to the triggers, so the subscription is already active by the
    // time the supertype members are injected below.
    TopicCreationNotificationManager result = new TopicCreationNotificationManager(notificationManager.get(), tracker.get(), trackingNavigationInfo.get(), translationHandler.get(), triggers.get(), isDebug.get());
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(TopicCreationNotificationManager object) {
    supertype.injectMembers(object);
  }
}
