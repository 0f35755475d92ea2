/*
 * Supplies PostScene instances to the Dagger object graph and fills their injected fields. attach
 * looks up one binding per dependency by its string key, and getDependencies reports those
 * bindings to the graph. get builds a new PostScene and passes it to injectMembers, which sets the
 * four fields and then hands the same object to the BaseFragment members binding. attach must run
 * before get or injectMembers, because the binding fields stay null until it does.
 */
package com.solvotec.ui.post;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PostScene$$InjectAdapter extends Binding<PostScene> implements Provider<PostScene>, MembersInjector<PostScene> {
  private Binding<PostSceneHandler> sceneHandler;
  private Binding<Router> router;
  private Binding<TranslationHandler> translationHandler;
  private Binding<StyleFactory> styleFactory;
  private Binding<BaseFragment> supertype;

  public PostScene$$InjectAdapter() {
    // NOT_SINGLETON means each get call builds a new fragment. The "members/" key is the one a
    // subclass adapter requests to have these fields filled.
    super("com.solvotec.ui.post.PostScene", "members/com.solvotec.ui.post.PostScene", NOT_SINGLETON, PostScene.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key includes the Named "feed" qualifier, so it matches only a provider qualified the
    // same way, not a plain PostSceneHandler.
    sceneHandler = (Binding<PostSceneHandler>) linker.requestBinding("@javax.inject.Named(value=feed)/com.solvotec.ui.post.PostSceneHandler", PostScene.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", PostScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", PostScene.class, getClass().getClassLoader());
    styleFactory = (Binding<StyleFactory>) linker.requestBinding("com.solvotec.ui.core.styles.StyleFactory", PostScene.class, getClass().getClassLoader());
    // Requests only the members-injection binding of BaseFragment, so the parent's injected fields
    // are filled on the same object.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", PostScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is listed as a members binding and none as a get binding, because the
    // PostScene constructor takes no arguments.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(router);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(styleFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PostScene get() {
    PostScene result = new PostScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PostScene object) {
    // Plain field assignment, so these PostScene fields must stay visible within this package.
    object.sceneHandler = sceneHandler.get();
    object.router = router.get();
    object.translationHandler = translationHandler.get();
    object.styleFactory = styleFactory.get();
    // The superclass fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
