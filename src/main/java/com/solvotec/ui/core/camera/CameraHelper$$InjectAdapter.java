/*
 * Dagger binding that creates CameraHelper with its no-argument constructor. The true flag
 * registers it as a singleton, so the graph hands out one shared instance.
 */
package com.solvotec.ui.core.camera;

import dagger.MembersInjector;
import dagger.internal.Binding;

import java.util.Set;

import javax.inject.Provider;

public final class CameraHelper$$InjectAdapter extends Binding<CameraHelper> implements Provider<CameraHelper>, MembersInjector<CameraHelper> {
  public CameraHelper$$InjectAdapter() {
    super("com.solvotec.ui.core.camera.CameraHelper", "members/com.solvotec.ui.core.camera.CameraHelper", true, CameraHelper.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
  }

  @Override
  public CameraHelper get() {
    CameraHelper result = new CameraHelper();
    injectMembers(result);
    return result;
  }

  /**
   * No fields are injected, so this does nothing.
   */
  @Override
  public void injectMembers(CameraHelper object) {
  }
}
