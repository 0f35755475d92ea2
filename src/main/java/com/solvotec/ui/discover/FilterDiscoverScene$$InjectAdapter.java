package com.solvotec.ui.discover;

import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import java.util.Set;

import javax.inject.Provider;

import o.uB;
import o.uG;
import o.uQ;

/**
 * Injects the dependencies of com.solvotec.ui.discover.FilterDiscoverScene.
 */
public final class FilterDiscoverScene$$InjectAdapter extends uG<FilterDiscoverScene>
  implements Provider<FilterDiscoverScene>, uB<FilterDiscoverScene> {
  /**
   * One binding per injected field of the scene, plus one for the inherited members of
   * MainBaseFragment.
   */
  private uG<Router> router;
  private uG<FilterDiscoverSceneHandler> sceneHandler;
  private uG<MainBaseFragment> supertype;
  private uG<TranslationHandler> translationHandler;

  public FilterDiscoverScene$$InjectAdapter() {
    super("com.solvotec.ui.discover.FilterDiscoverScene", "members/com.solvotec.ui.discover.FilterDiscoverScene", false, FilterDiscoverScene.class);
  }

  @Override
  public final void attach(uQ linker) {
    sceneHandler = (uG<FilterDiscoverSceneHandler>) linker.ˊ("com.solvotec.ui.discover.FilterDiscoverSceneHandler", FilterDiscoverScene.class, getClass().getClassLoader(), true);
    translationHandler = (uG<TranslationHandler>) linker.ˊ("com.solvotec.ui.core.translation.TranslationHandler", FilterDiscoverScene.class, getClass().getClassLoader(), true);
    router = (uG<Router>) linker.ˊ("com.solvotec.ui.router.Router", FilterDiscoverScene.class, getClass().getClassLoader(), true);
    // Requested under the members key, so it injects the superclass fields instead of building an
    // instance.
    supertype = (uG<MainBaseFragment>) linker.ˊ("members/com.solvotec.ui.core.base.MainBaseFragment", FilterDiscoverScene.class, getClass().getClassLoader(), false);
  }

  @Override
  public final void getDependencies(Set<uG<?>> getBindings, Set<uG<?>> injectMembersBindings) {
    // All four are member-injection dependencies; construction needs none, since the scene has a
    // no-arg constructor.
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
    // The scene's own fields are set first, then the fields inherited from MainBaseFragment.
    object.sceneHandler = sceneHandler.get();
    object.translationHandler = translationHandler.get();
    object.router = router.get();
    supertype.injectMembers(object);
  }

}
