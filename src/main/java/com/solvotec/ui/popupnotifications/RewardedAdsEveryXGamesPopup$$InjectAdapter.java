/*
 * Fills the injectable members of a RewardedAdsEveryXGamesPopup for Dagger's runtime linker.
 * attach resolves the Picasso binding and PopupNotification's members binding. getDependencies
 * lists both as members dependencies. injectMembers writes picasso into the popup and then passes
 * it to the superclass binding, so inherited fields are filled in the same call.
 */
package com.solvotec.ui.popupnotifications;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} inject adapter for {@link com.solvotec.ui.popupnotifications.RewardedAdsEveryXGamesPopup}.
 *
 *
 */
public final class RewardedAdsEveryXGamesPopup$$InjectAdapter extends Binding<RewardedAdsEveryXGamesPopup> implements MembersInjector<RewardedAdsEveryXGamesPopup> {
    private Binding<Picasso> picasso;
    private Binding<PopupNotification> supertype;
    
    public RewardedAdsEveryXGamesPopup$$InjectAdapter() {
        // The members-only key and NOT_SINGLETON mean this binding fills existing popups and keeps
        // no shared instance.
        super(null, "members/com.solvotec.ui.popupnotifications.RewardedAdsEveryXGamesPopup", NOT_SINGLETON, RewardedAdsEveryXGamesPopup.class);
    }

    @Override
    public void attach(Linker linker) {
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", RewardedAdsEveryXGamesPopup.class, getClass().getClassLoader());
        // The flags request the superclass binding without requiring PopupNotification to have
        // injections, and mark it as a library binding.
        supertype = (Binding<PopupNotification>) linker.requestBinding("members/com.solvotec.ui.popupnotifications.PopupNotification", RewardedAdsEveryXGamesPopup.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(RewardedAdsEveryXGamesPopup object) {
        object.picasso = picasso.get();
        // attach must have run first, or both bindings are still null here.
        supertype.injectMembers(object);
    }
}
