/*
 * Builds PlayAlongHandler instances for the Dagger object graph. The linker first calls attach,
 * which looks up one binding per constructor parameter by its string key. getDependencies then
 * reports those bindings to the graph, and get asks each binding for its value and passes the
 * values to the constructor. The binding fields are the only state: attach fills them and get
 * reads them, so get only works after attach has run.
 */
package com.solvotec.logic.playalong;

import android.app.Application;
import android.content.Context;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.permissions.PermissionHandler;
import com.solvotec.logic.playalong.misc.PlayAlongShowEntityHelper;
import com.solvotec.logic.playalong.misc.PlayAlongStopWatch;
import com.solvotec.logic.playalong.prefs.PlayAlongOnboardingPreferences;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tv.api.PlayAlongService;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.DrawerHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A class definition completed at compile time using information captured
 * when the PlayAlongHandler was compiled.
 */
public final class PlayAlongHandler$$InjectAdapter extends Binding<PlayAlongHandler>
    implements Provider<PlayAlongHandler> {

  // Injected Dependencies
  private Binding<Scheduler> schedulerBinding;
  /**
   * Each field holds the binding for one constructor parameter and stays null until attach assigns
   * it.
   */
  private Binding<PlayAlongLogic> logicBinding;
  private Binding<PlayAlongStopWatch> stopWatchBinding;
  private Binding<Router> routerBinding;
  private Binding<ErrorHandler> errorHandlerBinding;
  private Binding<DrawerHandler> drawerBinding;
  private Binding<PlayAlongShowEntityHelper> showEntityHelperBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<PermissionHandler> permissionBinding;
  private Binding<TranslationHandler> translationBinding;
  private Binding<Context> contextBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<PlayAlongAnalyticsHandler> analyticsBinding;
  private Binding<PlayAlongService> playAlongServiceBinding;
  private Binding<PlayAlongOnboardingPreferences> onboardingBinding;
  private Binding<Application> applicationBinding;

  /**
   * The first key is the one other bindings request to obtain a handler, and the second is the
   * members-injection key. false declares the binding as not singleton, and the class is given as
   * the one the binding belongs to.
   */
  public PlayAlongHandler$$InjectAdapter() {
    super("com.solvotec.logic.playalong.PlayAlongHandler",
        "members/com.solvotec.logic.playalong.PlayAlongHandler", false, PlayAlongHandler.class);
  }
  
  // Obtain dependencies from complete binding context
  @Override
  public void attach(Linker linker) {
    // A key is the type's full name, prefixed as @Annotation()/type when the parameter carries a
    // qualifier. This one therefore asks for the Scheduler marked MainScheduler rather than any
    // unqualified Scheduler, and PlayAlongHandler.class is passed as the class requiring it.
    this.schedulerBinding = (Binding<Scheduler>)linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", PlayAlongHandler.class, getClass().getClassLoader());
    this.logicBinding = (Binding<PlayAlongLogic>)linker.requestBinding("com.solvotec.logic.playalong.PlayAlongLogic", PlayAlongHandler.class, getClass().getClassLoader());
    this.stopWatchBinding = (Binding<PlayAlongStopWatch>)linker.requestBinding("com.solvotec.logic.playalong.misc.PlayAlongStopWatch", PlayAlongHandler.class, getClass().getClassLoader());
    this.routerBinding = (Binding<Router>)linker.requestBinding("com.solvotec.ui.router.Router", PlayAlongHandler.class, getClass().getClassLoader());
    this.errorHandlerBinding = (Binding<ErrorHandler>)linker.requestBinding("com.solvotec.logic.ErrorHandler", PlayAlongHandler.class, getClass().getClassLoader());
    this.drawerBinding = (Binding<DrawerHandler>)linker.requestBinding("com.solvotec.ui.DrawerHandler", PlayAlongHandler.class, getClass().getClassLoader());
    this.showEntityHelperBinding = (Binding<PlayAlongShowEntityHelper>)linker.requestBinding("com.solvotec.logic.playalong.misc.PlayAlongShowEntityHelper", PlayAlongHandler.class, getClass().getClassLoader());
    this.playerManagerBinding = (Binding<PlayerManager>)linker.requestBinding("com.solvotec.service.model.player.PlayerManager", PlayAlongHandler.class, getClass().getClassLoader());
    this.permissionBinding = (Binding<PermissionHandler>)linker.requestBinding("com.solvotec.logic.permissions.PermissionHandler", PlayAlongHandler.class, getClass().getClassLoader());
    this.translationBinding = (Binding<TranslationHandler>)linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", PlayAlongHandler.class, getClass().getClassLoader());
    // This is the ForActivity Context, separate from the plain Application binding requested
    // below. PlayAlongHandler casts this value to Activity, so whatever provides this key must
    // supply an Activity.
    this.contextBinding = (Binding<Context>)linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", PlayAlongHandler.class, getClass().getClassLoader());
    this.bundlerBinding = (Binding<Bundler>)linker.requestBinding("com.solvotec.ui.Bundler", PlayAlongHandler.class, getClass().getClassLoader());
    this.analyticsBinding = (Binding<PlayAlongAnalyticsHandler>)linker.requestBinding("com.solvotec.logic.playalong.PlayAlongAnalyticsHandler", PlayAlongHandler.class, getClass().getClassLoader());
    this.playAlongServiceBinding = (Binding<PlayAlongService>)linker.requestBinding("com.solvotec.service.model.tv.api.PlayAlongService", PlayAlongHandler.class, getClass().getClassLoader());
    this.onboardingBinding = (Binding<PlayAlongOnboardingPreferences>)linker.requestBinding("com.solvotec.logic.playalong.prefs.PlayAlongOnboardingPreferences", PlayAlongHandler.class, getClass().getClassLoader());
    this.applicationBinding = (Binding<Application>)linker.requestBinding("android.app.Application", PlayAlongHandler.class, getClass().getClassLoader());
  }

  // Register the requested dependencies with the registered list
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled. injectMembersBindings stays empty because the handler receives
    // everything through its constructor and has no injected fields.
    getBindings.add(schedulerBinding);
    getBindings.add(logicBinding);
    getBindings.add(stopWatchBinding);
    getBindings.add(routerBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(drawerBinding);
    getBindings.add(showEntityHelperBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(permissionBinding);
    getBindings.add(translationBinding);
    getBindings.add(contextBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(analyticsBinding);
    getBindings.add(playAlongServiceBinding);
    getBindings.add(onboardingBinding);
    getBindings.add(applicationBinding);
  }

  // Inject dependencies into the new injectable instance
  @Override
  public PlayAlongHandler get() {
    
    // Argument order must match the PlayAlongHandler constructor. Mixing up most arguments would
    // not compile. However, Application is itself a Context, so applicationBinding.get() in the
    // context slot would compile and then fail at the Activity cast in setFullscreen.
    PlayAlongHandler result = new PlayAlongHandler(schedulerBinding.get(), logicBinding.get(), stopWatchBinding.get(), routerBinding.get(), errorHandlerBinding.get(), drawerBinding.get(), showEntityHelperBinding.get(), playerManagerBinding.get(), permissionBinding.get(), translationBinding.get(), contextBinding.get(), bundlerBinding.get(), analyticsBinding.get(), playAlongServiceBinding.get(), onboardingBinding.get(), applicationBinding.get());
    
    return result;
  }

}
