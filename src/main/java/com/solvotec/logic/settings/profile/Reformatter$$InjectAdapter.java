/*
 * Dagger binding that supplies Reformatter by calling its no-argument constructor; it has no
 * dependencies to link.
 */
package com.solvotec.logic.settings.profile;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class Reformatter$$InjectAdapter extends Binding<Reformatter> implements Provider<Reformatter> {


    public Reformatter$$InjectAdapter() {
        // The members key is the class name prefixed with members/, and false marks the binding as
        // not singleton.
        super("com.solvotec.logic.settings.profile.Reformatter", "members/com.solvotec.logic.settings.profile.Reformatter", false, Reformatter.class);
    }

    @Override
    public Reformatter get() {
        Reformatter result = new Reformatter();
        return result;
    }

}
