/*
 * Dagger members injector for QuizzySlotPopup. attach requests the PopupNotificationsLayer binding
 * and the PopupNotification members binding, and getDependencies lists both. injectMembers sets
 * popupNotificationsLayer, then delegates the inherited fields to the supertype binding.
 */
package com.solvotec.ui.popupnotifications;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class QuizzySlotPopup$$InjectAdapter extends Binding<QuizzySlotPopup> implements MembersInjector<QuizzySlotPopup> {
  private Binding<PopupNotificationsLayer> popupNotificationsLayer;
  private Binding<PopupNotification> supertype;

  public QuizzySlotPopup$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.popupnotifications.QuizzySlotPopup", false, QuizzySlotPopup.class);
  }

  @Override
  public void attach(Linker linker) {
    popupNotificationsLayer = (Binding<PopupNotificationsLayer>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayer", QuizzySlotPopup.class, getClass().getClassLoader());
    // The false, true flags mean the supertype need not have injectable members and the request is
    // treated as a library binding.
    supertype = (Binding<PopupNotification>) linker.requestBinding("members/com.solvotec.ui.popupnotifications.PopupNotification", QuizzySlotPopup.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(popupNotificationsLayer);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(QuizzySlotPopup object) {
    // Must run after attach; otherwise popupNotificationsLayer is null and get() throws.
    object.popupNotificationsLayer = popupNotificationsLayer.get();
    supertype.injectMembers(object);
  }

}
