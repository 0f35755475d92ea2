/*
 * Dagger binding that both provides NotificationBetaGroupCardHandler and injects its members.
 * attach requests the three constructor bindings and the members binding of
 * BaseNotificationBetaGroupCardHandler. getDependencies lists the first three as get bindings and
 * the last as a members binding. get() constructs the handler from the three values and then calls
 * injectMembers, which fills the superclass's injected fields, so attach must run before get() or
 * injectMembers.
 */
package com.solvotec.logic.notifications.clientnotification.betagroup;

import android.app.Activity;

import com.solvotec.ui.card.notification.clientnotification.BaseNotificationBetaGroupCardHandler;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NotificationBetaGroupCardHandler$$InjectAdapter extends Binding<NotificationBetaGroupCardHandler> implements MembersInjector<NotificationBetaGroupCardHandler>, Provider<NotificationBetaGroupCardHandler> {
  private Binding<Activity> activity;
  private Binding<TranslationHandler> translationHandler;
  private Binding<BetaGroupNotificationManager> notificationManager;
  private Binding<BaseNotificationBetaGroupCardHandler> supertype;

  public NotificationBetaGroupCardHandler$$InjectAdapter() {
    // Unscoped (false): each get() builds a new handler.
    super("com.solvotec.logic.notifications.clientnotification.betagroup.NotificationBetaGroupCardHandler", "members/com.solvotec.logic.notifications.clientnotification.betagroup.NotificationBetaGroupCardHandler", false, NotificationBetaGroupCardHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", NotificationBetaGroupCardHandler.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", NotificationBetaGroupCardHandler.class, getClass().getClassLoader());
    notificationManager = (Binding<BetaGroupNotificationManager>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupNotificationManager", NotificationBetaGroupCardHandler.class, getClass().getClassLoader());
    // The members/ key requests field injection for the superclass rather than a provider of it.
    supertype = (Binding<BaseNotificationBetaGroupCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.notification.clientnotification.BaseNotificationBetaGroupCardHandler", NotificationBetaGroupCardHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activity);
    getBindings.add(translationHandler);
    getBindings.add(notificationManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NotificationBetaGroupCardHandler get() {
    NotificationBetaGroupCardHandler result = new NotificationBetaGroupCardHandler(activity.get(), translationHandler.get(), notificationManager.get());
    // Members are injected after construction, so the superclass's injected fields are not yet set
    // while the constructor runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationBetaGroupCardHandler object) {
    // Only superclass members are injected; the listener field has no @Inject, so it has to be
    // assigned separately.
    supertype.injectMembers(object);
  }
}
