package com.solvotec.ui.core.imgfilter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Binding representing a field injection.
 */
public final class CastingShadowTransformation$$InjectAdapter extends Binding<CastingShadowTransformation> implements MembersInjector<CastingShadowTransformation> {
  private Binding<PlaceHolderHelper> placeHolderHelper;

  public CastingShadowTransformation$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.core.imgfilter.CastingShadowTransformation", NOT_SINGLETON, CastingShadowTransformation.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Resolves the PlaceHolderHelper binding by its key when the graph is linked. This must run
    // before injectMembers.
    placeHolderHelper = (Binding<PlaceHolderHelper>)linker.requestBinding("com.solvotec.ui.core.imgfilter.PlaceHolderHelper", CastingShadowTransformation.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Recorded as a members-injection dependency, because the target receives it through a field.
    injectMembersBindings.add(placeHolderHelper);
  }

  @Override
  public void injectMembers(CastingShadowTransformation object) {
    // Fills the @Inject field on an already constructed instance.
    object.placeHolderHelper = placeHolderHelper.get();
  }
}
