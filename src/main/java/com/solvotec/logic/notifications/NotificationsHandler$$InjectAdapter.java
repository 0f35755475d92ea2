/*
 * Supplies NotificationsHandler instances to a Dagger 1 object graph. The linker first calls
 * attach, which looks up one binding per constructor argument by its string key and stores it in a
 * field. getDependencies then reports those same bindings so the graph can check and link them.
 * get finally asks each stored binding for its value and passes the values, in constructor order,
 * to a new NotificationsHandler. get depends on attach having run first, because every binding
 * field starts out null.
 */
package com.solvotec.logic.notifications;

import android.content.Context;

import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.notifications.clientnotification.betagroup.NotificationBetaGroupCardHandler;
import com.solvotec.logic.notifications.clientnotification.topiccreation.NotificationTopicCreationCardHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.notification.clientnotification.RateMeNotificationCardHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Dagger binding that resolves the dependencies of {@code NotificationsHandler}
 * and constructs it.
 */
public final class NotificationsHandler$$InjectAdapter extends Binding<NotificationsHandler> implements Provider<NotificationsHandler> {
  /**
   * One field per constructor parameter of NotificationsHandler. All are null until attach fills
   * them, and their values are read only inside get.
   */
  private Binding<NotificationManager> notificationManager;
  private Binding<android.app.NotificationManager> systemNotificationManager;
  private Binding<Context> context;
  private Binding<Router> router;
  private Binding<SolvoTecErrorHandler> solvoTecErrorHandler;
  private Binding<TranslationHandler> translationHandler;
  private Binding<PlayerManager> playerManager;
  private Binding<PictureChooser> pictureChooser;
  private Binding<Bundler> bundler;
  private Binding<NotificationTopicCreationCardHandler> topicCreationCardHandler;
  private Binding<NotificationBetaGroupCardHandler> betaGroupCardHandler;
  private Binding<DeepLinkManager> deepLinkManager;
  private Binding<TopBarWidgetAdapter> topBarWidgetAdapter;
  private Binding<NotificationAnalyticsHandler> analyticsHandler;
  private Binding<Scheduler> scheduler;
  private Binding<RateMeNotificationCardHandler> rateMeCardHandler;
  private Binding<TrackingNavigationInfo> trackingNavigationInfo;
  private Binding<SortNotificationsHandler> sortNotificationsHandler;
  private Binding<FollowHelper> followHelper;
  private Binding<AnalyticsManager> analyticsManager;
  /**
   * Declared as a ValueResolver binding but filled from the ImgixPictureChooser key in attach.
   */
  private Binding<ValueResolver> imgixPictureChooser;
  private Binding<WalletManager> walletManager;

