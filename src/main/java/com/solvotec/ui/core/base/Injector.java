package com.solvotec.ui.core.base;

import dagger.ObjectGraph;

/**
 * Implemented by types that support creating an object graph and injecting objects into it.
 */
public interface Injector {
  /**
   * Injects any fields annotated with &#64;Inject in {@code object}.
   */
  void inject(Object object);

  /** Returns the {@link ObjectGraph} which can inject dependencies into the provided object. */
  ObjectGraph getObjectGraph();

  /**
   * A list of modules to use for the individual activity graph.
   */
  public Object[] getModules();
}
