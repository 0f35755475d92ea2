/*
 * Supplies NotificationAnalyticsHelper instances to the Dagger 1 object graph by building each one
 * through its constructor with a resolved PlayerManager. The linker must call attach before get so
 * that the dependency binding is set.
 */
package com.solvotec.logic.notifications;

import com.solvotec.service.model.player.PlayerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for com.solvotec.logic.notifications.NotificationAnalyticsHelper
 */
public final class NotificationAnalyticsHelper$$InjectAdapter extends Binding<NotificationAnalyticsHelper> implements Provider<NotificationAnalyticsHelper> {
  /**
   * Set by attach and null until then, and get dereferences it.
   */
  private Binding<PlayerManager> playerManager;

  public NotificationAnalyticsHelper$$InjectAdapter() {
    super("com.solvotec.logic.notifications.NotificationAnalyticsHelper", "members/com.solvotec.logic.notifications.NotificationAnalyticsHelper", false, NotificationAnalyticsHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    // Looks the dependency up by its fully qualified class-name key, using this adapter's class
    // loader.
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", NotificationAnalyticsHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The dependency goes only in the get set because it is passed to the constructor, not
    // injected into a field.
    getBindings.add(playerManager);
  }

  @Override
  public NotificationAnalyticsHelper get() {
    NotificationAnalyticsHelper result = new NotificationAnalyticsHelper(playerManager.get());
    return result;
  }

}
