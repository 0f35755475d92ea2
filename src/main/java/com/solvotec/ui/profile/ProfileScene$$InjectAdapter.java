/*
 * Builds ProfileScene instances for Dagger: attach resolves the handler binding and the
 * TimelineScene members binding, get constructs a scene with its no-argument constructor, and
 * injectMembers sets the scene's own field before handing the object to the supertype binding.
 * attach must run before get or injectMembers, because both read the bindings it stores.
 */
package com.solvotec.ui.profile;

import com.solvotec.ui.TimelineScene;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates a ProfileScene and fills its injected fields, then the fields inherited
 * from TimelineScene.
 */
public final class ProfileScene$$InjectAdapter extends Binding<ProfileScene> implements MembersInjector<ProfileScene>, Provider<ProfileScene> {
  private Binding<ProfileSceneHandler> sceneHandler;
  private Binding<TimelineScene> supertype;

  public ProfileScene$$InjectAdapter() {
    // The keys are the class name and its members/ form, and false means the binding is not a
    // singleton, so each get builds a new scene.
    super("com.solvotec.ui.profile.ProfileScene", "members/com.solvotec.ui.profile.ProfileScene", false, ProfileScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<ProfileSceneHandler>) linker.requestBinding("com.solvotec.ui.profile.ProfileSceneHandler", ProfileScene.class, getClass().getClassLoader());
    supertype = (Binding<TimelineScene>) linker.requestBinding("members/com.solvotec.ui.TimelineScene", ProfileScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileScene get() {
    ProfileScene result = new ProfileScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileScene object) {
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }
}
