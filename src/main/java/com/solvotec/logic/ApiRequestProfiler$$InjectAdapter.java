package com.solvotec.logic;

import com.solvotec.Tracker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider}-binding for {@code com.solvotec.logic.ApiRequestProfiler}.
 */
public final class ApiRequestProfiler$$InjectAdapter extends Binding<ApiRequestProfiler> implements Provider<ApiRequestProfiler> {

    // Constructor parameters ...
    private Binding<Tracker> trackerBinding;

    /**
     * Creates a new {@code javax.inject.Provider}-binding for {@code com.solvotec.logic.ApiRequestProfiler}.
     */
    public ApiRequestProfiler$$InjectAdapter() {
        // The true flag marks this binding as a singleton, matching @Singleton on the class.
        super("com.solvotec.logic.ApiRequestProfiler", "members/com.solvotec.logic.ApiRequestProfiler", true, ApiRequestProfiler.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key is the plain class name of Tracker with no qualifier, so it must match how
        // Tracker is bound.
        trackerBinding = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", ApiRequestProfiler.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // Tracker is declared as a dependency so the linker resolves it before get() is called.
        getBindings.add(trackerBinding);
    }


    /**
     * Returns a new com.solvotec.logic.ApiRequestProfiler instance.
     */
    @Override
    public ApiRequestProfiler get() {
        // Each call builds a new instance. Reuse comes only from the singleton flag passed to
        // super.
        return createInstance();
    }

    /**
     * Returns a new com.solvotec.logic.ApiRequestProfiler instance built from the bound constructor parameters.
     */
    public ApiRequestProfiler createInstance() {
        return new ApiRequestProfiler(
            trackerBinding.get());
    }
}
