/*
 * Dagger binding that builds a ProfilePopupDialog with its no-argument constructor and sets its
 * Picasso and PopupDialogHandler fields. attach must run before get or injectMembers, since both
 * read the bindings it looks up. No supertype members binding is requested, so injectMembers fills
 * only these two fields and nothing further up the class chain.
 */
package com.solvotec.ui.profile;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of {@link ProfilePopupDialog} that does not have a corresponding {@link javax.inject.Inject}
 * annotation on its constructor.
 */
public final class ProfilePopupDialog$$InjectAdapter extends Binding<ProfilePopupDialog>
        implements MembersInjector<ProfilePopupDialog>, Provider<ProfilePopupDialog> {
    private Binding<Picasso> picasso;
    private Binding<PopupDialogHandler> handler;

    public ProfilePopupDialog$$InjectAdapter() {
        // false marks the binding as not a singleton, so each get builds a new dialog.
        super("com.solvotec.ui.profile.ProfilePopupDialog", "members/com.solvotec.ui.profile.ProfilePopupDialog",
                false, ProfilePopupDialog.class);
    }

    @Override
    public void attach(Linker linker) {
        picasso = (Binding<Picasso>) linker.requestBinding(
                "com.squareup.picasso.Picasso", ProfilePopupDialog.class, getClass().getClassLoader());
        handler = (Binding<PopupDialogHandler>) linker.requestBinding(
                "com.solvotec.ui.profile.PopupDialogHandler", ProfilePopupDialog.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are reported only as members dependencies, since construction takes no
        // parameters.
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(handler);
    }

    @Override
    public ProfilePopupDialog get() {
        ProfilePopupDialog result = new ProfilePopupDialog();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ProfilePopupDialog object) {
        object.picasso = picasso.get();
        object.handler = handler.get();
    }

}
