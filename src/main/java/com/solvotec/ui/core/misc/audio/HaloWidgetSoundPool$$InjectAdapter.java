package com.solvotec.ui.core.misc.audio;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<HaloWidgetSoundPool>} implementation which satisfies dependencies of
 * instances of that type, and knows how to construct instances of that type.
 * <p>
 * You should not use this class directly, utilize AdapterFactory present in the corresponding module
 */
public final class HaloWidgetSoundPool$$InjectAdapter extends Binding<HaloWidgetSoundPool> implements Provider<HaloWidgetSoundPool> {
    private Binding<Context> context;
    private Binding<Boolean> isSoundFxOn;

    public HaloWidgetSoundPool$$InjectAdapter() {
        // NOT_SINGLETON means every get() builds a new pool that loads all sounds again.
        super("com.solvotec.ui.core.misc.audio.HaloWidgetSoundPool", "members/com.solvotec.ui.core.misc.audio.HaloWidgetSoundPool", NOT_SINGLETON, HaloWidgetSoundPool.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        context = (Binding<Context>)linker.requestBinding("android.content.Context", HaloWidgetSoundPool.class, getClass().getClassLoader());
        // The key must match the qualified binding exactly, with the qualifier annotation first,
        // or a different binding is requested.
        isSoundFxOn = (Binding<Boolean>)linker.requestBinding("@com.solvotec.ui.annotations.SoundEffectsPref()/java.lang.Boolean", HaloWidgetSoundPool.class, getClass().getClassLoader());
    }

    /**
     * Used internally to gather dependencies at run time.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings feed the constructor, so they go into getBindings and none into
        // injectMembersBindings.
        getBindings.add(context);
        getBindings.add(isSoundFxOn);
    }

    /**
     * Returns the fully injected instance.
     */
    @Override
    public HaloWidgetSoundPool get() {
        // attach must have run first; before that, both bindings are null.
        return new HaloWidgetSoundPool(context.get(), isSoundFxOn.get());
    }
}
