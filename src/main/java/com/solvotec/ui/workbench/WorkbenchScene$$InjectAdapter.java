/*
 * Supplies WorkbenchScene instances to the Dagger object graph and fills in their injected fields.
 * attach must run first, because it asks the Linker for the handler binding and for the members
 * binding of MainBaseFragment. get then creates a scene and calls injectMembers, which sets
 * sceneHandler and then lets the superclass binding fill the inherited fields.
 */
package com.solvotec.ui.workbench;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WorkbenchScene$$InjectAdapter extends Binding<WorkbenchScene>
        implements MembersInjector<WorkbenchScene>, Provider<WorkbenchScene> {
    private Binding<WorkbenchSceneHandler> sceneHandler;
    private Binding<MainBaseFragment> supertype;

    public WorkbenchScene$$InjectAdapter() {
        // Registers the scene under two keys: the plain class name for provision and the members/
        // prefix for member injection. The false argument marks the binding as not a singleton, so
        // every get returns a new scene.
        super("com.solvotec.ui.workbench.WorkbenchScene", "members/com.solvotec.ui.workbench.WorkbenchScene", false, WorkbenchScene.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        sceneHandler = (Binding<WorkbenchSceneHandler>) linker.requestBinding("com.solvotec.ui.workbench.WorkbenchSceneHandler", WorkbenchScene.class, getClass().getClassLoader());
        // The members/ key requests field injection only, so MainBaseFragment's inherited fields
        // are filled on the same object without constructing another.
        supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", WorkbenchScene.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go into the members-injection set rather than the provision set, because
        // only injectMembers reads them.
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public WorkbenchScene get() {
        WorkbenchScene result = new WorkbenchScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(WorkbenchScene object) {
        object.sceneHandler = sceneHandler.get();
        supertype.injectMembers(object);
    }
}
