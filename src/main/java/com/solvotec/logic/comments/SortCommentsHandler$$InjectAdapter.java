package com.solvotec.logic.comments;

import com.solvotec.ui.card.sort.BaseSortHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SortCommentsHandler>} implementation which satisfies
 * Dagger's requirement for field injection on SortCommentsHandler.
 *
 * <p>This class simply satisfies dependencies and members injector
 * requirements. It <b>does not</b> provide any synchronized blocks
 * like the default javac-generated code.
 */
public final class SortCommentsHandler$$InjectAdapter extends Binding<SortCommentsHandler>
    implements MembersInjector<SortCommentsHandler>, Provider<SortCommentsHandler> {
  /**
   * Binding for the inherited injected fields; SortCommentsHandler itself declares none of its
   * own.
   */
  private Binding<BaseSortHandler> baseSortHandlerBinding;

  public SortCommentsHandler$$InjectAdapter() {
    // Keys name the provider and the members binding; false means not a singleton, so each get()
    // returns a new handler.
    super("com.solvotec.logic.comments.SortCommentsHandler", "members/com.solvotec.logic.comments.SortCommentsHandler", false, SortCommentsHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Requests only the superclass's members binding, which injects the fields BaseSortHandler
    // declares.
    baseSortHandlerBinding = (Binding<BaseSortHandler>) linker.requestBinding("members/com.solvotec.ui.card.sort.BaseSortHandler", SortCommentsHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(baseSortHandlerBinding);
  }

  @Override
  public SortCommentsHandler get() {
    // Construction comes before injection, so injected fields are still null inside the
    // constructor.
    SortCommentsHandler result = new SortCommentsHandler();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SortCommentsHandler object) {
    baseSortHandlerBinding.injectMembers(object);
  }
}
