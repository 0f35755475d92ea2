/*
 * Dagger binding that creates EpisodesScene and fills its injected field. attach must run first,
 * resolving the handler binding and the members binding of MainBaseFragment. get then constructs a
 * new scene, and injectMembers sets sceneHandler before running the parent class's injection.
 */
package com.solvotec.ui.tv;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Source file generated for java class
 */
public final class EpisodesScene$$InjectAdapter extends Binding<EpisodesScene> implements
        MembersInjector<EpisodesScene>, Provider<EpisodesScene> {
    private Binding<EpisodesSceneHandler> sceneHandler;
    private Binding<MainBaseFragment> supertype;

    public EpisodesScene$$InjectAdapter() {
        // The false flag marks this binding as not a singleton, so each get call returns a new
        // instance.
        super("com.solvotec.ui.tv.EpisodesScene", "members/com.solvotec.ui.tv.EpisodesScene", false,
                EpisodesScene.class);
    }

    @Override
    public void attach(Linker linker) {
        sceneHandler = (Binding<EpisodesSceneHandler>) linker
                .requestBinding("com.solvotec.ui.tv.EpisodesSceneHandler", EpisodesScene.class,
                        getClass().getClassLoader());
        supertype = (Binding<MainBaseFragment>) linker
                .requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment",
                        EpisodesScene.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are reported as members-injection dependencies, since neither is a constructor
        // argument.
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public EpisodesScene get() {
        EpisodesScene result = new EpisodesScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EpisodesScene object) {
        object.sceneHandler = sceneHandler.get();
        supertype.injectMembers(object);
    }
}
