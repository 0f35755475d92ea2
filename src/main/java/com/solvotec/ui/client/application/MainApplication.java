/*
 * Starts the app in onCreate: it records itself as the static instance, starts Branch, builds the
 * object graph from ApplicationModule and GoogleModule, and injects its own fields. It then uses
 * those fields to register the lifecycle monitor and load the levels. Activities get their extra
 * modules from getActivityModule, and inject goes through the same graph.
 */
package com.solvotec.ui.client.application;

import android.app.Activity;

import com.solvotec.google.GoogleModule;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.LifecycleMonitor;
import com.solvotec.ui.ModuleBroker;
import com.solvotec.ui.client.module.ApplicationModule;
import com.solvotec.ui.client.module.GameActivityModule;
import com.solvotec.ui.client.module.SinglePlayerActivityModule;
import com.solvotec.ui.core.base.ApplicationWithLruBank;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.game.GameScene;

import javax.inject.Inject;

import io.branch.referral.Branch;

import dagger.ObjectGraph;

/**
 * The application: holds the object graph of ApplicationModule that every activity's graph adds to.
 */
public class MainApplication extends ApplicationWithLruBank implements Injector, ModuleBroker {

  private static MainApplication instance;

  @Inject LifecycleMonitor lifecycleMonitor;
  @Inject LevelCalculator levelCalculator;

  private ObjectGraph objectGraph;

  public static MainApplication get() {
    return instance;
  }

  @Override public void onCreate() {
    super.onCreate();
    // Set before the graph is built, so get() returns this application to anything that asks
    // during creation; before onCreate it returns null.
    instance = this;
    Branch.getAutoInstance(this);
    objectGraph = ObjectGraph.create(getModules());
    // Must run before the next two lines, which use the injected lifecycleMonitor and
    // levelCalculator; without it both would be null.
    objectGraph.inject(this);
    registerActivityLifecycleCallbacks(lifecycleMonitor);
    levelCalculator.loadLevels(this);
  }

  @Override public void inject(Object object) {
    objectGraph.inject(object);
  }

  @Override public ObjectGraph getObjectGraph() {
    return objectGraph;
  }

  @Override public Object[] getModules() {
    return new Object[]{new ApplicationModule(this), new GoogleModule()};
  }

  @Override public Object[] getActivityModule(Activity activity) {
    // The match against another player has its own graph; the single-player game takes the other.
    if (activity instanceof GameScene) {
      return new Object[]{new GameActivityModule((GameScene) activity)};
    }
    return new Object[]{new SinglePlayerActivityModule(activity)};
  }

  public LifecycleMonitor getLifecycleMonitor() {
    return lifecycleMonitor;
  }
}
