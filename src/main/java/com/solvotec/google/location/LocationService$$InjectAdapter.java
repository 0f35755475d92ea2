/*
 * Supplies LocationService instances for Dagger and fills in their injected locationHelper field.
 * attach must run first, because it resolves the LocationHelper binding that injectMembers reads;
 * until then that binding is null. get builds an instance and then injects it, while injectMembers
 * alone serves objects that something else has already created.
 */
package com.solvotec.google.location;

import com.solvotec.logic.location.LocationHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LocationService$$InjectAdapter extends Binding<LocationService> implements MembersInjector<LocationService>, Provider<LocationService> {
  private Binding<LocationHelper> locationHelper;

  public LocationService$$InjectAdapter() {
    // The arguments are the provider key, the members-injection key, false for a non-singleton
    // binding, and the class that is bound.
    super("com.solvotec.google.location.LocationService", "members/com.solvotec.google.location.LocationService", false, com.solvotec.google.location.LocationService.class);
  }

  @Override
  public void attach(Linker linker) {
    locationHelper = (Binding<LocationHelper>) linker.requestBinding("com.solvotec.logic.location.LocationHelper", com.solvotec.google.location.LocationService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The helper is only a member dependency, so the provider set is left untouched, because
    // construction needs nothing.
    injectMembersBindings.add(locationHelper);
  }

  @Override
  public LocationService get() {
    LocationService result = new LocationService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocationService object) {
    // Each call asks the linked binding for a helper, so whether instances are shared depends on
    // that binding's scope.
    object.locationHelper = locationHelper.get();
  }

}
