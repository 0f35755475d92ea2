/*
 * Dagger binding that lets the graph provide PluginManager through its injectable no-argument
 * constructor; get builds a new instance on each call and injects no members.
 */
package com.solvotec.logic.xplat;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class PluginManager$$InjectAdapter extends Binding<PluginManager> implements Provider<PluginManager> {
    public PluginManager$$InjectAdapter() {
        super("com.solvotec.logic.xplat.PluginManager", "members/com.solvotec.logic.xplat.PluginManager", false, PluginManager.class);
    }

    public PluginManager get() {
        return new PluginManager();
    }
}
