/*
 * Registers the two FacebookModule bindings with Dagger. getBindings adds one ProvidesBinding per
 * provider method, keyed by the provided type's class name, and each binding's get() calls the
 * matching method on the module instance that newModule creates. No types are listed for
 * injection, static injection or inclusion.
 */
package com.solvotec.ui.client.module;

import com.facebook.CallbackManager;
import com.solvotec.logic.login.FacebookAccessHelper;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class FacebookModule$$ModuleAdapter extends ModuleAdapter<FacebookModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FacebookModule$$ModuleAdapter() {
    // The flags mirror @Module(library = true, complete = false): no overrides, not complete,
    // library.
    super(FacebookModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public FacebookModule newModule() {
    return new FacebookModule();
  }

  @Override public void getBindings(BindingsGroup map, FacebookModule module) {
    map.contributeProvidesBinding("com.facebook.CallbackManager", new ProvideCallbackManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.login.FacebookAccessHelper", new ProvideFacebookAccessHelperProvidesAdapter(module));
  }

  public static final class ProvideCallbackManagerProvidesAdapter extends ProvidesBinding<CallbackManager> implements Provider<CallbackManager> {
    private final FacebookModule module;

    public ProvideCallbackManagerProvidesAdapter(FacebookModule module) {
      // true marks this binding as a singleton, matching @Singleton, so the graph keeps one
      // CallbackManager.
      super("com.facebook.CallbackManager", true, "com.solvotec.ui.client.module.FacebookModule", "provideCallbackManager");
      this.module = module;
      // Library bindings are not reported when nothing in the graph uses them.
      setLibrary(true);
    }

    @Override public CallbackManager get() {
      return module.provideCallbackManager();
    }
  }

  public static final class ProvideFacebookAccessHelperProvidesAdapter extends ProvidesBinding<FacebookAccessHelper> implements Provider<FacebookAccessHelper> {
    private final FacebookModule module;

    public ProvideFacebookAccessHelperProvidesAdapter(FacebookModule module) {
      // false: each request calls provideFacebookAccessHelper again and gets a new helper.
      super("com.solvotec.logic.login.FacebookAccessHelper", false, "com.solvotec.ui.client.module.FacebookModule", "provideFacebookAccessHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override public FacebookAccessHelper get() {
      return module.provideFacebookAccessHelper();
    }
  }
}
