/*
 * Makes WalletModule usable by a Dagger 1 object graph without reflection. The adapter lists the
 * module's included modules, creates module instances, and registers one provides-binding for each
 * provider method under its string key. Each binding follows the Dagger linking order: attach
 * resolves dependency bindings by key through the Linker, getDependencies reports them for graph
 * validation, and get calls the module method with the current dependency values. The
 * WalletUpdater binding requests the WalletManager key, so the manager binding registered here is
 * what feeds the updater.
 */
package com.solvotec.logic.base.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvotec.logic.LifecycleMonitor;
import com.solvotec.logic.notifications.AlarmReceiver;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.wallet.api.WalletService;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class WalletModule$$ModuleAdapter extends ModuleAdapter<WalletModule> {
  /**
   * Both arrays are empty because the module declares no injects entries and injects no static
   * fields.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
    com.solvotec.service.model.wallet.api.WalletServiceModule.class,
    com.solvotec.logic.base.module.PlayerModule.class,
    com.solvotec.service.model.quizzy.api.QuizzyServiceModule.class,
  };

  public WalletModule$$ModuleAdapter() {
    // After the class and the two arrays, the flags are overrides = false, complete = false and
    // library = true, matching the annotation on WalletModule, so unresolved keys like Context are
    // tolerated here and unused providers are not reported.
    super(com.solvotec.logic.base.module.WalletModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public WalletModule newModule() {
    // Used when the graph is built without a supplied module instance; WalletModule relies on its
    // implicit no-argument constructor.
    return new WalletModule();
  }

  @Override
  public void getBindings(BindingsGroup map, WalletModule module) {
    // The key string must match exactly what dependents request; the updater binding asks for this
    // same WalletManager key in attach.
    map.contributeProvidesBinding("com.solvotec.logic.wallet.WalletManager", new ProvideWalletManagerBinding(module));
    map.contributeProvidesBinding("com.solvotec.logic.wallet.WalletUpdater", new ProvideWalletUpdaterBinding(module));
  }

  public static final class ProvideWalletUpdaterBinding extends ProvidesBinding<WalletUpdater> implements Provider<WalletUpdater> {
    private Binding<WalletService> walletService;
    private Binding<Scheduler> scheduler;
    private Binding<WalletManager> walletManager;
    private Binding<BuffsManager> buffsManager;
    private final WalletModule module;

    public ProvideWalletUpdaterBinding(WalletModule module) {
      // Arguments are the provided key, singleton = true from @Singleton, and the module class and
      // method names that identify this provider in error messages.
      super("com.solvotec.logic.wallet.WalletUpdater", true, "com.solvotec.logic.base.module.WalletModule", "provideWalletUpdater");
      this.module = module;
      // Carries the module's library flag to this binding so validation does not report it when
      // nothing injects it.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      walletService = (Binding<WalletService>) linker.requestBinding("com.solvotec.service.model.wallet.api.WalletService", WalletModule.class, getClass().getClassLoader());
      // The "@...MainScheduler()/" prefix makes this a qualified key, so only the Scheduler bound
      // with that qualifier satisfies it, not a plain rx.Scheduler.
      scheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", WalletModule.class, getClass().getClassLoader());
      walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", WalletModule.class, getClass().getClassLoader());
      buffsManager = (Binding<BuffsManager>) linker.requestBinding("com.solvotec.service.model.buffs.BuffsManager", WalletModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All four go into getBindings because they are method arguments; nothing here is
      // member-injected, so injectMembersBindings stays empty.
      getBindings.add(walletService);
      getBindings.add(scheduler);
      getBindings.add(walletManager);
      getBindings.add(buffsManager);
    }

    @Override
    public WalletUpdater get() {
      // attach must have run before this, because the Binding fields stay null until then; the
      // argument order must follow provideWalletUpdater's parameters.
      return module.provideWalletUpdater(walletService.get(), scheduler.get(), walletManager.get(), buffsManager.get());
    }
  }

  public static final class ProvideWalletManagerBinding extends ProvidesBinding<WalletManager> implements Provider<WalletManager> {
    private Binding<TimeUtilities> timeUtilities;
    private Binding<TranslationHandler> translationHandler;
    private Binding<Context> context;
    private Binding<LifecycleMonitor> lifecycleMonitor;
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<TrackingNavigationInfo> trackingNavigationInfo;
    private Binding<WalletService> walletService;
    private Binding<Scheduler> scheduler;
    private Binding<SharedPreferences> preferences;
    private Binding<AlarmReceiver> alarmReceiver;
    private final WalletModule module;

    public ProvideWalletManagerBinding(WalletModule module) {
      super("com.solvotec.logic.wallet.WalletManager", true, "com.solvotec.logic.base.module.WalletModule", "provideWalletManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The ten requests follow the parameter order of provideWalletManager, and get relies on
      // that same order.
      timeUtilities = (Binding<TimeUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.TimeUtilities", WalletModule.class, getClass().getClassLoader());
      translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", WalletModule.class, getClass().getClassLoader());
      // Unqualified Context key, unlike the chat card factory, which requests the
      // ForActivity-qualified Context; the two keys resolve to different bindings.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", WalletModule.class, getClass().getClassLoader());
      lifecycleMonitor = (Binding<LifecycleMonitor>) linker.requestBinding("com.solvotec.logic.LifecycleMonitor", WalletModule.class, getClass().getClassLoader());
      analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", WalletModule.class, getClass().getClassLoader());
      trackingNavigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", WalletModule.class, getClass().getClassLoader());
      walletService = (Binding<WalletService>) linker.requestBinding("com.solvotec.service.model.wallet.api.WalletService", WalletModule.class, getClass().getClassLoader());
      scheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", WalletModule.class, getClass().getClassLoader());
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", WalletModule.class, getClass().getClassLoader());
      alarmReceiver = (Binding<AlarmReceiver>) linker.requestBinding("com.solvotec.logic.notifications.AlarmReceiver", WalletModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(timeUtilities);
      getBindings.add(translationHandler);
      getBindings.add(context);
      getBindings.add(lifecycleMonitor);
      getBindings.add(analyticsManager);
      getBindings.add(trackingNavigationInfo);
      getBindings.add(walletService);
      getBindings.add(scheduler);
      getBindings.add(preferences);
      getBindings.add(alarmReceiver);
    }

    @Override
    public WalletManager get() {
      // Values are passed positionally, so any change to provideWalletManager's parameter list has
      // to be mirrored here and in attach.
      return module.provideWalletManager(timeUtilities.get(), translationHandler.get(), context.get(), lifecycleMonitor.get(), analyticsManager.get(), trackingNavigationInfo.get(), walletService.get(), scheduler.get(), preferences.get(), alarmReceiver.get());
    }
  }
}
