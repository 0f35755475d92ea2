/*
 * Exposes NotificationServiceModule to Dagger's runtime graph: it reports the module's flags,
 * creates the module and contributes one binding for NotificationService. The linker must call
 * attach on that binding before get, because attach resolves the RestAdapter binding that get
 * passes into the module's provider method.
 */
package com.solvotec.service.model.notifications;

import com.solvotec.service.model.notifications.api.NotificationService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class NotificationServiceModule$$ModuleAdapter extends ModuleAdapter<NotificationServiceModule> {
  /**
   * These are empty: the module lists no injection targets, static injections or included modules.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public NotificationServiceModule$$ModuleAdapter() {
    // complete false lets the RestAdapter come from another module, and library true allows the
    // binding to go unused; both mirror the module's annotation.
    super(NotificationServiceModule.class, INJECTS, STATIC_INJECTIONS,
        false /* overrides */,
        INCLUDES,
        false /* complete */,
        true /* library */);
  }

  @Override public NotificationServiceModule newModule() {
    return new NotificationServiceModule();
  }

  @Override public void getBindings(BindingsGroup map, NotificationServiceModule module) {
    map.contributeProvidesBinding("com.solvotec.service.model.notifications.api.NotificationService", new ProvideNotificationServiceProvidesAdapter(module));
  }

  public static final class ProvideNotificationServiceProvidesAdapter extends ProvidesBinding<NotificationService> implements Provider<NotificationService> {
    private final NotificationServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvideNotificationServiceProvidesAdapter(NotificationServiceModule module) {
      // The true argument marks the binding as a singleton, matching the @Singleton provider
      // method.
      super("com.solvotec.service.model.notifications.api.NotificationService", true, "com.solvotec.service.model.notifications.NotificationServiceModule", "provideNotificationService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", NotificationServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }

    @Override
    public NotificationService get() {
      // adapter stays null until attach runs, so calling get earlier throws NullPointerException.
      return module.provideNotificationService(adapter.get());
    }
  }
}
