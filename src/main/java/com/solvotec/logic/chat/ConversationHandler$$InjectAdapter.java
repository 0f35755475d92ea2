/*
 * Dagger binding that constructs the singleton ConversationHandler. The graph calls attach first,
 * which looks up one binding per constructor parameter from the Linker by string key.
 * getDependencies then reports those bindings so the graph can link them, and get builds a handler
 * from their current values. get relies on attach having run, since every binding field is null
 * before then.
 */
package com.solvotec.logic.chat;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.Notifier;
import com.solvotec.logic.ValueResolver;
import com.solvotec.service.model.chat.api.ChatService;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.DrawerHandler;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.CacheStoreFactory;

import rx.Scheduler;

/**
 * A binding for {@code ConversationHandler}
 */
public final class ConversationHandler$$InjectAdapter extends Binding<ConversationHandler>
        implements
        Provider<ConversationHandler> {

  /**
   * One field per constructor parameter, all null until attach.
   */
  private Binding<Router> routerBinding;
  private Binding<ErrorHandler> errorHandlerBinding;
  private Binding<ChatService> chatServiceBinding;
  private Binding<ValueResolver> pictureChooserBinding;
  private Binding<DrawerHandler> drawerHandlerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<NotificationManager> notificationManagerBinding;
  private Binding<ChatTracker> chatTrackerBinding;
  private Binding<Scheduler> schedulerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<Notifier> notifierBinding;
  private Binding<CacheStoreFactory> cacheFactoryBinding;

  public ConversationHandler$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, the singleton flag matching
    // @Singleton on the class, and the class these bindings are required by.
    super("com.solvotec.logic.chat.ConversationHandler",
          "members/com.solvotec.logic.chat.ConversationHandler",
          true,
          ConversationHandler.class);
  }

  /**
   * Requests one binding per constructor parameter. Three keys name concrete classes rather than
   * the parameter type (ImgixPictureChooser, Notifier, IronBank), so the graph must
   * provide those exact keys; the casts then treat them as the interface types.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names ConversationHandler as the requiring class, which the linker can report
    // if a key is unbound, and passes this adapter's class loader for loading the key's class.
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router",
                                                            ConversationHandler.class,
                                                            getClass().getClassLoader());
    errorHandlerBinding = (Binding<ErrorHandler>) linker.requestBinding(
            "com.solvotec.logic.ErrorHandler", ConversationHandler.class,
            getClass().getClassLoader());
    chatServiceBinding = (Binding<ChatService>) linker.requestBinding(
            "com.solvotec.service.model.chat.api.ChatService", ConversationHandler.class,
            getClass().getClassLoader());
    pictureChooserBinding = (Binding<ValueResolver>) linker
            .requestBinding("com.solvotec.logic.ImgixPictureChooser", ConversationHandler.class,
                            getClass().getClassLoader());
    drawerHandlerBinding = (Binding<DrawerHandler>) linker.requestBinding(
            "com.solvotec.ui.DrawerHandler", ConversationHandler.class,
            getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding(
            "com.solvotec.service.model.player.PlayerManager", ConversationHandler.class,
            getClass().getClassLoader());
    notificationManagerBinding = (Binding<NotificationManager>) linker.requestBinding(
            "com.solvotec.service.model.notifications.NotificationManager",
            ConversationHandler.class, getClass().getClassLoader());
    chatTrackerBinding = (Binding<ChatTracker>) linker.requestBinding(
            "com.solvotec.logic.chat.ChatTracker", ConversationHandler.class,
            getClass().getClassLoader());
    // The key carries the MainScheduler qualifier, so only a Scheduler bound with that qualifier
    // satisfies the constructor's @MainScheduler parameter.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding(
            "@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", ConversationHandler.class,
            getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler",
                                                              ConversationHandler.class,
                                                              getClass().getClassLoader());
    notifierBinding = (Binding<Notifier>) linker.requestBinding(
            "com.solvotec.logic.Notifier", ConversationHandler.class,
            getClass().getClassLoader());
    cacheFactoryBinding = (Binding<CacheStoreFactory>) linker.requestBinding(
            "com.solvotec.store.ironbank.IronBank", ConversationHandler.class,
            getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(chatServiceBinding);
    getBindings.add(pictureChooserBinding);
    getBindings.add(drawerHandlerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(notificationManagerBinding);
    getBindings.add(chatTrackerBinding);
    getBindings.add(schedulerBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(notifierBinding);
    getBindings.add(cacheFactoryBinding);
  }

  @Override
  public ConversationHandler get() {
    // Each call builds a new instance; the singleton flag passed to super is what lets the graph
    // reuse one handler.
    return new ConversationHandler(routerBinding.get(), errorHandlerBinding.get(),
                                   chatServiceBinding.get(), pictureChooserBinding.get(),
                                   drawerHandlerBinding.get(),
                                   playerManagerBinding.get(), notificationManagerBinding.get(),
                                   chatTrackerBinding.get(), schedulerBinding.get(),
                                   bundlerBinding.get(), notifierBinding.get(),
                                   cacheFactoryBinding.get());
  }
}
