/*
 * Registers the store module's single provider with the dependency graph. The adapter creates the
 * module and then contributes one binding, keyed by the service interface's full name. That
 * binding has to be attached to the graph before get is called, because attach resolves the
 * RestAdapter binding that get then reads. The binding also reports that dependency, so the graph
 * can check it is present.
 */
package com.solvotec.service.model.store;

import com.solvotec.service.model.store.api.StoreService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manifest of {@code @Provides} methods for StoreServiceModule.
 */
public final class StoreServiceModule$$ModuleAdapter extends ModuleAdapter<StoreServiceModule> {
    /**
     * These three lists are empty because the module declares no injection targets, no static
     * injections and no included modules.
     */
    private static final String[] INJECTS = new String[] {

    };

    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {

    };

    private static final Class<?>[] INCLUDES = new Class<?>[] {

    };

    public StoreServiceModule$$ModuleAdapter() {
        // The flags match the module annotation: it overrides nothing, is not complete and is a
        // library.
        super(StoreServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public StoreServiceModule newModule() {
        return new StoreServiceModule();
    }

    @Override
    public void getBindings(BindingsGroup map, StoreServiceModule module) {
        map.contributeProvidesBinding("com.solvotec.service.model.store.api.StoreService", new ProvideStoreServiceProvidesAdapter(module));
    }

    /**
     * A {@code Provides} method for the {@link StoreService} binding.
     */
    public static final class ProvideStoreServiceProvidesAdapter extends ProvidesBinding<StoreService> implements Provider<StoreService> {
        private final StoreServiceModule module;
        private Binding<RestAdapter> restAdapter;

        public ProvideStoreServiceProvidesAdapter(StoreServiceModule module) {
            // The true argument marks the binding as singleton, matching the provider's scope, so
            // every injection point shares one service instance.
            super("com.solvotec.service.model.store.api.StoreService", true, "com.solvotec.service.model.store.StoreServiceModule", "provideStoreService");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            // The binding is looked up by the class's full name; until this runs the field is
            // null, and get depends on it.
            restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", StoreServiceModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(restAdapter);
        }

        @Override
        public StoreService get() {
            return module.provideStoreService(restAdapter.get());
        }
    }
}
