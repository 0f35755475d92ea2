package com.solvotec.ui.tv;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<HowToPlayScene>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the members of HowToPlayScene instances</li>
 * <li>Being a valid element in a Dagger {@code Module}'s {@code injects} list (with or without members injection)</li>
 * </ul>
 */
public final class HowToPlayScene$$InjectAdapter extends Binding<HowToPlayScene> implements MembersInjector<HowToPlayScene>, Provider<HowToPlayScene> {
  private Binding<HowToPlaySceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;

  public HowToPlayScene$$InjectAdapter() {
    // The first key serves get(), the second serves members injection; false means each get()
    // builds a new scene.
    super("com.solvotec.ui.tv.HowToPlayScene", "members/com.solvotec.ui.tv.HowToPlayScene", false, HowToPlayScene.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Resolved by the handler's interface name, so some module must bind HowToPlaySceneHandler.
    sceneHandler = (Binding<HowToPlaySceneHandler>) linker.requestBinding("com.solvotec.ui.tv.HowToPlaySceneHandler", HowToPlayScene.class, getClass().getClassLoader());
    // The members/ key asks only for the superclass's field injection, never for a
    // MainBaseFragment instance.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", HowToPlayScene.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve bindings for a binding graph's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the members set: the scene has a no-argument constructor, so get() needs no other
    // bindings.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to create instances of HowToPlayScene.
   */
  @Override
  public HowToPlayScene get() {
    // get() calls the no-argument constructor and then injects members.
    HowToPlayScene result = new HowToPlayScene();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject members on instances of HowToPlayScene.
   */
  @Override
  public void injectMembers(HowToPlayScene object) {
    // Fills this class's field before the superclass's members; both bindings must have come from
    // attach().
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }
}
