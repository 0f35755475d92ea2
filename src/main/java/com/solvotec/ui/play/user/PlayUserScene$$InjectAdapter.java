/*
 * Lets Dagger build a PlayUserScene and fill its injected fields. attach must run first, because
 * it resolves the four bindings that get and injectMembers read, and getDependencies reports them
 * back to the linker. injectMembers fills the scene's own three fields, then hands the object to
 * the FullScreenFragment members binding for the inherited ones.
 */
package com.solvotec.ui.play.user;

import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.play.PlaySearchHelper;
import com.solvotec.ui.play.fullscreen.FullScreenFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for injecting the members of com.solvotec.ui.play.user.PlayUserScene.
 */
public final class PlayUserScene$$InjectAdapter extends Binding<PlayUserScene> implements MembersInjector<PlayUserScene>, Provider<PlayUserScene> {
  private Binding<PlayUserSceneHandler> handler;
  private Binding<AudioPlayer> audioPlayer;
  private Binding<PlaySearchHelper> playSearchHelper;
  private Binding<FullScreenFragment> supertype;

  public PlayUserScene$$InjectAdapter() {
    // The first key is the provider key and the second is the members key; NOT_SINGLETON means
    // each get call builds a new scene.
    super("com.solvotec.ui.play.user.PlayUserScene", "members/com.solvotec.ui.play.user.PlayUserScene", NOT_SINGLETON, PlayUserScene.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    handler = (Binding<PlayUserSceneHandler>) linker.requestBinding("com.solvotec.ui.play.user.PlayUserSceneHandler", PlayUserScene.class, getClass().getClassLoader());
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", PlayUserScene.class, getClass().getClassLoader());
    playSearchHelper = (Binding<PlaySearchHelper>) linker.requestBinding("com.solvotec.ui.play.PlaySearchHelper", PlayUserScene.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's field-injection binding rather than a way to
    // construct it.
    supertype = (Binding<FullScreenFragment>) linker.requestBinding("members/com.solvotec.ui.play.fullscreen.FullScreenFragment", PlayUserScene.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather the bindings this binding depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into injectMembersBindings and none into getBindings, since the scene is built
    // with a no-argument constructor that needs nothing.
    injectMembersBindings.add(handler);
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(playSearchHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PlayUserScene get() {
    // Fields stay null until injectMembers returns, so the scene must not be used in between.
    PlayUserScene result = new PlayUserScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PlayUserScene object) {
    object.handler = handler.get();
    object.audioPlayer = audioPlayer.get();
    object.playSearchHelper = playSearchHelper.get();
    // Superclass fields are injected after the subclass's own fields.
    supertype.injectMembers(object);
  }
}
