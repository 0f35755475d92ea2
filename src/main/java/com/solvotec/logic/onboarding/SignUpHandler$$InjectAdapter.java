/*
 * Builds a new SignUpHandler for Dagger each time get is called, from sixteen constructor
 * dependencies looked up by key. attach resolves every key through the linker and keeps the
 * bindings in fields. getDependencies reports them so the graph can check and link them. get reads
 * each binding's value and passes it to the constructor. attach must have run before get, since
 * every field is null until then.
 */
package com.solvotec.logic.onboarding;

import android.app.Activity;
import android.content.SharedPreferences;

import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.login.LoginAndSignUpHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.signup.EmailSignUpHandler;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.abtesting.api.AbService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Each field holds the binding for one constructor dependency, named after the constructor
 * parameter it feeds.
 */
public final class SignUpHandler$$InjectAdapter extends Binding<SignUpHandler> implements Provider<SignUpHandler> {
  private Binding<Router> router;
  private Binding<PlayerManager> playerManager;
  private Binding<LoginAndSignUpHelper> loginHelper;
  private Binding<DialogFactory> dialogFactory;
  private Binding<EmailSignUpHandler> emailSignUpHandler;
  private Binding<TrackingNavigationInfo> navigationInfo;
  private Binding<InjectableSignUpEventWrapper> signUpEventWrapper;
  private Binding<AbManager> abManager;
  /**
   * Resolved through a qualified key, so a String bound without the DeviceId qualifier is not used
   * here.
   */
  private Binding<String> deviceId;
  private Binding<Scheduler> mainScheduler;
  private Binding<SharedPreferences> preferences;
  private Binding<AbService> abService;
  private Binding<FlavoredAccessHelper> accessHelper;
  private Binding<Activity> activity;
  private Binding<Bundler> bundler;
  private Binding<TranslationHandler> translationHandler;

  public SignUpHandler$$InjectAdapter() {
    // The false flag leaves this binding unscoped, so each get builds a new handler. The
    // InjectableSignUpEventWrapper it receives is still the shared singleton.
    super("com.solvotec.logic.onboarding.SignUpHandler", "members/com.solvotec.logic.onboarding.SignUpHandler", false, SignUpHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", SignUpHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", SignUpHandler.class, getClass().getClassLoader());
    loginHelper = (Binding<LoginAndSignUpHelper>) linker.requestBinding("com.solvotec.logic.login.LoginAndSignUpHelper", SignUpHandler.class, getClass().getClassLoader());
    dialogFactory = (Binding<DialogFactory>) linker.requestBinding("com.solvotec.logic.uifactory.DialogFactory", SignUpHandler.class, getClass().getClassLoader());
    emailSignUpHandler = (Binding<EmailSignUpHandler>) linker.requestBinding("com.solvotec.logic.signup.EmailSignUpHandler", SignUpHandler.class, getClass().getClassLoader());
    navigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", SignUpHandler.class, getClass().getClassLoader());
    signUpEventWrapper = (Binding<InjectableSignUpEventWrapper>) linker.requestBinding("com.solvotec.logic.onboarding.InjectableSignUpEventWrapper", SignUpHandler.class, getClass().getClassLoader());
    abManager = (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", SignUpHandler.class, getClass().getClassLoader());
    deviceId = (Binding<String>) linker.requestBinding("@com.solvotec.logic.base.api.DeviceId()/java.lang.String", SignUpHandler.class, getClass().getClassLoader());
    mainScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", SignUpHandler.class, getClass().getClassLoader());
    preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SignUpHandler.class, getClass().getClassLoader());
    abService = (Binding<AbService>) linker.requestBinding("com.solvotec.service.model.abtesting.api.AbService", SignUpHandler.class, getClass().getClassLoader());
    accessHelper = (Binding<FlavoredAccessHelper>) linker.requestBinding("com.solvotec.logic.login.FlavoredAccessHelper", SignUpHandler.class, getClass().getClassLoader());
    // Needs an Activity binding, so this handler can only be created from a graph that provides an
    // Activity.
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", SignUpHandler.class, getClass().getClassLoader());
    bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", SignUpHandler.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", SignUpHandler.class, getClass().getClassLoader());
  }

  /**
   * All sixteen go into getBindings because they are constructor arguments; injectMembersBindings
   * is left empty because nothing is field-injected.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(router);
    getBindings.add(playerManager);
    getBindings.add(loginHelper);
    getBindings.add(dialogFactory);
    getBindings.add(emailSignUpHandler);
    getBindings.add(navigationInfo);
    getBindings.add(signUpEventWrapper);
    getBindings.add(abManager);
    getBindings.add(deviceId);
    getBindings.add(mainScheduler);
    getBindings.add(preferences);
    getBindings.add(abService);
    getBindings.add(accessHelper);
    getBindings.add(activity);
    getBindings.add(bundler);
    getBindings.add(translationHandler);
  }

  /**
   * Arguments follow the constructor's parameter order. Adding or reordering a dependency means
   * changing the fields, attach, getDependencies and this call together.
   */
  @Override
  public SignUpHandler get() {
    return new SignUpHandler(router.get(), playerManager.get(), loginHelper.get(), dialogFactory.get(), emailSignUpHandler.get(), navigationInfo.get(), signUpEventWrapper.get(), abManager.get(), deviceId.get(), mainScheduler.get(), preferences.get(), abService.get(), accessHelper.get(), activity.get(), bundler.get(), translationHandler.get());
  }

}
