/*
 * Supplies Dagger 1 with UpgradeClientHelper objects, built from the Context binding that attach
 * requests and get reads, so attach must run first.
 */
package com.solvotec.logic.login;

import android.content.Context;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Creates {@code com.solvotec.logic.login.UpgradeClientHelper} instances from their injected dependencies.
 */
public final class UpgradeClientHelper$$InjectAdapter extends Binding
        implements Provider {
  private Binding<Context> contextBinding;

  public UpgradeClientHelper$$InjectAdapter() {
    // Not a singleton binding: each get call constructs a fresh UpgradeClientHelper.
    super("com.solvotec.logic.login.UpgradeClientHelper", "members/com.solvotec.logic.login.UpgradeClientHelper", false, UpgradeClientHelper.class);
  }

  @Override public final void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", UpgradeClientHelper.class, getClass().getClassLoader());
  }

  @Override public final void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Context is the only dependency and it arrives through the constructor, so it is the only
    // binding reported.
    getBindings.add(contextBinding);
  }

  @Override public final Object get() {
    return new UpgradeClientHelper(contextBinding.get());
  }

}
