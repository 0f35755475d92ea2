/*
 * Supplies TopicPostScene instances to the Dagger graph. It injects the subclass's
 * "topic"-qualified handler field and then hands the object to PostScene's members binding, which
 * fills the inherited fields, including PostScene's own "feed" handler.
 */
package com.solvotec.ui.post;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TopicPostScene$$InjectAdapter extends Binding<TopicPostScene> implements Provider<TopicPostScene>, MembersInjector<TopicPostScene> {
  private Binding<PostSceneHandler> sceneHandler;
  private Binding<PostScene> supertype;

  public TopicPostScene$$InjectAdapter() {
    super("com.solvotec.ui.post.TopicPostScene", "members/com.solvotec.ui.post.TopicPostScene", NOT_SINGLETON, TopicPostScene.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    sceneHandler = (Binding<PostSceneHandler>) linker.requestBinding("@javax.inject.Named(value=topic)/com.solvotec.ui.post.PostSceneHandler", TopicPostScene.class, getClass().getClassLoader());
    // Requests only PostScene's members binding, so the parent adapter injects its fields on this
    // same object.
    supertype = (Binding<PostScene>) linker.requestBinding("members/com.solvotec.ui.post.PostScene", TopicPostScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TopicPostScene get() {
    TopicPostScene result = new TopicPostScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TopicPostScene object) {
    // Assigns the field declared on TopicPostScene, which hides PostScene's field of the same
    // name. Both fields end up injected.
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }

}
