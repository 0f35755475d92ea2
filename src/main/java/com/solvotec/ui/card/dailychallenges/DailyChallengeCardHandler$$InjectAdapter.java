/*
 * Supplies DailyChallengeCardHandler instances to a Dagger 1 object graph, using constructor
 * injection followed by base-class member injection. The linker first calls attach, which looks up
 * one binding per constructor argument plus a members binding for BaseDailyChallengeCardHandler.
 * getDependencies then reports those bindings so the graph can link and check them. Only after
 * that may get be called: it pulls a value from each of the nine bindings, calls the constructor,
 * and hands the new object to injectMembers, which delegates field injection to the base-class
 * binding.
 */
package com.solvotec.ui.card.dailychallenges;

import android.content.Context;

import com.solvotec.service.model.dailychallenges.DailyChallengesManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DailyChallengeCardHandler$$InjectAdapter extends Binding<DailyChallengeCardHandler> implements MembersInjector<DailyChallengeCardHandler>, Provider<DailyChallengeCardHandler> {
  /**
   * These binding fields stay null until attach runs; get and injectMembers read them without
   * checks, so calling either before attach throws NullPointerException.
   */
  private Binding<Context> context;
  private Binding<PopupNotificationsListHandler> popupNotificationsListHandler;
  private Binding<PopupNotificationsLayerAdapter> popupNotificationsLayerAdapter;
  private Binding<TranslationHandler> translationHandler;
  private Binding<ImgixHandler> imgixHandler;
  private Binding<PlayerManager> playerManager;
  private Binding<DailyChallengesManager> dailyChallengesManager;
  private Binding<Router> router;
  private Binding<Bundler> bundler;
  /**
   * Members-only binding for the base class, used to fill its injected fields rather than to
   * construct anything.
   */
  private Binding<BaseDailyChallengeCardHandler> supertype;

  public DailyChallengeCardHandler$$InjectAdapter() {
    // The arguments are the provide key, the members key, false for not a singleton (so every get
    // call builds a new handler), and the class that requires the bindings.
    super("com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler", "members/com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler", false, com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler.class);
  }
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The key carries the ForActivity qualifier, so this resolves the Context bound under that
    // annotation, not an unqualified Context.
    context = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler.class, getClass().getClassLoader());
    popupNotificationsListHandler = (Binding<PopupNotificationsListHandler>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler.class, getClass().getClassLoader());
    popupNotificationsLayerAdapter = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler.class, getClass().getClassLoader());
    imgixHandler = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler.class, getClass().getClassLoader());
    dailyChallengesManager = (Binding<DailyChallengesManager>) linker.requestBinding("com.solvotec.service.model.dailychallenges.DailyChallengesManager", com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler.class, getClass().getClassLoader());
    bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler.class, getClass().getClassLoader());
    // The members/ prefix asks for field injection into BaseDailyChallengeCardHandler instead of a
    // provider of new instances.
    supertype = (Binding<BaseDailyChallengeCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.dailychallenges.BaseDailyChallengeCardHandler", com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler.class, getClass().getClassLoader(), false, true);
  }
  /**
   * Constructor arguments go into getBindings and the base-class members binding goes into
   * injectMembersBindings, matching how get and injectMembers use them.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(popupNotificationsListHandler);
    getBindings.add(popupNotificationsLayerAdapter);
    getBindings.add(translationHandler);
    getBindings.add(imgixHandler);
    getBindings.add(playerManager);
    getBindings.add(dailyChallengesManager);
    getBindings.add(router);
    getBindings.add(bundler);
    injectMembersBindings.add(supertype);
  }
  @Override public com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler get() {
    // Argument order must match the constructor signature exactly: context, list handler, layer
    // adapter, translation, imgix, player manager, challenges manager, router, bundler.
    com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler result = new com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler(context.get(), popupNotificationsListHandler.get(), popupNotificationsLayerAdapter.get(), translationHandler.get(), imgixHandler.get(), playerManager.get(), dailyChallengesManager.get(), router.get(), bundler.get());
    // Constructor injection runs first and base-class fields are injected second, so the handler
    // is fully populated only once get returns.
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(com.solvotec.ui.card.dailychallenges.DailyChallengeCardHandler object) {
    // DailyChallengeCardHandler declares no injected fields of its own, so member injection
    // consists only of the base-class step.
    supertype.injectMembers(object);
  }
}
