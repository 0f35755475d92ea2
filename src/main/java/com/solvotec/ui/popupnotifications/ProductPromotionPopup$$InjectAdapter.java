/*
 * Dagger members injector for ProductPromotionPopup. attach asks the linker for a Picasso binding
 * and for PopupNotification's members binding, and getDependencies reports both as
 * members-injection dependencies. injectMembers fills the picasso field, then lets the supertype
 * binding inject the inherited fields. attach must run before injectMembers, because both bindings
 * stay null until then.
 */
package com.solvotec.ui.popupnotifications;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ProductPromotionPopup$$InjectAdapter extends Binding<ProductPromotionPopup> implements MembersInjector<ProductPromotionPopup> {
  private Binding<Picasso> picasso;
  private Binding<PopupNotification> supertype;

  public ProductPromotionPopup$$InjectAdapter() {
    // The null provide key means this binding only injects fields and constructs nothing.
    super(null, "members/com.solvotec.ui.popupnotifications.ProductPromotionPopup", false, ProductPromotionPopup.class);
  }

  @Override
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ProductPromotionPopup.class, getClass().getClassLoader());
    supertype = (Binding<PopupNotification>) linker.requestBinding("members/com.solvotec.ui.popupnotifications.PopupNotification", ProductPromotionPopup.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ProductPromotionPopup object) {
    object.picasso = picasso.get();
    supertype.injectMembers(object);
  }

}
