/*
 * Builds RematchHandler instances for a Dagger 1 object graph at run time. The linker first calls
 * attach, which looks up one binding per dependency by key. getDependencies then reports the
 * fourteen constructor bindings and the one field binding so the graph can be checked and linked.
 * get resolves every constructor binding, calls the constructor and injects the remaining field.
 * Because the binding is declared not singleton, each get call yields a fresh handler.
 */
package com.solvotec.logic.endgame.rematch;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.endgame.GameEndedManager;
import com.solvotec.logic.endgame.GameEndedPopupManager;
import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.GameHandlerAnalytics;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Serves as both the provider and the members injector for RematchHandler, so the graph can create
 * handlers and also inject into ones that already exist.
 */
public final class RematchHandler$$InjectAdapter extends Binding<RematchHandler> implements MembersInjector<RematchHandler>, Provider<RematchHandler> {
    /**
     * Each field holds the linked binding for one dependency. All of them stay null until attach
     * runs, so calling get or injectMembers earlier throws NullPointerException.
     */
    private Binding<FeatureAccessHelper> featureAccessHelper;
    private Binding<GameHandler> gameHandler;
    private Binding<Router> router;
    private Binding<Scheduler> mainScheduler;
    private Binding<GameEndedManager> gameEndedManager;
    private Binding<PopupNotificationsLayer> popupNotificationsLayer;
    private Binding<Bundler> bundler;
    private Binding<GameEndedPopupManager> gameEndedPopupManager;
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<TrackingNavigationInfo> trackingNavigationInfo;
    private Binding<TopicForTrackingHelper> topicForTrackingHelper;
    private Binding<WalletManager> walletManager;
    private Binding<PlayerManager> playerManager;
    /**
     * This binding fills the constructor's last parameter. Whatever the graph provides under the
     * key requested for it in attach must therefore be assignable to PEngineManager.
     */
    private Binding<PEngineManager> gcsManager;
    /**
     * This is the only field-injected dependency. It is set after construction, so it is not yet
     * available inside the RematchHandler constructor.
     */
    private Binding<GameHandlerAnalytics> gameHandlerAnalytics;

    public RematchHandler$$InjectAdapter() {
        // The first key lets other bindings request a handler, and the members/ key is used for
        // members-only injection. NOT_SINGLETON means no instance is cached between get calls.
        super("com.solvotec.logic.endgame.rematch.RematchHandler", "members/com.solvotec.logic.endgame.rematch.RematchHandler", NOT_SINGLETON, RematchHandler.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each lookup uses a fully qualified type name as its key. It names RematchHandler as the
        // class that requires the binding and passes this adapter's class loader for loading the
        // bound type.
        featureAccessHelper = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", RematchHandler.class, getClass().getClassLoader());
        gameHandler = (Binding<GameHandler>) linker.requestBinding("com.solvotec.logic.game.GameHandler", RematchHandler.class, getClass().getClassLoader());
        router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", RematchHandler.class, getClass().getClassLoader());
        // The key carries the MainScheduler qualifier before the type name. It therefore resolves
        // to the scheduler provided with that qualifier rather than to an unqualified
        // rx.Scheduler.
        mainScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", RematchHandler.class, getClass().getClassLoader());
        gameEndedManager = (Binding<GameEndedManager>) linker.requestBinding("com.solvotec.logic.endgame.GameEndedManager", RematchHandler.class, getClass().getClassLoader());
        popupNotificationsLayer = (Binding<PopupNotificationsLayer>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayer", RematchHandler.class, getClass().getClassLoader());
        bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", RematchHandler.class, getClass().getClassLoader());
        gameEndedPopupManager = (Binding<GameEndedPopupManager>) linker.requestBinding("com.solvotec.logic.endgame.GameEndedPopupManager", RematchHandler.class, getClass().getClassLoader());
        analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", RematchHandler.class, getClass().getClassLoader());
        trackingNavigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", RematchHandler.class, getClass().getClassLoader());
        topicForTrackingHelper = (Binding<TopicForTrackingHelper>) linker.requestBinding("com.solvotec.logic.topic.tracking.TopicForTrackingHelper", RematchHandler.class, getClass().getClassLoader());
        walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", RematchHandler.class, getClass().getClassLoader());
        playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", RematchHandler.class, getClass().getClassLoader());
        gcsManager = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", RematchHandler.class, getClass().getClassLoader());
        gameHandlerAnalytics = (Binding<GameHandlerAnalytics>) linker.requestBinding("com.solvotec.tracking.GameHandlerAnalytics", RematchHandler.class, getClass().getClassLoader());
    }

    /**
     * Used internally to gather dependencies for a type that uses constructor injection.
     * This will include bindings that represent constructor parameters and dependencies of
     * members the type injects.
     *
     * @param getBindings A set where linked Binding instances to satisfy a type's dependencies
     * should be added.
     * @param injectMembersBindings A set where linked Binding instances to satisfy a type's
     * members injection dependencies should be added.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All fourteen constructor dependencies go into getBindings because they are needed before
        // an instance can exist.
        getBindings.add(featureAccessHelper);
        getBindings.add(gameHandler);
        getBindings.add(router);
        getBindings.add(mainScheduler);
        getBindings.add(gameEndedManager);
        getBindings.add(popupNotificationsLayer);
        getBindings.add(bundler);
        getBindings.add(gameEndedPopupManager);
        getBindings.add(analyticsManager);
        getBindings.add(trackingNavigationInfo);
        getBindings.add(topicForTrackingHelper);
        getBindings.add(walletManager);
        getBindings.add(playerManager);
        getBindings.add(gcsManager);
        // The field dependency goes into injectMembersBindings because it is needed only when
        // injecting into an existing instance.
        injectMembersBindings.add(gameHandlerAnalytics);
    }

    /**
     * Returns the fully injected {@code T} instance for {@code
     * com.solvotec.logic.endgame.rematch.RematchHandler} obtained from the graph specified
     * in this binding's {@code attach(Linker)} implementation.
     */
    @Override
    public RematchHandler get() {
        // Arguments are resolved left to right in the constructor's parameter order, and this call
        // must match the RematchHandler constructor signature exactly. Adding or reordering a
        // constructor parameter needs the same change here, in attach and in getDependencies.
        RematchHandler result = new RematchHandler(featureAccessHelper.get(), gameHandler.get(), router.get(), mainScheduler.get(), gameEndedManager.get(), popupNotificationsLayer.get(), bundler.get(), gameEndedPopupManager.get(), analyticsManager.get(), trackingNavigationInfo.get(), topicForTrackingHelper.get(), walletManager.get(), playerManager.get(), gcsManager.get());
        // Field injection runs after the constructor returns, so gameHandlerAnalytics is filled in
        // before the handler is handed out.
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields of {@code instance}.
     */
    @Override
    public void injectMembers(RematchHandler instance) {
        // Overwrites the field on every call. Instances created outside this adapter get the
        // analytics dependency only through this method.
        instance.gameHandlerAnalytics = gameHandlerAnalytics.get();
    }
}
