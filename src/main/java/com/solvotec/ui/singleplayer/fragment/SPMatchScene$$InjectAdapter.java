/*
 * Dagger binding that builds SPMatchScene instances and fills their injected fields. The linker
 * first calls attach to resolve the Picasso binding and the members binding of BaseFragment, and
 * getDependencies then reports both as members-injection dependencies. get creates a scene with
 * the no-argument constructor and runs injectMembers. injectMembers sets picasso and then lets the
 * BaseFragment binding inject the inherited fields.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.core.base.BaseFragment;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SPMatchScene$$InjectAdapter extends Binding<SPMatchScene>
    implements Provider<SPMatchScene>, MembersInjector<SPMatchScene> {
  private Binding<Picasso> picasso;
  private Binding<BaseFragment> supertype;

  /**
   * Registers both the provider key and the members key; false marks the binding as not a
   * singleton, so each get returns a new scene.
   */
  public SPMatchScene$$InjectAdapter() {
    super("com.solvotec.ui.singleplayer.fragment.SPMatchScene", "members/com.solvotec.ui.singleplayer.fragment.SPMatchScene", false, SPMatchScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", SPMatchScene.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", SPMatchScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SPMatchScene get() {
    SPMatchScene result = new SPMatchScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SPMatchScene object) {
    // Both bindings stay null until attach has run, so injection must come after linking.
    object.picasso = picasso.get();
    supertype.injectMembers(object);
  }
}
