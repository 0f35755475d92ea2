/*
 * Dagger binding that builds QuestionProgressionHelper through its constructor alone. attach
 * resolves the AudioPlayer binding, and get calls the constructor with it. There is no
 * members-injection step.
 */
package com.solvotec.ui.game.util;

import com.solvotec.ui.core.misc.audio.AudioPlayer;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link QuestionProgressionHelper}'s constructor.
 */
public final class QuestionProgressionHelper$$InjectAdapter
    extends Binding<QuestionProgressionHelper>
		implements Provider<QuestionProgressionHelper> {
  private Binding<AudioPlayer> audioPlayer;

  public QuestionProgressionHelper$$InjectAdapter() {
    super("com.solvotec.ui.game.util.QuestionProgressionHelper", "members/com.solvotec.ui.game.util.QuestionProgressionHelper", false, QuestionProgressionHelper.class);
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer",
        QuestionProgressionHelper.class, getClass().getClassLoader());
  }

  /** {@inheritDoc} */
  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectBindings) {
    injectMembersBindings.add(audioPlayer);
  }

  /** {@inheritDoc} */
  @Override
  public QuestionProgressionHelper get() {
    // A new instance is created on every call, because the binding was created with the singleton
    // flag set to false.
    return new QuestionProgressionHelper(audioPlayer.get());
  }

}
