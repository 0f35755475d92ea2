/*
 * Dagger binding that supplies PlayAlongShowEntityHelper by calling its no-argument constructor.
 * It has no dependencies to link, and the false flag leaves the instance unshared.
 */
package com.solvotec.logic.playalong.misc;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class PlayAlongShowEntityHelper$$InjectAdapter extends Binding<PlayAlongShowEntityHelper> implements Provider<PlayAlongShowEntityHelper> {
  public PlayAlongShowEntityHelper$$InjectAdapter() {
    super("com.solvotec.logic.playalong.misc.PlayAlongShowEntityHelper", "members/com.solvotec.logic.playalong.misc.PlayAlongShowEntityHelper", false, PlayAlongShowEntityHelper.class);
  }

  @Override
  public PlayAlongShowEntityHelper get() {
    return new PlayAlongShowEntityHelper();
  }
}
