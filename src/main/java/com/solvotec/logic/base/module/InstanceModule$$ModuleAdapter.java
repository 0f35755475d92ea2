/*
 * Registers InstanceModule's one provider, which serves the Instancer key by resolving the
 * InstanceFactory key and returning that object through provideInstanceFactory. The linker calls
 * attach, then getDependencies, then get. Unlike the other provider bindings here, this one is not
 * a singleton, so the module method is called again on each request.
 */
package com.solvotec.logic.base.module;

import com.solvotec.logic.InstanceFactory;
import com.solvotec.logic.Instancer;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Module adapter that contributes the bindings of {@link InstanceModule}.
 */
public final class InstanceModule$$ModuleAdapter extends ModuleAdapter<InstanceModule> {
  private static final String[] injectableTypes = new String[] {
  };
  private static final Class<?>[] staticInjections = new Class<?>[] {
  };
  /**
   * This module includes no other modules, so InstanceFactory must be bound elsewhere in the
   * graph.
   */
  private static final Class<?>[] includedModules = new Class<?>[] {
  };

  public InstanceModule$$ModuleAdapter() {
    super(InstanceModule.class, injectableTypes, staticInjections, false /*overrides*/,
        includedModules, false /*complete*/, true /*library*/);
  }

  public InstanceModule newModule() {
    return new InstanceModule();
  }

  public void getBindings(BindingsGroup map, InstanceModule module) {
    map.contributeProvidesBinding("com.solvotec.logic.Instancer", new InstancerBinding(module));
  }

  public static final class InstancerBinding extends ProvidesBinding<Instancer>
      implements Provider<Instancer> {
    private final InstanceModule module;
    private Binding<InstanceFactory> instanceFactoryBinding;

    public InstancerBinding(InstanceModule module) {
      // Passing false as the singleton flag matches the missing @Singleton on
      // provideInstanceFactory, so the linker does not cache the result.
      super("com.solvotec.logic.Instancer", false, "com.solvotec.logic.base.module.InstanceModule", "provideInstanceFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      instanceFactoryBinding = (Binding<InstanceFactory>) linker.requestBinding("com.solvotec.logic.InstanceFactory", InstanceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(instanceFactoryBinding);
    }

    @Override
    public Instancer get() {
      // Returns whatever the InstanceFactory binding yields, typed as Instancer.
      return module.provideInstanceFactory(instanceFactoryBinding.get());
    }
  }
}
