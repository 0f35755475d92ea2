/*
 * Fills the injectable members of a RewardedAdsEveryDayPrizePopup for Dagger's runtime linker.
 * attach resolves a Picasso binding and PopupNotification's members binding, and getDependencies
 * reports both as members dependencies. injectMembers sets picasso and then lets the superclass
 * binding inject the same object, so this popup's field is filled before the inherited ones.
 */
package com.solvotec.ui.popupnotifications;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} inject adapter for {@link com.solvotec.ui.popupnotifications.RewardedAdsEveryDayPrizePopup}.
 *
 *
 */
public final class RewardedAdsEveryDayPrizePopup$$InjectAdapter extends Binding<RewardedAdsEveryDayPrizePopup> implements MembersInjector<RewardedAdsEveryDayPrizePopup> {
    private Binding<Picasso> picasso;
    private Binding<PopupNotification> supertype;
    
    public RewardedAdsEveryDayPrizePopup$$InjectAdapter() {
        // A members-only key with NOT_SINGLETON: this adapter fills popups created elsewhere and
        // never constructs one.
        super(null, "members/com.solvotec.ui.popupnotifications.RewardedAdsEveryDayPrizePopup", NOT_SINGLETON, RewardedAdsEveryDayPrizePopup.class);
    }

    @Override
    public void attach(Linker linker) {
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", RewardedAdsEveryDayPrizePopup.class, getClass().getClassLoader());
        // The flags ask for the superclass members binding without requiring PopupNotification
        // itself to have injections, and mark it as a library binding.
        supertype = (Binding<PopupNotification>) linker.requestBinding("members/com.solvotec.ui.popupnotifications.PopupNotification", RewardedAdsEveryDayPrizePopup.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(RewardedAdsEveryDayPrizePopup object) {
        object.picasso = picasso.get();
        // Called only after attach; before that both binding fields are null.
        supertype.injectMembers(object);
    }
}
