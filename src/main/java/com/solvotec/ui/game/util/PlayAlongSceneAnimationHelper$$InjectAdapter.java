/*
 * Dagger binding that builds PlayAlongSceneAnimationHelper. attach must run first: it resolves the
 * AudioPlayer binding and the members-only binding of MatchSceneAnimationHelper. get then calls
 * the constructor with the resolved AudioPlayer and hands the new object to the superclass's
 * member injection. getDependencies reports both bindings so the graph can link them.
 */
package com.solvotec.ui.game.util;

import com.solvotec.ui.core.misc.audio.AudioPlayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link PlayAlongSceneAnimationHelper}'s constructor.
 */
public final class PlayAlongSceneAnimationHelper$$InjectAdapter
    extends Binding<PlayAlongSceneAnimationHelper>
		implements MembersInjector<PlayAlongSceneAnimationHelper>, Provider<PlayAlongSceneAnimationHelper> {
  private Binding<AudioPlayer> audioPlayer;
  private Binding<MatchSceneAnimationHelper> supertype;

  public PlayAlongSceneAnimationHelper$$InjectAdapter() {
    // The arguments are the provider key, the members key, a non-singleton flag and the bound
    // class.
    super("com.solvotec.ui.game.util.PlayAlongSceneAnimationHelper", "members/com.solvotec.ui.game.util.PlayAlongSceneAnimationHelper", false, PlayAlongSceneAnimationHelper.class);
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer",
        PlayAlongSceneAnimationHelper.class, getClass().getClassLoader());
    // The "members/" key asks only for the superclass's injected members, not for a way to
    // construct it.
    supertype = (Binding<MatchSceneAnimationHelper>) linker.requestBinding("members/com.solvotec.ui.game.util.MatchSceneAnimationHelper",
        PlayAlongSceneAnimationHelper.class, getClass().getClassLoader(), false, true);
  }

  /** {@inheritDoc} */
  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectBindings) {
    injectMembersBindings.add(audioPlayer);
    injectBindings.add(supertype);
  }

  /** {@inheritDoc} */
  @Override
  public PlayAlongSceneAnimationHelper get() {
    PlayAlongSceneAnimationHelper result = new PlayAlongSceneAnimationHelper(audioPlayer.get());
    // Constructor injection runs first and field injection second, so inherited fields are still
    // unset inside the constructor.
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public void injectMembers(PlayAlongSceneAnimationHelper object) {
    // Only inherited members are injected, because this class declares no injected fields of its
    // own.
    supertype.injectMembers(object);
  }

}
