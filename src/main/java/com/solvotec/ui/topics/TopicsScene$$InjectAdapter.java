/*
 * Lets Dagger 1 build and inject TopicsScene, which has two injected fields of its own, the
 * handler and the NavigatorWidget. attach resolves those two bindings plus TimelineScene's members
 * binding, and must run before get or injectMembers. get creates a new scene each time and passes
 * it to injectMembers. injectMembers sets the handler and the navigator before the TimelineScene
 * fields.
 */
package com.solvotec.ui.topics;

import com.solvotec.ui.TimelineScene;
import com.solvotec.ui.widget.navigator.NavigatorWidget;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates a TopicsScene and fills its injected fields, then the fields inherited
 * from TimelineScene.
 */
public final class TopicsScene$$InjectAdapter extends Binding<TopicsScene> implements MembersInjector<TopicsScene>, Provider<TopicsScene> {
  private Binding<TopicsSceneHandler> sceneHandler;
  private Binding<NavigatorWidget> navigator;
  private Binding<TimelineScene> supertype;

  public TopicsScene$$InjectAdapter() {
    super("com.solvotec.ui.topics.TopicsScene", "members/com.solvotec.ui.topics.TopicsScene", false, TopicsScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each requestBinding call names TopicsScene.class as the class that needs the binding; the
    // members/ key for TimelineScene asks only for field injection, never construction.
    sceneHandler = (Binding<TopicsSceneHandler>) linker.requestBinding("com.solvotec.ui.topics.TopicsSceneHandler", TopicsScene.class, getClass().getClassLoader());
    navigator = (Binding<NavigatorWidget>) linker.requestBinding("com.solvotec.ui.widget.navigator.NavigatorWidget", TopicsScene.class, getClass().getClassLoader());
    supertype = (Binding<TimelineScene>) linker.requestBinding("members/com.solvotec.ui.TimelineScene", TopicsScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three dependencies go into the members set, since construction takes no arguments.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(navigator);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TopicsScene get() {
    TopicsScene result = new TopicsScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TopicsScene object) {
    object.sceneHandler = sceneHandler.get();
    object.navigator = navigator.get();
    supertype.injectMembers(object);
  }
}
