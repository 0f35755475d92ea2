package com.solvotec.ui.play;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding<PlaySearchHelper>} recording which constructor to call to
 * initialize a {@link PlaySearchHelper}.
 */
public final class PlaySearchHelper$$InjectAdapter extends Binding<PlaySearchHelper>
  implements Provider<PlaySearchHelper> {

  public PlaySearchHelper$$InjectAdapter() {
    super("com.solvotec.ui.play.PlaySearchHelper", "members/com.solvotec.ui.play.PlaySearchHelper", false,
      PlaySearchHelper.class);
  }

  @Override
  public PlaySearchHelper get() {
    PlaySearchHelper result = new PlaySearchHelper();
    return result;
  }

}
