/*
 * Builds WelcomeHandler objects for the dependency graph by resolving the five collaborators its
 * constructor takes and passing them in. The linker first calls attach, which looks up each
 * collaborator's binding by its fully qualified class name and stores it in a field.
 * getDependencies then reports those same five bindings to the graph. get and createInstance read
 * the stored bindings and call get on each, so they work only after attach has run.
 */
package com.solvotec.logic.onboarding;

import com.solvotec.logic.login.LoginAndSignUpAnalyticsHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@link WelcomeHandler}'s members/ injection.  Note that
 * this Binding implements the {@link Provider} interface as well.
 */
public final class WelcomeHandler$$InjectAdapter extends Binding<WelcomeHandler> implements Provider<WelcomeHandler> {
  private Binding<Router> routerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<TrackingNavigationInfo> trackingNavigationBinding;
  private Binding<InjectableSignUpEventWrapper> signUpEventBinding;
  private Binding<LoginAndSignUpAnalyticsHelper> analyticsHelperBinding;

  public WelcomeHandler$$InjectAdapter() {
    // The first key is the one other bindings request this type by, and the second is its
    // members-injection key; NOT_SINGLETON means the graph does not share one instance.
    super("com.solvotec.logic.onboarding.WelcomeHandler", "members/com.solvotec.logic.onboarding.WelcomeHandler", NOT_SINGLETON, WelcomeHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string must equal the fully qualified name of the collaborator type, and
    // WelcomeHandler.class is passed as the class that needs it.
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", WelcomeHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", WelcomeHandler.class, getClass().getClassLoader());
    trackingNavigationBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", WelcomeHandler.class, getClass().getClassLoader());
    signUpEventBinding = (Binding<InjectableSignUpEventWrapper>) linker.requestBinding("com.solvotec.logic.onboarding.InjectableSignUpEventWrapper", WelcomeHandler.class, getClass().getClassLoader());
    analyticsHelperBinding = (Binding<LoginAndSignUpAnalyticsHelper>) linker.requestBinding("com.solvotec.logic.login.LoginAndSignUpAnalyticsHelper", WelcomeHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependencies for direct injection at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> deps, Set<Binding<?>> attachedBindings) {
    deps.add(routerBinding);
    deps.add(playerManagerBinding);
    deps.add(trackingNavigationBinding);
    deps.add(signUpEventBinding);
    deps.add(analyticsHelperBinding);
  }

  @Override
  public WelcomeHandler get() {
    return createInstance();
  }

  public WelcomeHandler createInstance() {
    // Arguments follow the constructor's parameter order: router, player manager, tracking info,
    // sign-up event wrapper, analytics helper. Each call builds a fresh handler.
    return new WelcomeHandler(routerBinding.get(), playerManagerBinding.get(), trackingNavigationBinding.get(), signUpEventBinding.get(), analyticsHelperBinding.get());
  }
}
