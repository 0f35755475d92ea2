package com.solvotec.logic.comments;

import com.solvotec.ui.card.comments.loadmore.BaseLoadMoreHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<LoadMoreHandler>} implementation which satisfies
 * Dagger's requirement for field injection on LoadMoreHandler.
 *
 * <p>This class simply satisfies dependencies and members injector
 * requirements. It <b>does not</b> provide any synchronized blocks
 * like the default javac-generated code.
 */
public final class LoadMoreHandler$$InjectAdapter extends Binding<LoadMoreHandler>
    implements MembersInjector<LoadMoreHandler>, Provider<LoadMoreHandler> {
  /**
   * Binding for the inherited injected fields; LoadMoreHandler itself declares none of its own.
   */
  private Binding<BaseLoadMoreHandler> baseLoadMoreHandlerBinding;

  public LoadMoreHandler$$InjectAdapter() {
    // Keys name the provider and the members binding; false means not a singleton, so each get()
    // returns a new handler.
    super("com.solvotec.logic.comments.LoadMoreHandler", "members/com.solvotec.logic.comments.LoadMoreHandler", false, LoadMoreHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Requests only the superclass's members binding, which injects the fields BaseLoadMoreHandler
    // declares.
    baseLoadMoreHandlerBinding = (Binding<BaseLoadMoreHandler>) linker.requestBinding("members/com.solvotec.ui.card.comments.loadmore.BaseLoadMoreHandler", LoadMoreHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(baseLoadMoreHandlerBinding);
  }

  @Override
  public LoadMoreHandler get() {
    // Construction comes before injection, so injected fields are still null inside the
    // constructor.
    LoadMoreHandler result = new LoadMoreHandler();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoadMoreHandler object) {
    baseLoadMoreHandlerBinding.injectMembers(object);
  }
}
