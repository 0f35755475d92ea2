/*
 * Lets Dagger build and fill a NotificationSettingsScene. attach must run first: it resolves the
 * NotificationSettingsSceneHandler binding and the members binding of MainBaseFragment. After
 * that, get creates a scene with the no-argument constructor and calls injectMembers, which sets
 * handler and then has the supertype binding inject the inherited fields. getDependencies reports
 * both bindings only as member-injection dependencies, since no constructor arguments are needed.
 */
package com.solvotec.ui.settings.notifications;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code com.solvotec.ui.settings.notifications.NotificationSettingsScene}'s
 * for dependency injection.
 */
public final class NotificationSettingsScene$$InjectAdapter extends Binding<NotificationSettingsScene>
    implements Provider<NotificationSettingsScene>, MembersInjector<NotificationSettingsScene> {
  private Binding<NotificationSettingsSceneHandler> handler;
  private Binding<MainBaseFragment> supertype;

  public NotificationSettingsScene$$InjectAdapter() {
    // The binding is registered under the provider key and the members key, and NOT_SINGLETON
    // gives a fresh scene on every get.
    super("com.solvotec.ui.settings.notifications.NotificationSettingsScene", "members/com.solvotec.ui.settings.notifications.NotificationSettingsScene", NOT_SINGLETON, NotificationSettingsScene.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    handler = (Binding<NotificationSettingsSceneHandler>) linker.requestBinding("com.solvotec.ui.settings.notifications.NotificationSettingsSceneHandler", NotificationSettingsScene.class, getClass().getClassLoader());
    // false and true are the mustHaveInjections and library flags of requestBinding, so
    // MainBaseFragment need not declare injections.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", NotificationSettingsScene.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(handler);
    injectMembersBindings.add(supertype);
  }

  @Override public NotificationSettingsScene get() {
    NotificationSettingsScene result = new NotificationSettingsScene();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(NotificationSettingsScene object) {
    object.handler = handler.get();
    supertype.injectMembers(object);
  }

}
