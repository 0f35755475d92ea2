/*
 * Builds ChatHandler instances for a Dagger 1 object graph. The linker first calls attach, which
 * looks up one binding per constructor parameter by its key string. getDependencies then reports
 * those same bindings so the graph can check and order them. get finally asks each binding for a
 * value and passes them all to the ChatHandler constructor. The binding fields stay null until
 * attach has run, so get must not be called before linking.
 */
package com.solvotec.logic.chat;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.chat.StickerManager;
import com.solvotec.service.model.chat.api.ChatService;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.DrawerHandler;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.CacheStoreFactory;
import app.events.Player;

import rx.Scheduler;

/**
 * Acts both as the graph's binding for ChatHandler and as a javax Provider, so code that injects a
 * Provider of ChatHandler can call get on it directly.
 */
public final class ChatHandler$$InjectAdapter extends Binding<ChatHandler>
    implements Provider<ChatHandler>
{

  /**
   * Each field holds the binding for one ChatHandler constructor parameter; all start null and are
   * filled only by attach.
   */
  private Binding<ChatCardFactory> cardFactory =
      null;
  private Binding<Scheduler> mainScheduler =
      null;
  private Binding<ChatLogicFactory> logicFactory =
      null;
  private Binding<ChatService> chatService =
      null;
  private Binding<Player> currentPlayer =
      null;
  private Binding<PlayerStore> playerStore =
      null;
  private Binding<ValueResolver> pictureChooser =
      null;
  private Binding<NotificationManager> notificationManager =
      null;
  private Binding<ErrorHandler> errorHandler =
      null;
  private Binding<Router> router =
      null;
  private Binding<ChatTracker> chatTracker =
      null;
  private Binding<Bundler> bundler =
      null;
  private Binding<Toaster> toaster =
      null;
  private Binding<TopBarWidgetAdapter> topBar =
      null;
  private Binding<DrawerHandler> drawerHandler =
      null;
  private Binding<AbManager> abManager =
      null;
  private Binding<TranslationHandler> translationHandler =
      null;
  private Binding<StickerManager> stickerManager =
      null;
  private Binding<android.app.NotificationManager> systemNotificationManager =
      null;
  private Binding<TrackingNavigationInfo> navigationInfo =
      null;
  private Binding<CacheStoreFactory> cacheStoreFactory =
      null;
  private Binding<PlayerManager> playerManager =
      null;
  private Binding<WalletManager> walletManager =
      null;

  public ChatHandler$$InjectAdapter()
  {
    // Registers the class name as the provide key and the "members/" key for member injection. The
    // false flag marks the binding as not a singleton, so every get builds a fresh ChatHandler.
    super("com.solvotec.logic.chat.ChatHandler", "members/com.solvotec.logic.chat.ChatHandler", false, ChatHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker)
  {
    // Each request passes ChatHandler.class as the requiring type, which the linker uses when
    // reporting a missing binding, and this class's loader to locate the dependency's own adapter.
    cardFactory =
        (Binding<ChatCardFactory>) linker.requestBinding("com.solvotec.logic.chat.ChatCardFactory", ChatHandler.class,
            getClass().getClassLoader());
    // The key carries the MainScheduler qualifier in front of the type, so only a Scheduler bound
    // with that qualifier matches, not a plain Scheduler.
    mainScheduler =
        (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler",
            ChatHandler.class, getClass().getClassLoader());
    logicFactory =
        (Binding<ChatLogicFactory>) linker.requestBinding("com.solvotec.logic.chat.ChatLogicFactory",
            ChatHandler.class, getClass().getClassLoader());
    chatService =
        (Binding<ChatService>) linker.requestBinding("com.solvotec.service.model.chat.api.ChatService",
            ChatHandler.class, getClass().getClassLoader());
    // The Player parameter is satisfied through the FullPlayer key, so whatever is bound under
    // that key is cast to Player here.
    currentPlayer =
        (Binding<Player>) linker.requestBinding("com.solvotec.entities.player.FullPlayer",
            ChatHandler.class, getClass().getClassLoader());
    playerStore =
        (Binding<PlayerStore>) linker.requestBinding("com.solvotec.service.model.player.PlayerStore",
            ChatHandler.class, getClass().getClassLoader());
    // ValueResolver is requested by a concrete chooser class name rather than by the interface, so
    // that class's own binding supplies the value.
    pictureChooser =
        (Binding<ValueResolver>) linker.requestBinding("com.solvotec.logic.ImgixPictureChooser",
            ChatHandler.class, getClass().getClassLoader());
    notificationManager =
        (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager",
            ChatHandler.class, getClass().getClassLoader());
    errorHandler =
        (Binding<ErrorHandler>) linker.requestBinding("com.solvotec.logic.ErrorHandler",
            ChatHandler.class, getClass().getClassLoader());
    router =
        (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router",
            ChatHandler.class, getClass().getClassLoader());
    chatTracker =
        (Binding<ChatTracker>) linker.requestBinding("com.solvotec.logic.chat.ChatTracker",
            ChatHandler.class, getClass().getClassLoader());
    bundler =
        (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler",
            ChatHandler.class, getClass().getClassLoader());
    toaster =
        (Binding<Toaster>) linker.requestBinding("com.solvotec.ui.Toaster",
            ChatHandler.class, getClass().getClassLoader());
    topBar =
        (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter",
            ChatHandler.class, getClass().getClassLoader());
    drawerHandler =
        (Binding<DrawerHandler>) linker.requestBinding("com.solvotec.ui.DrawerHandler",
            ChatHandler.class, getClass().getClassLoader());
    abManager =
        (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager",
            ChatHandler.class, getClass().getClassLoader());
    translationHandler =
        (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler",
            ChatHandler.class, getClass().getClassLoader());
    stickerManager =
        (Binding<StickerManager>) linker.requestBinding("com.solvotec.service.model.chat.StickerManager",
            ChatHandler.class, getClass().getClassLoader());
    systemNotificationManager =
        (Binding<android.app.NotificationManager>) linker.requestBinding("android.app.NotificationManager",
            ChatHandler.class, getClass().getClassLoader());
    navigationInfo =
        (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo",
            ChatHandler.class, getClass().getClassLoader());
    // The CacheStoreFactory parameter is likewise resolved through a concrete store class key, and
    // the value is cast to the factory type.
    cacheStoreFactory =
        (Binding<CacheStoreFactory>) linker.requestBinding("com.solvotec.store.ironbank.IronBank",
            ChatHandler.class, getClass().getClassLoader());
    playerManager =
        (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager",
            ChatHandler.class, getClass().getClassLoader());
    walletManager =
        (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager",
            ChatHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    // Every binding fetched in attach is added here as a get dependency and none as a member
    // injection, because ChatHandler receives everything through its constructor. Adding or
    // removing a constructor parameter means changing attach, this list and newChatHandler
    // together.
    getBindings.add(cardFactory);
    getBindings.add(mainScheduler);
    getBindings.add(logicFactory);
    getBindings.add(chatService);
    getBindings.add(currentPlayer);
    getBindings.add(playerStore);
    getBindings.add(pictureChooser);
    getBindings.add(notificationManager);
    getBindings.add(errorHandler);
    getBindings.add(router);
    getBindings.add(chatTracker);
    getBindings.add(bundler);
    getBindings.add(toaster);
    getBindings.add(topBar);
    getBindings.add(drawerHandler);
    getBindings.add(abManager);
    getBindings.add(translationHandler);
    getBindings.add(stickerManager);
    getBindings.add(systemNotificationManager);
    getBindings.add(navigationInfo);
    getBindings.add(cacheStoreFactory);
    getBindings.add(playerManager);
    getBindings.add(walletManager);
  }

  @Override
  public ChatHandler get()
  {
    // Delegates to newChatHandler; since the binding is not a singleton, each call yields a new
    // instance.
    return newChatHandler();
  }

  public ChatHandler newChatHandler()
  {
    // Arguments are passed by position in the ChatHandler constructor's parameter order.
    // Reordering them would hand a value to the wrong parameter, or fail to compile where the
    // types differ.
    return new ChatHandler(cardFactory.get(), mainScheduler.get(), logicFactory.get(), chatService.get(), currentPlayer.get(), playerStore.get(), pictureChooser.get(), notificationManager.get(), errorHandler.get(), router.get(), chatTracker.get(), bundler.get(), toaster.get(), topBar.get(), drawerHandler.get(), abManager.get(), translationHandler.get(), stickerManager.get(), systemNotificationManager.get(), navigationInfo.get(), cacheStoreFactory.get(), playerManager.get(), walletManager.get());
  }
}
