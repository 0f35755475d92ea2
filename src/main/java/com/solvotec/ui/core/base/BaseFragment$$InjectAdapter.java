/*
 * Dagger 1 members-injection binding for BaseFragment. attach links the RotationSceneHandler and
 * Router bindings, getDependencies declares both, and injectMembers assigns their instances to the
 * fragment's fields.
 */
package com.solvotec.ui.core.base;

import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the {@code @Inject} members of {@code BaseFragment}.
 */
public final class BaseFragment$$InjectAdapter extends Binding<BaseFragment>
    implements MembersInjector<BaseFragment> {
  private Binding<RotationSceneHandler> rotationHandler;
  private Binding<Router> router;


  public BaseFragment$$InjectAdapter() {
    // Only a members key is given, so this binding fills fields of an existing fragment and never
    // creates one.
    super(null, "members/com.solvotec.ui.core.base.BaseFragment", false, BaseFragment.class);
  }

  @Override public void attach(Linker linker) {
    rotationHandler = (Binding<RotationSceneHandler>) linker.requestBinding("com.solvotec.ui.core.rotation.RotationSceneHandler", BaseFragment.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", BaseFragment.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(rotationHandler);
    injectMembersBindings.add(router);
  }

  @Override public void injectMembers(BaseFragment object) {
    object.rotationHandler = rotationHandler.get();
    // Both fields come from bindings linked in attach, so calling this before attach would
    // dereference null.
    object.router = router.get();
  }
}
