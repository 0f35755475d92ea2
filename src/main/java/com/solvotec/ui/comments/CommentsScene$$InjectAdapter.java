/*
 * Dagger 1 binding that creates CommentsScene and fills its injected fields. attach looks up the
 * bindings for the scene handler, translation handler and router, plus the members binding of
 * MainBaseFragment. getDependencies reports all four as members-injection dependencies, because
 * the scene is built with its no-argument constructor. get constructs the scene and then runs
 * injectMembers, which relies on attach having already set every binding field.
 */
package com.solvotec.ui.comments;

import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CommentsScene$$InjectAdapter extends Binding<CommentsScene> implements Provider<CommentsScene>, MembersInjector<CommentsScene> {
  private Binding<CommentsSceneHandler> sceneHandler;
  private Binding<TranslationHandler> translationHandler;
  private Binding<Router> router;
  private Binding<MainBaseFragment> supertype;

  public CommentsScene$$InjectAdapter() {
    super("com.solvotec.ui.comments.CommentsScene", "members/com.solvotec.ui.comments.CommentsScene", false, CommentsScene.class);
  }

  @Override public void attach(Linker linker) {
    sceneHandler = (Binding<CommentsSceneHandler>) linker.requestBinding("com.solvotec.ui.comments.CommentsSceneHandler", CommentsScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", CommentsScene.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", CommentsScene.class, getClass().getClassLoader());
    // The "members/" key asks for the parent class's field injector rather than a provider, so the
    // fields MainBaseFragment injects are filled as well.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", CommentsScene.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(router);
    injectMembersBindings.add(supertype);
  }

  @Override public CommentsScene get() {
    CommentsScene result = new CommentsScene();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CommentsScene object) {
    object.sceneHandler = sceneHandler.get();
    object.translationHandler = translationHandler.get();
    object.router = router.get();
    // The parent's fields are injected after this class's three fields.
    supertype.injectMembers(object);
  }

}
