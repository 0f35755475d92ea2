/*
 * Activity base that builds a per-activity Dagger graph on top of the application's graph, injects
 * itself, installs a translating inflater factory and drives the shared Tracker through lifecycle
 * callbacks. The tracker comes from the injected TrackerHolder, so it exists only when the
 * application supplies a graph.
 */
package com.solvotec.ui.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.crashlytics.android.answers.Answers;
import com.solvotec.Tracker;
import com.solvotec.ui.core.translation.TranslatingLayoutInflater;

import dagger.ObjectGraph;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

/**
 * Base activity which automatically injects dependencies into 'this'.
 */
public abstract class BaseActivity extends Activity implements Injector {

  private ObjectGraph activityGraph;
  Tracker tracker;
  @Inject
  TrackerHolder trackerHolder;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Fabric.with(this, new Answers());
    // When the application is not an Injector, no graph is built and trackerHolder stays null.
    // tracker then stays null too, so every tracker step below does nothing.
    if (getApplication() instanceof Injector) {
      // plus() layers this activity's modules over the application graph, so application-scoped
      // singletons such as TrackerHolder are shared across activities.
      activityGraph = ((Injector) getApplication()).getObjectGraph().plus(getModules());
      activityGraph.inject(this);
    }
    // The platform allows only one factory per inflater, so this must be the first setFactory call
    // on this context's inflater.
    LayoutInflater.from(this).setFactory(new TranslatingLayoutInflater(this));
    if (trackerHolder != null) {
      this.tracker = trackerHolder.getTracker();

    }
    if (tracker != null) {
      tracker.flush();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (tracker != null && tracker.isEnabled())
      tracker.setTracking(false);
  }

  @Override protected void onPause() {
    super.onPause();
    if (tracker != null && !tracker.isEnabled()) {
      tracker.stop();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (tracker != null) {
      // The tracker is reset after super.onDestroy whenever one was obtained.
      tracker.reset();
    }
  }

  @Override public void inject(Object object) {
    getObjectGraph().inject(object);
  }

  @Override public ObjectGraph getObjectGraph() {
    return activityGraph;
  }

  /**
   * A list of modules to use for the individual activity graph.
   */
  public abstract Object[] getModules();
}
