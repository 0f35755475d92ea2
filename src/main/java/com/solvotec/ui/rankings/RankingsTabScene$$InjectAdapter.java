/*
 * Dagger binding that creates RankingsTabScene with its no-argument constructor and then injects
 * its fields. attach resolves the tab scene handler by interface key and the members binding of
 * MainBaseFragment. getDependencies reports both as member-injection dependencies and leaves the
 * constructor-dependency set empty. get and injectMembers share one path, so a scene Dagger builds
 * and one built elsewhere and injected later end up with the same fields set.
 */
package com.solvotec.ui.rankings;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RankingsTabScene$$InjectAdapter extends Binding<RankingsTabScene> implements MembersInjector<RankingsTabScene>, Provider<RankingsTabScene> {

    private Binding<RankingsTabSceneHandler> rankingsTabSceneHandler;
    private Binding<MainBaseFragment> supertype;

    public RankingsTabScene$$InjectAdapter() {
        // The first key provides instances and the second injects members. The false argument
        // leaves the binding unscoped, so each get returns a new fragment.
        super("com.solvotec.ui.rankings.RankingsTabScene", "members/com.solvotec.ui.rankings.RankingsTabScene",
                false, RankingsTabScene.class);
    }

    @Override
    public void attach(Linker linker) {
        rankingsTabSceneHandler = (Binding<RankingsTabSceneHandler>) linker.requestBinding("com.solvotec.ui.rankings.RankingsTabSceneHandler",
                RankingsTabScene.class, getClass().getClassLoader());
        supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment",
                RankingsTabScene.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(rankingsTabSceneHandler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RankingsTabScene get() {
        RankingsTabScene result = new RankingsTabScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RankingsTabScene object) {
        object.rankingsTabSceneHandler = rankingsTabSceneHandler.get();
        supertype.injectMembers(object);
    }
}
