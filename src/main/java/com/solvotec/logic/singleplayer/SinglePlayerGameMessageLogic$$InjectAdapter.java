/*
 * Dagger 1 binding that builds SinglePlayerGameMessageLogic through its constructor. attach asks
 * the linker for the three dependency bindings by key, getDependencies reports them for graph
 * validation, and get constructs a new instance from their current values. attach must run before
 * get, or the binding fields are still null.
 */
package com.solvotec.logic.singleplayer;

import android.content.SharedPreferences;

import com.solvotec.logic.game.GameSceneView;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SinglePlayerGameMessageLogic$$InjectAdapter extends Binding<SinglePlayerGameMessageLogic>
  implements Provider<SinglePlayerGameMessageLogic> {
  private Binding<TranslationHandler> translationHandler;
  private Binding<SharedPreferences> preferences;
  private Binding<GameSceneView> analytics;

  public SinglePlayerGameMessageLogic$$InjectAdapter() {
    // The false flag means the binding is not a singleton, so each get call builds a new message
    // logic.
    super("com.solvotec.logic.singleplayer.SinglePlayerGameMessageLogic", "members/com.solvotec.logic.singleplayer.SinglePlayerGameMessageLogic", false, SinglePlayerGameMessageLogic.class);
  }

  @Override public void attach(Linker linker) {
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", SinglePlayerGameMessageLogic.class, getClass().getClassLoader());
    preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SinglePlayerGameMessageLogic.class, getClass().getClassLoader());
    // Whatever is bound under the GameAnalyticsHandler key becomes the third, GameSceneView-typed
    // constructor argument.
    analytics = (Binding<GameSceneView>) linker.requestBinding("com.solvotec.logic.game.GameAnalyticsHandler", SinglePlayerGameMessageLogic.class, getClass().getClassLoader());
  }

  /**
   * Only get-bindings are added, because the constructor takes all dependencies and no members are
   * injected.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(translationHandler);
    getBindings.add(preferences);
    getBindings.add(analytics);
  }

  @Override public SinglePlayerGameMessageLogic get() {
    // The argument order must match the constructor parameters.
    return new SinglePlayerGameMessageLogic(translationHandler.get(), preferences.get(), analytics.get());
  }

}
