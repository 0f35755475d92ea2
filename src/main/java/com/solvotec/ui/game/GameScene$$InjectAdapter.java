/*
 * Builds GameScene instances and fills their injected fields for Dagger 1. attach must run first,
 * looking up one binding per field plus BaseLibGdxActivity's members binding. getDependencies
 * reports them all as member-injection needs. injectMembers then sets the four fields from their
 * bindings and lets the superclass binding fill the inherited ones.
 */
package com.solvotec.ui.game;

import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.core.base.BaseLibGdxActivity;
import com.solvotec.ui.core.misc.audio.AudioPlayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates a GameScene and fills its injected fields, then the fields inherited
 * from BaseLibGdxActivity.
 */
public final class GameScene$$InjectAdapter extends Binding<GameScene> implements MembersInjector<GameScene>, Provider<GameScene> {
  private Binding<GameSceneHandler> gameSceneHandler;
  private Binding<AudioPlayer> audioPlayer;
  private Binding<AdvertisementManager> advertisementManager;
  private Binding<TournamentManager> tournamentManager;
  /**
   * Members-only binding for the superclass, so the fields BaseLibGdxActivity declares are filled
   * by its own binding.
   */
  private Binding<BaseLibGdxActivity> supertype;

  public GameScene$$InjectAdapter() {
    // The false marks the binding not singleton, so each get() builds a new GameScene.
    super("com.solvotec.ui.game.GameScene", "members/com.solvotec.ui.game.GameScene", false, GameScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    gameSceneHandler = (Binding<GameSceneHandler>) linker.requestBinding("com.solvotec.ui.game.GameSceneHandler", GameScene.class, getClass().getClassLoader());
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", GameScene.class, getClass().getClassLoader());
    advertisementManager = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", GameScene.class, getClass().getClassLoader());
    tournamentManager = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", GameScene.class, getClass().getClassLoader());
    // The extra flags ask for a members key that need not have @Inject fields, as a library
    // binding, so a superclass with nothing to inject still links.
    supertype = (Binding<BaseLibGdxActivity>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseLibGdxActivity", GameScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go in the member-injection set because GameScene receives them through fields, not
    // constructor parameters.
    injectMembersBindings.add(gameSceneHandler);
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(advertisementManager);
    injectMembersBindings.add(tournamentManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GameScene get() {
    // The no-argument constructor is used; every dependency arrives afterwards through
    // injectMembers.
    GameScene result = new GameScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GameScene object) {
    object.gameSceneHandler = gameSceneHandler.get();
    object.audioPlayer = audioPlayer.get();
    object.advertisementManager = advertisementManager.get();
    object.tournamentManager = tournamentManager.get();
    // Subclass fields are set first and inherited ones last; GameScene checks gameSceneHandler for
    // null in its lifecycle methods in case it is not filled.
    supertype.injectMembers(object);
  }
}
