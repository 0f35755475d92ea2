/*
 * Dagger binding that builds NotificationTopicCreationCardHandler. attach resolves bindings for
 * its two constructor arguments and for the members of BaseNotificationTopicCreationCardHandler,
 * getDependencies reports them to the graph, and get calls the constructor and then runs member
 * injection. attach must run before get or injectMembers, because both read the bindings it sets.
 */
package com.solvotec.logic.notifications.clientnotification.topiccreation;

import com.solvotec.ui.card.notification.clientnotification.BaseNotificationTopicCreationCardHandler;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NotificationTopicCreationCardHandler$$InjectAdapter extends Binding<NotificationTopicCreationCardHandler> implements MembersInjector<NotificationTopicCreationCardHandler>,Provider<NotificationTopicCreationCardHandler>{
  private Binding<TranslationHandler> translationHandler;
  private Binding<TopicCreationNotificationManager> notificationManager;
  private Binding<BaseNotificationTopicCreationCardHandler> supertype;
  public NotificationTopicCreationCardHandler$$InjectAdapter() {
    // The false third argument marks this binding as not singleton, so each get call builds a new
    // handler; the class literal names what requires it.
    super("com.solvotec.logic.notifications.clientnotification.topiccreation.NotificationTopicCreationCardHandler", "members/com.solvotec.logic.notifications.clientnotification.topiccreation.NotificationTopicCreationCardHandler", false, com.solvotec.logic.notifications.clientnotification.topiccreation.NotificationTopicCreationCardHandler.class);
  }
  @Override
  public void attach(Linker linker) {
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", com.solvotec.logic.notifications.clientnotification.topiccreation.NotificationTopicCreationCardHandler.class, getClass().getClassLoader());
    notificationManager = (Binding<TopicCreationNotificationManager>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager", com.solvotec.logic.notifications.clientnotification.topiccreation.NotificationTopicCreationCardHandler.class, getClass().getClassLoader());
    // The supertype is requested by its members key with mustHaveInjections false, so a base class
    // without injectable fields still links.
    supertype = (Binding<BaseNotificationTopicCreationCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.notification.clientnotification.BaseNotificationTopicCreationCardHandler", com.solvotec.logic.notifications.clientnotification.topiccreation.NotificationTopicCreationCardHandler.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(translationHandler);
    getBindings.add(notificationManager);
    // Only the supertype goes in the members set, because this class's own dependencies arrive
    // through the constructor.
    injectMembersBindings.add(supertype);
  }
  @Override
  public NotificationTopicCreationCardHandler get() {
    NotificationTopicCreationCardHandler result = new NotificationTopicCreationCardHandler(translationHandler.get(), notificationManager.get());
    // Base-class fields are filled after construction, so the constructor cannot rely on them.
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(NotificationTopicCreationCardHandler object) {
    supertype.injectMembers(object);
  }
}
