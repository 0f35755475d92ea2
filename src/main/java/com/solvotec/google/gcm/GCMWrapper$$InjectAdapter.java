package com.solvotec.google.gcm;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GCMWrapper>} implementation which satisfies
 * Dagger's infrastructure requirements including: <ul> <li>Injecting the
 * annotated constructors and methods <li>Injecting the annotated fields <li>Delegating to
 * supertype bindings.
 */
public final class GCMWrapper$$InjectAdapter extends Binding<GCMWrapper> implements Provider<GCMWrapper> {

    @Override
    public GCMWrapper get() {
        return newInstance();
    }

    private Binding<Context> contextBinding;

    public GCMWrapper$$InjectAdapter() {
        // False means not a singleton, so each injection point gets a new wrapper around the
        // context.
        super("com.solvotec.google.gcm.GCMWrapper", "members/com.solvotec.google.gcm.GCMWrapper", false, GCMWrapper.class);
    }

    /**
     * Links this binding with its required bindings returned by {@link #getBindings}.
     *
     * @param linker to link with.
     * @throws RuntimeException if there is a required binding is missing, or if a binding if
     *                          linked with incompatible bindings.
     */
    @Override
    public void attach(Linker linker) {
        // Unqualified Context key: whichever Context binding the graph provides is used.
        contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", GCMWrapper.class, getClass().getClassLoader());
    }

    /**
     * Adds the dependencies of this binding to {@code dependencies}.  Do not invoke this directly
     * from user code.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(contextBinding);
    }

    /**
     * Returns a newly-created {@link GCMWrapper} based on the contributions of
     * this binding's dependencies. This method is invoked by generated code and is not intended
     * to be used by user code.
     */
    public GCMWrapper newInstance() {
        // Requires attach to have run first, or contextBinding is still null.
        GCMWrapper result = new GCMWrapper(contextBinding.get());
        return result;
    }
}
