/*
 * Creates EditProfileHelper through its one-argument constructor. attach stores the lookup for
 * DateUtilities and must run before get. Because the dependency is a constructor argument,
 * getDependencies puts it in the get set rather than the members set that the LoginScene adapter
 * uses. Each get call builds a new helper around whatever dateUtilities.get() returns.
 */
package com.solvotec.ui.settings.profile;

import com.solvotec.ui.core.misc.DateUtilities;

import java.util.Set;

import javax.inject.Provider;

import o.uG;
import o.uQ;

public final class EditProfileHelper$$InjectAdapter extends uG<EditProfileHelper> implements Provider<EditProfileHelper> {
    private uG<DateUtilities> dateUtilities;

    public EditProfileHelper$$InjectAdapter() {
        super("com.solvotec.ui.settings.profile.EditProfileHelper", "members/com.solvotec.ui.settings.profile.EditProfileHelper", false, EditProfileHelper.class);
    }

    @Override
    public void attach(uQ linker) {
        dateUtilities = (uG<DateUtilities>) linker.ˊ("com.solvotec.ui.core.misc.DateUtilities", EditProfileHelper.class, getClass().getClassLoader(), true);
    }

    @Override
    public void getDependencies(Set<uG<?>> getBindings, Set<uG<?>> injectMembersBindings) {
        getBindings.add(dateUtilities);
    }

    @Override
    public EditProfileHelper get() {
        return new EditProfileHelper(dateUtilities.get());
    }

}
