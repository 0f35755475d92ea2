/*
 * Supplies LevelupPopupHandler instances to the Dagger 1 object graph. attach resolves one binding
 * for each constructor argument through the Linker, keyed by fully qualified class name.
 * getDependencies reports those seven bindings so the graph can check them. get() then asks each
 * binding for a value and passes the values to the constructor. attach must run before the other
 * two methods, because every field stays null until then.
 */
package com.solvotec.logic.levelup;

import android.app.Activity;

import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.ConfettiManager;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding that injects the dependent bindings before returning an instance of the
 * {@link LevelupPopupHandler}.
 */
public final  class LevelupPopupHandler$$InjectAdapter extends Binding<LevelupPopupHandler> implements javax.inject.Provider<LevelupPopupHandler> {
  /**
   * Each field holds the binding for one constructor parameter of LevelupPopupHandler, filled in
   * only by attach.
   */
  private Binding<Activity> activity;
  private Binding<TranslationHandler> translationHandler;
  private Binding<PlayerManager> playerManager;
  private Binding<QuizzyStaticConfigManager> quizzyConfigManager;
  private Binding<ConfettiManager> confettiManager;
  private Binding<Router> router;
  private Binding<MysteryBoxManager> mysteryBoxManager;

  public LevelupPopupHandler$$InjectAdapter() {
    // The first string is the key used to look this binding up and the second is the
    // members-injection key; false marks it as not a singleton, so each get() call builds a new
    // handler.
    super("com.solvotec.logic.levelup.LevelupPopupHandler", "members/com.solvotec.logic.levelup.LevelupPopupHandler", false, LevelupPopupHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // LevelupPopupHandler.class is passed as the class that needs the binding, and this adapter's
    // class loader is the one the linker uses for the lookup.
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", LevelupPopupHandler.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", LevelupPopupHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", LevelupPopupHandler.class, getClass().getClassLoader());
    quizzyConfigManager = (Binding<QuizzyStaticConfigManager>) linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", LevelupPopupHandler.class, getClass().getClassLoader());
    confettiManager = (Binding<ConfettiManager>) linker.requestBinding("com.solvotec.ui.core.ConfettiManager", LevelupPopupHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", LevelupPopupHandler.class, getClass().getClassLoader());
    mysteryBoxManager = (Binding<MysteryBoxManager>) linker.requestBinding("com.solvotec.logic.MysteryBoxManager", LevelupPopupHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // injectMembersBindings is left untouched because the handler receives every dependency
    // through its constructor and has no injected fields.
    getBindings.add(activity);
    getBindings.add(translationHandler);
    getBindings.add(playerManager);
    getBindings.add(quizzyConfigManager);
    getBindings.add(confettiManager);
    getBindings.add(router);
    getBindings.add(mysteryBoxManager);
  }

  @Override public LevelupPopupHandler get() {
    // Arguments must stay in the constructor's parameter order; whether dependencies are shared
    // between handlers depends on their own bindings, not on this one.
    LevelupPopupHandler result = new LevelupPopupHandler(activity.get(), translationHandler.get(), playerManager.get(), quizzyConfigManager.get(), confettiManager.get(), router.get(), mysteryBoxManager.get());
    return result;
  }

}
