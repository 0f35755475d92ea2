/*
 * Wires UpsellScene into a Dagger 1 object graph. The linker resolves bindings for the three
 * injected services and for BaseFragment's members, and this adapter then sets them on a scene
 * instance. attach must run before get or injectMembers, because the binding fields stay null
 * until it does. getDependencies reports all four bindings as member-injection dependencies, so
 * the graph can validate and link them.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UpsellScene$$InjectAdapter extends Binding<UpsellScene> implements MembersInjector<UpsellScene>, Provider<UpsellScene> {
  private Binding<Picasso> picasso;
  private Binding<TranslationHandler> translationHandler;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<BaseFragment> supertype;

  /**
   * The provision key and the members key both name the scene class, and the false flag marks the
   * binding as not a singleton.
   */
  public UpsellScene$$InjectAdapter() {
    super("com.solvotec.ui.singleplayer.fragment.UpsellScene", "members/com.solvotec.ui.singleplayer.fragment.UpsellScene", false, UpsellScene.class);
  }

  @Override public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", UpsellScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", UpsellScene.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", UpsellScene.class, getClass().getClassLoader());
    // The base class is requested by its members key, so BaseFragment's own fields are injected
    // through its own binding rather than repeated here.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", UpsellScene.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Provision is plain construction through the public no-arg constructor, followed by field
   * injection.
   */
  @Override public UpsellScene get() {
    UpsellScene result = new UpsellScene();
    injectMembers(result);
    return result;
  }

  /**
   * The subclass fields are set first, then the supertype binding fills BaseFragment's fields on
   * the same object.
   */
  @Override public void injectMembers(UpsellScene object) {
    object.picasso = picasso.get();
    object.translationHandler = translationHandler.get();
    object.analyticsManager = analyticsManager.get();
    supertype.injectMembers(object);
  }

}
