/*
 * Supplies and injects OmniSearchScene instances for Dagger's runtime graph. attach resolves the
 * handler binding and MainBaseFragment's members binding once. getDependencies reports both so the
 * graph can link them. get and injectMembers then fill a scene from those resolved bindings, so
 * attach must run before either of them.
 */
package com.solvotec.ui.omnisearch;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing member injection of {@link OmniSearchScene}.
 */
public final class OmniSearchScene$$InjectAdapter extends Binding<OmniSearchScene> implements MembersInjector<OmniSearchScene>, Provider<OmniSearchScene> {

    private Binding<OmniSearchSceneHandler> sceneHandler;
    private Binding<MainBaseFragment> supertype;

    public OmniSearchScene$$InjectAdapter() {
        // The false flag marks this binding as not a singleton, so each get call builds a fresh
        // scene.
        super("com.solvotec.ui.omnisearch.OmniSearchScene", "members/com.solvotec.ui.omnisearch.OmniSearchScene", false, OmniSearchScene.class);
    }

    @Override
    public void attach(Linker linker) {
        sceneHandler = (Binding<OmniSearchSceneHandler>) linker.requestBinding("com.solvotec.ui.omnisearch.OmniSearchSceneHandler", OmniSearchScene.class, getClass().getClassLoader());
        supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", OmniSearchScene.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public OmniSearchScene get() {
        OmniSearchScene result = new OmniSearchScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(OmniSearchScene object) {
        object.sceneHandler = sceneHandler.get();
        // The subclass field is set before the superclass members are injected, and get relies on
        // this method for every scene it creates.
        supertype.injectMembers(object);
    }

}
