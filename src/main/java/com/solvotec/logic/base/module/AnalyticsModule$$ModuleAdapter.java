/*
 * Registers the seven providers of AnalyticsModule with the object graph, each under the string
 * key that dependents request. getBindings wraps every provider method in a ProvidesBinding that
 * shares the one module instance. The linker then calls attach on each binding to resolve its
 * dependency keys, getDependencies to report them for graph checks, and get to build the value by
 * calling the module method. The provider array feeds AnalyticsManagerBinding, whose key is in
 * turn requested by both TrackerBinding and IAnalyticsManagerBinding.
 */
package com.solvotec.logic.base.module;

import android.app.Application;

import com.solvotec.Tracker;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.Marker;
import com.solvotec.logic.notifications.NotificationAnalyticsHandler;
import com.solvotec.logic.notifications.NotificationHandlerAnalytics;
import com.solvotec.logic.settings.analytics.SettingsAnalyticsTracker;
import com.solvotec.logic.settings.analytics.SettingsHandlerAnalytics;
import com.solvotec.logic.wallet.OutOfCurrencyPopUpAnalytics;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.AnalyticsProvider;
import com.solvotec.tracking.IAnalyticsManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Module adapter that contributes the bindings of {@link AnalyticsModule}.
 */
public final class AnalyticsModule$$ModuleAdapter extends ModuleAdapter<AnalyticsModule> {
  /**
   * No entry-point types and no static injections are declared, so this adapter only contributes
   * provider bindings.
   */
  private static final String[] injectableTypes = new String[] {
  };
  private static final Class<?>[] staticInjections = new Class<?>[] {
  };
  /**
   * Loading this module also loads PlayerModule's bindings into the same graph.
   */
  private static final Class<?>[] includedModules = new Class<?>[] {
      PlayerModule.class
  };

  public AnalyticsModule$$ModuleAdapter() {
    // These flags mirror the @Module annotation: it does not override other bindings; it is
    // incomplete, so keys it cannot satisfy (such as Application) are not errors here; and it is a
    // library, so unused bindings are not reported.
    super(AnalyticsModule.class, injectableTypes, staticInjections, false /*overrides*/,
        includedModules, false /*complete*/, true /*library*/);
  }

  /**
   * Supplies a no-argument module instance that is then handed to getBindings and kept by every
   * binding.
   */
  public AnalyticsModule newModule() {
    return new AnalyticsModule();
  }

  /**
   * Each key must match, character for character, the string another binding passes to
   * requestBinding. For example, AnalyticsManagerBinding requests
   * "com.solvotec.tracking.AnalyticsProvider[]", which only the last entry here serves.
   */
  public void getBindings(BindingsGroup map, AnalyticsModule module) {
    map.contributeProvidesBinding("com.solvotec.logic.notifications.NotificationAnalyticsHandler", new NotificationHandlerAnalyticsBinding(module));
    map.contributeProvidesBinding("com.solvotec.logic.settings.analytics.SettingsAnalyticsHandler", new SettingsHandlerAnalyticsBinding(module));
    map.contributeProvidesBinding("com.solvotec.logic.Marker", new OutOfCurrencyAnalyticsBinding(module));
    map.contributeProvidesBinding("com.solvotec.tracking.IAnalyticsManager", new IAnalyticsManagerBinding(module));
    map.contributeProvidesBinding("com.solvotec.Tracker", new TrackerBinding(module));
    map.contributeProvidesBinding("com.solvotec.tracking.AnalyticsManager", new AnalyticsManagerBinding(module));
    map.contributeProvidesBinding("com.solvotec.tracking.AnalyticsProvider[]", new AnalyticsProvidersBinding(module));
  }

  /**
   * Builds the analytics provider array from the Application alone; passing true as the singleton
   * flag lets the linker cache one array per graph.
   */
  public static final class AnalyticsProvidersBinding extends ProvidesBinding<AnalyticsProvider[]>
      implements Provider<AnalyticsProvider[]> {
    private final AnalyticsModule module;
    /**
     * Null until attach runs, so get must not be called before linking.
     */
    private Binding<Application> applicationBinding;

    public AnalyticsProvidersBinding(AnalyticsModule module) {
      super("com.solvotec.tracking.AnalyticsProvider[]", true, "com.solvotec.logic.base.module.AnalyticsModule", "provideAnalyticsProviders");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The cast is unchecked because the linker returns an untyped binding for the requested key.
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", AnalyticsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the Application binding puts it in the graph's dependency checks alongside this
      // binding.
      getBindings.add(applicationBinding);
    }

    @Override
    public AnalyticsProvider[] get() {
      // Delegates to provideAnalyticsProviders with the linked Application.
      return module.provideAnalyticsProviders(applicationBinding.get());
    }
  }

