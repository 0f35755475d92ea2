/*
 * Dagger members-injection binding that fills the Picasso field of a TournamentRewardClaimPopup
 * and then lets the PopupNotification binding inject the superclass members. The Linker calls
 * attach first to resolve both bindings. getDependencies then reports them as members-injection
 * dependencies. injectMembers reads them only after that linking step.
 */
package com.solvotec.ui.popupnotifications;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for
 * {@code com.solvotec.ui.popupnotifications.TournamentRewardClaimPopup} members injection.
 *
 * @see com.solvotec.ui.popupnotifications.TournamentRewardClaimPopup
 */
public final class TournamentRewardClaimPopup$$InjectAdapter extends Binding<TournamentRewardClaimPopup>
        implements MembersInjector<TournamentRewardClaimPopup> {
    private Binding<Picasso> picasso;
    private Binding<PopupNotification> supertype;

    public TournamentRewardClaimPopup$$InjectAdapter() {
        // No provide key is given, only the "members/" key, so this binding injects fields into an
        // instance made elsewhere, and the false argument marks it as not a singleton.
        super(null, "members/com.solvotec.ui.popupnotifications.TournamentRewardClaimPopup", false, TournamentRewardClaimPopup.class);
    }

    @Override
    public void attach(Linker linker) {
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", TournamentRewardClaimPopup.class, getClass().getClassLoader());
        // The superclass is requested by its "members/" key, so its own field bindings are applied
        // to the same object rather than a new PopupNotification being provided.
        supertype = (Binding<PopupNotification>) linker.requestBinding("members/com.solvotec.ui.popupnotifications.PopupNotification", TournamentRewardClaimPopup.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(TournamentRewardClaimPopup object) {
        object.picasso = picasso.get();
        // The subclass field is set before the superclass members are injected; both run on the
        // one object passed in.
        supertype.injectMembers(object);
    }

}
