/*
 * Dagger binding for AbManager: get() delegates to createInstance, which calls the no-argument
 * constructor, and the constructor registers the provider and members keys with the true flag
 * matching the class's @Singleton.
 */
package com.solvotec.logic.abtesting;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class AbManager$$InjectAdapter extends Binding<AbManager>
        implements Provider<AbManager> {

    @Override
    public AbManager get() {
        return createInstance();
    }

    public AbManager$$InjectAdapter() {
        super("com.solvotec.logic.abtesting.AbManager", "members/com.solvotec.logic.abtesting.AbManager", true, com.solvotec.logic.abtesting.AbManager.class);
    }

    public AbManager createInstance() {
        return new AbManager();
    }
}