  /**
   * Needs three keys, one of them the provider array from AnalyticsProvidersBinding, so the array
   * binding is resolved whenever a manager is built.
   */
  public static final class AnalyticsManagerBinding extends ProvidesBinding<AnalyticsManager>
      implements Provider<AnalyticsManager> {
    private final AnalyticsModule module;
    private Binding<Application> applicationBinding;
    private Binding<AnalyticsProvider[]> providersBinding;
    private Binding<FeatureAccessHelper> featureAccessBinding;

    public AnalyticsManagerBinding(AnalyticsModule module) {
      super("com.solvotec.tracking.AnalyticsManager", true, "com.solvotec.logic.base.module.AnalyticsModule", "provideAnalyticsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The three lookups use the same key strings that getDependencies reports and that get
      // reads, in the same order.
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", AnalyticsModule.class, getClass().getClassLoader());
      providersBinding = (Binding<AnalyticsProvider[]>) linker.requestBinding("com.solvotec.tracking.AnalyticsProvider[]", AnalyticsModule.class, getClass().getClassLoader());
      featureAccessBinding = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", AnalyticsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(applicationBinding);
      getBindings.add(providersBinding);
      getBindings.add(featureAccessBinding);
    }

    @Override
    public AnalyticsManager get() {
      // The argument order follows provideAnalyticsManager(Application, AnalyticsProvider[],
      // FeatureAccessHelper).
      return module.provideAnalyticsManager(applicationBinding.get(), providersBinding.get(), featureAccessBinding.get());
    }
  }

  /**
   * Serves Tracker by requesting the AnalyticsManager key. Because that binding is a singleton,
   * the Tracker is the same object as the manager.
   */
  public static final class TrackerBinding extends ProvidesBinding<Tracker>
      implements Provider<Tracker> {
    private final AnalyticsModule module;
    private Binding<AnalyticsManager> analyticsManagerBinding;

    public TrackerBinding(AnalyticsModule module) {
      super("com.solvotec.Tracker", true, "com.solvotec.logic.base.module.AnalyticsModule", "provideTracker");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", AnalyticsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(analyticsManagerBinding);
    }

    @Override
    public Tracker get() {
      // provideTracker returns its argument unchanged, so this yields the cached AnalyticsManager.
      return module.provideTracker(analyticsManagerBinding.get());
    }
  }

  /**
   * Like TrackerBinding, this exposes the single AnalyticsManager under the IAnalyticsManager key.
   */
  public static final class IAnalyticsManagerBinding extends ProvidesBinding<IAnalyticsManager>
      implements Provider<IAnalyticsManager> {
    private final AnalyticsModule module;
    private Binding<AnalyticsManager> analyticsManagerBinding;

    public IAnalyticsManagerBinding(AnalyticsModule module) {
      super("com.solvotec.tracking.IAnalyticsManager", true, "com.solvotec.logic.base.module.AnalyticsModule", "provideIAnalyticsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", AnalyticsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(analyticsManagerBinding);
    }

    @Override
    public IAnalyticsManager get() {
      return module.provideIAnalyticsManager(analyticsManagerBinding.get());
    }
  }

  /**
   * Serves the Marker key from an OutOfCurrencyPopUpAnalytics binding. No binding in this adapter
   * provides that key, so another part of the graph must supply it before get succeeds.
   */
  public static final class OutOfCurrencyAnalyticsBinding extends ProvidesBinding<Marker>
      implements Provider<Marker> {
    private final AnalyticsModule module;
    private Binding<OutOfCurrencyPopUpAnalytics> outOfCurrencyBinding;

    public OutOfCurrencyAnalyticsBinding(AnalyticsModule module) {
      super("com.solvotec.logic.Marker", true, "com.solvotec.logic.base.module.AnalyticsModule", "provideOutOfCurrencyAnalytics");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The requested key is the concrete wallet type, while this binding's own key is the Marker
      // interface.
      outOfCurrencyBinding = (Binding<OutOfCurrencyPopUpAnalytics>) linker.requestBinding("com.solvotec.logic.wallet.OutOfCurrencyPopUpAnalytics", AnalyticsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(outOfCurrencyBinding);
    }

    @Override
    public Marker get() {
      return module.provideOutOfCurrencyAnalytics(outOfCurrencyBinding.get());
    }
  }

  /**
   * Exposes a SettingsHandlerAnalytics instance through the SettingsAnalyticsTracker provider
   * method.
   */
  public static final class SettingsHandlerAnalyticsBinding extends ProvidesBinding<SettingsAnalyticsTracker>
      implements Provider<SettingsAnalyticsTracker> {
    private final AnalyticsModule module;
    private Binding<SettingsHandlerAnalytics> settingsHandlerBinding;

    public SettingsHandlerAnalyticsBinding(AnalyticsModule module) {
      // This key is the one registered for this binding in getBindings.
      super("com.solvotec.logic.settings.analytics.SettingsAnalyticsHandler", true, "com.solvotec.logic.base.module.AnalyticsModule", "provideSettingsHandlerAnalytics");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      settingsHandlerBinding = (Binding<SettingsHandlerAnalytics>) linker.requestBinding("com.solvotec.logic.settings.analytics.SettingsHandlerAnalytics", AnalyticsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settingsHandlerBinding);
    }

    @Override
    public SettingsAnalyticsTracker get() {
      return module.provideSettingsHandlerAnalytics(settingsHandlerBinding.get());
    }
  }

  /**
   * Exposes a NotificationHandlerAnalytics instance under the NotificationAnalyticsHandler key.
   */
  public static final class NotificationHandlerAnalyticsBinding extends ProvidesBinding<NotificationAnalyticsHandler>
      implements Provider<NotificationAnalyticsHandler> {
    private final AnalyticsModule module;
    private Binding<NotificationHandlerAnalytics> notificationHandlerBinding;

    public NotificationHandlerAnalyticsBinding(AnalyticsModule module) {
      super("com.solvotec.logic.notifications.NotificationAnalyticsHandler", true, "com.solvotec.logic.base.module.AnalyticsModule", "provideNotificationHandlerAnalytics");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      notificationHandlerBinding = (Binding<NotificationHandlerAnalytics>) linker.requestBinding("com.solvotec.logic.notifications.NotificationHandlerAnalytics", AnalyticsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(notificationHandlerBinding);
    }

    @Override
    public NotificationAnalyticsHandler get() {
      // provideNotificationHandlerAnalytics returns the resolved handler itself, so callers of
      // both keys share one instance.
      return module.provideNotificationHandlerAnalytics(notificationHandlerBinding.get());
    }
  }
}
