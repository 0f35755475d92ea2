/*
 * Dagger binding that builds a ComposerDestinationScene with its no-argument constructor and fills
 * its injected field. attach must run first, because it looks up a provider binding for the scene
 * handler and a members binding for BaseFragment, and both get and injectMembers read them.
 * injectMembers sets the local field, then hands the same object to the BaseFragment binding so
 * inherited injected fields are filled too.
 */
package com.solvotec.ui.post;

import com.solvotec.ui.core.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of {@link ComposerDestinationScene} that does not have a corresponding {@link javax.inject.Inject}
 * annotation on its constructor.
 */
public final class ComposerDestinationScene$$InjectAdapter extends Binding<ComposerDestinationScene>
        implements MembersInjector<ComposerDestinationScene>, Provider<ComposerDestinationScene> {
    private Binding<ComposerDestinationSceneHandler> sceneHandler;
    private Binding<BaseFragment> supertype;

    public ComposerDestinationScene$$InjectAdapter() {
        // The key without the members/ prefix names the provider binding and the prefixed key
        // names the members injector; false marks the binding as not a singleton.
        super("com.solvotec.ui.post.ComposerDestinationScene", "members/com.solvotec.ui.post.ComposerDestinationScene",
                false, ComposerDestinationScene.class);
    }

    @Override
    public void attach(Linker linker) {
        sceneHandler = (Binding<ComposerDestinationSceneHandler>) linker.requestBinding(
                "com.solvotec.ui.post.ComposerDestinationSceneHandler", ComposerDestinationScene.class,
                getClass().getClassLoader());
        // false and true are passed as the mustHaveInjections and library flags, so BaseFragment
        // may have no injected members of its own.
        supertype = (Binding<BaseFragment>) linker.requestBinding(
                "members/com.solvotec.ui.core.base.BaseFragment", ComposerDestinationScene.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ComposerDestinationScene get() {
        ComposerDestinationScene result = new ComposerDestinationScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ComposerDestinationScene object) {
        object.sceneHandler = sceneHandler.get();
        supertype.injectMembers(object);
    }

}
