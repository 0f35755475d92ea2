/*
 * attach resolves both bindings and getDependencies reports them to the graph, and only then can
 * get or injectMembers run, since both read those bindings. get builds the scene with its
 * no-argument constructor, so nothing is passed in and every injected value arrives afterwards
 * through fields.
 */
package com.solvotec.ui.gameshistory;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates a GamesHistoryScene and fills its injected fields, then the fields inherited
 * from MainBaseFragment.
 */
public final class GamesHistoryScene$$InjectAdapter extends Binding<GamesHistoryScene> implements MembersInjector<GamesHistoryScene>, Provider<GamesHistoryScene> {
  private Binding<GamesHistorySceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;

  public GamesHistoryScene$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call builds a new
    // scene.
    super("com.solvotec.ui.gameshistory.GamesHistoryScene", "members/com.solvotec.ui.gameshistory.GamesHistoryScene", false, GamesHistoryScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<GamesHistorySceneHandler>) linker.requestBinding("com.solvotec.ui.gameshistory.GamesHistorySceneHandler", GamesHistoryScene.class, getClass().getClassLoader());
    // The members/ key asks for the injector of MainBaseFragment's fields, not a provider of that
    // type, because only its fields are filled here.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", GamesHistoryScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go in the members set because only injectMembers uses them; the constructor
    // takes no arguments, so the get set stays empty.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GamesHistoryScene get() {
    GamesHistoryScene result = new GamesHistoryScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GamesHistoryScene object) {
    // Writes the package-private field directly, which compiles because the adapter is in the
    // scene's package.
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }
}
