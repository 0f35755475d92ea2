package com.solvotec.login.ui.welcome;

import com.solvotec.ui.core.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides {@link WelcomeScene} instances and injects their members.
 */
public final class WelcomeScene$$InjectAdapter extends Binding<WelcomeScene> implements Provider<WelcomeScene>, MembersInjector<WelcomeScene> {
    private Binding<WelcomeSceneHandler> sceneHandler;
    private Binding<BaseFragment> supertype;

    public WelcomeScene$$InjectAdapter() {
        // The false flag makes this binding unscoped, so each get() builds a new scene.
        super("com.solvotec.login.ui.welcome.WelcomeScene", "members/com.solvotec.login.ui.welcome.WelcomeScene", false, WelcomeScene.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        sceneHandler = (Binding<WelcomeSceneHandler>) linker.requestBinding("com.solvotec.login.ui.welcome.WelcomeSceneHandler", WelcomeScene.class, getClass().getClassLoader());
        // Requests the superclass members binding so that BaseFragment's own injected fields are
        // filled too.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", WelcomeScene.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally retrieve dependencies for the injector.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are members injections. The scene is built with its no-argument constructor, so
        // there are no constructor dependencies.
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    @Override
    public WelcomeScene get() {
        WelcomeScene result = new WelcomeScene();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any member fields annotated with @Inject
     */
    @Override
    public void injectMembers(WelcomeScene object) {
        // The scene's own field is set first, then the superclass fields.
        object.sceneHandler = sceneHandler.get();
        supertype.injectMembers(object);
    }

}
