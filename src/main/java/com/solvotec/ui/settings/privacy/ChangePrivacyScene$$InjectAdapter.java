/*
 * Dagger object-graph binding that creates ChangePrivacyScene and fills its injected field. attach
 * resolves the handler binding and the MainBaseFragment members binding through the linker,
 * getDependencies reports both as members-injection dependencies, and get builds a fresh scene
 * with the no-argument constructor before handing it to injectMembers.
 */
package com.solvotec.ui.settings.privacy;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChangePrivacyScene$$InjectAdapter extends Binding<ChangePrivacyScene> implements MembersInjector<ChangePrivacyScene>, Provider<ChangePrivacyScene> {
  private Binding<ChangePrivacySceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;

  public ChangePrivacyScene$$InjectAdapter() {
    // Passing false for singleton means every get call returns a new scene rather than a shared
    // one.
    super("com.solvotec.ui.settings.privacy.ChangePrivacyScene", "members/com.solvotec.ui.settings.privacy.ChangePrivacyScene", false, ChangePrivacyScene.class);
  }

  @Override
  public void attach(Linker linker) {
    sceneHandler = (Binding<ChangePrivacySceneHandler>) linker.requestBinding("com.solvotec.ui.settings.privacy.ChangePrivacySceneHandler", ChangePrivacyScene.class, getClass().getClassLoader());
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", ChangePrivacyScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChangePrivacyScene get() {
    ChangePrivacyScene result = new ChangePrivacyScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChangePrivacyScene object) {
    object.sceneHandler = sceneHandler.get();
    // Superclass members are injected after this class's own field, through the members-only
    // binding requested in attach.
    supertype.injectMembers(object);
  }
}
