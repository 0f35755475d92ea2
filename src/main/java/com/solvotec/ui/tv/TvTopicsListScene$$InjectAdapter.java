package com.solvotec.ui.tv;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<TvTopicsListScene>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the members of TvTopicsListScene instances</li>
 * <li>Being a valid element in a Dagger {@code Module}'s {@code injects} list (with or without members injection)</li>
 * </ul>
 */
public final class TvTopicsListScene$$InjectAdapter extends Binding<TvTopicsListScene> implements Provider<TvTopicsListScene>, MembersInjector<TvTopicsListScene> {
  private Binding<TvTopicsListSceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;

  public TvTopicsListScene$$InjectAdapter() {
    // The first key serves get(), the second serves members injection; false means no singleton,
    // so each get() returns a new scene.
    super("com.solvotec.ui.tv.TvTopicsListScene", "members/com.solvotec.ui.tv.TvTopicsListScene", false, TvTopicsListScene.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Looked up by interface name, so some other module must provide a TvTopicsListSceneHandler.
    sceneHandler = (Binding<TvTopicsListSceneHandler>) linker.requestBinding("com.solvotec.ui.tv.TvTopicsListSceneHandler", TvTopicsListScene.class, getClass().getClassLoader());
    // The members/ key requests only the superclass's member injection, not a MainBaseFragment
    // object.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", TvTopicsListScene.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve bindings for a binding graph's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor takes no arguments, so nothing goes into getBindings.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to create instances of TvTopicsListScene.
   */
  @Override
  public TvTopicsListScene get() {
    TvTopicsListScene result = new TvTopicsListScene();
    // get() builds the scene and then injects it.
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject members on instances of TvTopicsListScene.
   */
  @Override
  public void injectMembers(TvTopicsListScene object) {
    // This class's handler is set before the superclass members; attach() must have run first.
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }
}
