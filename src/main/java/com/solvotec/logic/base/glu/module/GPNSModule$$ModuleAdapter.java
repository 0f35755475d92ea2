/*
 * Dagger 1 module adapter that registers GPNSModule's single provider method with the object
 * graph. getBindings() adds one GpnsManagerProvidesBinding keyed by the GPNSManager class name.
 * Once attached, that binding resolves TokenRegisterService through the Linker and reports it as
 * its only dependency. On get() it passes that service to provideGpnsManager on the module
 * instance. The constructor lists GPNSServiceModule as an included module and marks the module as
 * a library that is not complete, as the @Module annotation does.
 */
package com.solvotec.logic.base.glu.module;

import com.solvotec.service.model.gpns.GPNSManager;
import com.solvotec.service.model.gpns.GPNSServiceModule;
import com.solvotec.service.model.gpns.api.TokenRegisterService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class GPNSModule$$ModuleAdapter extends ModuleAdapter<GPNSModule> {
  /**
   * Empty because the module declares no injects entry points and no static injections.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      GPNSServiceModule.class,
  };

  public GPNSModule$$ModuleAdapter() {
    // The flags in order are: not overriding, not complete, and library.
    super(GPNSModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false,  true /*library*/);
  }

  @Override
  public GPNSModule newModule() {
    return new GPNSModule();
  }

  /**
   * Adapter for {@code GPNSManager com.solvotec.logic.base.glu.module.GPNSModule.provideGpnsManager(TokenRegisterService)}.
   */
  public static final class GpnsManagerProvidesBinding extends ProvidesBinding<GPNSManager>
      implements Provider<GPNSManager> {
    private final GPNSModule module;
    private Binding<TokenRegisterService> tokenRegisterServiceBinding;

    public GpnsManagerProvidesBinding(GPNSModule module) {
      // true marks the binding as a singleton, from @Singleton on the provider method. The last
      // two strings name the module and the method it calls.
      super("com.solvotec.service.model.gpns.GPNSManager", true, "com.solvotec.logic.base.glu.module.GPNSModule", "provideGpnsManager");
      this.module = module;
      // A library binding is not reported as unused when the graph is validated.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      tokenRegisterServiceBinding = (Binding<TokenRegisterService>) linker.requestBinding("com.solvotec.service.model.gpns.api.TokenRegisterService", GPNSModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(tokenRegisterServiceBinding);
    }

    @Override
    public GPNSManager get() {
      // This relies on attach() having already set tokenRegisterServiceBinding.
      return module.provideGpnsManager(tokenRegisterServiceBinding.get());
    }
  }

  @Override
  public void getBindings(BindingsGroup map, GPNSModule module) {
    // The key must equal the provide key passed to the binding's super constructor.
    map.contributeProvidesBinding("com.solvotec.service.model.gpns.GPNSManager", new GpnsManagerProvidesBinding(module));
  }
}
