/*
 * Dagger binding that builds RankingsCardFactory through its constructor. attach looks up the
 * Activity binding by key, getDependencies reports it as a constructor dependency, and get passes
 * the resolved Activity to the constructor.
 */
package com.solvotec.ui.rankings;

import android.app.Activity;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RankingsCardFactory$$InjectAdapter extends Binding<RankingsCardFactory> implements Provider<RankingsCardFactory> {

    private Binding<Activity> activity;

    public RankingsCardFactory$$InjectAdapter() {
        // The false argument marks the binding as unscoped, and get below constructs a new factory
        // on every call.
        super("com.solvotec.ui.rankings.RankingsCardFactory", "members/com.solvotec.ui.rankings.RankingsCardFactory",
        false, RankingsCardFactory.class);
    }

    @Override
    public void attach(Linker linker) {
        activity = (Binding<Activity>) linker.requestBinding("android.app.Activity",
            RankingsCardFactory.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(activity);
    }

    @Override
    public RankingsCardFactory get() {
        return new RankingsCardFactory (activity.get());
    }
}
