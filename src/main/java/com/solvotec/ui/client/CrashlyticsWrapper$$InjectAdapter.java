/*
 * Supplies CrashlyticsWrapper instances to the injector. attach must run before get, because get
 * reads the Application binding that attach resolves and getDependencies reports.
 */
package com.solvotec.ui.client;

import android.app.Application;

import java.util.Set;

import javax.inject.Provider;

import o.Binding;
import o.Linker;

/**
 * Binding for {@link CrashlyticsWrapper}.
 */
public final class CrashlyticsWrapper$$InjectAdapter extends Binding<CrashlyticsWrapper>
    implements Provider<CrashlyticsWrapper> {
  private Binding<Application> application;

  public CrashlyticsWrapper$$InjectAdapter() {
    super("com.solvotec.ui.client.CrashlyticsWrapper", "members/com.solvotec.ui.client.CrashlyticsWrapper", true,
        CrashlyticsWrapper.class);
  }

  @Override
  public final void attach(Linker linker) {
    // Looks up the Application binding by its class name and names CrashlyticsWrapper as the class
    // that needs it.
    application = (Binding<Application>)linker.requestBinding("android.app.Application", CrashlyticsWrapper.class, getClass().getClassLoader(), true);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> injectBindings,
      Set<Binding<?>> uninjectBindings) {
    injectBindings.add(application);
  }

  @Override
  public final CrashlyticsWrapper get() {
    return new CrashlyticsWrapper(application.get());
  }

}
