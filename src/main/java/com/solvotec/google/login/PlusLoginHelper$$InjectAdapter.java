package com.solvotec.google.login;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding<PlusLoginHelper>} implementation which satisfies
 * Dagger's infrastructure requirements including: <ul> <li>Injecting the
 * annotated constructors and methods <li>Injecting the annotated fields <li>Delegating to
 * supertype bindings.
 */
public final class PlusLoginHelper$$InjectAdapter extends Binding<PlusLoginHelper> implements Provider<PlusLoginHelper> {

    @Override
    public PlusLoginHelper get() {
        return newInstance();
    }

    public PlusLoginHelper$$InjectAdapter() {
        // False means not a singleton, so every injection gets a fresh helper with its own client
        // and sign-in state.
        super("com.solvotec.google.login.PlusLoginHelper", "members/com.solvotec.google.login.PlusLoginHelper", false, PlusLoginHelper.class);
    }

    /**
     * Returns a newly-created {@link PlusLoginHelper} based on the contributions of
     * this binding's dependencies. This method is invoked by generated code and is not intended
     * to be used by user code.
     */
    public PlusLoginHelper newInstance() {
        // No-argument constructor, so there is nothing to link or report as a dependency.
        PlusLoginHelper result = new PlusLoginHelper();
        return result;
    }
}
