/*
 * Dagger binding that builds PlayAlongStopWatch with its no-argument constructor. The true flag
 * marks it as a singleton, so the graph keeps one shared instance.
 */
package com.solvotec.logic.playalong.misc;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class PlayAlongStopWatch$$InjectAdapter extends Binding<PlayAlongStopWatch> implements Provider<PlayAlongStopWatch> {
  public PlayAlongStopWatch$$InjectAdapter() {
    super("com.solvotec.logic.playalong.misc.PlayAlongStopWatch", "members/com.solvotec.logic.playalong.misc.PlayAlongStopWatch", true, PlayAlongStopWatch.class);
  }

  @Override
  public PlayAlongStopWatch get() {
    return new PlayAlongStopWatch();
  }
}
