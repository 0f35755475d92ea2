/*
 * Supplies QuizzyStaticConfigManager instances to a Dagger object graph. attach asks the Linker
 * for a binding for each of the five constructor dependencies, keyed by fully qualified type name.
 * getDependencies reports those same bindings so the graph can link and check them. get delegates
 * to newInstance, which pulls a value from each binding and calls the constructor. attach has to
 * run before get, because the binding fields stay null until it does.
 */
package com.solvotec.logic;

import android.content.Context;

import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class QuizzyStaticConfigManager$$InjectAdapter extends Binding implements Provider {
  private Binding<Context> contextBinding;
  private Binding<SolvotecConfigManager> solvotecConfigManagerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<BuffsManager> buffsManagerBinding;

  private Binding<TranslationHandler> translationHandlerBinding;

  @Override
  public Object get() {
    return newInstance();
  }

  public QuizzyStaticConfigManager$$InjectAdapter() {
    // The arguments are the key for providing the type, the key for member injection, a singleton
    // flag set to true to match the @Singleton annotation on the manager, and the class that asks
    // for the bindings.
    super("com.solvotec.logic.QuizzyStaticConfigManager", "members/com.solvotec.logic.QuizzyStaticConfigManager", true, QuizzyStaticConfigManager.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", QuizzyStaticConfigManager.class, getClass().getClassLoader());
    solvotecConfigManagerBinding = (Binding<SolvotecConfigManager>) linker.requestBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", QuizzyStaticConfigManager.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", QuizzyStaticConfigManager.class, getClass().getClassLoader());
    buffsManagerBinding = (Binding<BuffsManager>) linker.requestBinding("com.solvotec.service.model.buffs.BuffsManager", QuizzyStaticConfigManager.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", QuizzyStaticConfigManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    getBindings.add(contextBinding);
    getBindings.add(solvotecConfigManagerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(buffsManagerBinding);
    getBindings.add(translationHandlerBinding);
  }

  public QuizzyStaticConfigManager newInstance() {
    // Values are passed in the constructor's parameter order, so any change to that order has to
    // be made here and in attach as well.
    return new QuizzyStaticConfigManager(contextBinding.get(), solvotecConfigManagerBinding.get(), playerManagerBinding.get(), buffsManagerBinding.get(), translationHandlerBinding.get());
  }

}
