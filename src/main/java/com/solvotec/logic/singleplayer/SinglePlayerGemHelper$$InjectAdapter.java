/*
 * Dagger 1 binding that builds SinglePlayerGemHelper. attach requests the one dependency by key,
 * getDependencies reports it, and get constructs the helper from it.
 */
package com.solvotec.logic.singleplayer;

import com.solvotec.logic.ItemListProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SinglePlayerGemHelper$$InjectAdapter extends Binding<SinglePlayerGemHelper>
  implements Provider<SinglePlayerGemHelper> {
  private Binding<ItemListProvider> itemListProvider;

  public SinglePlayerGemHelper$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on the class.
    super("com.solvotec.logic.singleplayer.SinglePlayerGemHelper", "members/com.solvotec.logic.singleplayer.SinglePlayerGemHelper", true, SinglePlayerGemHelper.class);
  }

  @Override public void attach(Linker linker) {
    // Whatever is bound under this key is passed to the constructor as the ItemListProvider.
    itemListProvider = (Binding<ItemListProvider>) linker.requestBinding("com.solvotec.logic.ISinglePlayerGemHelper", SinglePlayerGemHelper.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(itemListProvider);
  }

  @Override public SinglePlayerGemHelper get() {
    return new SinglePlayerGemHelper(itemListProvider.get());
  }

}
