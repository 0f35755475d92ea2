/*
 * Lets Dagger 1 build ChatCardFactory through its @Inject constructor. attach looks up the four
 * argument bindings by key, getDependencies reports them, and get creates a new factory on every
 * call because the binding is registered as NOT_SINGLETON.
 */
package com.solvotec.logic.chat;

import android.content.Context;

import com.solvotec.logic.PictureChooser;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChatCardFactory$$InjectAdapter extends Binding<ChatCardFactory> implements Provider<ChatCardFactory> {
  private Binding<Context> context;
  private Binding<TranslationHandler> translationHandler;
  private Binding<PlayerManager> playerManager;
  private Binding<PictureChooser> pictureChooser;

  public ChatCardFactory$$InjectAdapter() {
    // The first key serves provision requests and the "members/" key serves member-injection
    // requests; NOT_SINGLETON gives each injection point its own factory.
    super("com.solvotec.logic.chat.ChatCardFactory", "members/com.solvotec.logic.chat.ChatCardFactory", NOT_SINGLETON, ChatCardFactory.class);
  }

  @Override
  public void attach(Linker linker) {
    // Because of the ForActivity qualifier in the key, only an activity Context binding satisfies
    // it, and an unqualified Context binding is ignored.
    context = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", ChatCardFactory.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ChatCardFactory.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", ChatCardFactory.class, getClass().getClassLoader());
    pictureChooser = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", ChatCardFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are constructor arguments, so injectMembersBindings is left empty.
    getBindings.add(context);
    getBindings.add(translationHandler);
    getBindings.add(playerManager);
    getBindings.add(pictureChooser);
  }

  @Override
  public ChatCardFactory get() {
    // Arguments follow the constructor's parameter order.
    return new ChatCardFactory(context.get(), translationHandler.get(), playerManager.get(), pictureChooser.get());
  }

}
