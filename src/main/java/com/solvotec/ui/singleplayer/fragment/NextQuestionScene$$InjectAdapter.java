/*
 * Registers NextQuestionScene with Dagger's object graph and fills its three injected fields:
 * audio player, Picasso and translation handler. attach resolves those bindings and the
 * BaseFragment members binding, getDependencies lists them as members-injection needs, and get
 * creates the fragment with its no-argument constructor before injectMembers fills it. None of the
 * bindings may be used before attach.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NextQuestionScene$$InjectAdapter extends Binding<NextQuestionScene> implements MembersInjector<NextQuestionScene>, Provider<NextQuestionScene> {
  private Binding<AudioPlayer> audioPlayer;
  private Binding<Picasso> picasso;
  private Binding<TranslationHandler> translationHandler;
  private Binding<BaseFragment> supertype;

  public NextQuestionScene$$InjectAdapter() {
    super("com.solvotec.ui.singleplayer.fragment.NextQuestionScene", "members/com.solvotec.ui.singleplayer.fragment.NextQuestionScene", false, NextQuestionScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", NextQuestionScene.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", NextQuestionScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", NextQuestionScene.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", NextQuestionScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The getBindings set stays empty because the fragment is built with a plain constructor and
    // needs nothing passed into it.
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NextQuestionScene get() {
    NextQuestionScene result = new NextQuestionScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NextQuestionScene object) {
    // The fragment's own fields are set first, then the BaseFragment binding injects the inherited
    // ones into the same object.
    object.audioPlayer = audioPlayer.get();
    object.picasso = picasso.get();
    object.translationHandler = translationHandler.get();
    supertype.injectMembers(object);
  }

}
