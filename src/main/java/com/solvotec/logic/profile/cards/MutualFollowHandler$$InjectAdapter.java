package com.solvotec.logic.profile.cards;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an injected constructor.
 * <p>This binding's {@link #injectMembers} implementation injects all of the injectable members on
 * the supplied instance.
 */
public final class MutualFollowHandler$$InjectAdapter extends Binding<MutualFollowHandler> implements Provider<MutualFollowHandler>, MembersInjector<MutualFollowHandler> {
  private Binding<Router> routerBinding;
  private Binding<Bundler> bundlerBinding;
  /**
   * Covers fields injected on the base icon row handler, separately from the constructor
   * arguments.
   */
  private Binding<BaseIconsRowCardHandler> baseIconsRowCardHandlerBinding;

  public MutualFollowHandler$$InjectAdapter() {
    // Not a singleton binding, so every get() builds a new handler.
    super("com.solvotec.logic.profile.cards.MutualFollowHandler", "members/com.solvotec.logic.profile.cards.MutualFollowHandler", false, MutualFollowHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", MutualFollowHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", MutualFollowHandler.class, getClass().getClassLoader());
    // The base-class members key is requested with flags that allow the base class to have no
    // injectable members.
    baseIconsRowCardHandlerBinding = (Binding<BaseIconsRowCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler", MutualFollowHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    // Router and bundler are constructor arguments. Base-class member injection is listed
    // separately.
    get.add(routerBinding);
    get.add(bundlerBinding);
    injectMembers.add(baseIconsRowCardHandlerBinding);
  }

  @Override
  public MutualFollowHandler get() {
    // Arguments follow the constructor order: router, then bundler.
    MutualFollowHandler result = new MutualFollowHandler(routerBinding.get(), bundlerBinding.get());
    // Base-class fields are filled only after construction.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MutualFollowHandler object) {
    // Only base-class members are injected; this class takes its own dependencies through the
    // constructor.
    baseIconsRowCardHandlerBinding.injectMembers(object);
  }

}
