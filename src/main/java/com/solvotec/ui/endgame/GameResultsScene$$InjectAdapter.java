/*
 * Dagger 1 binding that builds GameResultsScene and fills its injected fields. attach resolves one
 * binding per dependency through the Linker, and getDependencies reports them all as
 * members-injection dependencies. get creates the fragment with its no-argument constructor and
 * then calls injectMembers, which assigns each field from its binding and finally hands off to the
 * superclass members binding. attach has to run before get or injectMembers, because the binding
 * fields stay null until then.
 */
package com.solvotec.ui.endgame;

import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.game.util.QuestionProgressionHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GameResultsScene$$InjectAdapter extends Binding<GameResultsScene>
        implements Provider<GameResultsScene>, MembersInjector<GameResultsScene> {
  private Binding<GameEndedSceneHandler> sceneHandler;
  private Binding<AudioPlayer> audioPlayer;
  private Binding<Picasso> picasso;
  private Binding<TranslationHandler> translationHandler;
  private Binding<QuestionProgressionHelper> questionProgressionHelper;
  private Binding<TournamentManager> tournamentManager;
  private Binding<AnalyticsManager> analyticsManager;
  /**
   * Members-only binding of BaseEndGamePagerFragment, so the superclass's injected fields are
   * filled by its own adapter rather than here.
   */
  private Binding<BaseEndGamePagerFragment> supertype;

  public GameResultsScene$$InjectAdapter() {
    // Registers the class under both its provide key and its members key; the false marks the
    // binding as not a singleton, so every get returns a new fragment.
    super("com.solvotec.ui.endgame.GameResultsScene", "members/com.solvotec.ui.endgame.GameResultsScene", false, GameResultsScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<GameEndedSceneHandler>) linker.requestBinding("com.solvotec.ui.endgame.GameEndedSceneHandler", GameResultsScene.class, getClass().getClassLoader());
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", GameResultsScene.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", GameResultsScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", GameResultsScene.class, getClass().getClassLoader());
    questionProgressionHelper = (Binding<QuestionProgressionHelper>) linker.requestBinding("com.solvotec.ui.game.util.QuestionProgressionHelper", GameResultsScene.class, getClass().getClassLoader());
    tournamentManager = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", GameResultsScene.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", GameResultsScene.class, getClass().getClassLoader());
    // Requested by the members key rather than the type key, because only the superclass's fields
    // need filling, not a separate instance of it.
    supertype = (Binding<BaseEndGamePagerFragment>) linker.requestBinding("members/com.solvotec.ui.endgame.BaseEndGamePagerFragment", GameResultsScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight bindings go into the members-injection set and none into the get set, since the
    // fragment's constructor takes no arguments.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(questionProgressionHelper);
    injectMembersBindings.add(tournamentManager);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GameResultsScene get() {
    GameResultsScene result = new GameResultsScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GameResultsScene object) {
    object.sceneHandler = sceneHandler.get();
    object.audioPlayer = audioPlayer.get();
    object.picasso = picasso.get();
    object.translationHandler = translationHandler.get();
    object.questionProgressionHelper = questionProgressionHelper.get();
    object.tournamentManager = tournamentManager.get();
    object.analyticsManager = analyticsManager.get();
    // Superclass fields are filled last, after this class's own seven fields.
    supertype.injectMembers(object);
  }
}
