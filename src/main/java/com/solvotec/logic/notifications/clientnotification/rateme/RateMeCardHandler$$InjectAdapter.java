/*
 * Provides RateMeCardHandler instances to the Dagger 1 object graph. attach looks up one binding
 * per dependency by its key string, and getDependencies reports them so the linker can check the
 * graph. get builds a handler from the three constructor bindings and then lets the superclass
 * members binding fill its injected fields. attach has to run before get or injectMembers, because
 * every binding field stays null until then.
 */
package com.solvotec.logic.notifications.clientnotification.rateme;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.card.notification.clientnotification.RateMeNotificationCardHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RateMeCardHandler$$InjectAdapter extends Binding<RateMeCardHandler> implements Provider<RateMeCardHandler>, MembersInjector<RateMeCardHandler> {
  private Binding<RateMeManager> rateMeManager;
  private Binding<Router> router;
  private Binding<PlayerManager> playerManager;
  private Binding<RateMeNotificationCardHandler> supertype;

  public RateMeCardHandler$$InjectAdapter() {
    // The first key serves get and the "members/" key serves injectMembers; NOT_SINGLETON means
    // each call to get returns a new handler.
    super("com.solvotec.logic.notifications.clientnotification.rateme.RateMeCardHandler", "members/com.solvotec.logic.notifications.clientnotification.rateme.RateMeCardHandler", NOT_SINGLETON, RateMeCardHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    rateMeManager = (Binding<RateMeManager>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.rateme.RateMeManager", RateMeCardHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", RateMeCardHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", RateMeCardHandler.class, getClass().getClassLoader());
    // Only the members of RateMeNotificationCardHandler are requested, because the superclass is
    // never built on its own and is only injected into this instance.
    supertype = (Binding<RateMeNotificationCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.notification.clientnotification.RateMeNotificationCardHandler", RateMeCardHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(rateMeManager);
    getBindings.add(router);
    getBindings.add(playerManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RateMeCardHandler get() {
    RateMeCardHandler result = new RateMeCardHandler(rateMeManager.get(), router.get(), playerManager.get());
    // Runs after the constructor so the superclass fields are set on the finished object before it
    // is handed out.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RateMeCardHandler object) {
    supertype.injectMembers(object);
  }

}