  /**
   * The first key is the one other bindings use to ask for a NotificationsHandler, and the second
   * is its members-injection key. The false flag marks the binding as not a singleton, so every
   * call to get builds a new handler. The class argument is passed as the object that requires the
   * binding.
   */
  public NotificationsHandler$$InjectAdapter() {
    super("com.solvotec.logic.notifications.NotificationsHandler", "members/com.solvotec.logic.notifications.NotificationsHandler", false, NotificationsHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each request names NotificationsHandler.class as the requirer and passes this adapter's
    // class loader so the linker can load the dependency's binding. The unchecked casts rely on
    // each key resolving to a type that fits the field's declared type.
    notificationManager = (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", NotificationsHandler.class, getClass().getClassLoader());
    systemNotificationManager = (Binding<android.app.NotificationManager>) linker.requestBinding("android.app.NotificationManager", NotificationsHandler.class, getClass().getClassLoader());
    // A key with an annotation prefix is qualified. This asks for the Context bound under
    // ForActivity, not an unqualified Context binding.
    context = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", NotificationsHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", NotificationsHandler.class, getClass().getClassLoader());
    solvoTecErrorHandler = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", NotificationsHandler.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", NotificationsHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", NotificationsHandler.class, getClass().getClassLoader());
    pictureChooser = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", NotificationsHandler.class, getClass().getClassLoader());
    bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", NotificationsHandler.class, getClass().getClassLoader());
    topicCreationCardHandler = (Binding<NotificationTopicCreationCardHandler>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.topiccreation.NotificationTopicCreationCardHandler", NotificationsHandler.class, getClass().getClassLoader());
    betaGroupCardHandler = (Binding<NotificationBetaGroupCardHandler>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.betagroup.NotificationBetaGroupCardHandler", NotificationsHandler.class, getClass().getClassLoader());
    deepLinkManager = (Binding<DeepLinkManager>) linker.requestBinding("com.solvotec.logic.notifications.DeepLinkManager", NotificationsHandler.class, getClass().getClassLoader());
    topBarWidgetAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", NotificationsHandler.class, getClass().getClassLoader());
    analyticsHandler = (Binding<NotificationAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.notifications.NotificationAnalyticsHandler", NotificationsHandler.class, getClass().getClassLoader());
    // Qualified with MainScheduler. The handler uses this scheduler for observeOn before it
    // touches its scene adapter.
    scheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", NotificationsHandler.class, getClass().getClassLoader());
    rateMeCardHandler = (Binding<RateMeNotificationCardHandler>) linker.requestBinding("com.solvotec.ui.card.notification.clientnotification.RateMeNotificationCardHandler", NotificationsHandler.class, getClass().getClassLoader());
    trackingNavigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", NotificationsHandler.class, getClass().getClassLoader());
    sortNotificationsHandler = (Binding<SortNotificationsHandler>) linker.requestBinding("com.solvotec.logic.notifications.SortNotificationsHandler", NotificationsHandler.class, getClass().getClassLoader());
    followHelper = (Binding<FollowHelper>) linker.requestBinding("com.solvotec.logic.FollowHelper", NotificationsHandler.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", NotificationsHandler.class, getClass().getClassLoader());
    // The key names ImgixPictureChooser while the field is typed ValueResolver. Because the cast
    // is unchecked, the object bound under this key must be usable as a ValueResolver, or the
    // constructor call in get fails with a ClassCastException.
    imgixPictureChooser = (Binding<ValueResolver>) linker.requestBinding("com.solvotec.logic.ImgixPictureChooser", NotificationsHandler.class, getClass().getClassLoader());
    walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", NotificationsHandler.class, getClass().getClassLoader());
  }

  /**
   * Reports all twenty-two constructor dependencies as get-bindings, in the same set the linker
   * uses to order and validate the graph. injectMembersBindings stays empty because
   * NotificationsHandler receives everything through its constructor and declares no injected
   * fields.
   */
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    getBindings.add(notificationManager);
    getBindings.add(systemNotificationManager);
    getBindings.add(context);
    getBindings.add(router);
    getBindings.add(solvoTecErrorHandler);
    getBindings.add(translationHandler);
    getBindings.add(playerManager);
    getBindings.add(pictureChooser);
    getBindings.add(bundler);
    getBindings.add(topicCreationCardHandler);
    getBindings.add(betaGroupCardHandler);
    getBindings.add(deepLinkManager);
    getBindings.add(topBarWidgetAdapter);
    getBindings.add(analyticsHandler);
    getBindings.add(scheduler);
    getBindings.add(rateMeCardHandler);
    getBindings.add(trackingNavigationInfo);
    getBindings.add(sortNotificationsHandler);
    getBindings.add(followHelper);
    getBindings.add(analyticsManager);
    getBindings.add(imgixPictureChooser);
    getBindings.add(walletManager);
  }

  @Override
  public NotificationsHandler get() {
    NotificationsHandler result = new NotificationsHandler(notificationManager.get(), systemNotificationManager.get(), context.get(), router.get(), solvoTecErrorHandler.get(), translationHandler.get(), playerManager.get(), pictureChooser.get(), bundler.get(), topicCreationCardHandler.get(), betaGroupCardHandler.get(), deepLinkManager.get(), topBarWidgetAdapter.get(), analyticsHandler.get(), scheduler.get(), rateMeCardHandler.get(), trackingNavigationInfo.get(), sortNotificationsHandler.get(), followHelper.get(), analyticsManager.get(), imgixPictureChooser.get(), walletManager.get());
    return result;
  }

}
