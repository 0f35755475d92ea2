/*
 * Builds CommentHandler instances for Dagger's runtime linker and fills in the fields its
 * superclass declares for injection. The linker first calls attach, which looks up one binding per
 * constructor argument plus a members-only binding for BaseCommentHandler. getDependencies then
 * reports the seven constructor bindings and the one members binding, so the graph can be checked
 * and linked. get reads fields that attach sets, so it must run after attach. It resolves each
 * binding in constructor order, constructs the handler, then calls injectMembers, which hands the
 * new object to the supertype binding.
 */
package com.solvotec.logic.comments;

import com.solvotec.logic.Notifier;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.feed.ReportHelper;
import com.solvotec.logic.feed.analytics.FeedItemActionTracker;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.comments.comment.BaseCommentHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation which injects dependencies into {@code
 * CommentHandler}, and can inject members into supertypes.
 */
public final class CommentHandler$$InjectAdapter extends Binding<CommentHandler> implements MembersInjector<CommentHandler>, Provider<CommentHandler> {
  /**
   * Each binding field is null until attach runs. get and injectMembers dereference them, so
   * calling either first throws a NullPointerException.
   */
  private Binding<Router> routerBinding;
  private Binding<CommentsManager> commentsManagerBinding;
  private Binding<SolvoTecErrorHandler> errorHandlerBinding;
  private Binding<ReportHelper> reportHelperBinding;
  /**
   * Holds the Notifier binding that the handler receives as its delete-dialog presenter.
   */
  private Binding<Notifier> deleteDialogsPresenterBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<FeedItemActionTracker> feedAnalyticsBinding;
  /**
   * Members-only binding for the superclass, used to set BaseCommentHandler's injected fields
   * after construction. It contributes nothing to the constructor call.
   */
  private Binding<BaseCommentHandler> supertypeBinding;

  public CommentHandler$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key. The false
    // flag marks the binding as not a singleton, so each get builds a new handler.
    super("com.solvotec.logic.comments.CommentHandler", "members/com.solvotec.logic.comments.CommentHandler", false, CommentHandler.class);
  }

  /**
   * Finds this class' dependencies and its supertype's dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", CommentHandler.class, getClass().getClassLoader());
    commentsManagerBinding = (Binding<CommentsManager>) linker.requestBinding("com.solvotec.logic.comments.CommentsManager", CommentHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", CommentHandler.class, getClass().getClassLoader());
    reportHelperBinding = (Binding<ReportHelper>) linker.requestBinding("com.solvotec.logic.feed.ReportHelper", CommentHandler.class, getClass().getClassLoader());
    deleteDialogsPresenterBinding = (Binding<Notifier>) linker.requestBinding("com.solvotec.logic.Notifier", CommentHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", CommentHandler.class, getClass().getClassLoader());
    feedAnalyticsBinding = (Binding<FeedItemActionTracker>) linker.requestBinding("com.solvotec.logic.feed.analytics.FeedItemActionAnalyticsI", CommentHandler.class, getClass().getClassLoader());
    // The extra flags allow a supertype with no injectable members and mark the binding as a
    // library binding. This keeps the linker from rejecting it when BaseCommentHandler has no
    // injected fields.
    supertypeBinding = (Binding<BaseCommentHandler>) linker.requestBinding("members/com.solvotec.ui.card.comments.comment.BaseCommentHandler", CommentHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the constructor dependencies to the first set and the
   * member injection dependencies to the second set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(commentsManagerBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(reportHelperBinding);
    getBindings.add(deleteDialogsPresenterBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(feedAnalyticsBinding);
    // Only the supertype binding goes into the members set, because CommentHandler itself is
    // supplied entirely through its constructor.
    injectMembersBindings.add(supertypeBinding);
  }

  /**
   * Returns a fully-injected instance of this type.
   */
  @Override public CommentHandler get() {
    // Argument order must match the CommentHandler constructor signature. The Notifier binding
    // fills the fifth parameter.
    CommentHandler result = new CommentHandler(routerBinding.get(), commentsManagerBinding.get(), errorHandlerBinding.get(), reportHelperBinding.get(), deleteDialogsPresenterBinding.get(), bundlerBinding.get(), feedAnalyticsBinding.get());
    // Runs after construction, so superclass fields are filled before the handler is returned to
    // the caller.
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members of the given instance, delegating upward to its supertype.
   */
  @Override public void injectMembers(CommentHandler object) {
    supertypeBinding.injectMembers(object);
  }

}
