/*
 * Supplies HomeChallengeCardHandler instances to a Dagger 1 object graph. attach looks up one
 * Binding per constructor argument through the Linker, plus a members-only binding for the parent
 * class. getDependencies reports those bindings so the graph can link and check them. get then
 * reads each binding's value, calls the nine-argument constructor and runs injectMembers on the
 * result. attach must run before get or injectMembers, because every Binding field stays null
 * until it does.
 */
package com.solvotec.logic.solvotec;

import com.solvotec.Tracker;
import com.solvotec.logic.notifications.NotificationAnalyticsHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.router.TrackingRouterWrapper;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.card.notification.BaseHomeChallengeCardHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler.  Do not modify by hand.
 */
public final class HomeChallengeCardHandler$$InjectAdapter extends Binding<HomeChallengeCardHandler> implements Provider<HomeChallengeCardHandler>, MembersInjector<HomeChallengeCardHandler> {
    /**
     * Filled by attach, one binding per constructor parameter, declared in the same order the
     * constructor takes them; supertype carries only the parent class's field injection.
     */
    private Binding<NotificationManager> notificationManager;
    private Binding<TrackingRouterWrapper> routerWrapper;
    private Binding<TrackingNavigationInfo> navigationInfo;
    private Binding<android.app.NotificationManager> androidNotificationManager;
    private Binding<Tracker> tracker;
    private Binding<TopicForTrackingHelper> topicTrackingHelper;
    private Binding<NotificationAnalyticsHelper> notificationAnalyticsHelper;
    private Binding<PlayerManager> playerManager;
    private Binding<WalletManager> walletManager;
    private Binding<BaseHomeChallengeCardHandler> supertype;

    public HomeChallengeCardHandler$$InjectAdapter() {
        // The first key is used when the handler itself is requested and the members/ key when
        // only field injection is requested; the class literal is recorded as the requiring
        // object.
        super("com.solvotec.logic.solvotec.HomeChallengeCardHandler", "members/com.solvotec.logic.solvotec.HomeChallengeCardHandler", false, HomeChallengeCardHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified type names, so the app's NotificationManager and the platform's
        // android.app.NotificationManager resolve to two separate bindings even though their
        // simple names match.
        notificationManager = (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", HomeChallengeCardHandler.class, getClass().getClassLoader());
        routerWrapper = (Binding<TrackingRouterWrapper>) linker.requestBinding("com.solvotec.logic.router.TrackingRouterWrapper", HomeChallengeCardHandler.class, getClass().getClassLoader());
        navigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", HomeChallengeCardHandler.class, getClass().getClassLoader());
        androidNotificationManager = (Binding<android.app.NotificationManager>) linker.requestBinding("android.app.NotificationManager", HomeChallengeCardHandler.class, getClass().getClassLoader());
        tracker = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", HomeChallengeCardHandler.class, getClass().getClassLoader());
        topicTrackingHelper = (Binding<TopicForTrackingHelper>) linker.requestBinding("com.solvotec.logic.topic.tracking.TopicForTrackingHelper", HomeChallengeCardHandler.class, getClass().getClassLoader());
        notificationAnalyticsHelper = (Binding<NotificationAnalyticsHelper>) linker.requestBinding("com.solvotec.logic.notifications.NotificationAnalyticsHelper", HomeChallengeCardHandler.class, getClass().getClassLoader());
        playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", HomeChallengeCardHandler.class, getClass().getClassLoader());
        walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", HomeChallengeCardHandler.class, getClass().getClassLoader());
        // The members/ prefix asks only for how to inject the parent's fields, not how to
        // construct it, since the parent is never built on its own here.
        supertype = (Binding<BaseHomeChallengeCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.notification.BaseHomeChallengeCardHandler", HomeChallengeCardHandler.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor arguments are reported as get-bindings and the parent's field injection as a
        // members binding, matching how get and injectMembers use them.
        getBindings.add(notificationManager);
        getBindings.add(routerWrapper);
        getBindings.add(navigationInfo);
        getBindings.add(androidNotificationManager);
        getBindings.add(tracker);
        getBindings.add(topicTrackingHelper);
        getBindings.add(notificationAnalyticsHelper);
        getBindings.add(playerManager);
        getBindings.add(walletManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public HomeChallengeCardHandler get() {
        // Every call builds a fresh handler, so each instance gets its own thread pool and its own
        // action subject, fed from the current values of the nine bindings.
        HomeChallengeCardHandler result = new HomeChallengeCardHandler(notificationManager.get(), routerWrapper.get(), navigationInfo.get(), androidNotificationManager.get(), tracker.get(), topicTrackingHelper.get(), notificationAnalyticsHelper.get(), playerManager.get(), walletManager.get());
        // Field injection runs after construction, so anything the parent class injects is still
        // unset while the constructor body runs.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(HomeChallengeCardHandler object) {
        // The handler declares no injected fields of its own, so member injection is only the
        // parent's.
        supertype.injectMembers(object);
    }

}
