/*
 * Connects ComposerScene to Dagger's object graph so the scene can be created and have its
 * dependencies filled in. attach resolves one binding for each dependency, and getDependencies
 * reports all of them as members-injection dependencies. get builds a scene with its no-argument
 * constructor and passes it to injectMembers, which copies each dependency into the scene's
 * fields. attach must run before get or injectMembers, because until then every binding field is
 * null.
 */
package com.solvotec.ui.post;

import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects ComposerScene class.
 *
 */
public final class ComposerScene$$InjectAdapter extends Binding<ComposerScene> implements MembersInjector<ComposerScene>, javax.inject.Provider<ComposerScene> {
  /**
   * Each field holds the resolved binding for one dependency of ComposerScene; all of them stay
   * null until attach assigns them.
   */
  private Binding<ComposerSceneHandler> sceneHandler;
  private Binding<Router> router;
  private Binding<com.solvotec.ui.core.translation.TranslationHandler> translationHandler;
  private Binding<com.solvotec.ui.core.misc.TimeUtilities> timeUtilities;
  private Binding<com.solvotec.ui.core.styles.StyleFactory> styleFactory;
  /**
   * Bound under the members/ key, so it injects BaseFragment's own fields into an existing object
   * instead of providing a new one.
   */
  private Binding<com.solvotec.ui.core.base.BaseFragment> supertype;

  public ComposerScene$$InjectAdapter() {
    // Registers under both the provide key and the members/ key; the false flag marks the binding
    // as not a singleton, so each get call builds a new scene.
    super("com.solvotec.ui.post.ComposerScene", "members/com.solvotec.ui.post.ComposerScene", false, com.solvotec.ui.post.ComposerScene.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names ComposerScene as the requiring class and uses this adapter's class
    // loader; the key string decides which binding the linker returns for the field.
    sceneHandler = (Binding<ComposerSceneHandler>) linker.requestBinding("com.solvotec.ui.post.ComposerSceneHandler", com.solvotec.ui.post.ComposerScene.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", com.solvotec.ui.post.ComposerScene.class, getClass().getClassLoader());
    translationHandler = (Binding<com.solvotec.ui.core.translation.TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", com.solvotec.ui.post.ComposerScene.class, getClass().getClassLoader());
    timeUtilities = (Binding<com.solvotec.ui.core.misc.TimeUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.TimeUtilities", com.solvotec.ui.post.ComposerScene.class, getClass().getClassLoader());
    styleFactory = (Binding<com.solvotec.ui.core.styles.StyleFactory>) linker.requestBinding("com.solvotec.ui.core.styles.StyleFactory", com.solvotec.ui.post.ComposerScene.class, getClass().getClassLoader());
    supertype = (Binding<com.solvotec.ui.core.base.BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", com.solvotec.ui.post.ComposerScene.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings go only into the members-injection set, because the scene is built with a
    // no-argument constructor and needs no constructor arguments.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(router);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(timeUtilities);
    injectMembersBindings.add(styleFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.solvotec.ui.post.ComposerScene get() {
    // Builds the scene first and injects it afterwards, so its fields are still null during the
    // constructor.
    com.solvotec.ui.post.ComposerScene result = new com.solvotec.ui.post.ComposerScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.solvotec.ui.post.ComposerScene object) {
    // Assigns the five package-private @Inject fields directly, then lets the BaseFragment binding
    // fill the inherited fields on the same object.
    object.sceneHandler = sceneHandler.get();
    object.router = router.get();
    object.translationHandler = translationHandler.get();
    object.timeUtilities = timeUtilities.get();
    object.styleFactory = styleFactory.get();
    supertype.injectMembers(object);
  }

}
