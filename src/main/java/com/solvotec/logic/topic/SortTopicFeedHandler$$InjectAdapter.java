package com.solvotec.logic.topic;

import com.solvotec.ui.card.sort.BaseSortHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation. Injects and provides the linked fields.
 */
public final class SortTopicFeedHandler$$InjectAdapter extends Binding<SortTopicFeedHandler> implements Provider<SortTopicFeedHandler>, MembersInjector<SortTopicFeedHandler> {

/* Binding for fields */
  private Binding<BaseSortHandler> baseSortHandlerBinding;

  /**
   * Create the binding using {@code upcast=false} since this binding provides no supertypes.
   */
  public SortTopicFeedHandler$$InjectAdapter() {
    super("com.solvotec.logic.topic.SortTopicFeedHandler", "members/com.solvotec.logic.topic.SortTopicFeedHandler", false, SortTopicFeedHandler.class);
  }

  /**
   * Perform linking(initialize rseources) later.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // This class has no @Inject fields of its own, so it requests only the superclass's members
    // binding to get BaseSortHandler's inherited fields injected.
    baseSortHandlerBinding = (Binding<BaseSortHandler>)linker.requestBinding("members/com.solvotec.ui.card.sort.BaseSortHandler", SortTopicFeedHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Return the requested dependencies of the binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The no-argument constructor needs no bindings, so the only dependency is the superclass
    // members binding.
    injectMembersBindings.add(baseSortHandlerBinding);
  }

  /**
   * Create the implementation object, inject any members, and return it.
   * Note that since this bindings upcast is {@code false}, the returned object
   * is of the exact linked type
   */
  @Override
  public SortTopicFeedHandler get() {
    // The object is constructed first, and only then are the inherited BaseSortHandler fields
    // injected.
    SortTopicFeedHandler result = new SortTopicFeedHandler();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(SortTopicFeedHandler object) {
    // Field injection is delegated entirely to the BaseSortHandler members binding.
    baseSortHandlerBinding.injectMembers(object);
  }

}
