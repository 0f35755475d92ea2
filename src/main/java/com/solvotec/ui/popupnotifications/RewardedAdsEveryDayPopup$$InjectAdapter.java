/*
 * Fills the injectable members of a RewardedAdsEveryDayPopup for Dagger's runtime linker. The
 * linker calls attach first, which resolves a Picasso binding and the members binding of
 * PopupNotification. getDependencies then reports both as members dependencies. injectMembers sets
 * the picasso field and passes the same object to the superclass binding, so fields from both
 * class levels are filled.
 */
package com.solvotec.ui.popupnotifications;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} inject adapter for {@link com.solvotec.ui.popupnotifications.RewardedAdsEveryDayPopup}.
 *
 *
 */
public final class RewardedAdsEveryDayPopup$$InjectAdapter extends Binding<RewardedAdsEveryDayPopup> implements MembersInjector<RewardedAdsEveryDayPopup> {
    private Binding<Picasso> picasso;
    private Binding<PopupNotification> supertype;
    
    public RewardedAdsEveryDayPopup$$InjectAdapter() {
        // The "members/" key makes this a members-only binding that injects into popups built
        // elsewhere, and NOT_SINGLETON means it holds no shared instance.
        super(null, "members/com.solvotec.ui.popupnotifications.RewardedAdsEveryDayPopup", NOT_SINGLETON, RewardedAdsEveryDayPopup.class);
    }

    @Override
    public void attach(Linker linker) {
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", RewardedAdsEveryDayPopup.class, getClass().getClassLoader());
        // The false and true flags ask for the superclass binding without requiring
        // PopupNotification to have injections, and mark it as a library binding.
        supertype = (Binding<PopupNotification>) linker.requestBinding("members/com.solvotec.ui.popupnotifications.PopupNotification", RewardedAdsEveryDayPopup.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(RewardedAdsEveryDayPopup object) {
        object.picasso = picasso.get();
        // Both bindings are null until attach has run, so this must only be called after linking.
        supertype.injectMembers(object);
    }
}
