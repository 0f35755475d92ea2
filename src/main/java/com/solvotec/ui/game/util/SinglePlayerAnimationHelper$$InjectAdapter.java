/*
 * Dagger binding that builds SinglePlayerAnimationHelper. attach must run before get: it resolves
 * the AudioPlayer binding and the members-only binding of MatchSceneAnimationHelper. get
 * constructs the helper with the resolved AudioPlayer. It then routes the instance through the
 * superclass's member injection, because the subclass has no injected fields of its own.
 * getDependencies reports the AudioPlayer and the superclass binding so the linker can check and
 * link them.
 */
package com.solvotec.ui.game.util;

import com.solvotec.ui.core.misc.audio.AudioPlayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link SinglePlayerAnimationHelper}'s constructor.
 */
public final class SinglePlayerAnimationHelper$$InjectAdapter
    extends Binding<SinglePlayerAnimationHelper>
		implements MembersInjector<SinglePlayerAnimationHelper>, Provider<SinglePlayerAnimationHelper> {
  private Binding<AudioPlayer> audioPlayer;
  private Binding<MatchSceneAnimationHelper> supertype;

  public SinglePlayerAnimationHelper$$InjectAdapter() {
    // The arguments are the provider key, the members key, a non-singleton flag and the bound
    // class.
    super("com.solvotec.ui.game.util.SinglePlayerAnimationHelper", "members/com.solvotec.ui.game.util.SinglePlayerAnimationHelper", false, SinglePlayerAnimationHelper.class);
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer",
        SinglePlayerAnimationHelper.class, getClass().getClassLoader());
    // The "members/" key requests only the superclass's field injection, not a way to construct
    // it.
    supertype = (Binding<MatchSceneAnimationHelper>) linker.requestBinding("members/com.solvotec.ui.game.util.MatchSceneAnimationHelper",
        SinglePlayerAnimationHelper.class, getClass().getClassLoader(), false, true);
  }

  /** {@inheritDoc} */
  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectBindings) {
    injectMembersBindings.add(audioPlayer);
    injectBindings.add(supertype);
  }

  /** {@inheritDoc} */
  @Override
  public SinglePlayerAnimationHelper get() {
    SinglePlayerAnimationHelper result = new SinglePlayerAnimationHelper(audioPlayer.get());
    // Inherited fields are filled only after the constructor returns, so the constructor must not
    // rely on them.
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public void injectMembers(SinglePlayerAnimationHelper object) {
    supertype.injectMembers(object);
  }

}
