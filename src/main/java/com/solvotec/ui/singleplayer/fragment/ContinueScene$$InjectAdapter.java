/*
 * Builds ContinueScene instances and fills their injected fields from a binding graph. The
 * constructor registers the class under its plain key and under a "members/" key. attach asks the
 * linker for the audio player, image loader, translation handler and BaseFragment member bindings,
 * and getDependencies reports all four as member-injection dependencies. get creates a scene and
 * injects it; injectMembers copies each resolved value into the scene's package-visible fields.
 * attach has to run before get or injectMembers, because the binding fields start out null.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import java.util.Set;

import javax.inject.Provider;

import o.Binding;
import o.Linker;
import o.MembersInjector;

public final class ContinueScene$$InjectAdapter extends Binding<ContinueScene> implements Provider<ContinueScene>, MembersInjector<ContinueScene> {
  private Binding<AudioPlayer> audioPlayer;
  private Binding<Picasso> picasso;
  private Binding<TranslationHandler> translationHandler;
  private Binding<BaseFragment> supertype;

  public ContinueScene$$InjectAdapter() {
    super("com.solvotec.ui.singleplayer.fragment.ContinueScene", "members/com.solvotec.ui.singleplayer.fragment.ContinueScene", false, ContinueScene.class);
  }

  @Override
  public void attach(Linker linker) {
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", ContinueScene.class, getClass().getClassLoader(), true);
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ContinueScene.class, getClass().getClassLoader(), true);
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ContinueScene.class, getClass().getClassLoader(), true);
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", ContinueScene.class, getClass().getClassLoader(), false);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ContinueScene get() {
    ContinueScene result = new ContinueScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContinueScene object) {
    object.audioPlayer = audioPlayer.get();
    object.picasso = picasso.get();
    object.translationHandler = translationHandler.get();
    // This runs after the scene's own three fields are set, so the fields declared on BaseFragment
    // are filled as well.
    supertype.injectMembers(object);
  }

}
