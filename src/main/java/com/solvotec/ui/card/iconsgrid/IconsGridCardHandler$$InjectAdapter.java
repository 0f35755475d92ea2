/*
 * Dagger binding that both constructs and member-injects IconsGridCardHandler. attach resolves
 * bindings for Router and Bundler, which feed the constructor, plus a members binding for
 * BaseIconsGridCardHandler. getDependencies files the first two as get dependencies and the
 * superclass binding as a members dependency. get builds the handler from router.get() and
 * bundler.get(), then runs injectMembers, which only delegates to the superclass binding. attach
 * must run before get or injectMembers, since all three bindings are null until then.
 */
package com.solvotec.ui.card.iconsgrid;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@link com.solvotec.ui.card.iconsgrid.IconsGridCardHandler}.
 * This class is used internally by Dagger and can be ignored.
 */
public final class IconsGridCardHandler$$InjectAdapter extends Binding<com.solvotec.ui.card.iconsgrid.IconsGridCardHandler>
    implements MembersInjector<com.solvotec.ui.card.iconsgrid.IconsGridCardHandler>, Provider<com.solvotec.ui.card.iconsgrid.IconsGridCardHandler> {
  private Binding<Router> router;
  private Binding<Bundler> bundler;
  private Binding<BaseIconsGridCardHandler> supertype;

  public IconsGridCardHandler$$InjectAdapter() {
    // A non-null provide key is passed alongside the members key, which lets this binding serve as
    // a Provider that creates handlers, and not only inject members.
    super("com.solvotec.ui.card.iconsgrid.IconsGridCardHandler", "members/com.solvotec.ui.card.iconsgrid.IconsGridCardHandler", false, com.solvotec.ui.card.iconsgrid.IconsGridCardHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", com.solvotec.ui.card.iconsgrid.IconsGridCardHandler.class, getClass().getClassLoader());
    bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", com.solvotec.ui.card.iconsgrid.IconsGridCardHandler.class, getClass().getClassLoader());
    supertype = (Binding<BaseIconsGridCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.iconsgrid.BaseIconsGridCardHandler", com.solvotec.ui.card.iconsgrid.IconsGridCardHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(router);
    getBindings.add(bundler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.solvotec.ui.card.iconsgrid.IconsGridCardHandler get() {
    // Arguments are passed in the order Router, then Bundler, matching the @Inject constructor's
    // parameters.
    com.solvotec.ui.card.iconsgrid.IconsGridCardHandler result = new com.solvotec.ui.card.iconsgrid.IconsGridCardHandler(router.get(), bundler.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.solvotec.ui.card.iconsgrid.IconsGridCardHandler object) {
    supertype.injectMembers(object);
  }

}
