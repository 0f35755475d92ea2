/*
 * Dagger binding that creates WrongAnswerScene instances and fills their injected fields. attach
 * looks up one binding per dependency through the Linker by its string key. getDependencies then
 * reports those bindings for graph validation. get builds a new scene through the no-argument
 * constructor and passes it to injectMembers. injectMembers assigns the five fields of
 * WrongAnswerScene and then runs the BaseFragment members binding. attach must run before get or
 * injectMembers, because the binding fields stay null until it does.
 */
package com.solvotec.ui.singleplayer.fragment;

import android.content.Context;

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

@SuppressWarnings("ALL")
public final class WrongAnswerScene$$InjectAdapter extends Binding<WrongAnswerScene> implements MembersInjector<WrongAnswerScene>, Provider<WrongAnswerScene> {
  private Binding<AudioPlayer> audioPlayer;
  private Binding<Context> context;
  private Binding<SinglePlayerAnimationHelper> animationHelper;
  private Binding<TranslationHandler> translationHandler;
  private Binding<Picasso> picasso;
  private Binding<BaseFragment> supertype;

  public WrongAnswerScene$$InjectAdapter() {
    // The first key is the provider key and the second, prefixed "members/", is the
    // members-injection key. NOT_SINGLETON makes every get call build a fresh scene.
    super("com.solvotec.ui.singleplayer.fragment.WrongAnswerScene", "members/com.solvotec.ui.singleplayer.fragment.WrongAnswerScene", NOT_SINGLETON, WrongAnswerScene.class);
  }

  @Override
  public void attach(Linker linker) {
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", WrongAnswerScene.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", WrongAnswerScene.class, getClass().getClassLoader());
    animationHelper = (Binding<SinglePlayerAnimationHelper>) linker.requestBinding("com.solvotec.ui.game.util.SinglePlayerAnimationHelper", WrongAnswerScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", WrongAnswerScene.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", WrongAnswerScene.class, getClass().getClassLoader());
    // The "members/" key asks for BaseFragment's field-injection binding rather than a provider
    // for it, so the scene's inherited fields can be filled without constructing a BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", WrongAnswerScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because the
    // constructor takes no arguments and all dependencies arrive as fields.
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(context);
    injectMembersBindings.add(animationHelper);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WrongAnswerScene get() {
    WrongAnswerScene result = new WrongAnswerScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WrongAnswerScene object) {
    object.audioPlayer = audioPlayer.get();
    object.context = context.get();
    object.animationHelper = animationHelper.get();
    object.translationHandler = translationHandler.get();
    object.picasso = picasso.get();
    // The superclass fields are filled after this class's own fields, on the same object.
    supertype.injectMembers(object);
  }
}
