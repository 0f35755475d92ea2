package com.solvotec.logic.comments;

import com.solvotec.service.model.feed.api.CommentService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation which injects dependencies into {@code
 * CommentsManager}.
 */
public final class CommentsManager$$InjectAdapter extends Binding<CommentsManager> implements Provider<CommentsManager> {
  private Binding<CommentService> commentServiceBinding;

  public CommentsManager$$InjectAdapter() {
    // true marks the binding as a singleton, matching @Singleton. All injections then share one
    // manager and one deleted-comments stream.
    super("com.solvotec.logic.comments.CommentsManager", "members/com.solvotec.logic.comments.CommentsManager", true, CommentsManager.class);
  }

  /**
   * Finds this class' dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    commentServiceBinding = (Binding<CommentService>) linker.requestBinding("com.solvotec.service.model.feed.api.CommentService", CommentsManager.class, getClass().getClassLoader());
  }

  /**
   * Adds the constructor dependencies to the first set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The only dependency is the constructor's CommentService. No member bindings are needed.
    getBindings.add(commentServiceBinding);
  }

  /**
   * Returns a fully-injected instance of this type.
   */
  @Override public CommentsManager get() {
    CommentsManager result = new CommentsManager(commentServiceBinding.get());
    return result;
  }

}
