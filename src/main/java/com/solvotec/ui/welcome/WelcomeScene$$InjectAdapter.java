/*
 * Dagger binding that builds and fills WelcomeScene. attach resolves a WelcomeSceneHandler binding
 * and BaseFragment's members binding, and getDependencies reports both as injection dependencies.
 * get creates the scene with its no-argument constructor and then runs injectMembers. attach must
 * run before get or injectMembers, because both binding fields are null until then.
 */
package com.solvotec.ui.welcome;

import com.solvotec.ui.core.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class WelcomeScene$$InjectAdapter extends Binding<WelcomeScene>
        implements Provider<WelcomeScene>, MembersInjector<WelcomeScene> {
    private Binding<WelcomeSceneHandler> sceneHandler;
    private Binding<BaseFragment> supertype;

    public WelcomeScene$$InjectAdapter() {
        // The first key lets a WelcomeScene itself be provided, and the members/ key lets an
        // existing instance be filled in; false marks the binding as not a singleton.
        super("com.solvotec.ui.welcome.WelcomeScene", "members/com.solvotec.ui.welcome.WelcomeScene", false, WelcomeScene.class);
    }

    @Override
    public final void attach(Linker linker) {
        sceneHandler = (Binding<WelcomeSceneHandler>) linker.requestBinding("com.solvotec.ui.welcome.WelcomeSceneHandler",
                WelcomeScene.class, getClass().getClassLoader(), true);
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment",
                WelcomeScene.class, getClass().getClassLoader(), false);
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        injectBindings.add(sceneHandler);
        injectBindings.add(supertype);
    }

    @Override
    public final WelcomeScene get() {
        WelcomeScene result = new WelcomeScene();
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(WelcomeScene object) {
        object.sceneHandler = sceneHandler.get();
        // The scene's own field is set first, then the BaseFragment members binding fills the
        // inherited fields.
        supertype.injectMembers(object);
    }
}
