/*
 * Dagger binding that builds AdManager from five injected dependencies. The linker first calls
 * attach to look up one binding per constructor argument. getDependencies then reports them for
 * graph checks, and get constructs a new AdManager from their current values.
 */
package com.solvotec.logic.ads;

import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.api.AdService;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import dagger.internal.Linker;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.Tracker;

public final class AdManager$$InjectAdapter extends Binding<AdManager> implements Provider<AdManager> {
  private Binding<AdService> adServiceBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<TopicsManager> topicsManagerBinding;
  private Binding<Tracker> trackerBinding;
  private Binding<AbManager> abManagerBinding;

  public AdManager$$InjectAdapter() {
    // Not a singleton binding, so each get call builds a separate AdManager with its own adCache
    // and adUnitIds maps.
    super("com.solvotec.logic.ads.AdManager", "members/com.solvotec.logic.ads.AdManager", false, AdManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is a fully qualified type name. AdManager.class is passed as the class that
    // requires the binding, which identifies it when a binding is missing.
    adServiceBinding = (Binding<AdService>) linker.requestBinding("com.solvotec.logic.ads.api.AdService", AdManager.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", AdManager.class, getClass().getClassLoader());
    topicsManagerBinding = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", AdManager.class, getClass().getClassLoader());
    trackerBinding = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", AdManager.class, getClass().getClassLoader());
    abManagerBinding = (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", AdManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(adServiceBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(topicsManagerBinding);
    getBindings.add(trackerBinding);
    getBindings.add(abManagerBinding);
  }

  @Override
  public AdManager get() {
    // The bindings are null until attach has run, and the arguments must follow the constructor's
    // parameter order.
    return new AdManager(adServiceBinding.get(), playerManagerBinding.get(), topicsManagerBinding.get(), trackerBinding.get(), abManagerBinding.get());
  }

}
