package com.solvotec.ui.core.camera;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CameraHelper$$InjectAdapter extends Binding<CameraHelper> implements Provider<CameraHelper>, MembersInjector<CameraHelper> {
  private Binding<Context> context;

  public CameraHelper$$InjectAdapter() {
    super("com.solvotec.ui.core.camera.CameraHelper", "members/com.solvotec.ui.core.camera.CameraHelper", true, CameraHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", CameraHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public CameraHelper get() {
    CameraHelper result = new CameraHelper(context.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CameraHelper object) {
  }
}
