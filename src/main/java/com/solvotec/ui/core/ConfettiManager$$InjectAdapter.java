/*
 * Supplies ConfettiManager instances to the dependency graph, keyed by the class name and by its
 * members key; each get call builds a new instance.
 */
package com.solvotec.ui.core;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class ConfettiManager$$InjectAdapter extends Binding<ConfettiManager> implements Provider<ConfettiManager> {
    public ConfettiManager$$InjectAdapter() {
        super("com.solvotec.ui.core.ConfettiManager", "members/com.solvotec.ui.core.ConfettiManager", false, ConfettiManager.class);
    }

    @Override
    public ConfettiManager get() {
        return new ConfettiManager();
    }
}
