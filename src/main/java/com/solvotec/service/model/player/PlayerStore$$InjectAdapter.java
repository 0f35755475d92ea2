/*
 * Builds PlayerStore instances for the dependency graph. attach resolves the three constructor
 * dependencies and the members binding of FileObjectStore, and getDependencies reports them for
 * validation. get then constructs the store and runs member injection for the superclass.
 */
package com.solvotec.service.model.player;

import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.store.DiskCacheFactory;
import com.solvotec.store.FileObjectStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation for:
 * {@link com.solvotec.service.model.player.PlayerStore}.
 */
public final class PlayerStore$$InjectAdapter extends Binding<PlayerStore> implements MembersInjector<PlayerStore>, Provider<PlayerStore> {
  private Binding<PlayerService> playerService;
  private Binding<PlayerManager> playerManager;
  private Binding<DiskCacheFactory> diskCacheFactory;
  private Binding<FileObjectStore> supertype;

  public PlayerStore$$InjectAdapter() {
    // The first string is the provide key and the second is the members-injection key; true marks
    // the binding as a singleton, matching @Singleton on PlayerStore.
    super("com.solvotec.service.model.player.PlayerStore", "members/com.solvotec.service.model.player.PlayerStore", true, PlayerStore.class);
  }

  @Override public void attach(Linker linker) {
    playerService = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", PlayerStore.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", PlayerStore.class, getClass().getClassLoader());
    diskCacheFactory = (Binding<DiskCacheFactory>) linker.requestBinding("com.solvotec.store.DiskCacheFactory", PlayerStore.class, getClass().getClassLoader());
    // The trailing false and true mean FileObjectStore need not have injectable members and is
    // treated as a library binding, so an empty superclass injector causes no error.
    supertype = (Binding<FileObjectStore>) linker.requestBinding("members/com.solvotec.store.FileObjectStore", PlayerStore.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(playerService);
    getBindings.add(playerManager);
    getBindings.add(diskCacheFactory);
    // The superclass binding goes in the members set, not the get set, because PlayerStore injects
    // it into an existing object rather than requesting a new instance.
    injectMembersBindings.add(supertype);
  }

  @Override public PlayerStore get() {
    PlayerStore result = new PlayerStore(playerService.get(), playerManager.get(), diskCacheFactory.get());
    // Member injection runs after the constructor, so superclass @Inject fields are not set while
    // the constructor body executes.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PlayerStore object) {
    supertype.injectMembers(object);
  }
}
