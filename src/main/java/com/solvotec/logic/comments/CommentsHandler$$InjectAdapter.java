/*
 * Builds CommentsHandler instances for the Dagger 1 object graph. attach runs first and asks the
 * Linker for one binding per constructor argument, each looked up by a string key. getDependencies
 * then reports all of those bindings to the graph. get resolves each binding and passes the values
 * to the CommentsHandler constructor in parameter order. The adapter holds only the linked
 * bindings, so get works only after attach has filled them in.
 */
package com.solvotec.logic.comments;

import android.app.Activity;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.feed.FeedItemFactory;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.rotation.RotationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import com.solvotec.logic.feed.analytics.FeedItemActionTracker;

/**
 * The binding is registered as not singleton in the constructor, so each get call produces a new
 * handler with freshly resolved arguments.
 */
public final class CommentsHandler$$InjectAdapter extends Binding<CommentsHandler> implements Provider<CommentsHandler> {
  /**
   * Each of these fields stays null until attach runs, so getDependencies and get must not be
   * called before it.
   */
  private Binding<Activity> activity;
  private Binding<CommentsManager> commentsManager;
  private Binding<DetailedFeedCardHandler> detailedFeedCardHandler;
  private Binding<FeedItemFactory> feedItemFactory;
  private Binding<FeedStore> feedStore;
  private Binding<LikedLineHandler> likedLineHandler;
  private Binding<LoadMoreHandler> loadMoreHandler;
  private Binding<PlayerManager> playerManager;
  private Binding<Provider<CommentHandler>> commentHandlerProvider;
  private Binding<SolvoTecErrorHandler> errorHandler;
  private Binding<Router> router;
  private Binding<CommentsDataUiFactory> commentsDataUiFactory;
  private Binding<SortCommentsHandler> sortCommentsHandler;
  private Binding<TopBarWidgetAdapter> topBarAdapter;
  private Binding<TopicsManager> topicsManager;
  private Binding<TranslationHandler> translationHandler;
  private Binding<FeedItemActionTracker> analyticsTracker;
  private Binding<RotationHandler> rotationHandler;
  private Binding<StyleFactory> styleFactory;

  public CommentsHandler$$InjectAdapter() {
    // The first key is the provide key used when something asks for a CommentsHandler, and the
    // second is the members-injection key. false marks the binding as not a singleton, and the
    // handler class is passed as the requiring object.
    super("com.solvotec.logic.comments.CommentsHandler", "members/com.solvotec.logic.comments.CommentsHandler", false, CommentsHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each lookup is by string key and the cast is unchecked, so the bound type is only checked
    // when get uses the value. CommentsHandler.class is named as the requirer, and the adapter's
    // class loader is used for the key's class.
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", CommentsHandler.class, getClass().getClassLoader());
    commentsManager = (Binding<CommentsManager>) linker.requestBinding("com.solvotec.logic.comments.CommentsManager", CommentsHandler.class, getClass().getClassLoader());
    detailedFeedCardHandler = (Binding<DetailedFeedCardHandler>) linker.requestBinding("com.solvotec.logic.comments.DetailedFeedCardHandler", CommentsHandler.class, getClass().getClassLoader());
    feedItemFactory = (Binding<FeedItemFactory>) linker.requestBinding("com.solvotec.logic.feed.FeedItemFactory", CommentsHandler.class, getClass().getClassLoader());
    // This key names a different type than the field's declared type, so whatever the graph binds
    // to that key is what the handler receives as its feed store.
    feedStore = (Binding<FeedStore>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", CommentsHandler.class, getClass().getClassLoader());
    likedLineHandler = (Binding<LikedLineHandler>) linker.requestBinding("com.solvotec.logic.comments.LikedLineHandler", CommentsHandler.class, getClass().getClassLoader());
    loadMoreHandler = (Binding<LoadMoreHandler>) linker.requestBinding("com.solvotec.logic.comments.LoadMoreHandler", CommentsHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", CommentsHandler.class, getClass().getClassLoader());
    // Requesting the Provider key gives a binding whose value is a provider rather than one
    // CommentHandler, so the handler can obtain a new CommentHandler each time it asks.
    commentHandlerProvider = (Binding<Provider<CommentHandler>>) linker.requestBinding("javax.inject.Provider<com.solvotec.logic.comments.CommentHandler>", CommentsHandler.class, getClass().getClassLoader());
    errorHandler = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", CommentsHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", CommentsHandler.class, getClass().getClassLoader());
    commentsDataUiFactory = (Binding<CommentsDataUiFactory>) linker.requestBinding("com.solvotec.logic.comments.CommentsDataUiFactory", CommentsHandler.class, getClass().getClassLoader());
    sortCommentsHandler = (Binding<SortCommentsHandler>) linker.requestBinding("com.solvotec.logic.comments.SortCommentsHandler", CommentsHandler.class, getClass().getClassLoader());
    topBarAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", CommentsHandler.class, getClass().getClassLoader());
    topicsManager = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", CommentsHandler.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", CommentsHandler.class, getClass().getClassLoader());
    // As with the feed store, the key here names a different type than the field, so the binding
    // behind that key supplies the analytics tracker.
    analyticsTracker = (Binding<FeedItemActionTracker>) linker.requestBinding("com.solvotec.logic.feed.analytics.FeedItemActionAnalyticsI", CommentsHandler.class, getClass().getClassLoader());
    rotationHandler = (Binding<RotationHandler>) linker.requestBinding("com.solvotec.ui.rotation.RotationHandler", CommentsHandler.class, getClass().getClassLoader());
    styleFactory = (Binding<StyleFactory>) linker.requestBinding("com.solvotec.ui.core.styles.StyleFactory", CommentsHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All bindings go into the get set because they are constructor arguments. Nothing is added to
    // the members-injection set, since the handler has no injected fields.
    getBindings.add(activity);
    getBindings.add(commentsManager);
    getBindings.add(detailedFeedCardHandler);
    getBindings.add(feedItemFactory);
    getBindings.add(feedStore);
    getBindings.add(likedLineHandler);
    getBindings.add(loadMoreHandler);
    getBindings.add(playerManager);
    getBindings.add(commentHandlerProvider);
    getBindings.add(errorHandler);
    getBindings.add(router);
    getBindings.add(commentsDataUiFactory);
    getBindings.add(sortCommentsHandler);
    getBindings.add(topBarAdapter);
    getBindings.add(topicsManager);
    getBindings.add(translationHandler);
    getBindings.add(analyticsTracker);
    getBindings.add(rotationHandler);
    getBindings.add(styleFactory);
  }

  @Override
  public CommentsHandler get() {
    // The argument order must match the CommentsHandler constructor's parameter order. Each
    // binding's get is called once per new instance.
    return new CommentsHandler(activity.get(), commentsManager.get(), detailedFeedCardHandler.get(), feedItemFactory.get(), feedStore.get(), likedLineHandler.get(), loadMoreHandler.get(), playerManager.get(), commentHandlerProvider.get(), errorHandler.get(), router.get(), commentsDataUiFactory.get(), sortCommentsHandler.get(), topBarAdapter.get(), topicsManager.get(), translationHandler.get(), analyticsTracker.get(), rotationHandler.get(), styleFactory.get());
  }

}
