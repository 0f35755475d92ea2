/*
 * Dagger 1 binding for the push service that fills its fields after construction instead of
 * through a constructor. attach resolves one binding per injected field, plus a members-only
 * binding for the FirebaseMessagingService supertype. getDependencies lists all of them as
 * members-injection dependencies. injectMembers assigns each field from its binding and then lets
 * the supertype binding inject inherited members. get builds an instance with the no-argument
 * constructor and runs injectMembers on it.
 */
package com.solvotec.google.fcm;

import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.LifecycleMonitor;
import com.solvotec.logic.notifications.NotificationAnalyticsHandler;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.notifications.NotificationReceiver;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SolvoTecFCMService$$InjectAdapter extends Binding<SolvoTecFCMService> implements MembersInjector<SolvoTecFCMService>, Provider<SolvoTecFCMService> {
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<NotificationManager> notificationManagerBinding;
  private Binding<NotificationReceiver> notificationReceiverBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<LifecycleMonitor> lifecycleMonitorBinding;
  private Binding<Picasso> picassoBinding;
  private Binding<SharedPreferences> sharedPreferencesBinding;
  private Binding<FeatureAccessHelper> featureAccessBinding;
  private Binding<NotificationAnalyticsHandler> analyticsHandlerBinding;
  private Binding<FirebaseMessagingService> messagingServiceBinding;

  public SolvoTecFCMService$$InjectAdapter() {
    // The provide key and the members/ key both name the service, and false leaves the binding
    // unscoped, so each get returns a new instance.
    super("com.solvotec.google.fcm.SolvoTecFCMService", "members/com.solvotec.google.fcm.SolvoTecFCMService", false, com.solvotec.google.fcm.SolvoTecFCMService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", com.solvotec.google.fcm.SolvoTecFCMService.class, getClass().getClassLoader());
    notificationManagerBinding = (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", com.solvotec.google.fcm.SolvoTecFCMService.class, getClass().getClassLoader());
    notificationReceiverBinding = (Binding<NotificationReceiver>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationReceiver", com.solvotec.google.fcm.SolvoTecFCMService.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", com.solvotec.google.fcm.SolvoTecFCMService.class, getClass().getClassLoader());
    lifecycleMonitorBinding = (Binding<LifecycleMonitor>) linker.requestBinding("com.solvotec.logic.LifecycleMonitor", com.solvotec.google.fcm.SolvoTecFCMService.class, getClass().getClassLoader());
    picassoBinding = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.solvotec.google.fcm.SolvoTecFCMService.class, getClass().getClassLoader());
    // SharedPreferences is requested by type alone, with no qualifier, so the service receives
    // whichever SharedPreferences the object graph binds and stores it in gcmPreferences.
    sharedPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", com.solvotec.google.fcm.SolvoTecFCMService.class, getClass().getClassLoader());
    featureAccessBinding = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", com.solvotec.google.fcm.SolvoTecFCMService.class, getClass().getClassLoader());
    analyticsHandlerBinding = (Binding<NotificationAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.notifications.NotificationAnalyticsHandler", com.solvotec.google.fcm.SolvoTecFCMService.class, getClass().getClassLoader());
    // The members/ key asks for a binding that only injects into an existing
    // FirebaseMessagingService rather than providing one. The trailing false and true are the
    // mustHaveInjections and library flags, so the linker does not require the supertype to
    // declare injectable members.
    messagingServiceBinding = (Binding<FirebaseMessagingService>) linker.requestBinding("members/com.google.firebase.messaging.FirebaseMessagingService", com.solvotec.google.fcm.SolvoTecFCMService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten bindings go into the members set and none into the get set, because no value feeds a
    // constructor. The linker still has to resolve each of them before injectMembers can run.
    injectMembersBindings.add(playerManagerBinding);
    injectMembersBindings.add(notificationManagerBinding);
    injectMembersBindings.add(notificationReceiverBinding);
    injectMembersBindings.add(translationHandlerBinding);
    injectMembersBindings.add(lifecycleMonitorBinding);
    injectMembersBindings.add(picassoBinding);
    injectMembersBindings.add(sharedPreferencesBinding);
    injectMembersBindings.add(featureAccessBinding);
    injectMembersBindings.add(analyticsHandlerBinding);
    injectMembersBindings.add(messagingServiceBinding);
  }

  @Override
  public com.solvotec.google.fcm.SolvoTecFCMService get() {
    // The no-argument constructor leaves every injected field null until injectMembers fills them
    // on the next line.
    com.solvotec.google.fcm.SolvoTecFCMService result = new com.solvotec.google.fcm.SolvoTecFCMService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.solvotec.google.fcm.SolvoTecFCMService object) {
    // Each binding's get supplies the current instance from the graph. No assignment reads another
    // field, so these lines are independent of one another.
    object.playerManager = playerManagerBinding.get();
    object.notificationManager = notificationManagerBinding.get();
    object.notificationReceiver = notificationReceiverBinding.get();
    object.translationHandler = translationHandlerBinding.get();
    object.lifecycleMonitor = lifecycleMonitorBinding.get();
    object.picasso = picassoBinding.get();
    // The SharedPreferences value lands in the field named gcmPreferences, which the service later
    // uses to store the push token.
    object.gcmPreferences = sharedPreferencesBinding.get();
    object.featureAccessHelper = featureAccessBinding.get();
    object.analyticsHandler = analyticsHandlerBinding.get();
    // Supertype members are injected last, through the members-only binding requested in attach.
    messagingServiceBinding.injectMembers(object);
  }

}
