/*
 * Dagger member-injection adapter for GameDetailsScene. attach must run before anything else. It
 * asks the Linker for bindings of the four injected field types and for the members binding of
 * BaseEndGamePagerFragment. getDependencies reports all five bindings as member dependencies only.
 * injectMembers fills the four package-private fields from their bindings and then passes the same
 * object to the superclass binding. get builds a fresh scene with the no-argument constructor and
 * injects it.
 */
package com.solvotec.ui.endgame;

import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GameDetailsScene$$InjectAdapter extends Binding<GameDetailsScene> implements MembersInjector<GameDetailsScene>, Provider<GameDetailsScene> {
  private Binding<GameEndedSceneHandler> sceneHandler;
  private Binding<Picasso> picasso;
  private Binding<AudioPlayer> audioPlayer;
  private Binding<TranslationHandler> translationHandler;
  private Binding<BaseEndGamePagerFragment> supertype;

  public GameDetailsScene$$InjectAdapter() {
    // The first key identifies the provided type and the members/-prefixed key its member
    // injection. NOT_SINGLETON means get builds a new scene on every call.
    super("com.solvotec.ui.endgame.GameDetailsScene", "members/com.solvotec.ui.endgame.GameDetailsScene", NOT_SINGLETON, GameDetailsScene.class);
  }

  @Override public void attach(Linker linker) {
    sceneHandler = (Binding<GameEndedSceneHandler>) linker.requestBinding("com.solvotec.ui.endgame.GameEndedSceneHandler", GameDetailsScene.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", GameDetailsScene.class, getClass().getClassLoader());
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", GameDetailsScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", GameDetailsScene.class, getClass().getClassLoader());
    supertype = (Binding<BaseEndGamePagerFragment>) linker.requestBinding("members/com.solvotec.ui.endgame.BaseEndGamePagerFragment", GameDetailsScene.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  @Override public GameDetailsScene get() {
    GameDetailsScene result = new GameDetailsScene();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(GameDetailsScene object) {
    object.sceneHandler = sceneHandler.get();
    object.picasso = picasso.get();
    object.audioPlayer = audioPlayer.get();
    object.translationHandler = translationHandler.get();
    // Delegating last lets the superclass binding inject the fields declared on
    // BaseEndGamePagerFragment into the same instance.
    supertype.injectMembers(object);
  }
}
