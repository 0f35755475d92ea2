/*
 * Builds EmailLoginScene for the injection framework. attach resolves the handler binding and the
 * BaseFragment members binding from the Linker, and get and injectMembers then use them, so attach
 * must run first or those fields are still null.
 */
package com.solvotec.ui.emlogin;

import com.solvotec.ui.core.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

import o.Binding;
import o.Linker;
import o.MembersInjector;

/**
 * Dependency injection adapter for email login scene
 */
public final class EmailLoginScene$$InjectAdapter extends Binding<EmailLoginScene> implements Provider<EmailLoginScene>, MembersInjector<EmailLoginScene> {
    private Binding<EmailLoginSceneHandler> sceneHandler;
    private Binding<BaseFragment> supertype;

    public EmailLoginScene$$InjectAdapter() {
        super("com.solvotec.ui.emlogin.EmailLoginScene", "members/com.solvotec.ui.emlogin.EmailLoginScene", false, EmailLoginScene.class);
    }

    @Override
    public final void attach(Linker linker) {
        // The handler is requested by its type key. The superclass is requested under the
        // "members/" key, so only its field injection is reused.
        sceneHandler = (Binding<EmailLoginSceneHandler>) linker.requestBinding("com.solvotec.ui.emlogin.EmailLoginSceneHandler", EmailLoginScene.class, getClass().getClassLoader(), true);
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", EmailLoginScene.class, getClass().getClassLoader(), false);
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public final EmailLoginScene get() {
        EmailLoginScene result = new EmailLoginScene();
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(EmailLoginScene object) {
        // Sets the package-private sceneHandler field, then lets the BaseFragment binding inject
        // the inherited members.
        object.sceneHandler = sceneHandler.get();
        supertype.injectMembers(object);
    }

}
