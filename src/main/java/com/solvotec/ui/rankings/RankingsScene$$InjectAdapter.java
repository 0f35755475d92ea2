/*
 * Dagger binding that creates RankingsScene with its no-argument constructor and then fills its
 * fields. attach resolves the handler binding and the members binding of MainBaseFragment.
 * getDependencies lists both as member-injection dependencies, because nothing is passed to the
 * constructor.
 */
package com.solvotec.ui.rankings;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RankingsScene$$InjectAdapter extends Binding<RankingsScene> implements MembersInjector<RankingsScene>, Provider<RankingsScene> {

    private Binding<RankingsSceneHandler> handler;
    private Binding<MainBaseFragment> supertype;

    public RankingsScene$$InjectAdapter() {
        super("com.solvotec.ui.rankings.RankingsScene", "members/com.solvotec.ui.rankings.RankingsScene",
                false, RankingsScene.class);
    }

    @Override
    public void attach(Linker linker) {
        handler = (Binding<RankingsSceneHandler>) linker.requestBinding("com.solvotec.ui.rankings.RankingsSceneHandler",
                RankingsScene.class, getClass().getClassLoader());
        // This members-only key lets injectMembers below also fill the fields that
        // MainBaseFragment declares.
        supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment",
                RankingsScene.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(handler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RankingsScene get() {
        RankingsScene result = new RankingsScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RankingsScene object) {
        // The subclass field is set first, then the superclass fields. handler has package access,
        // so this adapter in the same package can assign it directly.
        object.handler = handler.get();
        supertype.injectMembers(object);
    }
}
