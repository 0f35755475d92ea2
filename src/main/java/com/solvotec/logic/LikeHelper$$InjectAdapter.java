package com.solvotec.logic;

import com.solvotec.logic.feed.FeedStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of {@code com.solvotec.logic.LikeHelper}.
 */
public final class LikeHelper$$InjectAdapter extends Binding<LikeHelper> implements Provider<LikeHelper> {
  private Binding<FeedStore> feedManager;

  public LikeHelper$$InjectAdapter() {
    // The false flag means not singleton. Each injection gets its own LikeHelper and therefore its
    // own throttler.
    super("com.solvotec.logic.LikeHelper", "members/com.solvotec.logic.LikeHelper", false, LikeHelper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    feedManager = (Binding<FeedStore>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", LikeHelper.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // FeedStore is a constructor dependency, so it goes into getBindings rather than
    // injectMembersBindings.
    getBindings.add(feedManager);
  }

  /**
   * Returns an instance, injecting its members. Although this will
   * instantiate a class directly, the members of that instance are
   * obtained from the current scope.
   */
  @Override public LikeHelper get() {
    // FeedStore is resolved again on every call and passed straight to the constructor.
    LikeHelper result = new LikeHelper(feedManager.get());
    return result;
  }

}
