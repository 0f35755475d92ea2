/*
 * Dagger binding that builds MatchScene and fills its injected fields. attach() must run first: it
 * asks the Linker for one binding per injected type plus the members binding of BaseFragment, and
 * stores each in a field. getDependencies() reports those bindings to the graph. injectMembers()
 * reads them, and get() creates a fresh MatchScene and injects it, so calling either before
 * attach() fails on null fields.
 */
package com.solvotec.ui.game.fragment;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.game.util.MatchSceneAnimationHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MatchScene$$InjectAdapter
        extends Binding<MatchScene> implements MembersInjector<MatchScene>, Provider<MatchScene> {
  private Binding<Picasso> picasso;
  private Binding<TranslationHandler> translationHandler;
  private Binding<AudioPlayer> audioPlayer;
  private Binding<MatchSceneAnimationHelper> matchSceneAnimationHelper;
  private Binding<ImgixHandler> imgixHandler;
  private Binding<BaseFragment> supertype;

  public MatchScene$$InjectAdapter() {
    // The provide key and the "members/" key both name MatchScene; false marks it as not a
    // singleton, so each get() returns a new fragment.
    super("com.solvotec.ui.game.fragment.MatchScene", "members/com.solvotec.ui.game.fragment.MatchScene", false, MatchScene.class);
  }

  @Override public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", MatchScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", MatchScene.class, getClass().getClassLoader());
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", MatchScene.class, getClass().getClassLoader());
    matchSceneAnimationHelper = (Binding<MatchSceneAnimationHelper>) linker.requestBinding("com.solvotec.ui.game.util.MatchSceneAnimationHelper", MatchScene.class, getClass().getClassLoader());
    imgixHandler = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", MatchScene.class, getClass().getClassLoader());
    // The "members/" key asks for BaseFragment's member injector rather than an instance, so the
    // superclass fields get filled by their own adapter.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", MatchScene.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(matchSceneAnimationHelper);
    injectMembersBindings.add(imgixHandler);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(MatchScene object) {
    object.picasso = picasso.get();
    object.translationHandler = translationHandler.get();
    object.audioPlayer = audioPlayer.get();
    object.matchSceneAnimationHelper = matchSceneAnimationHelper.get();
    object.imgixHandler = imgixHandler.get();
    // The subclass fields are assigned first, and the superclass injection runs last on the same
    // object.
    supertype.injectMembers(object);
  }

  @Override public MatchScene get() {
    MatchScene result = new MatchScene();
    injectMembers(result);
    return result;
  }

}
