/*
 * Fills the injectable members of a RewardedAdsForTournamentEveryXGamesPopup for Dagger's runtime
 * linker. The linker calls attach to resolve a Picasso binding and the superclass
 * PopupNotification members binding, and getDependencies reports both. injectMembers then sets
 * picasso on the popup and hands it to the superclass binding, so members of both levels are
 * filled in one call.
 */
package com.solvotec.ui.popupnotifications;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} inject adapter for {@link com.solvotec.ui.popupnotifications.RewardedAdsForTournamentEveryXGamesPopup}.
 *
 *
 */
public final class RewardedAdsForTournamentEveryXGamesPopup$$InjectAdapter extends Binding<RewardedAdsForTournamentEveryXGamesPopup> implements MembersInjector<RewardedAdsForTournamentEveryXGamesPopup> {
    private Binding<Picasso> picasso;
    private Binding<PopupNotification> supertype;
    
    public RewardedAdsForTournamentEveryXGamesPopup$$InjectAdapter() {
        // A members-only key with NOT_SINGLETON: this adapter only fills popups constructed by
        // callers and keeps no shared instance.
        super(null, "members/com.solvotec.ui.popupnotifications.RewardedAdsForTournamentEveryXGamesPopup", NOT_SINGLETON, RewardedAdsForTournamentEveryXGamesPopup.class);
    }

    @Override
    public void attach(Linker linker) {
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", RewardedAdsForTournamentEveryXGamesPopup.class, getClass().getClassLoader());
        // The flags ask for the superclass binding without requiring PopupNotification to have
        // injections, and mark it as a library binding.
        supertype = (Binding<PopupNotification>) linker.requestBinding("members/com.solvotec.ui.popupnotifications.PopupNotification", RewardedAdsForTournamentEveryXGamesPopup.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(RewardedAdsForTournamentEveryXGamesPopup object) {
        object.picasso = picasso.get();
        // Valid only after attach; before linking, both binding fields are null.
        supertype.injectMembers(object);
    }
}
