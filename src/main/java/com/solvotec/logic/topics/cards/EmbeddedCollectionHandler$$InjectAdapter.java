/*
 * Registers EmbeddedCollectionHandler with a Dagger 1 object graph. attach looks up bindings for
 * the router, the bundler, the player manager and the members of BaseIconsRowCardHandler.
 * getDependencies hands the three constructor bindings and the members binding to the linker in
 * separate sets. get calls the constructor with the three provided values and then injects the
 * inherited fields. attach has to run first, since the other methods read the fields it sets.
 */
package com.solvotec.logic.topics.cards;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EmbeddedCollectionHandler$$InjectAdapter extends Binding<EmbeddedCollectionHandler> implements MembersInjector<EmbeddedCollectionHandler>, Provider<EmbeddedCollectionHandler> {
  private Binding<Router> routerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<BaseIconsRowCardHandler> baseHandlerBinding;

  public EmbeddedCollectionHandler$$InjectAdapter() {
    super("com.solvotec.logic.topics.cards.EmbeddedCollectionHandler", "members/com.solvotec.logic.topics.cards.EmbeddedCollectionHandler", NOT_SINGLETON, EmbeddedCollectionHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", EmbeddedCollectionHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", EmbeddedCollectionHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", EmbeddedCollectionHandler.class, getClass().getClassLoader());
    // The trailing false, true arguments mark this members lookup as not requiring injectable
    // fields and as coming from a library, so the superclass may have none.
    baseHandlerBinding = (Binding<BaseIconsRowCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler", EmbeddedCollectionHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(playerManagerBinding);
    injectMembersBindings.add(baseHandlerBinding);
  }

  @Override
  public EmbeddedCollectionHandler get() {
    // Argument order matches EmbeddedCollectionHandler's constructor: router, bundler, player
    // manager.
    EmbeddedCollectionHandler result = new EmbeddedCollectionHandler(routerBinding.get(), bundlerBinding.get(), playerManagerBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EmbeddedCollectionHandler object) {
    baseHandlerBinding.injectMembers(object);
  }

}
