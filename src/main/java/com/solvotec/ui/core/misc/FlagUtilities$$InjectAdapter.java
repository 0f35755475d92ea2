/*
 * Dagger binding for the singleton FlagUtilities. The linker calls attach to resolve the Context
 * binding, getDependencies reports that binding back, and get passes its value to the constructor.
 * attach must run before get, because until then the context field is null.
 */
package com.solvotec.ui.core.misc;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that creates {@link FlagUtilities} through its injectable constructor.
 */
public final class FlagUtilities$$InjectAdapter extends Binding<FlagUtilities> implements Provider<FlagUtilities> {

    private Binding<Context> context;

    public FlagUtilities$$InjectAdapter() {

        // true marks the binding as a singleton, matching @Singleton on FlagUtilities.
        super("com.solvotec.ui.core.misc.FlagUtilities", "members/com.solvotec.ui.core.misc.FlagUtilities",
                true, FlagUtilities.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {

        context = (Binding<Context>) linker.requestBinding("android.content.Context", FlagUtilities.class,
                getClass().getClassLoader());
    }

    @Override
    public FlagUtilities get() {

        return new FlagUtilities(context.get());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {

        getBindings.add(context);
    }
}
