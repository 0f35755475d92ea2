/*
 * Builds ProductManager for Dagger by resolving its six constructor dependencies and passing them
 * in declared order. attach looks each one up by key, fetching the scheduler under the
 * @MainScheduler qualifier. getDependencies reports all six for graph validation. get reads their
 * current values and calls the @Inject constructor.
 */
package com.solvotec.logic.store;

import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.store.api.StoreService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@code Binding<InjectT>} implementation which satisfies
 * JIT injections of InjectT.
 */
public final class ProductManager$$InjectAdapter extends Binding<ProductManager> implements Provider<ProductManager> {
  private Binding<StoreAnalyticsHandler> analyticsHandlerBinding;
  private Binding<BuyAnotherNotificationPreferences> buyAnotherPreferencesBinding;
  private Binding<StoreService> storeServiceBinding;
  private Binding<Scheduler> mainSchedulerBinding;
  private Binding<SolvotecConfigManager> solvotecConfigBinding;
  private Binding<ServerTimeManager> serverTimeBinding;

  public ProductManager$$InjectAdapter() {
    // The false flag leaves the binding non-singleton, matching the class having no @Singleton.
    // Each injection can therefore get a separate ProductManager with its own empty lists.
    super("com.solvotec.logic.store.ProductManager", "members/com.solvotec.logic.store.ProductManager", false, com.solvotec.logic.store.ProductManager.class);
  }

  /**
   * Must run before get, because get dereferences these fields and they stay null until attach
   * sets them.
   */
  @Override public void attach(Linker linker) {
    analyticsHandlerBinding = (Binding<StoreAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.store.StoreAnalyticsHandler", com.solvotec.logic.store.ProductManager.class, getClass().getClassLoader());
    buyAnotherPreferencesBinding = (Binding<BuyAnotherNotificationPreferences>) linker.requestBinding("com.solvotec.logic.store.BuyAnotherNotificationPreferences", com.solvotec.logic.store.ProductManager.class, getClass().getClassLoader());
    storeServiceBinding = (Binding<StoreService>) linker.requestBinding("com.solvotec.service.model.store.api.StoreService", com.solvotec.logic.store.ProductManager.class, getClass().getClassLoader());
    // Only a Scheduler bound with the @MainScheduler qualifier satisfies this key.
    mainSchedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", com.solvotec.logic.store.ProductManager.class, getClass().getClassLoader());
    solvotecConfigBinding = (Binding<SolvotecConfigManager>) linker.requestBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", com.solvotec.logic.store.ProductManager.class, getClass().getClassLoader());
    serverTimeBinding = (Binding<ServerTimeManager>) linker.requestBinding("com.solvotec.service.model.ServerTime.api.ServerTimeManager", com.solvotec.logic.store.ProductManager.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(analyticsHandlerBinding);
    getBindings.add(buyAnotherPreferencesBinding);
    getBindings.add(storeServiceBinding);
    getBindings.add(mainSchedulerBinding);
    getBindings.add(solvotecConfigBinding);
    getBindings.add(serverTimeBinding);
  }

  @Override public ProductManager get() {
    // Argument order follows the constructor's parameter list. Adding a constructor parameter
    // needs a new field, a lookup in attach, an entry in getDependencies and an argument here.
    ProductManager result = new ProductManager(analyticsHandlerBinding.get(), buyAnotherPreferencesBinding.get(), storeServiceBinding.get(), mainSchedulerBinding.get(), solvotecConfigBinding.get(), serverTimeBinding.get());
    return result;
  }

}
