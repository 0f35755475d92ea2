/*
 * Wires dependency injection for the match scene fragment. attach looks up one binding for each
 * injected field, plus the members binding of BaseFragment. getDependencies reports all of them as
 * members-injection dependencies. injectMembers copies each binding's value into the fragment's
 * package-visible fields and then hands the object to the supertype binding. get builds a new
 * scene with the no-argument constructor and injects it, so attach must run before get or
 * injectMembers.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.game.util.SinglePlayerAnimationHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SinglePlayerMatchScene$$InjectAdapter extends Binding<SinglePlayerMatchScene> implements MembersInjector<SinglePlayerMatchScene>, Provider<SinglePlayerMatchScene> {
  private Binding<Picasso> picasso;
  private Binding<SinglePlayerAnimationHelper> singlePlayerAnimationHelper;
  private Binding<AudioPlayer> audioPlayer;
  private Binding<TranslationHandler> translationHandler;
  private Binding<BaseFragment> supertype;

  public SinglePlayerMatchScene$$InjectAdapter() {
    // The first key is the provider key and the members/ key is the one used for field injection.
    // false marks the binding as not a singleton, so each get call returns a new scene instance.
    super("com.solvotec.ui.singleplayer.fragment.SinglePlayerMatchScene", "members/com.solvotec.ui.singleplayer.fragment.SinglePlayerMatchScene", false, SinglePlayerMatchScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", SinglePlayerMatchScene.class, getClass().getClassLoader());
    singlePlayerAnimationHelper = (Binding<SinglePlayerAnimationHelper>) linker.requestBinding("com.solvotec.ui.game.util.SinglePlayerAnimationHelper", SinglePlayerMatchScene.class, getClass().getClassLoader());
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", SinglePlayerMatchScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", SinglePlayerMatchScene.class, getClass().getClassLoader());
    // Asks for the supertype's members binding rather than a provider, so BaseFragment's own
    // injected fields are filled in too. The false flag lets the lookup succeed even if
    // BaseFragment declares no injectable members.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", SinglePlayerMatchScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(singlePlayerAnimationHelper);
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SinglePlayerMatchScene get() {
    SinglePlayerMatchScene result = new SinglePlayerMatchScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SinglePlayerMatchScene object) {
    // Each field is read from a binding that attach assigned, so calling this before attach fails
    // on a null binding.
    object.picasso = picasso.get();
    object.singlePlayerAnimationHelper = singlePlayerAnimationHelper.get();
    object.audioPlayer = audioPlayer.get();
    object.translationHandler = translationHandler.get();
    supertype.injectMembers(object);
  }
}
