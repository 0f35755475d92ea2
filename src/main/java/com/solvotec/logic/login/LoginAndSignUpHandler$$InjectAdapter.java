/*
 * Supplies LoginAndSignUpHandler instances to a Dagger 1 object graph. It looks up one binding for
 * each constructor argument, plus the members binding of AbstractLoginHandler. The linker first
 * calls attach to resolve every key. getDependencies then reports those bindings so the graph can
 * check and link them. Finally, get builds a handler from the resolved bindings and passes it to
 * injectMembers. The binding fields start null and are filled only by attach, so get and
 * injectMembers depend on attach having run first.
 */
package com.solvotec.logic.login;

import android.app.Activity;

import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.consent.ConsentManager;
import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.permissions.PermissionHandler;
import com.solvotec.logic.settings.profile.Reformatter;
import com.solvotec.service.model.dailychallenges.DailyChallengesManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.AuthenticationService;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.service.model.quest.QuestService;
import com.solvotec.tracking.IAnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves as three things at once: the graph's Binding for the handler type, the Provider that
 * builds new instances, and the MembersInjector that fills injected fields on an existing
 * instance.
 */
public final class LoginAndSignUpHandler$$InjectAdapter extends Binding<LoginAndSignUpHandler>
    implements MembersInjector<LoginAndSignUpHandler>, Provider<LoginAndSignUpHandler> {
  /**
   * Each of these fields holds the resolved binding for one constructor parameter of
   * LoginAndSignUpHandler, listed in the constructor's order; all stay null until attach runs.
   */
  private Binding<ErrorHandler> errorHandlerBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<FacebookAccessHelper> facebookAccessHelperBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<Router> routerBinding;
  private Binding<IAnalyticsManager> analyticsManagerBinding;
  private Binding<FlavoredAccessHelper> flavoredAccessHelperBinding;
  private Binding<Activity> activityBinding;
  private Binding<ProfileService> profileServiceBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<Reformatter> reformatterBinding;
  private Binding<Picasso> picassoBinding;
  private Binding<LoginAndSignUpAnalyticsHelper> analyticsHelperBinding;
  private Binding<FollowHelper> followHelperBinding;
  private Binding<PermissionHandler> permissionHandlerBinding;
  private Binding<QuestService> questServiceBinding;
  private Binding<AuthenticationService> authenticationServiceBinding;
  private Binding<DailyChallengesManager> dailyChallengesManagerBinding;
  private Binding<ConsentManager> consentManagerBinding;
  /**
   * Members-injection binding for the parent class, used only to fill fields declared on
   * AbstractLoginHandler, never to construct anything.
   */
  private Binding<AbstractLoginHandler> superClassBinding;

  /**
   * Registers the provider key (the class name) and the members key (with the "members/" prefix)
   * under which this binding is found. The false flag marks it as not a singleton, so every get
   * call produces a fresh handler, and the class argument records the type that requires it.
   */
  public LoginAndSignUpHandler$$InjectAdapter() {
    super("com.solvotec.logic.login.LoginAndSignUpHandler", "members/com.solvotec.logic.login.LoginAndSignUpHandler", false, LoginAndSignUpHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Every key is a fully qualified type name, resolved with this adapter's class loader and
    // recorded as required by LoginAndSignUpHandler.
    errorHandlerBinding = (Binding<ErrorHandler>) linker.requestBinding("com.solvotec.logic.ErrorHandler", LoginAndSignUpHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", LoginAndSignUpHandler.class, getClass().getClassLoader());
    facebookAccessHelperBinding = (Binding<FacebookAccessHelper>) linker.requestBinding("com.solvotec.logic.login.FacebookAccessHelper", LoginAndSignUpHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", LoginAndSignUpHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", LoginAndSignUpHandler.class, getClass().getClassLoader());
    analyticsManagerBinding = (Binding<IAnalyticsManager>) linker.requestBinding("com.solvotec.tracking.IAnalyticsManager", LoginAndSignUpHandler.class, getClass().getClassLoader());
    flavoredAccessHelperBinding = (Binding<FlavoredAccessHelper>) linker.requestBinding("com.solvotec.logic.login.FlavoredAccessHelper", LoginAndSignUpHandler.class, getClass().getClassLoader());
    // The Activity is requested from the graph like any other dependency, so the graph that builds
    // this handler must be able to provide one.
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", LoginAndSignUpHandler.class, getClass().getClassLoader());
    profileServiceBinding = (Binding<ProfileService>) linker.requestBinding("com.solvotec.service.model.player.api.ProfileService", LoginAndSignUpHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", LoginAndSignUpHandler.class, getClass().getClassLoader());
    reformatterBinding = (Binding<Reformatter>) linker.requestBinding("com.solvotec.logic.settings.profile.Reformatter", LoginAndSignUpHandler.class, getClass().getClassLoader());
    picassoBinding = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", LoginAndSignUpHandler.class, getClass().getClassLoader());
    analyticsHelperBinding = (Binding<LoginAndSignUpAnalyticsHelper>) linker.requestBinding("com.solvotec.logic.login.LoginAndSignUpAnalyticsHelper", LoginAndSignUpHandler.class, getClass().getClassLoader());
    followHelperBinding = (Binding<FollowHelper>) linker.requestBinding("com.solvotec.logic.FollowHelper", LoginAndSignUpHandler.class, getClass().getClassLoader());
    permissionHandlerBinding = (Binding<PermissionHandler>) linker.requestBinding("com.solvotec.logic.permissions.PermissionHandler", LoginAndSignUpHandler.class, getClass().getClassLoader());
    questServiceBinding = (Binding<QuestService>) linker.requestBinding("com.solvotec.service.model.quest.QuestService", LoginAndSignUpHandler.class, getClass().getClassLoader());
    authenticationServiceBinding = (Binding<AuthenticationService>) linker.requestBinding("com.solvotec.service.model.player.api.AuthenticationService", LoginAndSignUpHandler.class, getClass().getClassLoader());
    dailyChallengesManagerBinding = (Binding<DailyChallengesManager>) linker.requestBinding("com.solvotec.service.model.dailychallenges.DailyChallengesManager", LoginAndSignUpHandler.class, getClass().getClassLoader());
    consentManagerBinding = (Binding<ConsentManager>) linker.requestBinding("com.solvotec.logic.consent.ConsentManager", LoginAndSignUpHandler.class, getClass().getClassLoader());
    // Unlike the other lookups, this one uses the "members/" key with the flags false and true.
    // That requests only the parent's field injection, does not demand that injections exist, and
    // lets the binding come from a library module.
    superClassBinding = (Binding<AbstractLoginHandler>) linker.requestBinding("members/com.solvotec.logic.login.AbstractLoginHandler", LoginAndSignUpHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor dependencies go into getBindings because get needs their values; the parent's
   * members binding goes into injectMembersBindings because it is used only for field injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(errorHandlerBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(facebookAccessHelperBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(routerBinding);
    getBindings.add(analyticsManagerBinding);
    getBindings.add(flavoredAccessHelperBinding);
    getBindings.add(activityBinding);
    getBindings.add(profileServiceBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(reformatterBinding);
    getBindings.add(picassoBinding);
    getBindings.add(analyticsHelperBinding);
    getBindings.add(followHelperBinding);
    getBindings.add(permissionHandlerBinding);
    getBindings.add(questServiceBinding);
    getBindings.add(authenticationServiceBinding);
    getBindings.add(dailyChallengesManagerBinding);
    getBindings.add(consentManagerBinding);
    injectMembersBindings.add(superClassBinding);
  }

  /**
   * Builds a new handler on every call: each dependency binding supplies its value, the
   * constructor runs, and then parent fields are injected before the instance is returned.
   */
  @Override
  public LoginAndSignUpHandler get() {
    // The call is positional, so the arguments must stay in the exact parameter order of the
    // LoginAndSignUpHandler constructor.
    LoginAndSignUpHandler result = new LoginAndSignUpHandler(errorHandlerBinding.get(), translationHandlerBinding.get(), facebookAccessHelperBinding.get(), playerManagerBinding.get(), routerBinding.get(), analyticsManagerBinding.get(), flavoredAccessHelperBinding.get(), activityBinding.get(), profileServiceBinding.get(), bundlerBinding.get(), reformatterBinding.get(), picassoBinding.get(), analyticsHelperBinding.get(), followHelperBinding.get(), permissionHandlerBinding.get(), questServiceBinding.get(), authenticationServiceBinding.get(), dailyChallengesManagerBinding.get(), consentManagerBinding.get());
    // Field injection happens only after construction, so fields declared in AbstractLoginHandler
    // are still unset while the constructors run.
    injectMembers(result);
    return result;
  }

  /**
   * LoginAndSignUpHandler receives all of its own dependencies through the constructor, so member
   * injection here only has to delegate to the parent's members binding.
   */
  @Override
  public void injectMembers(LoginAndSignUpHandler object) {
    superClassBinding.injectMembers(object);
  }
}
