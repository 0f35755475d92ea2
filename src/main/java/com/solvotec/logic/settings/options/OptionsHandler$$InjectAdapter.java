/*
 * Dagger binding that constructs OptionsHandler from fourteen dependencies. attach() looks up each
 * one by key, getDependencies() declares all of them as get-dependencies, and get() builds a new
 * handler from their current values, so attach() must have run first. Keys are class names, with
 * an annotation prefix for qualified bindings. The fields hold the linked bindings between
 * attach() and each get() call.
 */
package com.solvotec.logic.settings.options;

import android.app.Activity;

import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.Player;

public final class OptionsHandler$$InjectAdapter extends Binding<OptionsHandler> implements Provider<OptionsHandler> {
  /**
   * One field per constructor parameter, declared in the same order as the constructor's
   * arguments.
   */
  private Binding<TopBarWidgetAdapter> topBarBinding;
  private Binding<TrackingNavigationInfo> trackingNavigationInfoBinding;
  private Binding<Router> routerBinding;
  private Binding<Player> playerBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<BooleanPreference> musicPrefBinding;
  private Binding<BooleanPreference> soundEffectsPrefBinding;
  private Binding<BooleanPreference> vibrationsPrefBinding;
  private Binding<AudioPlayer> audioPlayerBinding;
  private Binding<FlavoredAccessHelper> accessHelperBinding;
  private Binding<Activity> activityBinding;
  private Binding<PEngineManager> gcsManagerBinding;
  private Binding<ShareHelper> shareHelperBinding;

  public OptionsHandler$$InjectAdapter() {
    // The binding is not a singleton: each get() call yields a new OptionsHandler.
    super("com.solvotec.logic.settings.options.OptionsHandler", "members/com.solvotec.logic.settings.options.OptionsHandler", false, OptionsHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each lookup names OptionsHandler as the requiring class and passes this adapter's class
    // loader.
    topBarBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", OptionsHandler.class, getClass().getClassLoader());
    trackingNavigationInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", OptionsHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", OptionsHandler.class, getClass().getClassLoader());
    // The key names FullPlayer while the field is typed Player. The cast is unchecked, so the
    // bound object must be a Player, or get() fails with ClassCastException.
    playerBinding = (Binding<Player>) linker.requestBinding("com.solvotec.entities.player.FullPlayer", OptionsHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", OptionsHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", OptionsHandler.class, getClass().getClassLoader());
    // The three BooleanPreference bindings share one type and differ only by qualifier: MusicPref,
    // SoundEffectsPref and VibrationsPref.
    musicPrefBinding = (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.ui.annotations.MusicPref()/com.solvotec.ui.core.prefs.BooleanPreference", OptionsHandler.class, getClass().getClassLoader());
    soundEffectsPrefBinding = (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.ui.annotations.SoundEffectsPref()/com.solvotec.ui.core.prefs.BooleanPreference", OptionsHandler.class, getClass().getClassLoader());
    vibrationsPrefBinding = (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.ui.annotations.VibrationsPref()/com.solvotec.ui.core.prefs.BooleanPreference", OptionsHandler.class, getClass().getClassLoader());
    audioPlayerBinding = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", OptionsHandler.class, getClass().getClassLoader());
    accessHelperBinding = (Binding<FlavoredAccessHelper>) linker.requestBinding("com.solvotec.logic.login.FlavoredAccessHelper", OptionsHandler.class, getClass().getClassLoader());
    // Uses an unqualified Activity key, so this resolves whichever Activity the graph provides.
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", OptionsHandler.class, getClass().getClassLoader());
    // Requested under the PEngineManager key while typed as PEngineManager. The cast is unchecked, so
    // the provided object must be a PEngineManager, or get() fails with ClassCastException.
    gcsManagerBinding = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", OptionsHandler.class, getClass().getClassLoader());
    shareHelperBinding = (Binding<ShareHelper>) linker.requestBinding("com.solvotec.logic.share.ShareHelper", OptionsHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve bindings/providers of dependent bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding is declared here so the linker resolves the full set before get() is called.
    // None of them are members-injection dependencies.
    getBindings.add(topBarBinding);
    getBindings.add(trackingNavigationInfoBinding);
    getBindings.add(routerBinding);
    getBindings.add(playerBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(musicPrefBinding);
    getBindings.add(soundEffectsPrefBinding);
    getBindings.add(vibrationsPrefBinding);
    getBindings.add(audioPlayerBinding);
    getBindings.add(accessHelperBinding);
    getBindings.add(activityBinding);
    getBindings.add(gcsManagerBinding);
    getBindings.add(shareHelperBinding);
  }

  @Override
  public OptionsHandler get() {
    // Arguments are passed by position in constructor order. The three preference bindings have
    // the same type, so swapping them would still compile but would mix up music, sound effects
    // and vibration.
    return new OptionsHandler(topBarBinding.get(), trackingNavigationInfoBinding.get(), routerBinding.get(), playerBinding.get(), translationHandlerBinding.get(), playerManagerBinding.get(), musicPrefBinding.get(), soundEffectsPrefBinding.get(), vibrationsPrefBinding.get(), audioPlayerBinding.get(), accessHelperBinding.get(), activityBinding.get(), gcsManagerBinding.get(), shareHelperBinding.get());
  }

}
