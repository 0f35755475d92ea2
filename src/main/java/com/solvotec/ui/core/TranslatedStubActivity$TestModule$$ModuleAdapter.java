/*
 * Registers TestModule with the dependency graph. It declares no injects or static injections,
 * includes TranslationModule, and contributes a single provider for Application that delegates to
 * the module.
 */
package com.solvotec.ui.core;

import android.app.Application;

import com.solvotec.ui.core.translation.TranslationModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class TranslatedStubActivity$TestModule$$ModuleAdapter extends ModuleAdapter<TranslatedStubActivity.TestModule> {
    private static final String[] INJECTS = { };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { TranslationModule.class, };

    public TranslatedStubActivity$TestModule$$ModuleAdapter() {
        // In order, the flags mark the module as not overriding other bindings, complete, and not
        // a library.
        super(TranslatedStubActivity.TestModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }

    @Override
    public void getBindings(BindingsGroup map, TranslatedStubActivity.TestModule module) {
        // Application is bound under its fully qualified class name, and that name is the key that
        // injection looks up.
        map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    }

    public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
        private final TranslatedStubActivity.TestModule module;

        public ProvideApplicationProvidesAdapter(TranslatedStubActivity.TestModule module) {
            super("android.app.Application", false, "com.solvotec.ui.core.TranslatedStubActivity.TestModule", "provideApplication");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public Application get() {
            // Each request calls the module method again; this provider does no caching.
            return module.provideApplication();
        }
    }
}
