/*
 * Registers StoreModule's two provider methods with the Dagger object graph under string keys, one
 * for StoreManager and one for ProductManager. For each one, a nested binding resolves the binding
 * of every argument from the Linker in attach. It then lists them in getDependencies so the graph
 * can check them. On get it reads each value and passes them, in parameter order, to the matching
 * StoreModule method. The StoreManager binding requests the ProductManager key that this same
 * adapter contributes, so building a StoreManager also builds or reuses a ProductManager.
 */
package com.solvotec.logic.base.module;

import android.content.Context;

import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.store.BuyAnotherNotificationPreferences;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.store.StoreAnalyticsHandler;
import com.solvotec.logic.store.StoreManager;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.store.StoreServiceModule;
import com.solvotec.service.model.store.api.StoreService;
import com.solvotec.tracking.AnalyticsManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class StoreModule$$ModuleAdapter extends ModuleAdapter<StoreModule> {
  /**
   * No entry points and no static injections, so this module only supplies provides bindings.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      StoreServiceModule.class,
  };

  public StoreModule$$ModuleAdapter() {
    // complete=false lets these bindings request keys that no included module supplies without
    // failing graph validation. library=true keeps bindings that nothing uses from being reported.
    super(StoreModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  /**
   * Creates the module instance whose provide methods the bindings below call.
   */
  @Override public StoreModule newModule() {
    return new StoreModule();
  }

  /**
   * Keys are fully qualified type names and must match requested keys exactly. StoreManager's
   * request for "com.solvotec.logic.store.ProductManager" finds the second binding only because
   * the strings are equal.
   */
  @Override public void getBindings(BindingsGroup map, StoreModule module) {
    map.contributeProvidesBinding("com.solvotec.logic.store.StoreManager", new ProvideStoreManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.store.ProductManager", new ProvideProductManagerProvidesAdapter(module));
  }

  /**
   * A {@code Binding<StoreManager>} which implements
   * {@link com.solvotec.logic.base.module.StoreModule#provideStoreManager(com.solvotec.service.model.store.api.StoreService, rx.Scheduler, com.solvotec.logic.store.InAppPurchaser, com.solvotec.tracking.AnalyticsManager, com.solvotec.logic.store.StoreAnalyticsHandler, com.solvotec.logic.login.FlavoredAccessHelper, android.content.Context, com.solvotec.logic.store.ProductManager, com.solvotec.logic.quizupconfig.SolvotecConfigManager)}
   * and can be used to inject the binding.
   */
  public static final class ProvideStoreManagerProvidesAdapter extends ProvidesBinding<StoreManager> implements Provider<StoreManager> {
    private final StoreModule module;

    /**
     * These fields are filled by attach and are null until then, so calling get before attach
     * throws NullPointerException.
     */
    private Binding<StoreService> storeService;
    private Binding<Scheduler> mainScheduler;
    private Binding<InAppPurchaser> inAppPurchaser;
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<StoreAnalyticsHandler> storeAnalyticsHandler;
    private Binding<FlavoredAccessHelper> accessHelper;
    private Binding<Context> context;
    private Binding<ProductManager> productManager;
    private Binding<SolvotecConfigManager> configManager;

    public ProvideStoreManagerProvidesAdapter(StoreModule module) {
      // The arguments are the provided key and true, which marks the binding as singleton to
      // mirror @Singleton so the graph reuses the first result. The last two are the declaring
      // module and method names.
      super("com.solvotec.logic.store.StoreManager", true, "com.solvotec.logic.base.module.StoreModule", "provideStoreManager");
      this.module = module;
      // As a library binding, it is not flagged if nothing in the graph uses it.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each request names StoreModule as the requester and passes this class's loader for looking
      // up the key's binding.
      storeService = (Binding<StoreService>) linker.requestBinding("com.solvotec.service.model.store.api.StoreService", StoreModule.class, getClass().getClassLoader());
      // A qualified key carries the annotation prefix. Without
      // "@com.solvotec.ui.annotations.MainScheduler()/" this would ask for a plain Scheduler
      // binding.
      mainScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", StoreModule.class, getClass().getClassLoader());
      inAppPurchaser = (Binding<InAppPurchaser>) linker.requestBinding("com.solvotec.logic.store.InAppPurchaser", StoreModule.class, getClass().getClassLoader());
      analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", StoreModule.class, getClass().getClassLoader());
      storeAnalyticsHandler = (Binding<StoreAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.store.StoreAnalyticsHandler", StoreModule.class, getClass().getClassLoader());
      accessHelper = (Binding<FlavoredAccessHelper>) linker.requestBinding("com.solvotec.logic.login.FlavoredAccessHelper", StoreModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("android.content.Context", StoreModule.class, getClass().getClassLoader());
      productManager = (Binding<ProductManager>) linker.requestBinding("com.solvotec.logic.store.ProductManager", StoreModule.class, getClass().getClassLoader());
      configManager = (Binding<SolvotecConfigManager>) linker.requestBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", StoreModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing every attached binding lets graph validation check that all nine arguments
      // resolve, and an omitted one would not be checked.
      getBindings.add(storeService);
      getBindings.add(mainScheduler);
      getBindings.add(inAppPurchaser);
      getBindings.add(analyticsManager);
      getBindings.add(storeAnalyticsHandler);
      getBindings.add(accessHelper);
      getBindings.add(context);
      getBindings.add(productManager);
      getBindings.add(configManager);
    }

    @Override
    public StoreManager get() {
      // Reads all nine dependencies at call time, including ProductManager, which builds that
      // singleton first if needed. The argument order must match provideStoreManager's parameters.
      return module.provideStoreManager(storeService.get(), mainScheduler.get(), inAppPurchaser.get(), analyticsManager.get(), storeAnalyticsHandler.get(), accessHelper.get(), context.get(), productManager.get(), configManager.get());
    }
  }

  /**
   * A {@code Binding<ProductManager>} which implements
   * {@link com.solvotec.logic.base.module.StoreModule#provideProductManager(com.solvotec.logic.store.StoreAnalyticsHandler, com.solvotec.logic.store.BuyAnotherNotificationPreferences, com.solvotec.service.model.store.api.StoreService, rx.Scheduler, com.solvotec.logic.quizupconfig.SolvotecConfigManager, com.solvotec.service.model.ServerTime.api.ServerTimeManager)}
   * and can be used to inject the binding.
   */
  public static final class ProvideProductManagerProvidesAdapter extends ProvidesBinding<ProductManager> implements Provider<ProductManager> {
    private final StoreModule module;

    /**
     * productStore holds the StoreAnalyticsHandler binding, and the field names follow
     * provideProductManager's parameter names.
     */
    private Binding<StoreAnalyticsHandler> productStore;
    private Binding<BuyAnotherNotificationPreferences> lastPurchaseNotification;
    private Binding<StoreService> storeService;
    private Binding<Scheduler> mainScheduler;
    private Binding<SolvotecConfigManager> configManager;
    private Binding<ServerTimeManager> serverTimeManager;

    public ProvideProductManagerProvidesAdapter(StoreModule module) {
      // Has the same singleton flag and library setting as the StoreManager binding, here for
      // provideProductManager.
      super("com.solvotec.logic.store.ProductManager", true, "com.solvotec.logic.base.module.StoreModule", "provideProductManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      productStore = (Binding<StoreAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.store.StoreAnalyticsHandler", StoreModule.class, getClass().getClassLoader());
      lastPurchaseNotification = (Binding<BuyAnotherNotificationPreferences>) linker.requestBinding("com.solvotec.logic.store.BuyAnotherNotificationPreferences", StoreModule.class, getClass().getClassLoader());
      storeService = (Binding<StoreService>) linker.requestBinding("com.solvotec.service.model.store.api.StoreService", StoreModule.class, getClass().getClassLoader());
      // Uses the same qualified key as the StoreManager binding, so both receive the Scheduler
      // bound under @MainScheduler.
      mainScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", StoreModule.class, getClass().getClassLoader());
      configManager = (Binding<SolvotecConfigManager>) linker.requestBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", StoreModule.class, getClass().getClassLoader());
      serverTimeManager = (Binding<ServerTimeManager>) linker.requestBinding("com.solvotec.service.model.ServerTime.api.ServerTimeManager", StoreModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(productStore);
      getBindings.add(lastPurchaseNotification);
      getBindings.add(storeService);
      getBindings.add(mainScheduler);
      getBindings.add(configManager);
      getBindings.add(serverTimeManager);
    }

    @Override
    public ProductManager get() {
      // Passes the six dependencies in provideProductManager's parameter order. This binding
      // itself requests no StoreManager key.
      return module.provideProductManager(productStore.get(), lastPurchaseNotification.get(), storeService.get(), mainScheduler.get(), configManager.get(), serverTimeManager.get());
    }
  }
}
