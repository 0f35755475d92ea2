/*
 * Lets Dagger 1 construct TopicListScene and inject it. attach must run first: it resolves the
 * handler binding and MainBaseFragment's members binding, and both fields stay null until then.
 * get builds a new scene and reuses injectMembers, so a scene built by Dagger and one injected
 * later get the same fields.
 */
package com.solvotec.ui.topiclist;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates a TopicListScene and fills its injected fields, then the fields inherited
 * from MainBaseFragment.
 */
public final class TopicListScene$$InjectAdapter extends Binding<TopicListScene> implements MembersInjector<TopicListScene>, Provider<TopicListScene> {
  private Binding<TopicListSceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;

  public TopicListScene$$InjectAdapter() {
    // False marks the binding as not a singleton, so every get returns a new scene.
    super("com.solvotec.ui.topiclist.TopicListScene", "members/com.solvotec.ui.topiclist.TopicListScene", false, TopicListScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<TopicListSceneHandler>) linker.requestBinding("com.solvotec.ui.topiclist.TopicListSceneHandler", TopicListScene.class, getClass().getClassLoader());
    // The members/ key asks only for MainBaseFragment's field injection, not for a way to
    // construct one; TopicListScene.class is passed as the class that requires it.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", TopicListScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TopicListScene get() {
    TopicListScene result = new TopicListScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TopicListScene object) {
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }
}
