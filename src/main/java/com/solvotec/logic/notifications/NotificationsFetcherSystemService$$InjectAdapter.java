/*
 * Supplies NotificationsFetcherSystemService through Dagger 1 field injection. get builds the
 * service with its no-argument constructor and then fills the public notificationManager field.
 * injectMembers on its own can fill an instance created elsewhere, such as the service injecting
 * itself from onCreate. attach must run first to resolve the NotificationManager binding.
 */
package com.solvotec.logic.notifications;

import com.solvotec.service.model.notifications.NotificationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for com.solvotec.logic.notifications.NotificationsFetcherSystemService
 */
public final class NotificationsFetcherSystemService$$InjectAdapter extends Binding<NotificationsFetcherSystemService> implements MembersInjector<NotificationsFetcherSystemService>, Provider<NotificationsFetcherSystemService> {
  private Binding<NotificationManager> notificationManager;

  public NotificationsFetcherSystemService$$InjectAdapter() {
    super("com.solvotec.logic.notifications.NotificationsFetcherSystemService", "members/com.solvotec.logic.notifications.NotificationsFetcherSystemService", false, NotificationsFetcherSystemService.class);
  }

  @Override
  public void attach(Linker linker) {
    notificationManager = (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", NotificationsFetcherSystemService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The dependency is listed as a members binding, not a get binding, because it is set on a
    // field after construction rather than passed to the constructor.
    injectMembersBindings.add(notificationManager);
  }

  @Override
  public NotificationsFetcherSystemService get() {
    NotificationsFetcherSystemService result = new NotificationsFetcherSystemService();
    // Without this step, the returned service would still have a null notificationManager.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationsFetcherSystemService object) {
    // Uses the same binding for every injected instance.
    object.notificationManager = notificationManager.get();
  }

}
