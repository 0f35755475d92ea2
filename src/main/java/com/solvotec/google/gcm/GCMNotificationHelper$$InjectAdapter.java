package com.solvotec.google.gcm;

import android.content.SharedPreferences;

import com.solvotec.service.model.gpns.GPNSManager;
import com.solvotec.service.model.player.PlayerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GCMNotificationHelper>} implementation which satisfies
 * Dagger's infrastructure requirements including: <ul> <li>Injecting the
 * annotated constructors and methods <li>Injecting the annotated fields <li>Delegating to
 * supertype bindings.
 */
public final class GCMNotificationHelper$$InjectAdapter extends Binding<GCMNotificationHelper> implements Provider<GCMNotificationHelper> {

    @Override
    public GCMNotificationHelper get() {
        return newInstance();
    }

    private Binding<GCMWrapper> wrapperBinding;
    private Binding<PlayerManager> playerManagerBinding;
    private Binding<SharedPreferences> contextPreferencesBinding;
    private Binding<SharedPreferences> namedPreferencesBinding;
    private Binding<GPNSManager> gpnsManagerBinding;

    public GCMNotificationHelper$$InjectAdapter() {
        // The third argument marks this binding as a singleton, matching @Singleton on the class.
        // get() itself always builds a new instance.
        super("com.solvotec.google.gcm.GCMNotificationHelper", "members/com.solvotec.google.gcm.GCMNotificationHelper", true, GCMNotificationHelper.class);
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
        // attach must run before get(). Until then every binding field is null and newInstance
        // would fail.
        wrapperBinding = (Binding<GCMWrapper>) linker.requestBinding("com.solvotec.google.gcm.GCMWrapper", GCMNotificationHelper.class, getClass().getClassLoader());
        playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", GCMNotificationHelper.class, getClass().getClassLoader());
        contextPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", GCMNotificationHelper.class, getClass().getClassLoader());
        // The key carries the @Named qualifier, so this resolves the gcm-preferences store. The
        // unqualified key above resolves the general store.
        namedPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("@javax.inject.Named(value=gcm-preferences)/android.content.SharedPreferences", GCMNotificationHelper.class, getClass().getClassLoader());
        gpnsManagerBinding = (Binding<GPNSManager>) linker.requestBinding("com.solvotec.service.model.gpns.GPNSManager", GCMNotificationHelper.class, getClass().getClassLoader());
    }

    /**
     * Adds the dependencies of this binding to {@code dependencies}.  Do not invoke this directly
     * from user code.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five are constructor dependencies. Nothing goes into injectMembersBindings because
        // the class has no injected fields.
        getBindings.add(wrapperBinding);
        getBindings.add(playerManagerBinding);
        getBindings.add(contextPreferencesBinding);
        getBindings.add(namedPreferencesBinding);
        getBindings.add(gpnsManagerBinding);
    }

    /**
     * Returns a newly-created {@link GCMNotificationHelper} based on the contributions of
     * this binding's dependencies. This method is invoked by generated code and is not intended
     * to be used by user code.
     */
    public GCMNotificationHelper newInstance() {
        // Argument order must match the constructor. Both preferences share a type, so swapping
        // them still compiles but reverses migration from one store to the other.
        GCMNotificationHelper result = new GCMNotificationHelper(wrapperBinding.get(), playerManagerBinding.get(), contextPreferencesBinding.get(), namedPreferencesBinding.get(), gpnsManagerBinding.get());
        return result;
    }
}
