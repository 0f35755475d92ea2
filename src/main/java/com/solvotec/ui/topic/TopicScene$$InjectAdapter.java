/*
 * Lets Dagger 1 build and inject TopicScene. attach looks up the TopicSceneHandler binding and the
 * TimelineScene members binding. get constructs a scene and sends it through injectMembers, the
 * one place its fields are set. attach must run before get or injectMembers, since both binding
 * fields stay null until then.
 */
package com.solvotec.ui.topic;

import com.solvotec.ui.TimelineScene;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates a TopicScene and fills its injected fields, then the fields inherited
 * from TimelineScene.
 */
public final class TopicScene$$InjectAdapter extends Binding<TopicScene> implements MembersInjector<TopicScene>, Provider<TopicScene> {
  private Binding<TopicSceneHandler> sceneHandler;
  private Binding<TimelineScene> supertype;

  public TopicScene$$InjectAdapter() {
    // The provider key and the members key both name TopicScene; false marks the binding as not a
    // singleton, so each get call builds a new scene.
    super("com.solvotec.ui.topic.TopicScene", "members/com.solvotec.ui.topic.TopicScene", false, TopicScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<TopicSceneHandler>) linker.requestBinding("com.solvotec.ui.topic.TopicSceneHandler", TopicScene.class, getClass().getClassLoader());
    supertype = (Binding<TimelineScene>) linker.requestBinding("members/com.solvotec.ui.TimelineScene", TopicScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies go into the members set only, because the scene is built with its
    // no-argument constructor and needs nothing from getBindings.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TopicScene get() {
    TopicScene result = new TopicScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TopicScene object) {
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }
}
