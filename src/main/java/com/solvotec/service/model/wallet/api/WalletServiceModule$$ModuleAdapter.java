/*
 * Registers WalletServiceModule's single provider with the object graph. getBindings contributes
 * ProvideTopicsServiceProvidesAdapter under the WalletService key; its attach looks up the
 * RestAdapter binding, and its get hands that adapter to provideTopicsService. attach must run
 * before get, because the RestAdapter binding field stays null until linking.
 */
package com.solvotec.service.model.wallet.api;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WalletServiceModule$$ModuleAdapter extends ModuleAdapter<WalletServiceModule> {

    private static final String[] INJECTS = {};
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};

    public WalletServiceModule$$ModuleAdapter() {
        // The flags follow the @Module annotation: no overrides, complete false and library true.
        // This lets the RestAdapter dependency be bound by another module.
        super(WalletServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public WalletServiceModule newModule() {
        return new WalletServiceModule();
    }

    @Override
    public void getBindings(BindingsGroup bindings, WalletServiceModule module) {
        bindings.contributeProvidesBinding("com.solvotec.service.model.wallet.api.WalletService", new ProvideTopicsServiceProvidesAdapter(module));
    }

    public static final class ProvideTopicsServiceProvidesAdapter extends ProvidesBinding<WalletService> implements Provider<WalletService> {

        private final WalletServiceModule module;
        private Binding<RestAdapter> restAdapter;

        public ProvideTopicsServiceProvidesAdapter(WalletServiceModule module) {
            // The true argument makes the binding a singleton, matching @Singleton on
            // provideTopicsService, so every injection point shares one WalletService.
            super("com.solvotec.service.model.wallet.api.WalletService", true, "com.solvotec.service.model.wallet.api.WalletServiceModule", "provideTopicsService");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", WalletServiceModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> getInjectionsBindings) {
            // Reporting the RestAdapter binding here lets graph validation follow the edge from
            // WalletService to its adapter.
            getBindings.add(restAdapter);
        }

        @Override
        public WalletService get() {
            return module.provideTopicsService(restAdapter.get());
        }
    }
}
