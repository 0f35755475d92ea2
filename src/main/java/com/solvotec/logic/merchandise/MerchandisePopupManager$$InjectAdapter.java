/*
 * Builds MerchandisePopupManager for Dagger by constructor injection. attach looks up the
 * AbManager and SharedPreferences bindings by their string keys, getDependencies reports those two
 * to the graph, and get hands off to createInstance, which calls the constructor with their
 * current values. attach has to run before get, because both binding fields are null until it
 * does.
 */
package com.solvotec.logic.merchandise;

import android.content.SharedPreferences;

import com.solvotec.logic.abtesting.AbManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MerchandisePopupManager$$InjectAdapter extends Binding<MerchandisePopupManager> implements Provider<MerchandisePopupManager> {
  private Binding<AbManager> abManagerBinding;
  private Binding<SharedPreferences> preferencesBinding;

  @Override
  public MerchandisePopupManager get()
  {
    return createInstance();
  }


  public MerchandisePopupManager$$InjectAdapter()
  {
    super("com.solvotec.logic.merchandise.MerchandisePopupManager", "members/com.solvotec.logic.merchandise.MerchandisePopupManager", false, MerchandisePopupManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker)
  {
    abManagerBinding = (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", MerchandisePopupManager.class, getClass().getClassLoader());
    preferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", MerchandisePopupManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set dependencies, Set memberDependencies)
  {
    dependencies.add(abManagerBinding);
    dependencies.add(preferencesBinding);
  }

  public MerchandisePopupManager createInstance()
  {
    // The argument order must match the constructor's (AbManager, then SharedPreferences).
    return new MerchandisePopupManager(abManagerBinding.get(), preferencesBinding.get());
  }
}
