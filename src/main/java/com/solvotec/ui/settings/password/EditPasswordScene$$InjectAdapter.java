/*
 * Builds and fills EditPasswordScene instances for Dagger's object graph. attach requests the
 * handler binding and the members-only binding of MainBaseFragment, and getDependencies reports
 * both as member-injection dependencies. get calls the no-arg constructor and then injectMembers,
 * which sets the handler field and passes the object to the superclass injector. The false
 * constructor flag makes each get return a new scene. Calling get or injectMembers before attach
 * would dereference null binding fields.
 */
package com.solvotec.ui.settings.password;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger's apt.  Please don't modify it.
 */
public final class EditPasswordScene$$InjectAdapter extends Binding<EditPasswordScene> implements MembersInjector<EditPasswordScene>, Provider<EditPasswordScene> {
  private Binding<EditPasswordSceneHandler> handler;
  private Binding<MainBaseFragment> supertype;

  public EditPasswordScene$$InjectAdapter() {
    super("com.solvotec.ui.settings.password.EditPasswordScene", "members/com.solvotec.ui.settings.password.EditPasswordScene", false, com.solvotec.ui.settings.password.EditPasswordScene.class);
  }

  @Override
  public void attach(Linker linker) {
    handler = (Binding<EditPasswordSceneHandler>)linker.requestBinding("com.solvotec.ui.settings.password.EditPasswordSceneHandler", com.solvotec.ui.settings.password.EditPasswordScene.class, getClass().getClassLoader());
    supertype = (Binding<MainBaseFragment>)linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", com.solvotec.ui.settings.password.EditPasswordScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(handler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.solvotec.ui.settings.password.EditPasswordScene get() {
    com.solvotec.ui.settings.password.EditPasswordScene result = new com.solvotec.ui.settings.password.EditPasswordScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.solvotec.ui.settings.password.EditPasswordScene object) {
    object.handler = handler.get();
    // The superclass fields are filled on the same object after the handler is set.
    supertype.injectMembers(object);
  }

}
