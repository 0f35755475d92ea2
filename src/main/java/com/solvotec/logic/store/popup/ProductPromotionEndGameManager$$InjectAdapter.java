/*
 * Supplies ProductPromotionEndGameManager to Dagger's linker: get() builds an instance through the
 * no-argument constructor, and the true flag passed to Binding marks the binding as a singleton.
 */
package com.solvotec.logic.store.popup;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class ProductPromotionEndGameManager$$InjectAdapter extends Binding
    implements Provider {
  
  public ProductPromotionEndGameManager$$InjectAdapter() {
    super("com.solvotec.logic.store.popup.ProductPromotionEndGameManager", "members/com.solvotec.logic.store.popup.ProductPromotionEndGameManager", true, ProductPromotionEndGameManager.class);
  }
  
  public ProductPromotionEndGameManager newInstance() {
    return new ProductPromotionEndGameManager();
  }
  
  @Override
  public Object get() {
    return newInstance();
  }
}
