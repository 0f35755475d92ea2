/*
 * Connects QuizzyStaticConfigManagerModule to Dagger's runtime object graph. getBindings registers
 * two provider bindings under string keys. The linker then calls each binding's attach to resolve
 * the bindings it depends on, and getDependencies reports them for graph validation. get calls the
 * matching module method with the resolved values. The BaseQuizzyStaticConfigInterface binding
 * depends on the QuizzyStaticConfigManager key, so both keys hand out the same manager object.
 */
package com.solvotec.logic;

import android.content.Context;

import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.quizzy.BaseQuizzyStaticConfigInterface;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class QuizzyStaticConfigManagerModule$$ModuleAdapter extends ModuleAdapter<QuizzyStaticConfigManagerModule> {
  /**
   * The module declares no injection targets, no static injections and no included modules, so all
   * three arrays are empty.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };


  public QuizzyStaticConfigManagerModule$$ModuleAdapter() {
    super(QuizzyStaticConfigManagerModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES /*includes*/,
        false /*complete*/,
        true /*library*/);
  }

  @Override
  public QuizzyStaticConfigManagerModule newModule() {
    // Creates a module instance through its no-argument constructor when the graph needs one.
    return new QuizzyStaticConfigManagerModule();
  }

  @Override
  public void getBindings(BindingsGroup map, QuizzyStaticConfigManagerModule module) {
    // Keys are fully qualified type names, and the linker matches requestBinding strings against
    // them, so renaming a type means changing both places.
    map.contributeProvidesBinding("com.solvotec.logic.QuizzyStaticConfigManager", new ProvideQuizzyStaticConfigManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.logic.quizzy.BaseQuizzyStaticConfigInterface", new ProvideBaseQuizzyStaticConfigInterfaceProvidesAdapter(module));
  }

  /**
   * A {@code Binding<QuizzyStaticConfigManager>} which was generated
   * from {@link com.solvotec.logic.QuizzyStaticConfigManagerModule#provideQuizzyStaticConfigManager(android.content.Context, com.solvotec.logic.quizupconfig.SolvotecConfigManager, com.solvotec.service.model.player.PlayerManager, com.solvotec.service.model.buffs.BuffsManager, com.solvotec.ui.core.translation.TranslationHandler)}.
   */
  public static final class ProvideQuizzyStaticConfigManagerProvidesAdapter extends ProvidesBinding<QuizzyStaticConfigManager> implements Provider<QuizzyStaticConfigManager> {
    /**
     * Module instance whose provide methods get() delegates to.
     */
    private final QuizzyStaticConfigManagerModule module;
    /**
     * These dependency bindings stay null until attach runs, so calling get before linking throws
     * NullPointerException.
     */
    private Binding<Context> contextBinding;
    private Binding<SolvotecConfigManager> solvotecConfigBinding;
    private Binding<PlayerManager> playerManagerBinding;
    private Binding<BuffsManager> buffsManagerBinding;
    private Binding<TranslationHandler> translationHandlerBinding;

    public ProvideQuizzyStaticConfigManagerProvidesAdapter(QuizzyStaticConfigManagerModule module) {
      // The second argument marks the binding as singleton, matching @Singleton, so one manager is
      // shared.
      super("com.solvotec.logic.QuizzyStaticConfigManager", true, "com.solvotec.logic.QuizzyStaticConfigManagerModule", "provideQuizzyStaticConfigManager");
      this.module = module;
      // The library flag exempts this binding from unused-binding checks.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each request passes the key string, the requiring module (used for error reporting) and
      // the class loader used to find adapters.
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", QuizzyStaticConfigManagerModule.class, getClass().getClassLoader());
      solvotecConfigBinding = (Binding<SolvotecConfigManager>) linker.requestBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", QuizzyStaticConfigManagerModule.class, getClass().getClassLoader());
      playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", QuizzyStaticConfigManagerModule.class, getClass().getClassLoader());
      buffsManagerBinding = (Binding<BuffsManager>) linker.requestBinding("com.solvotec.service.model.buffs.BuffsManager", QuizzyStaticConfigManagerModule.class, getClass().getClassLoader());
      translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", QuizzyStaticConfigManagerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports all five constructor inputs so graph validation can detect missing or cyclic
      // bindings.
      getBindings.add(contextBinding);
      getBindings.add(solvotecConfigBinding);
      getBindings.add(playerManagerBinding);
      getBindings.add(buffsManagerBinding);
      getBindings.add(translationHandlerBinding);
    }

    @Override
    public QuizzyStaticConfigManager get() {
      // Argument order must match provideQuizzyStaticConfigManager's parameter list: context,
      // config, player, buffs, translation.
      return module.provideQuizzyStaticConfigManager(contextBinding.get(), solvotecConfigBinding.get(), playerManagerBinding.get(), buffsManagerBinding.get(), translationHandlerBinding.get());
    }
  }

  /**
   * A {@code Binding<BaseQuizzyStaticConfigInterface>} which was generated
   * from {@link com.solvotec.logic.QuizzyStaticConfigManagerModule#provideBaseQuizzyStaticConfigInterface(com.solvotec.logic.QuizzyStaticConfigManager)}.
   */
  public static final class ProvideBaseQuizzyStaticConfigInterfaceProvidesAdapter extends ProvidesBinding<BaseQuizzyStaticConfigInterface> implements Provider<BaseQuizzyStaticConfigInterface> {
    private final QuizzyStaticConfigManagerModule module;
    /**
     * Resolved through the QuizzyStaticConfigManager key, so this binding reuses the manager
     * binding above instead of building its own manager.
     */
    private Binding<QuizzyStaticConfigManager> managerBinding;

    public ProvideBaseQuizzyStaticConfigInterfaceProvidesAdapter(QuizzyStaticConfigManagerModule module) {
      // Also marked singleton, although the value it returns is already the shared manager.
      super("com.solvotec.logic.quizzy.BaseQuizzyStaticConfigInterface", true, "com.solvotec.logic.QuizzyStaticConfigManagerModule", "provideBaseQuizzyStaticConfigInterface");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      managerBinding = (Binding<QuizzyStaticConfigManager>) linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", QuizzyStaticConfigManagerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only the manager binding has to resolve for this binding to link.
      getBindings.add(managerBinding);
    }

    @Override
    public BaseQuizzyStaticConfigInterface get() {
      // Returns the manager itself, typed as the interface.
      return module.provideBaseQuizzyStaticConfigInterface(managerBinding.get());
    }
  }
}
