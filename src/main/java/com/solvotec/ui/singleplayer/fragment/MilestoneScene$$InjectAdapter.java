/*
 * Registers MilestoneScene with Dagger's object graph and fills its injected fields. attach asks
 * the Linker for the audio player, Picasso, toaster and translation handler bindings plus the
 * BaseFragment members binding. getDependencies reports all five as members-injection needs, and
 * get builds the fragment with its no-argument constructor before injectMembers copies each
 * resolved value into it. attach must run first, because every binding field is null until then.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.Toaster;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MilestoneScene$$InjectAdapter extends Binding<MilestoneScene> implements MembersInjector<MilestoneScene>, Provider<MilestoneScene> {
  private Binding<AudioPlayer> audioPlayer;
  private Binding<Picasso> picasso;
  private Binding<Toaster> toaster;
  private Binding<TranslationHandler> translationHandler;
  private Binding<BaseFragment> supertype;

  public MilestoneScene$$InjectAdapter() {
    // The binding is keyed by the class name for provision and by the members/ prefix for field
    // injection; false marks it as not a singleton, so each get call builds a new fragment.
    super("com.solvotec.ui.singleplayer.fragment.MilestoneScene", "members/com.solvotec.ui.singleplayer.fragment.MilestoneScene", false, MilestoneScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", MilestoneScene.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", MilestoneScene.class, getClass().getClassLoader());
    toaster = (Binding<Toaster>) linker.requestBinding("com.solvotec.ui.Toaster", MilestoneScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", MilestoneScene.class, getClass().getClassLoader());
    // Asks for the superclass's members key rather than a provider, so only its field injection is
    // chained in; the false flag lets BaseFragment have no injected fields of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", MilestoneScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(toaster);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MilestoneScene get() {
    MilestoneScene result = new MilestoneScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MilestoneScene object) {
    object.audioPlayer = audioPlayer.get();
    object.picasso = picasso.get();
    object.toaster = toaster.get();
    object.translationHandler = translationHandler.get();
    supertype.injectMembers(object);
  }

}
