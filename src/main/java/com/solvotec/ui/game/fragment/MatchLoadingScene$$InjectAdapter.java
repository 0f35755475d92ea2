package com.solvotec.ui.game.fragment;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioPlayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to inject members into {@link MatchLoadingScene}.
 * Provide this binding when calling {@link dagger.internal.Linker#requestBinding} from a custom
 * binding's {@code attach} method.
 */
public final class MatchLoadingScene$$InjectAdapter extends Binding<MatchLoadingScene> implements MembersInjector<MatchLoadingScene>, Provider<MatchLoadingScene> {
  private Binding<AudioPlayer> audioPlayer;
  private Binding<BaseFragment> supertype;

  public MatchLoadingScene$$InjectAdapter() {
    // Registers both the provider key and the members key. The false marks it as not a singleton.
    super("com.solvotec.ui.game.fragment.MatchLoadingScene", "members/com.solvotec.ui.game.fragment.MatchLoadingScene", false, MatchLoadingScene.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", MatchLoadingScene.class, getClass().getClassLoader());
    // The last two arguments let BaseFragment have no injectable members without the link failing.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", MatchLoadingScene.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve injection dependencies at run time
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<MatchLoadingScene>}.
   */
  @Override
  public MatchLoadingScene get() {
    MatchLoadingScene result = new MatchLoadingScene();
    // Built with the no-arg constructor, then injected, so callers get audioPlayer already set.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<MatchLoadingScene>}.
   */
  @Override
  public void injectMembers(MatchLoadingScene object) {
    // The own field is injected first, then BaseFragment's members.
    object.audioPlayer = audioPlayer.get();
    supertype.injectMembers(object);
  }

}
