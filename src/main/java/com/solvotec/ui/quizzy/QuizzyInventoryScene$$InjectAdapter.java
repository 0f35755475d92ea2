package com.solvotec.ui.quizzy;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation which injects the members
 * of classes and supplies instances of those classes.
 */
public final class QuizzyInventoryScene$$InjectAdapter extends Binding<QuizzyInventoryScene>
    implements MembersInjector<QuizzyInventoryScene>, Provider<QuizzyInventoryScene> {
  private Binding<QuizzyInventorySceneHandler> sceneHandler;
  private Binding<MainBaseFragment> mainBaseFragment;

  public QuizzyInventoryScene$$InjectAdapter() {
    // Provide key is the class name and the members key adds the "members/" prefix. The false
    // marks it as not a singleton, so each get() builds a new scene.
    super("com.solvotec.ui.quizzy.QuizzyInventoryScene", "members/com.solvotec.ui.quizzy.QuizzyInventoryScene", false, QuizzyInventoryScene.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<QuizzyInventorySceneHandler>) linker.requestBinding("com.solvotec.ui.quizzy.QuizzyInventorySceneHandler", QuizzyInventoryScene.class, getClass().getClassLoader());
    // The superclass members binding, so MainBaseFragment's own injected fields are filled as
    // well.
    mainBaseFragment = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", QuizzyInventoryScene.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed for member injection to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into the member set only. The scene has a no-argument constructor, so
    // getBindings gets nothing.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(mainBaseFragment);
  }

  /**
   * Returns a fully injected instance of the class.
   */
  @Override
  public QuizzyInventoryScene get() {
    QuizzyInventoryScene result = new QuizzyInventoryScene();
    // Built first, then filled, so sceneHandler is null until injectMembers returns.
    injectMembers(result);
    return result;
  }

  /**
   * Initializes the fields of the provided class.
   */
  @Override
  public void injectMembers(QuizzyInventoryScene object) {
    object.sceneHandler = sceneHandler.get();
    // Superclass members are injected after this class's own field.
    mainBaseFragment.injectMembers(object);
  }
}
