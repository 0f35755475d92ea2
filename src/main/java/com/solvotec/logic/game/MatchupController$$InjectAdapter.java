package com.solvotec.logic.game;

import com.solvotec.logic.map.MapLoader;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * An adapter for a constructor of type MatchupController.
 */
public final class MatchupController$$InjectAdapter extends Binding<MatchupController> implements Provider<MatchupController> {
  /**
   * Binding for the single constructor parameter, resolved in attach.
   */
  private Binding<MapLoader> MapLoader;

  public MatchupController$$InjectAdapter() {
    // Unscoped, so get builds a new MatchupController on each call.
    super("com.solvotec.logic.game.MatchupController", "members/com.solvotec.logic.game.MatchupController", false, MatchupController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The key must match the fully qualified name that MapLoader is bound under.
    MapLoader = (Binding<MapLoader>) linker.requestBinding("com.solvotec.logic.map.MapLoader", MatchupController.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully injected instance. This should not be invoked until all
   * of the bindings are linked with a Linker.
   */
  @Override public MatchupController get() {
    MatchupController result = new MatchupController(MapLoader.get());
    return result;
  }

  /**
   * Invoked to add all transitive <code>Class</code> dependencies
   * of <code>MatchupController</code> to <code>getBindings</code>
   * which can later be linked via a call to <code>attach</code>.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // There are no injected fields, so injectMembersBindings is left empty.
    getBindings.add(MapLoader);
  }
}
