/*
 * Dagger binding that builds a new LoginWithEmailHandler on each request. The linker first calls
 * attach, which looks up the nine constructor dependencies by their type keys. getDependencies
 * then reports them so the object graph can check that each one resolves. get pulls one instance
 * from each binding and passes them to the constructor in the same order as its parameters. attach
 * must run before get, because until then the binding fields are null and get would throw a
 * NullPointerException.
 */
package com.solvotec.logic.login;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.IAnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginWithEmailHandler$$InjectAdapter extends Binding<LoginWithEmailHandler> implements Provider<LoginWithEmailHandler> {
  private Binding<ErrorHandler> errorHandler;
  private Binding<TranslationHandler> translationHandler;
  private Binding<Router> router;
  private Binding<IAnalyticsManager> analyticsManager;
  private Binding<Bundler> bundler;
  private Binding<LoginAndSignUpAnalyticsHelper> analyticsHelper;
  private Binding<PlayerManager> playerManager;
  private Binding<TopBarWidgetAdapter> topBarAdapter;
  private Binding<Toaster> toaster;

  public LoginWithEmailHandler$$InjectAdapter() {
    // The provide key and the members key are the class name, the latter with the "members/"
    // prefix. The false flag marks the binding as not singleton, so nothing caches the handler and
    // each get creates a fresh one. The last argument is the class that requires this binding.
    super("com.solvotec.logic.login.LoginWithEmailHandler", "members/com.solvotec.logic.login.LoginWithEmailHandler", false, LoginWithEmailHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the plain class name with no qualifier annotation. Each key must match the key
    // under which some module or injectable class provides that type. Otherwise the linker cannot
    // resolve it when the graph is validated.
    errorHandler = (Binding<ErrorHandler>) linker.requestBinding("com.solvotec.logic.ErrorHandler", LoginWithEmailHandler.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", LoginWithEmailHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", LoginWithEmailHandler.class, getClass().getClassLoader());
    analyticsManager = (Binding<IAnalyticsManager>) linker.requestBinding("com.solvotec.tracking.IAnalyticsManager", LoginWithEmailHandler.class, getClass().getClassLoader());
    bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", LoginWithEmailHandler.class, getClass().getClassLoader());
    analyticsHelper = (Binding<LoginAndSignUpAnalyticsHelper>) linker.requestBinding("com.solvotec.logic.login.LoginAndSignUpAnalyticsHelper", LoginWithEmailHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", LoginWithEmailHandler.class, getClass().getClassLoader());
    topBarAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", LoginWithEmailHandler.class, getClass().getClassLoader());
    toaster = (Binding<Toaster>) linker.requestBinding("com.solvotec.ui.Toaster", LoginWithEmailHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(errorHandler);
    getBindings.add(translationHandler);
    getBindings.add(router);
    getBindings.add(analyticsManager);
    getBindings.add(bundler);
    getBindings.add(analyticsHelper);
    getBindings.add(playerManager);
    getBindings.add(topBarAdapter);
    getBindings.add(toaster);
  }

  @Override
  public LoginWithEmailHandler get() {
    // The argument order mirrors the @Inject constructor: the six values for the parent class come
    // first, then the player manager, the top bar adapter and the toaster.
    LoginWithEmailHandler result = new LoginWithEmailHandler(errorHandler.get(), translationHandler.get(), router.get(), analyticsManager.get(), bundler.get(), analyticsHelper.get(), playerManager.get(), topBarAdapter.get(), toaster.get());
    return result;
  }

}
