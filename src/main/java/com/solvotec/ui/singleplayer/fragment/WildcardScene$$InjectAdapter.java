/*
 * Builds WildcardScene fragments for Dagger: attach resolves bindings for the audio player,
 * Picasso and the BaseFragment members, and get constructs a fragment and injects it.
 * injectMembers sets the two own fields before the supertype binding fills the inherited ones.
 * attach must run before get or injectMembers, because both read the bindings it stores.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates a WildcardScene and fills its injected fields, then the fields inherited
 * from BaseFragment.
 */
public final class WildcardScene$$InjectAdapter extends Binding<WildcardScene> implements MembersInjector<WildcardScene>, Provider<WildcardScene> {
  private Binding<AudioPlayer> audioPlayer;
  private Binding<Picasso> picasso;
  private Binding<BaseFragment> supertype;

  public WildcardScene$$InjectAdapter() {
    // false means the binding is not a singleton, so each get returns a new fragment.
    super("com.solvotec.ui.singleplayer.fragment.WildcardScene", "members/com.solvotec.ui.singleplayer.fragment.WildcardScene", false, WildcardScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", WildcardScene.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", WildcardScene.class, getClass().getClassLoader());
    // The false flag lets the BaseFragment members binding exist even if that class has no
    // injected fields of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", WildcardScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both fields and the supertype go in the members set, while getBindings stays empty because
    // the constructor takes no arguments.
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WildcardScene get() {
    WildcardScene result = new WildcardScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WildcardScene object) {
    object.audioPlayer = audioPlayer.get();
    object.picasso = picasso.get();
    supertype.injectMembers(object);
  }
}
