/*
 * Lets the Dagger object graph build an ExistingUserHandler through its constructor alone. The
 * linker calls attach first, which looks up one binding for each of the ten constructor parameters
 * by its key string. getDependencies then reports those same ten bindings so the graph can be
 * checked for cycles. get asks each binding for a value and passes them in constructor order. get
 * depends on attach having run, because until then every binding field is still null. There is no
 * members-injection step.
 */
package com.solvotec.logic.onboarding;

import android.app.Activity;

import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.login.LoginAndSignUpAnalyticsHelper;
import com.solvotec.logic.login.LoginAndSignUpHelper;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding binding} that can instantiate an
 * {@link ExistingUserHandler}.
 */
public final class ExistingUserHandler$$InjectAdapter extends Binding<ExistingUserHandler>
        implements Provider<ExistingUserHandler> {

  /**
   * Each field holds the binding for one constructor parameter and stays null until attach assigns
   * it.
   */
  private Binding<Router> routerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<LoginAndSignUpHelper> loginHelperBinding;
  private Binding<DialogFactory> dialogFactoryBinding;
  private Binding<LoginAndSignUpAnalyticsHelper> analyticsHelperBinding;
  private Binding<AnalyticsManager> analyticsBinding;
  private Binding<InjectableSignUpEventWrapper> signUpEventWrapperBinding;
  private Binding<FlavoredAccessHelper> flavoredAccessHelperBinding;
  private Binding<Activity> activityBinding;
  private Binding<TranslationHandler> translationHandlerBinding;

  public ExistingUserHandler$$InjectAdapter() {
    // The first key is the one other bindings request to obtain a handler, and the second names
    // its members binding. The false flag marks the binding as not a singleton, so every get call
    // constructs a new handler.
    super("com.solvotec.logic.onboarding.ExistingUserHandler", "members/com.solvotec.logic.onboarding.ExistingUserHandler", false, ExistingUserHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Each key is the fully qualified type name with no qualifier. ExistingUserHandler.class is
    // passed as the type that requires the binding, and the adapter's own class loader is used to
    // resolve the requested type.
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", ExistingUserHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", ExistingUserHandler.class, getClass().getClassLoader());
    loginHelperBinding = (Binding<LoginAndSignUpHelper>) linker.requestBinding("com.solvotec.logic.login.LoginAndSignUpHelper", ExistingUserHandler.class, getClass().getClassLoader());
    dialogFactoryBinding = (Binding<DialogFactory>) linker.requestBinding("com.solvotec.logic.uifactory.DialogFactory", ExistingUserHandler.class, getClass().getClassLoader());
    analyticsHelperBinding = (Binding<LoginAndSignUpAnalyticsHelper>) linker.requestBinding("com.solvotec.logic.login.LoginAndSignUpAnalyticsHelper", ExistingUserHandler.class, getClass().getClassLoader());
    analyticsBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", ExistingUserHandler.class, getClass().getClassLoader());
    signUpEventWrapperBinding = (Binding<InjectableSignUpEventWrapper>) linker.requestBinding("com.solvotec.logic.onboarding.InjectableSignUpEventWrapper", ExistingUserHandler.class, getClass().getClassLoader());
    flavoredAccessHelperBinding = (Binding<FlavoredAccessHelper>) linker.requestBinding("com.solvotec.logic.login.FlavoredAccessHelper", ExistingUserHandler.class, getClass().getClassLoader());
    // The key is the plain android.app.Activity type, so linking succeeds only if the graph this
    // adapter joins can supply an Activity.
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", ExistingUserHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ExistingUserHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten bindings go into getBindings because each one is consumed as a constructor argument.
    // This adapter does no members injection, so injectMembersBindings is left untouched.
    getBindings.add(routerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(loginHelperBinding);
    getBindings.add(dialogFactoryBinding);
    getBindings.add(analyticsHelperBinding);
    getBindings.add(analyticsBinding);
    getBindings.add(signUpEventWrapperBinding);
    getBindings.add(flavoredAccessHelperBinding);
    getBindings.add(activityBinding);
    getBindings.add(translationHandlerBinding);
  }

  /**
   * Returns a fully-injected instance of {@link ExistingUserHandler com.solvotec.logic.onboarding.ExistingUserHandler}.
   * Injectable fields will be injected before the instance is returned
   * to the caller.
   */
  @Override public ExistingUserHandler get() {
    // Argument order must match the constructor's parameter order. The ten parameter types are all
    // distinct, so a mismatch shows up as a compile error rather than a swapped value.
    ExistingUserHandler result = new ExistingUserHandler(routerBinding.get(), playerManagerBinding.get(), loginHelperBinding.get(), dialogFactoryBinding.get(), analyticsHelperBinding.get(), analyticsBinding.get(), signUpEventWrapperBinding.get(), flavoredAccessHelperBinding.get(), activityBinding.get(), translationHandlerBinding.get());
    return result;
  }

}
