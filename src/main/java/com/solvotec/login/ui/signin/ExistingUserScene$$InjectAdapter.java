/*
 * Lets a Dagger 1 object graph build and inject ExistingUserScene. attach looks up the handler
 * binding and the members binding of BaseFragment; getDependencies reports both as
 * member-injection dependencies, and get or injectMembers use them. attach must run before get or
 * injectMembers, because both bindings are null until then.
 */
package com.solvotec.login.ui.signin;

import com.solvotec.ui.core.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ExistingUserScene$$InjectAdapter extends Binding<ExistingUserScene> implements MembersInjector<ExistingUserScene>, Provider<ExistingUserScene> {
    private Binding<ExistingUserSceneHandler> sceneHandlerBinding;
    private Binding<BaseFragment> baseFragmentBinding;

    public ExistingUserScene$$InjectAdapter() {
        // The first key is used to provide whole instances and the members/ key to inject fields
        // only; false marks the binding as not a singleton, so each get builds a new scene.
        super("com.solvotec.login.ui.signin.ExistingUserScene", "members/com.solvotec.login.ui.signin.ExistingUserScene", false, ExistingUserScene.class);
    }

    @Override
    public void attach(Linker linker) {
        sceneHandlerBinding = (Binding<ExistingUserSceneHandler>) linker.requestBinding("com.solvotec.login.ui.signin.ExistingUserSceneHandler", ExistingUserScene.class, getClass().getClassLoader());
        baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", ExistingUserScene.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(sceneHandlerBinding);
        injectMembersBindings.add(baseFragmentBinding);
    }

    @Override
    public ExistingUserScene get() {
        ExistingUserScene result = new ExistingUserScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ExistingUserScene object) {
        object.sceneHandler = sceneHandlerBinding.get();
        // Passing this object to the superclass members binding fills the fields that BaseFragment
        // declares for injection, after the handler has been set.
        baseFragmentBinding.injectMembers(object);
    }
}
