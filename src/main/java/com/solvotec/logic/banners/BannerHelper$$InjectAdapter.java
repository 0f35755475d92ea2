/*
 * Dagger 1 binding that builds BannerHelper by constructor injection. attach() asks the Linker for
 * the TranslationHandler and PlayerManager bindings. getDependencies() reports both so the graph
 * can link them. get() then calls each binding and passes the results to the constructor, so get()
 * only works after attach() has run.
 */
package com.solvotec.logic.banners;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class BannerHelper$$InjectAdapter extends Binding<BannerHelper> implements Provider<BannerHelper> {
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<PlayerManager> playerManagerBinding;

  public BannerHelper$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching @Singleton on BannerHelper. The
    // second key is the one used for members injection.
    super("com.solvotec.logic.banners.BannerHelper", "members/com.solvotec.logic.banners.BannerHelper", true, BannerHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    // BannerHelper is passed as the requiring class, so a missing TranslationHandler or
    // PlayerManager binding is reported against it.
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", BannerHelper.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", BannerHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(translationHandlerBinding);
    getBindings.add(playerManagerBinding);
  }

  @Override
  public BannerHelper get() {
    // Argument order must follow the BannerHelper constructor: translation handler first, player
    // manager second.
    BannerHelper result = new BannerHelper(translationHandlerBinding.get(), playerManagerBinding.get());
    return result;
  }

}
