/*
 * Supplies LiveChatMessageFactory instances to the Dagger object graph. attach looks up a binding
 * for each of the three constructor dependencies by string key, and getDependencies reports those
 * bindings so the linker can check the graph. get then builds the factory from their current
 * values. attach must run before the other two methods, because the binding fields stay null until
 * then.
 */
package com.solvotec.logic.livechat;

import com.solvotec.logic.PictureChooser;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.styles.StyleFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LiveChatMessageFactory$$InjectAdapter extends Binding<LiveChatMessageFactory>
  implements Provider<LiveChatMessageFactory> {
  private Binding<PlayerManager> playerManager;
  private Binding<PictureChooser> pictureChooser;
  private Binding<StyleFactory> styleFactory;

  public LiveChatMessageFactory$$InjectAdapter() {
    // false is the singleton flag, so this binding does not cache anything itself, and get
    // constructs a new factory on every call.
    super("com.solvotec.logic.livechat.LiveChatMessageFactory", "members/com.solvotec.logic.livechat.LiveChatMessageFactory", false, LiveChatMessageFactory.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the dependency's full class name. LiveChatMessageFactory is passed as the class
    // that requires the binding.
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", LiveChatMessageFactory.class, getClass().getClassLoader());
    pictureChooser = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", LiveChatMessageFactory.class, getClass().getClassLoader());
    styleFactory = (Binding<StyleFactory>) linker.requestBinding("com.solvotec.ui.core.styles.StyleFactory", LiveChatMessageFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(playerManager);
    getBindings.add(pictureChooser);
    getBindings.add(styleFactory);
  }

  @Override
  public LiveChatMessageFactory get() {
    // Argument order must match the LiveChatMessageFactory constructor: player manager, picture
    // chooser, style factory.
    return new LiveChatMessageFactory(playerManager.get(), pictureChooser.get(), styleFactory.get());
  }

}
