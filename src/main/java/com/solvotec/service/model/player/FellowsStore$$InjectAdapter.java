/*
 * Dagger binding that builds FellowsStore. attach asks the Linker for six bindings by key,
 * getDependencies reports them, and get constructs the store from their values. attach must run
 * before get, since get reads the fields that attach fills. The five IronBankCache bindings share
 * one generic type and differ only by the qualifier annotation in their keys, so which cache lands
 * in which constructor slot rests on those key strings and the argument order.
 */
package com.solvotec.service.model.player;

import com.solvotec.service.model.player.api.PlayerService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.IronBankCache;

public final class FellowsStore$$InjectAdapter extends Binding<FellowsStore> implements Provider<FellowsStore> {
    private Binding<PlayerService> playerService;
    private Binding<IronBankCache<FellowsStore.PlayerFellows>> playerFollowersDataStore;
    private Binding<IronBankCache<FellowsStore.PlayerFellows>> mutualFellowsDataStore;
    private Binding<IronBankCache<FellowsStore.PlayerFellows>> playerFollowingsDataStore;
    private Binding<IronBankCache<FellowsStore.PlayerFellows>> blockingDataStore;
    private Binding<IronBankCache<FellowsStore.PlayerFellows>> lastActiveFollowing;

    public FellowsStore$$InjectAdapter() {
        super(
                "com.solvotec.service.model.player.FellowsStore",
                "members/com.solvotec.service.model.player.FellowsStore",
                true,
                FellowsStore.class
        );
    }

    @Override public void attach(Linker linker) {
        // The key is the plain interface name because PlayerService is requested without a
        // qualifier.
        playerService = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService",
                FellowsStore.class, getClass().getClassLoader());
        // Each key is the qualifier annotation, a slash, then the full generic type. A mismatch in
        // either part resolves a different binding or none.
        playerFollowersDataStore = (Binding<IronBankCache<FellowsStore.PlayerFellows>>)
                linker.requestBinding("@com.solvotec.annotations.FollowersStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.player.FellowsStore$PlayerFellows>",
                        FellowsStore.class, getClass().getClassLoader());
        // The key is split by concatenation only across source lines; the joined string must still
        // match the provider's key exactly.
        mutualFellowsDataStore = (Binding<IronBankCache<FellowsStore.PlayerFellows>>)
                linker.requestBinding("@com.solvotec.annotations.MutualFellowsStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec.service"
                        +
                        ".model.player.FellowsStore$PlayerFellows>", FellowsStore.class, getClass().getClassLoader());
        playerFollowingsDataStore = (Binding<IronBankCache<FellowsStore.PlayerFellows>>)
                linker.requestBinding("@com.solvotec.annotations.FollowingsStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.mode"
                        +
                        "l.player.FellowsStore$PlayerFellows>", FellowsStore.class, getClass().getClassLoader());
        blockingDataStore = (Binding<IronBankCache<FellowsStore.PlayerFellows>>)
                linker.requestBinding("@com.solvotec.annotations.BlockingStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.p"
                        +
                        "layer.FellowsStore$PlayerFellows>", FellowsStore.class, getClass().getClassLoader());
        lastActiveFollowing = (Binding<IronBankCache<FellowsStore.PlayerFellows>>) linker.requestBinding(
                "@com.solvotec.annotations.LastActiveFollowingFellowsStore()/com.solvotec.store.ironbank.IronBankCache<com.solvotec" +
                        ".service.model.player.FellowsStore$PlayerFellows>"
                , FellowsStore.class, getClass().getClassLoader());
    }

    /**
     * Lists all six bindings as get-time dependencies and none as members-injection ones, so the
     * graph can check that each is available.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(playerService);
        getBindings.add(playerFollowersDataStore);
        getBindings.add(mutualFellowsDataStore);
        getBindings.add(playerFollowingsDataStore);
        getBindings.add(blockingDataStore);
        getBindings.add(lastActiveFollowing);
    }

    /**
     * Arguments follow the FellowsStore constructor order: followers, mutual, followings,
     * blocking, last active. Swapping two would still compile yet wire the wrong cache.
     */
    @Override public FellowsStore get() {
        return new FellowsStore(
                playerService.get(),
                playerFollowersDataStore.get(),
                mutualFellowsDataStore.get(),
                playerFollowingsDataStore.get(),
                blockingDataStore.get(),
                lastActiveFollowing.get());
    }
}
