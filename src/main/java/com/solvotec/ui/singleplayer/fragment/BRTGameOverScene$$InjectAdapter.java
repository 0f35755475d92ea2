/*
 * Dagger binding for BRTGameOverScene. attach asks the linker for one binding per injected field
 * and one for BaseFragment's members, and getDependencies reports all of them as member-injection
 * dependencies. get builds a new scene and calls injectMembers, which copies each binding's value
 * into the scene's fields and then lets the BaseFragment binding fill the inherited fields. attach
 * must run before get or injectMembers, because the binding fields are null until then.
 */
package com.solvotec.ui.singleplayer.fragment;

import android.content.Context;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.tracking.AnalyticsManager;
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

/**
 * This code is generated using dagger-compiler.  Do not modify by hand.
 */
public final class BRTGameOverScene$$InjectAdapter extends Binding<BRTGameOverScene> implements MembersInjector<BRTGameOverScene>, Provider<BRTGameOverScene> {
  private Binding<AudioPlayer> audioPlayer;
  private Binding<Context> context;
  private Binding<SinglePlayerAnimationHelper> animationHelper;
  private Binding<TranslationHandler> translationHandler;
  private Binding<Picasso> picasso;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<FeatureAccessHelper> featureAccessHelper;
  private Binding<BaseFragment> supertype;

  public BRTGameOverScene$$InjectAdapter() {
    // Passes the provide key, the members key and false for singleton, so each get call builds a
    // new scene.
    super("com.solvotec.ui.singleplayer.fragment.BRTGameOverScene", "members/com.solvotec.ui.singleplayer.fragment.BRTGameOverScene", false, BRTGameOverScene.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Bindings are looked up by fully qualified key strings, so renaming or moving a dependency
    // type means changing the key here as well.
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", BRTGameOverScene.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", BRTGameOverScene.class, getClass().getClassLoader());
    animationHelper = (Binding<SinglePlayerAnimationHelper>) linker.requestBinding("com.solvotec.ui.game.util.SinglePlayerAnimationHelper", BRTGameOverScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", BRTGameOverScene.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", BRTGameOverScene.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", BRTGameOverScene.class, getClass().getClassLoader());
    featureAccessHelper = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", BRTGameOverScene.class, getClass().getClassLoader());
    // The "members/" key asks for BaseFragment's member-injection binding rather than a provider,
    // so the superclass's own fields are injected at the end of injectMembers.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", BRTGameOverScene.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather dependencies for not injected types requested
   * directly of the injector.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(context);
    injectMembersBindings.add(animationHelper);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(featureAccessHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BRTGameOverScene get() {
    // Uses the public no-argument constructor, which fixes the scene's layout.
    BRTGameOverScene result = new BRTGameOverScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BRTGameOverScene object) {
    // Writes the scene's fields directly, so those @Inject fields must stay visible to this
    // package.
    object.audioPlayer = audioPlayer.get();
    object.context = context.get();
    object.animationHelper = animationHelper.get();
    object.translationHandler = translationHandler.get();
    object.picasso = picasso.get();
    object.analyticsManager = analyticsManager.get();
    object.featureAccessHelper = featureAccessHelper.get();
    supertype.injectMembers(object);
  }
}
