/*
 * Lets Dagger build AudioPlayer through its @Inject constructor. attach looks up the six
 * constructor dependencies in the graph, getDependencies reports them for validation, and get
 * calls the constructor with their current values. Because the binding is marked singleton, the
 * graph reuses the first instance.
 */
package com.solvotec.ui.core.misc.audio;

import android.app.Application;
import android.media.AudioManager;
import android.os.Vibrator;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AudioPlayer$$InjectAdapter extends Binding<AudioPlayer> implements Provider<AudioPlayer> {
  private Binding<Application> application;
  private Binding<Vibrator> vibrator;
  private Binding<AudioManager> audioManager;
  private Binding<Boolean> musicIsOn;
  private Binding<Boolean> sfxAreOn;
  private Binding<Boolean> vibrationIsOn;

  public AudioPlayer$$InjectAdapter() {
    // The second key is the members-injection key; true makes the binding a singleton, matching
    // @Singleton on AudioPlayer.
    super("com.solvotec.ui.core.misc.audio.AudioPlayer", "members/com.solvotec.ui.core.misc.audio.AudioPlayer", true, AudioPlayer.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", AudioPlayer.class, getClass().getClassLoader());
    vibrator = (Binding<Vibrator>) linker.requestBinding("android.os.Vibrator", AudioPlayer.class, getClass().getClassLoader());
    audioManager = (Binding<AudioManager>) linker.requestBinding("android.media.AudioManager", AudioPlayer.class, getClass().getClassLoader());
    // The three Boolean preferences differ only by their qualifier annotation, which the key
    // string places ahead of the type.
    musicIsOn = (Binding<Boolean>) linker.requestBinding("@com.solvotec.ui.annotations.MusicPref()/java.lang.Boolean", AudioPlayer.class, getClass().getClassLoader());
    sfxAreOn = (Binding<Boolean>) linker.requestBinding("@com.solvotec.ui.annotations.SoundEffectsPref()/java.lang.Boolean", AudioPlayer.class, getClass().getClassLoader());
    vibrationIsOn = (Binding<Boolean>) linker.requestBinding("@com.solvotec.ui.annotations.VibrationsPref()/java.lang.Boolean", AudioPlayer.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
    getBindings.add(vibrator);
    getBindings.add(audioManager);
    getBindings.add(musicIsOn);
    getBindings.add(sfxAreOn);
    getBindings.add(vibrationIsOn);
  }

  @Override
  public AudioPlayer get() {
    // Argument order must match the constructor signature. The constructor unboxes the three
    // Booleans, so each preference binding must yield a non-null value.
    return new AudioPlayer(application.get(), vibrator.get(), audioManager.get(), musicIsOn.get(), sfxAreOn.get(), vibrationIsOn.get());
  }
}
