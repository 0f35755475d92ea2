/*
 * Dagger binding that builds and injects FilterDiscoverScene. attach must run first: it asks the
 * Linker for the bindings of the scene's three injected fields and for the members binding of
 * MainBaseFragment. get creates a new scene on each call and passes it to injectMembers.
 * injectMembers fills the fields from those bindings and then lets the superclass binding inject
 * its own members.
 */
package com.solvotec.ui.discover;

import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import java.util.Set;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Injects the dependencies of com.solvotec.ui.discover.FilterDiscoverScene.
 */
public final class FilterDiscoverScene$$InjectAdapter extends Binding<FilterDiscoverScene>
  implements Provider<FilterDiscoverScene>, MembersInjector<FilterDiscoverScene> {
  private Binding<Router> router;
  private Binding<FilterDiscoverSceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;
  private Binding<TranslationHandler> translationHandler;

  public FilterDiscoverScene$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so each get call returns a fresh
    // scene instead of a cached one.
    super("com.solvotec.ui.discover.FilterDiscoverScene", "members/com.solvotec.ui.discover.FilterDiscoverScene", false, FilterDiscoverScene.class);
  }

  @Override
  public final void attach(Linker linker) {
    sceneHandler = (Binding<FilterDiscoverSceneHandler>) linker.requestBinding("com.solvotec.ui.discover.FilterDiscoverSceneHandler", FilterDiscoverScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", FilterDiscoverScene.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", FilterDiscoverScene.class, getClass().getClassLoader());
    // The superclass is requested by its members key and only injects fields into an existing
    // object. The false flag means MainBaseFragment need not declare injected members of its own.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", FilterDiscoverScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and the get set stays empty, because the scene is
    // built with its no-argument constructor.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(router);
    injectMembersBindings.add(supertype);
  }

  @Override
  public final FilterDiscoverScene get() {
    FilterDiscoverScene result = new FilterDiscoverScene();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(FilterDiscoverScene object) {
    // Each field is read from a binding set in attach, so calling this before attach fails.
    // Subclass fields are set before the superclass members.
    object.sceneHandler = sceneHandler.get();
    object.translationHandler = translationHandler.get();
    object.router = router.get();
    supertype.injectMembers(object);
  }

}
