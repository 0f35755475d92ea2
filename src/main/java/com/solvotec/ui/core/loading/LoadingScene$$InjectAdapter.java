/*
 * Dagger binding that builds LoadingScene instances and fills their injected members. attach
 * resolves the Bundler binding and the BaseFragment members binding, and get and injectMembers use
 * them afterwards, so attach must run first.
 */
package com.solvotec.ui.core.loading;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoadingScene$$InjectAdapter extends Binding<LoadingScene> implements MembersInjector<LoadingScene>, Provider<LoadingScene> {
    private Binding<Bundler> bundler;
    private Binding<BaseFragment> supertype;

    public LoadingScene$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so each get() returns a new scene.
        super("com.solvotec.ui.core.loading.LoadingScene", "members/com.solvotec.ui.core.loading.LoadingScene", false, LoadingScene.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", LoadingScene.class, getClass().getClassLoader());
        // Requests the superclass's members-injection binding so that BaseFragment's own injected
        // fields are filled too.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", LoadingScene.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are members-only dependencies because the scene is built with its no-argument
        // constructor.
        injectMembersBindings.add(bundler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public LoadingScene get() {
        LoadingScene result = new LoadingScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LoadingScene object) {
        object.bundler = bundler.get();
        supertype.injectMembers(object);
    }
}
