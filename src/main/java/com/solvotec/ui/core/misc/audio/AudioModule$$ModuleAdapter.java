/*
 * Exposes AudioModule to Dagger's object graph at runtime by registering one provides binding per
 * provider method. Each binding looks up the Application binding during linking and reports it as
 * its dependency. When an instance is requested, it calls the matching AudioModule method with the
 * current Application. The graph calls attach before getDependencies or get, so the application
 * field stays null until linking.
 */
package com.solvotec.ui.core.misc.audio;

import android.app.Application;
import android.media.AudioManager;
import android.os.Vibrator;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AudioModule$$ModuleAdapter extends ModuleAdapter<AudioModule> {
  /**
   * Members-injection keys for the two classes listed in the module's injects; the "members/"
   * prefix keys a class's injectable members rather than the class itself.
   */
  private static final String[] INJECTS = { "members/com.solvotec.ui.core.misc.audio.HaloWidgetSoundPool", "members/com.solvotec.ui.core.misc.audio.AudioPlayer", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AudioModule$$ModuleAdapter() {
    // Arguments mirror the @Module annotation: no overrides, no includes, complete set to false
    // and library set to true.
    super(AudioModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public AudioModule newModule() {
    return new AudioModule();
  }

  @Override
  public void getBindings(BindingsGroup map, AudioModule module) {
    // Bindings are keyed by the bare type name with no qualifier, so any unqualified request for
    // Vibrator or AudioManager in the graph resolves to these adapters.
    map.contributeProvidesBinding("android.os.Vibrator", new ProvideVibratorProvidesAdapter(module));
    map.contributeProvidesBinding("android.media.AudioManager", new ProvideAudioManagerProvidesAdapter(module));
  }

  /**
   * Indicates that a caller has access to type {@code android.os.Vibrator}, and defines how to create
   * an instance of this type.
   */
  public static final class ProvideVibratorProvidesAdapter extends ProvidesBinding<Vibrator> implements Provider<Vibrator> {
    private final AudioModule module;
    private Binding<Application> application;

    public ProvideVibratorProvidesAdapter(AudioModule module) {
      // True marks the binding as singleton, so the graph keeps the first instance instead of
      // calling provideVibrator again. The last two strings identify the source module and method.
      super("android.os.Vibrator", true, "com.solvotec.ui.core.misc.audio.AudioModule", "provideVibrator");
      this.module = module;
      // Library bindings are not reported as unused when the graph is validated.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", AudioModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public Vibrator get() {
      return module.provideVibrator(application.get());
    }
  }

  /**
   * Indicates that a caller has access to type {@code android.media.AudioManager}, and defines how to create
   * an instance of this type.
   */
  public static final class ProvideAudioManagerProvidesAdapter extends ProvidesBinding<AudioManager> implements Provider<AudioManager> {
    /**
     * Follows the same linking pattern as the Vibrator adapter; only the key and the module method
     * it calls differ.
     */
    private final AudioModule module;
    private Binding<Application> application;

    public ProvideAudioManagerProvidesAdapter(AudioModule module) {
      super("android.media.AudioManager", true, "com.solvotec.ui.core.misc.audio.AudioModule", "provideAudioManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", AudioModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public AudioManager get() {
      return module.provideAudioManager(application.get());
    }
  }
}
