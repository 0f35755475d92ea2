/*
 * Tells the Dagger linker how to build LiveChatPlayersHandler from thirteen dependencies. attach
 * resolves each dependency's binding by key, and getDependencies lists those bindings for graph
 * checking. get fetches a value from each binding and passes them to the constructor. The fields
 * are null until attach runs, so the linker must call it before the other two methods, and every
 * get call builds a new handler.
 */
package com.solvotec.logic.livechat;

import android.content.Context;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.omnisearch.PersonCardHandler;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.chat.api.LiveChatService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class LiveChatPlayersHandler$$InjectAdapter extends Binding<LiveChatPlayersHandler>
  implements Provider<LiveChatPlayersHandler> {
  private Binding<Context> context;
  private Binding<LiveChatService> chatService;
  private Binding<TopicsManager> topicsManager;
  private Binding<TopBarWidgetAdapter> topBarAdapter;
  private Binding<Bundler> bundler;
  /**
   * The field is typed as ValueResolver, but attach looks it up under the ImgixPictureChooser key.
   * Whatever the graph binds to that key is what the handler receives.
   */
  private Binding<ValueResolver> imgixPictureChooser;
  /**
   * The two Scheduler bindings differ only by the qualifier annotation in their keys.
   */
  private Binding<Scheduler> mainScheduler;
  private Binding<Scheduler> computationScheduler;
  private Binding<Provider<PersonCardHandler>> cardHandlerProvider;
  private Binding<ErrorHandler> errorHandler;
  private Binding<DialogFactory> dialogFactory;
  private Binding<PlayerManager> playerManager;
  private Binding<Router> router;

  public LiveChatPlayersHandler$$InjectAdapter() {
    // false is the singleton flag, so this binding does not cache the handler itself.
    super("com.solvotec.logic.livechat.LiveChatPlayersHandler", "members/com.solvotec.logic.livechat.LiveChatPlayersHandler", false, LiveChatPlayersHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // A qualified key is the annotation, then a slash, then the type. This one therefore requests
    // the Context qualified with ForActivity, not an unqualified Context.
    context = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", LiveChatPlayersHandler.class, getClass().getClassLoader());
    chatService = (Binding<LiveChatService>) linker.requestBinding("com.solvotec.service.model.chat.api.LiveChatService", LiveChatPlayersHandler.class, getClass().getClassLoader());
    topicsManager = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", LiveChatPlayersHandler.class, getClass().getClassLoader());
    topBarAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", LiveChatPlayersHandler.class, getClass().getClassLoader());
    bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", LiveChatPlayersHandler.class, getClass().getClassLoader());
    imgixPictureChooser = (Binding<ValueResolver>) linker.requestBinding("com.solvotec.logic.ImgixPictureChooser", LiveChatPlayersHandler.class, getClass().getClassLoader());
    mainScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", LiveChatPlayersHandler.class, getClass().getClassLoader());
    computationScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.ComputationScheduler()/rx.Scheduler", LiveChatPlayersHandler.class, getClass().getClassLoader());
    // The handler receives a Provider rather than a single PersonCardHandler, so it can ask for a
    // handler for each card.
    cardHandlerProvider = (Binding<Provider<PersonCardHandler>>) linker.requestBinding("javax.inject.Provider<com.solvotec.logic.omnisearch.PersonCardHandler>", LiveChatPlayersHandler.class, getClass().getClassLoader());
    errorHandler = (Binding<ErrorHandler>) linker.requestBinding("com.solvotec.logic.ErrorHandler", LiveChatPlayersHandler.class, getClass().getClassLoader());
    dialogFactory = (Binding<DialogFactory>) linker.requestBinding("com.solvotec.logic.uifactory.DialogFactory", LiveChatPlayersHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", LiveChatPlayersHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", LiveChatPlayersHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All thirteen bindings go into the get set. Nothing is added for member injection, because
    // every dependency arrives through the constructor.
    getBindings.add(context);
    getBindings.add(chatService);
    getBindings.add(topicsManager);
    getBindings.add(topBarAdapter);
    getBindings.add(bundler);
    getBindings.add(imgixPictureChooser);
    getBindings.add(mainScheduler);
    getBindings.add(computationScheduler);
    getBindings.add(cardHandlerProvider);
    getBindings.add(errorHandler);
    getBindings.add(dialogFactory);
    getBindings.add(playerManager);
    getBindings.add(router);
  }

  @Override
  public LiveChatPlayersHandler get() {
    // Argument order must match the constructor exactly. The two schedulers have the same type, so
    // swapping them would still compile but would put main and computation work on the wrong
    // schedulers.
    return new LiveChatPlayersHandler(context.get(), chatService.get(), topicsManager.get(), topBarAdapter.get(), bundler.get(), imgixPictureChooser.get(), mainScheduler.get(), computationScheduler.get(), cardHandlerProvider.get(), errorHandler.get(), dialogFactory.get(), playerManager.get(), router.get());
  }

}
