/*
 * Builds FeedCardHandler instances for Dagger 1 and fills in their injected fields. attach asks
 * the Linker for one binding per dependency, keyed by class name or, for the scheduler, by
 * qualifier plus class name. getDependencies reports those bindings split by use: the nineteen
 * passed to the constructor, and the four applied to fields and the superclass afterwards. get()
 * builds a new handler from the constructor bindings and then calls injectMembers on it. attach
 * must run before get or injectMembers, because every binding field stays null until then.
 */
package com.solvotec.logic.feed.cards;

import android.content.Context;

import com.solvotec.logic.LikeHelper;
import com.solvotec.logic.Notifier;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.feed.ReportHelper;
import com.solvotec.logic.feed.analytics.FeedItemActionTracker;
import com.solvotec.logic.permissions.PermissionHandler;
import com.solvotec.logic.report.ReportEventBuilder;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.SolvoTecToaster;
import com.solvotec.ui.card.feed.BaseFeedCardHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.dialogs.ModerationDialogs;
import com.solvotec.ui.router.Router;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A binding that constructs FeedCardHandler and injects its fields.
 */
public final class FeedCardHandler$$InjectAdapter extends Binding<FeedCardHandler>
    implements MembersInjector<FeedCardHandler>, Provider<FeedCardHandler> {
  /**
   * Each field holds the resolved binding for one dependency; all are null until attach runs.
   */
  private Binding<Router> routerBinding;
  private Binding<GifsStore> gifsStoreBinding;
  private Binding<LikeHelper> likeHelperBinding;
  private Binding<SolvoTecErrorHandler> errorHandlerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<ReportHelper> reportHelperBinding;
  private Binding<Notifier> deleteDialogsPresenterBinding;
  private Binding<FeedItemActionTracker> feedItemActionTrackerBinding;
  private Binding<FeedStore> feedManagerBinding;
  private Binding<ModerationDialogs> moderationDialogsBinding;
  private Binding<AbManager> abManagerBinding;
  private Binding<AnalyticsManager> analyticsManagerBinding;
  private Binding<ReportEventBuilder> reportEventBuilderBinding;
  private Binding<TrackingNavigationInfo> trackingNavigationInfoBinding;
  private Binding<Scheduler> schedulerBinding;
  private Binding<ShareHelper> shareHelperBinding;
  private Binding<PermissionHandler> permissionHandlerBinding;
  private Binding<SolvoTecToaster> toasterBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<Context> contextBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<Picasso> picassoBinding;
  private Binding<BaseFeedCardHandler> baseCardHandlerBinding;

  public FeedCardHandler$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, a non-singleton flag (false,
    // so each get() builds a fresh handler) and the class that requires the bindings.
    super("com.solvotec.logic.feed.cards.FeedCardHandler", "members/com.solvotec.logic.feed.cards.FeedCardHandler", false, FeedCardHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is a fully qualified class name, and the adapter's own class loader is used to find
    // a matching binding.
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", FeedCardHandler.class, getClass().getClassLoader());
    gifsStoreBinding = (Binding<GifsStore>) linker.requestBinding("com.solvotec.logic.feed.cards.GifsStore", FeedCardHandler.class, getClass().getClassLoader());
    likeHelperBinding = (Binding<LikeHelper>) linker.requestBinding("com.solvotec.logic.LikeHelper", FeedCardHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", FeedCardHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", FeedCardHandler.class, getClass().getClassLoader());
    reportHelperBinding = (Binding<ReportHelper>) linker.requestBinding("com.solvotec.logic.feed.ReportHelper", FeedCardHandler.class, getClass().getClassLoader());
    deleteDialogsPresenterBinding = (Binding<Notifier>) linker.requestBinding("com.solvotec.logic.Notifier", FeedCardHandler.class, getClass().getClassLoader());
    feedItemActionTrackerBinding = (Binding<FeedItemActionTracker>) linker.requestBinding("com.solvotec.logic.feed.analytics.FeedItemActionAnalyticsI", FeedCardHandler.class, getClass().getClassLoader());
    feedManagerBinding = (Binding<FeedStore>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", FeedCardHandler.class, getClass().getClassLoader());
    moderationDialogsBinding = (Binding<ModerationDialogs>) linker.requestBinding("com.solvotec.ui.dialogs.ModerationDialogs", FeedCardHandler.class, getClass().getClassLoader());
    abManagerBinding = (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", FeedCardHandler.class, getClass().getClassLoader());
    analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", FeedCardHandler.class, getClass().getClassLoader());
    reportEventBuilderBinding = (Binding<ReportEventBuilder>) linker.requestBinding("com.solvotec.logic.report.ReportEventBuilder", FeedCardHandler.class, getClass().getClassLoader());
    trackingNavigationInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", FeedCardHandler.class, getClass().getClassLoader());
    // The key carries the MainScheduler qualifier prefix, so it matches only the scheduler bound
    // under that qualifier, not an unqualified rx.Scheduler.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", FeedCardHandler.class, getClass().getClassLoader());
    shareHelperBinding = (Binding<ShareHelper>) linker.requestBinding("com.solvotec.logic.share.ShareHelper", FeedCardHandler.class, getClass().getClassLoader());
    permissionHandlerBinding = (Binding<PermissionHandler>) linker.requestBinding("com.solvotec.logic.permissions.PermissionHandler", FeedCardHandler.class, getClass().getClassLoader());
    toasterBinding = (Binding<SolvoTecToaster>) linker.requestBinding("com.solvotec.ui.SolvoTecToaster", FeedCardHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", FeedCardHandler.class, getClass().getClassLoader());
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", FeedCardHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", FeedCardHandler.class, getClass().getClassLoader());
    picassoBinding = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", FeedCardHandler.class, getClass().getClassLoader());
    // The members/ prefix asks for the superclass's field injector rather than a provider; the two
    // extra flags allow a binding without injectable members and mark the request as
    // library-level.
    baseCardHandlerBinding = (Binding<BaseFeedCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.feed.BaseFeedCardHandler", FeedCardHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Bindings added to getBindings are the ones needed to call the constructor in get().
    getBindings.add(routerBinding);
    getBindings.add(gifsStoreBinding);
    getBindings.add(likeHelperBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(reportHelperBinding);
    getBindings.add(deleteDialogsPresenterBinding);
    getBindings.add(feedItemActionTrackerBinding);
    getBindings.add(feedManagerBinding);
    getBindings.add(moderationDialogsBinding);
    getBindings.add(abManagerBinding);
    getBindings.add(analyticsManagerBinding);
    getBindings.add(reportEventBuilderBinding);
    getBindings.add(trackingNavigationInfoBinding);
    getBindings.add(schedulerBinding);
    getBindings.add(shareHelperBinding);
    getBindings.add(permissionHandlerBinding);
    getBindings.add(toasterBinding);
    getBindings.add(playerManagerBinding);
    // These four are needed only for member injection, so they go into the second set.
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(translationHandlerBinding);
    injectMembersBindings.add(picassoBinding);
    injectMembersBindings.add(baseCardHandlerBinding);
  }

  @Override
  public FeedCardHandler get() {
    // Arguments are passed in the constructor's parameter order; adding, removing or reordering a
    // constructor parameter needs the same change here and in attach.
    FeedCardHandler result = new FeedCardHandler(routerBinding.get(), gifsStoreBinding.get(), likeHelperBinding.get(), errorHandlerBinding.get(), bundlerBinding.get(), reportHelperBinding.get(), deleteDialogsPresenterBinding.get(), feedItemActionTrackerBinding.get(), feedManagerBinding.get(), moderationDialogsBinding.get(), abManagerBinding.get(), analyticsManagerBinding.get(), reportEventBuilderBinding.get(), trackingNavigationInfoBinding.get(), schedulerBinding.get(), shareHelperBinding.get(), permissionHandlerBinding.get(), toasterBinding.get(), playerManagerBinding.get());
    // Fields are filled only after the constructor returns, so context, translationHandler and
    // picasso are still null while the constructor runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FeedCardHandler object) {
    // The handler's fields are package-visible, and this adapter sits in the same package, so it
    // assigns them directly.
    object.context = contextBinding.get();
    object.translationHandler = translationHandlerBinding.get();
    object.picasso = picassoBinding.get();
    // Superclass fields are injected last, through the BaseFeedCardHandler members binding
    // requested in attach.
    baseCardHandlerBinding.injectMembers(object);
  }
}
