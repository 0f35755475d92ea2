/*
 * Members-injection binding for DailyChallengeRewardClaimPopup. attach resolves the Picasso
 * binding and the PopupNotification members binding through the Linker, and getDependencies
 * reports both as members dependencies. injectMembers sets picasso, then runs the supertype
 * injector. attach must run first, since both bindings are null until then.
 */
package com.solvotec.ui.popupnotifications;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} implementation which injects the members of {@link com.solvotec.ui.popupnotifications.DailyChallengeRewardClaimPopup}.
 */
public final class DailyChallengeRewardClaimPopup$$InjectAdapter extends Binding<DailyChallengeRewardClaimPopup>
    implements MembersInjector<DailyChallengeRewardClaimPopup> {
  private Binding<Picasso> picasso;
  private Binding<PopupNotification> supertype;

  public DailyChallengeRewardClaimPopup$$InjectAdapter() {
    // A null provide key means this binding only injects members and never constructs the popup;
    // false marks it as not a singleton.
    super(null, "members/com.solvotec.ui.popupnotifications.DailyChallengeRewardClaimPopup", false, DailyChallengeRewardClaimPopup.class);
  }

  @Override public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", DailyChallengeRewardClaimPopup.class, getClass().getClassLoader());
    // The two trailing flags let this resolve even when PopupNotification itself has no injectable
    // members.
    supertype = (Binding<PopupNotification>) linker.requestBinding("members/com.solvotec.ui.popupnotifications.PopupNotification", DailyChallengeRewardClaimPopup.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(DailyChallengeRewardClaimPopup object) {
    object.picasso = picasso.get();
    supertype.injectMembers(object);
  }
}
