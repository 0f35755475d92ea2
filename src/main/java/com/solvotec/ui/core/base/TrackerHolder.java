/*
 * Singleton wrapper that receives the Tracker through its injected constructor and hands it out
 * unchanged.
 */
package com.solvotec.ui.core.base;

import com.solvotec.Tracker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrackerHolder {

  Tracker tracker;

  @Inject
  public TrackerHolder(Tracker tracker) {
    this.tracker = tracker;
  }

  public Tracker getTracker() {
    return this.tracker;
  }
}
