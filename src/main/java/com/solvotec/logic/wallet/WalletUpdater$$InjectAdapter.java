package com.solvotec.logic.wallet;

import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.wallet.api.WalletService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A binding representing a singleton.   This binding can provide {@link com.solvotec.logic.wallet.WalletUpdater}.  Note that
 * this is only instantiated once per injector.
 */
public final class WalletUpdater$$InjectAdapter extends Binding<WalletUpdater> implements Provider<WalletUpdater> {
  private Binding<WalletManager> walletManager;
  private Binding<BuffsManager> buffsManager;
  private Binding<WalletService> walletService;
  private Binding<Scheduler> mainScheduler;

  public WalletUpdater$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching @Singleton on the class, so get()
    // runs once per injector.
    super("com.solvotec.logic.wallet.WalletUpdater", "members/com.solvotec.logic.wallet.WalletUpdater", true, WalletUpdater.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys must equal the keys the providers were registered under, or linking fails.
    walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", WalletUpdater.class, getClass().getClassLoader());
    buffsManager = (Binding<BuffsManager>) linker.requestBinding("com.solvotec.service.model.buffs.BuffsManager", WalletUpdater.class, getClass().getClassLoader());
    walletService = (Binding<WalletService>) linker.requestBinding("com.solvotec.service.model.wallet.api.WalletService", WalletUpdater.class, getClass().getClassLoader());
    // The scheduler key carries the MainScheduler qualifier, so only the scheduler bound with that
    // annotation is used.
    mainScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", WalletUpdater.class, getClass().getClassLoader());
  }

  /**
   * Used internally to retrieve bindings from a linked set of dependent
   * bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are listed; injectMembersBindings stays empty because no
    // fields are injected.
    getBindings.add(walletManager);
    getBindings.add(buffsManager);
    getBindings.add(walletService);
    getBindings.add(mainScheduler);
  }

  @Override
  public WalletUpdater get() {
    // Argument order must match the WalletUpdater constructor.
    return new WalletUpdater(walletManager.get(), buffsManager.get(), walletService.get(), mainScheduler.get());
  }

}
