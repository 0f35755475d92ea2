/*
 * Builds and fills OptionsScene instances for Dagger's object graph. attach asks the Linker for
 * three bindings: the scene handler, Picasso, and the members-only binding of MainBaseFragment.
 * getDependencies reports all three as member-injection dependencies so the graph can check and
 * link them. get calls the no-arg constructor and then runs injectMembers, which assigns the two
 * scene fields and hands the same object to the superclass injector. attach must have run before
 * get or injectMembers, because the binding fields stay null until then.
 */
package com.solvotec.ui.settings.options;

import com.solvotec.ui.core.base.MainBaseFragment;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger's apt.  Please don't modify it.
 */
public final class OptionsScene$$InjectAdapter extends Binding<OptionsScene> implements MembersInjector<OptionsScene>, Provider<OptionsScene> {
  private Binding<OptionsSceneHandler> sceneHandler;
  private Binding<Picasso> picasso;
  private Binding<MainBaseFragment> supertype;

  public OptionsScene$$InjectAdapter() {
    // Registers the provide key and the "members/" key for OptionsScene; the false flag marks the
    // binding as non-singleton, so each get builds a new scene.
    super("com.solvotec.ui.settings.options.OptionsScene", "members/com.solvotec.ui.settings.options.OptionsScene", false, com.solvotec.ui.settings.options.OptionsScene.class);
  }

  @Override
  public void attach(Linker linker) {
    sceneHandler = (Binding<OptionsSceneHandler>)linker.requestBinding("com.solvotec.ui.settings.options.OptionsSceneHandler", com.solvotec.ui.settings.options.OptionsScene.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso", com.solvotec.ui.settings.options.OptionsScene.class, getClass().getClassLoader());
    // The "members/" key asks for MainBaseFragment's member injector rather than a provider, so
    // its fields are filled on this same object instead of on a new fragment.
    supertype = (Binding<MainBaseFragment>)linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", com.solvotec.ui.settings.options.OptionsScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything is listed as a member-injection dependency and nothing as a get dependency, since
    // the scene is built with a plain no-arg constructor.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.solvotec.ui.settings.options.OptionsScene get() {
    com.solvotec.ui.settings.options.OptionsScene result = new com.solvotec.ui.settings.options.OptionsScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.solvotec.ui.settings.options.OptionsScene object) {
    // Each get on the field bindings supplies the value stored into the package-visible @Inject
    // fields; the superclass fields are injected after these two.
    object.sceneHandler = sceneHandler.get();
    object.picasso = picasso.get();
    supertype.injectMembers(object);
  }

}
