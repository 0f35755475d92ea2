/*
 * Dagger 1 adapter for TvModule. The object graph creates the module through newModule, and
 * getBindings then registers two provides bindings keyed by interface name. Each binding must be
 * attached to a Linker first, which resolves the RestAdapter binding. Only after that can get()
 * call the module's provider method with the linked RestAdapter. getDependencies reports that
 * RestAdapter binding so the graph can check it and link it first.
 */
package com.solvotec.service.model.tv;

import com.solvotec.service.model.tv.api.CastingService;
import com.solvotec.service.model.tv.api.PlayAlongService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Creates the TvModule and registers the bindings it provides.
 */
public final class TvModule$$ModuleAdapter extends ModuleAdapter<com.solvotec.service.model.tv.TvModule> {

    private static final String[] INJECTS = {
    };

    private static final Class<?>[] STATIC_INJECTIONS = {
    };

    private static final Class<?>[] INCLUDES = {
    };

    public TvModule$$ModuleAdapter() {
        // The module injects nothing, has no static injections and includes nothing; the flags are
        // overrides false, complete false and library true, matching the @Module annotation on
        // TvModule.
        super(com.solvotec.service.model.tv.TvModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public void getBindings(BindingsGroup bindings, com.solvotec.service.model.tv.TvModule module) {
        // Keys are fully qualified interface names and must match exactly the keys that injection
        // sites request, or the service cannot be found.
        bindings.contributeProvidesBinding("com.solvotec.service.model.tv.api.PlayAlongService", new ProvidePlayAlongServiceProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.solvotec.service.model.tv.api.CastingService", new ProvideCastingServiceProvidesAdapter(module));
    }

    @Override
    public com.solvotec.service.model.tv.TvModule newModule() {
        return new com.solvotec.service.model.tv.TvModule();
    }

    /**
     * Binding that supplies a PlayAlongService through the module's provider method.
     */
    public static final class ProvidePlayAlongServiceProvidesAdapter extends ProvidesBinding<PlayAlongService>
            implements Provider<PlayAlongService> {
        private final com.solvotec.service.model.tv.TvModule module;
        /**
         * Stays null until attach runs, so get() depends on linking having happened first.
         */
        private Binding<RestAdapter> adapter;

        public ProvidePlayAlongServiceProvidesAdapter(com.solvotec.service.model.tv.TvModule module) {
            // The true flag marks the binding as singleton, matching @Singleton on
            // providePlayAlongService; the module class and method name tie the binding to its
            // provider method.
            super("com.solvotec.service.model.tv.api.PlayAlongService", true, "com.solvotec.service.model.tv.TvModule", "providePlayAlongService");
            this.module = module;
            // Marks the binding as library, matching library = true, so Dagger does not report it
            // as an error when nothing in the graph uses it.
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            // Requests the RestAdapter binding by its class-name key, naming TvModule as the
            // requirer, and casts the result to the generic binding type.
            adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", com.solvotec.service.model.tv.TvModule.class, getClass().getClassLoader());
        }

        @Override
        public PlayAlongService get() {
            // Calls the module's provider method with the RestAdapter resolved in attach, which
            // builds the Retrofit service.
            return module.providePlayAlongService(adapter.get());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // RestAdapter is the only dependency, and it is needed for get(); nothing is
            // member-injected, so the second set is left untouched.
            getBindings.add(adapter);
        }
    }

    /**
     * Binding that supplies a CastingService through the module's provider method.
     */
    public static final class ProvideCastingServiceProvidesAdapter extends ProvidesBinding<CastingService>
            implements Provider<CastingService> {
        private final com.solvotec.service.model.tv.TvModule module;
        private Binding<RestAdapter> adapter;

        public ProvideCastingServiceProvidesAdapter(com.solvotec.service.model.tv.TvModule module) {
            // Mirrors the PlayAlongService binding, differing only in its key, its provider method
            // and the service it returns.
            super("com.solvotec.service.model.tv.api.CastingService", true, "com.solvotec.service.model.tv.TvModule", "provideCastingService");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", com.solvotec.service.model.tv.TvModule.class, getClass().getClassLoader());
        }

        @Override
        public CastingService get() {
            return module.provideCastingService(adapter.get());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(adapter);
        }
    }
}
