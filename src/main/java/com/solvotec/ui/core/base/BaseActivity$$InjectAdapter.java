/*
 * Dagger 1 members-injection binding for BaseActivity. attach resolves the TrackerHolder binding
 * through the linker, getDependencies reports it, and injectMembers later writes its instance into
 * the activity's field, so attach must run before injection.
 */
package com.solvotec.ui.core.base;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the {@code @Inject} members of {@code BaseActivity}.
 */
public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity>
    implements MembersInjector<BaseActivity> {
  private Binding<TrackerHolder> trackerHolder;


  public BaseActivity$$InjectAdapter() {
    // The provider key is null and only a members key is given, so this binding fills fields but
    // never constructs a BaseActivity. The false flag marks it as non-singleton.
    super(null, "members/com.solvotec.ui.core.base.BaseActivity", false, BaseActivity.class);
  }

  @Override public void attach(Linker linker) {
    trackerHolder = (Binding<TrackerHolder>) linker.requestBinding("com.solvotec.ui.core.base.TrackerHolder", BaseActivity.class, getClass().getClassLoader());

  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {

    // TrackerHolder is listed as a members-injection dependency so the graph links and validates
    // it.
    injectMembersBindings.add(trackerHolder);
  }

  @Override public void injectMembers(BaseActivity object) {
    object.trackerHolder = trackerHolder.get();
  }

}
