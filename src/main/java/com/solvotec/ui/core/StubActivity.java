/*
 * Bare activity that builds a dependency graph from the test module list and shows the test
 * layout, so other objects can be injected through it.
 */
package com.solvotec.ui.core;

import android.app.Activity;
import android.os.Bundle;

import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.base.TestModules;

import dagger.ObjectGraph;

public class StubActivity extends Activity implements Injector {
  private ObjectGraph stubActivityGraph;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The graph is built before setContentView, so inject works for anything that calls it during
    // inflation.
    this.stubActivityGraph = ObjectGraph.create(getModules());
    setContentView(R.layout.activity_test);
  }

  @Override
  public Object[] getModules() {
    // An empty module array is used when no test modules have been registered.
    return TestModules.list() == null ? new Object[0] : TestModules.list();
  }

  public void inject(Object target) {
    getObjectGraph().inject(target);
  }

  public ObjectGraph getObjectGraph() {
    return this.stubActivityGraph;
  }
}
