/*
 * Wires BannerCollectionHandler into a Dagger 1 object graph. attach resolves bindings for the
 * router, the bundler and the members of BaseBannerCollectionHandler, and getDependencies reports
 * them to the linker. get builds a handler from the first two and then injects the base class
 * members. attach must run before get or injectMembers, since both read the binding fields it
 * fills.
 */
package com.solvotec.logic.topics.cards;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.bannercollection.BaseBannerCollectionHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BannerCollectionHandler$$InjectAdapter extends Binding<BannerCollectionHandler> implements MembersInjector<BannerCollectionHandler>, Provider<BannerCollectionHandler> {
  private Binding<Router> routerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<BaseBannerCollectionHandler> baseHandlerBinding;

  public BannerCollectionHandler$$InjectAdapter() {
    super("com.solvotec.logic.topics.cards.BannerCollectionHandler", "members/com.solvotec.logic.topics.cards.BannerCollectionHandler", NOT_SINGLETON, BannerCollectionHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", BannerCollectionHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", BannerCollectionHandler.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field-injection binding, not a provider, so it
    // goes into injectMembersBindings rather than getBindings.
    baseHandlerBinding = (Binding<BaseBannerCollectionHandler>) linker.requestBinding("members/com.solvotec.ui.card.bannercollection.BaseBannerCollectionHandler", BannerCollectionHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(bundlerBinding);
    injectMembersBindings.add(baseHandlerBinding);
  }

  @Override
  public BannerCollectionHandler get() {
    // NOT_SINGLETON means each call builds a new handler; constructor arguments come first, then
    // inherited fields are injected.
    BannerCollectionHandler result = new BannerCollectionHandler(routerBinding.get(), bundlerBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BannerCollectionHandler object) {
    baseHandlerBinding.injectMembers(object);
  }

}
