/*
 * Injector binding for LocationStore with no dependencies: get calls the no-argument constructor
 * and returns a fresh instance on every call.
 */
package com.solvotec.ui.core.misc;

import javax.inject.Provider;

import dagger.internal.Binding;

/**
 * Binding for {@link LocationStore}.
 */
public final class LocationStore$$InjectAdapter extends Binding<LocationStore>
    implements Provider<LocationStore> {
  public LocationStore$$InjectAdapter() {
    super("com.solvotec.ui.core.misc.LocationStore", "members/com.solvotec.ui.core.misc.LocationStore", false, LocationStore.class);
  }

  @Override
  public final LocationStore get() {
    LocationStore result = new LocationStore();
    return result;
  }

}
