/*
 * Lets Dagger's object graph build and inject DetailedFeedCardHandler. The linker first calls
 * attach, which looks up one binding for each constructor argument plus the members binding of
 * FeedCardHandler. getDependencies then reports those bindings so the graph can link and check
 * them. Only after linking may get be called: it pulls one instance from each of the twenty
 * constructor bindings, constructs the handler, and then runs injectMembers so any injected fields
 * declared on FeedCardHandler are filled as well.
 */
package com.solvotec.logic.comments;

import com.solvotec.logic.Notifier;
import com.solvotec.logic.LikeHelper;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.feed.ReportHelper;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.feed.analytics.FeedItemActionTracker;
import com.solvotec.logic.feed.cards.FeedCardHandler;
import com.solvotec.logic.feed.cards.GifsStore;
import com.solvotec.logic.permissions.PermissionHandler;
import com.solvotec.logic.report.ReportEventBuilder;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.SolvoTecToaster;
import com.solvotec.ui.dialogs.ModerationDialogs;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Serves both as a Provider, which does full construction, and as a MembersInjector, which only
 * injects fields into an instance that already exists.
 */
public final class DetailedFeedCardHandler$$InjectAdapter extends Binding<DetailedFeedCardHandler> implements
        Provider<DetailedFeedCardHandler>, MembersInjector<DetailedFeedCardHandler> {
    /**
     * There is one binding for each constructor parameter. Each is null until attach runs, so
     * calling get on an unlinked adapter would throw a NullPointerException.
     */
    private Binding<Router> routerBinding;
    private Binding<LikeHelper> likeHelperBinding;
    private Binding<GifsStore> gifsStoreBinding;
    private Binding<SolvoTecErrorHandler> errorHandlerBinding;
    private Binding<ReportHelper> reportHelperBinding;
    private Binding<Bundler> bundlerBinding;
    private Binding<Notifier> deleteDialogsPresenterBinding;
    private Binding<FeedItemActionTracker> itemActionAnalyticsBinding;
    private Binding<FeedStore> feedManagerBinding;
    private Binding<ModerationDialogs> moderationDialogsBinding;
    private Binding<AbManager> abManagerBinding;
    private Binding<AnalyticsManager> analyticsManagerBinding;
    private Binding<ReportEventBuilder> reportEventBuilderBinding;
    private Binding<TrackingNavigationInfo> navigationInfoBinding;
    private Binding<Scheduler> mainSchedulerBinding;
    private Binding<DialogFactory> dialogFactoryBinding;
    private Binding<ShareHelper> shareHelperBinding;
    private Binding<PermissionHandler> permissionHandlerBinding;
    private Binding<SolvoTecToaster> toasterBinding;
    private Binding<PlayerManager> playerManagerBinding;
    /**
     * This is the members binding of the superclass. It injects fields declared on FeedCardHandler
     * and constructs nothing.
     */
    private Binding<FeedCardHandler> feedCardHandlerBinding;

    public DetailedFeedCardHandler$$InjectAdapter() {
        // Registers the provide key, which is the plain class name, and the members key, which has
        // the members/ prefix. The false flag makes this binding unscoped, so every call to get
        // builds a new handler.
        super("com.solvotec.logic.comments.DetailedFeedCardHandler", "members/com.solvotec.logic.comments.DetailedFeedCardHandler", false, DetailedFeedCardHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified type names. requiredBy is DetailedFeedCardHandler, so a missing
        // binding is reported against this class, and this adapter's own class loader is used to
        // resolve further adapters.
        routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", DetailedFeedCardHandler.class, getClass().getClassLoader());
        likeHelperBinding = (Binding<LikeHelper>) linker.requestBinding("com.solvotec.logic.LikeHelper", DetailedFeedCardHandler.class, getClass().getClassLoader());
        gifsStoreBinding = (Binding<GifsStore>) linker.requestBinding("com.solvotec.logic.feed.cards.GifsStore", DetailedFeedCardHandler.class, getClass().getClassLoader());
        errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", DetailedFeedCardHandler.class, getClass().getClassLoader());
        reportHelperBinding = (Binding<ReportHelper>) linker.requestBinding("com.solvotec.logic.feed.ReportHelper", DetailedFeedCardHandler.class, getClass().getClassLoader());
        bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", DetailedFeedCardHandler.class, getClass().getClassLoader());
        deleteDialogsPresenterBinding = (Binding<Notifier>) linker.requestBinding("com.solvotec.logic.Notifier", DetailedFeedCardHandler.class, getClass().getClassLoader());
        itemActionAnalyticsBinding = (Binding<FeedItemActionTracker>) linker.requestBinding("com.solvotec.logic.feed.analytics.FeedItemActionAnalyticsI", DetailedFeedCardHandler.class, getClass().getClassLoader());
        feedManagerBinding = (Binding<FeedStore>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", DetailedFeedCardHandler.class, getClass().getClassLoader());
        moderationDialogsBinding = (Binding<ModerationDialogs>) linker.requestBinding("com.solvotec.ui.dialogs.ModerationDialogs", DetailedFeedCardHandler.class, getClass().getClassLoader());
        abManagerBinding = (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", DetailedFeedCardHandler.class, getClass().getClassLoader());
        analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", DetailedFeedCardHandler.class, getClass().getClassLoader());
        reportEventBuilderBinding = (Binding<ReportEventBuilder>) linker.requestBinding("com.solvotec.logic.report.ReportEventBuilder", DetailedFeedCardHandler.class, getClass().getClassLoader());
        navigationInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", DetailedFeedCardHandler.class, getClass().getClassLoader());
        // The key carries the MainScheduler qualifier as an @...()/ prefix, so only a Scheduler
        // bound with that qualifier matches; a bare rx.Scheduler binding would not.
        mainSchedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", DetailedFeedCardHandler.class, getClass().getClassLoader());
        dialogFactoryBinding = (Binding<DialogFactory>) linker.requestBinding("com.solvotec.logic.uifactory.DialogFactory", DetailedFeedCardHandler.class, getClass().getClassLoader());
        shareHelperBinding = (Binding<ShareHelper>) linker.requestBinding("com.solvotec.logic.share.ShareHelper", DetailedFeedCardHandler.class, getClass().getClassLoader());
        permissionHandlerBinding = (Binding<PermissionHandler>) linker.requestBinding("com.solvotec.logic.permissions.PermissionHandler", DetailedFeedCardHandler.class, getClass().getClassLoader());
        toasterBinding = (Binding<SolvoTecToaster>) linker.requestBinding("com.solvotec.ui.SolvoTecToaster", DetailedFeedCardHandler.class, getClass().getClassLoader());
        playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", DetailedFeedCardHandler.class, getClass().getClassLoader());
        // Requested as a members binding with mustHaveInjections set to false, so linking still
        // succeeds if FeedCardHandler declares no injected fields.
        feedCardHandlerBinding = (Binding<FeedCardHandler>) linker.requestBinding("members/com.solvotec.logic.feed.cards.FeedCardHandler", DetailedFeedCardHandler.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor dependencies go into getBindings and the superclass members binding goes
        // into injectMembersBindings. The graph walks both sets to link the whole dependency tree,
        // so any parameter added to get must also be added here.
        getBindings.add(routerBinding);
        getBindings.add(likeHelperBinding);
        getBindings.add(gifsStoreBinding);
        getBindings.add(errorHandlerBinding);
        getBindings.add(reportHelperBinding);
        getBindings.add(bundlerBinding);
        getBindings.add(deleteDialogsPresenterBinding);
        getBindings.add(itemActionAnalyticsBinding);
        getBindings.add(feedManagerBinding);
        getBindings.add(moderationDialogsBinding);
        getBindings.add(abManagerBinding);
        getBindings.add(analyticsManagerBinding);
        getBindings.add(reportEventBuilderBinding);
        getBindings.add(navigationInfoBinding);
        getBindings.add(mainSchedulerBinding);
        getBindings.add(dialogFactoryBinding);
        getBindings.add(shareHelperBinding);
        getBindings.add(permissionHandlerBinding);
        getBindings.add(toasterBinding);
        getBindings.add(playerManagerBinding);
        injectMembersBindings.add(feedCardHandlerBinding);
    }

    @Override
    public DetailedFeedCardHandler get() {
        // The argument order must match the DetailedFeedCardHandler constructor. The twenty
        // parameter types are all distinct, so a misordering fails to compile instead of silently
        // swapping values.
        DetailedFeedCardHandler result = new DetailedFeedCardHandler(routerBinding.get(), likeHelperBinding.get(), gifsStoreBinding.get(), errorHandlerBinding.get(), reportHelperBinding.get(), bundlerBinding.get(), deleteDialogsPresenterBinding.get(), itemActionAnalyticsBinding.get(), feedManagerBinding.get(), moderationDialogsBinding.get(), abManagerBinding.get(), analyticsManagerBinding.get(), reportEventBuilderBinding.get(), navigationInfoBinding.get(), mainSchedulerBinding.get(), dialogFactoryBinding.get(), shareHelperBinding.get(), permissionHandlerBinding.get(), toasterBinding.get(), playerManagerBinding.get());
        // Fields are injected only after construction, so the superclass's injected fields are
        // still unset while the constructor body runs.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DetailedFeedCardHandler object) {
        // Delegates entirely to the superclass members binding, because DetailedFeedCardHandler
        // declares no injected fields of its own.
        feedCardHandlerBinding.injectMembers(object);
    }
}
