/*
 * Connects SettingsModule's twelve provider methods to Dagger 1's graph under keys that combine a
 * qualifier annotation with a type. Nine singleton bindings wrap the graph's SharedPreferences in
 * StringPreference or BooleanPreference objects. The other three are unscoped and depend on the
 * MusicPref, SoundEffectsPref and VibrationsPref BooleanPreference bindings, turning each into a
 * plain Boolean. Every nested binding follows the same cycle: getBindings builds it, attach
 * resolves its dependency by key string, getDependencies reports that dependency, and get calls
 * the matching module method.
 */
package com.solvotec.logic.base.module;

import android.content.SharedPreferences;

import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.prefs.StringPreference;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsModule$$ModuleAdapter extends ModuleAdapter<SettingsModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SettingsModule$$ModuleAdapter() {
    // As with the other modules, the flags mean no overrides, an incomplete module and a library
    // module, so the SharedPreferences binding may be supplied by another module.
    super(SettingsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public SettingsModule newModule() {
    return new SettingsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, SettingsModule module) {
    // Keys take the form "@qualifier()/type". A requester must build exactly the same string, as
    // the Boolean adapters below do when they request the MusicPref, SoundEffectsPref and
    // VibrationsPref preference keys.
    map.contributeProvidesBinding("@com.solvotec.logic.settings.sharedprefs.TitlePrefs()/com.solvotec.ui.core.prefs.StringPreference", new ProvideTitlePreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.logic.settings.sharedprefs.CountryCodePrefs()/com.solvotec.ui.core.prefs.StringPreference", new ProvideCountryCodePreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.logic.settings.sharedprefs.CountryNamePrefs()/com.solvotec.ui.core.prefs.StringPreference", new ProvideCountryNamePreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.logic.settings.sharedprefs.RegionNamePrefs()/com.solvotec.ui.core.prefs.StringPreference", new ProvideRegionNamePreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.logic.settings.sharedprefs.RegionCodePrefs()/com.solvotec.ui.core.prefs.StringPreference", new ProvideRegionCodePreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.logic.settings.sharedprefs.ShakeAndReportPref()/com.solvotec.ui.core.prefs.BooleanPreference", new ProvideShakeAndReportPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.ui.annotations.MusicPref()/com.solvotec.ui.core.prefs.BooleanPreference", new ProvideMusicPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.ui.annotations.SoundEffectsPref()/com.solvotec.ui.core.prefs.BooleanPreference", new ProvideSoundEffectPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.ui.annotations.VibrationsPref()/com.solvotec.ui.core.prefs.BooleanPreference", new ProvideVibrationPreferenceProvidesAdapter(module));
    // These three Boolean keys share their qualifiers with the BooleanPreference keys above but
    // name a different type, so the graph treats them as separate bindings.
    map.contributeProvidesBinding("@com.solvotec.ui.annotations.MusicPref()/java.lang.Boolean", new GetMusicPrefProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.ui.annotations.SoundEffectsPref()/java.lang.Boolean", new GetSfxPrefProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.ui.annotations.VibrationsPref()/java.lang.Boolean", new GetVibrationsPrefProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideTitlePreferenceProvidesAdapter extends ProvidesBinding<StringPreference>
      implements Provider<StringPreference> {
    /**
     * The module instance whose provider method get calls; it is shared by all twelve adapters
     * created in one getBindings call.
     */
    private final SettingsModule module;
    /**
     * Stays null until attach runs, so get must not be called before linking.
     */
    private Binding<SharedPreferences> sharedPreferences;

    public ProvideTitlePreferenceProvidesAdapter(SettingsModule module) {
      // The true flag matches @Singleton on provideTitlePreference, so one StringPreference serves
      // every injection of the TitlePrefs key.
      super("@com.solvotec.logic.settings.sharedprefs.TitlePrefs()/com.solvotec.ui.core.prefs.StringPreference", true, "com.solvotec.logic.base.module.SettingsModule", "provideTitlePreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests SharedPreferences without a qualifier, so it resolves to whichever unqualified
      // SharedPreferences binding the full graph provides.
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the dependency lets the graph validate it and link it before this binding is
      // used.
      getBindings.add(sharedPreferences);
    }

    @Override
    public StringPreference get() {
      // The singleton flag makes the graph keep the first result, so this runs once per graph
      // rather than on every injection.
      return module.provideTitlePreference(sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideCountryCodePreferenceProvidesAdapter extends ProvidesBinding<StringPreference>
      implements Provider<StringPreference> {
    private final SettingsModule module;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvideCountryCodePreferenceProvidesAdapter(SettingsModule module) {
      // Singleton, like every StringPreference and BooleanPreference binding here; only the three
      // Boolean adapters pass false.
      super("@com.solvotec.logic.settings.sharedprefs.CountryCodePrefs()/com.solvotec.ui.core.prefs.StringPreference", true, "com.solvotec.logic.base.module.SettingsModule", "provideCountryCodePreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Each adapter asks the linker for the same SharedPreferences key, so all nine preference
      // wrappers sit on one shared SharedPreferences binding.
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override
    public StringPreference get() {
      // Delegates to the module method with the SharedPreferences resolved in attach.
      return module.provideCountryCodePreference(sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideCountryNamePreferenceProvidesAdapter extends ProvidesBinding<StringPreference>
      implements Provider<StringPreference> {
    private final SettingsModule module;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvideCountryNamePreferenceProvidesAdapter(SettingsModule module) {
      // The provider key and module method name given here are what the graph uses to identify the
      // binding, for example in error messages.
      super("@com.solvotec.logic.settings.sharedprefs.CountryNamePrefs()/com.solvotec.ui.core.prefs.StringPreference", true, "com.solvotec.logic.base.module.SettingsModule", "provideCountryNamePreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override
    public StringPreference get() {
      // Returns the CountryNamePrefs wrapper built by the module.
      return module.provideCountryNamePreference(sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideRegionNamePreferenceProvidesAdapter extends ProvidesBinding<StringPreference>
      implements Provider<StringPreference> {
    private final SettingsModule module;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvideRegionNamePreferenceProvidesAdapter(SettingsModule module) {
      // The key string must match the one passed to contributeProvidesBinding in getBindings, or
      // requesters of RegionNamePrefs would not find this binding.
      super("@com.solvotec.logic.settings.sharedprefs.RegionNamePrefs()/com.solvotec.ui.core.prefs.StringPreference", true, "com.solvotec.logic.base.module.SettingsModule", "provideRegionNamePreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override
    public StringPreference get() {
      return module.provideRegionNamePreference(sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideRegionCodePreferenceProvidesAdapter extends ProvidesBinding<StringPreference>
      implements Provider<StringPreference> {
    private final SettingsModule module;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvideRegionCodePreferenceProvidesAdapter(SettingsModule module) {
      // Registered as singleton under the RegionCodePrefs qualifier, so it is kept apart from the
      // four other StringPreference bindings that have the same type.
      super("@com.solvotec.logic.settings.sharedprefs.RegionCodePrefs()/com.solvotec.ui.core.prefs.StringPreference", true, "com.solvotec.logic.base.module.SettingsModule", "provideRegionCodePreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override
    public StringPreference get() {
      return module.provideRegionCodePreference(sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideShakeAndReportPreferenceProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final SettingsModule module;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvideShakeAndReportPreferenceProvidesAdapter(SettingsModule module) {
      // The BooleanPreference type in the key separates this binding from the StringPreference
      // ones, even though all of them depend only on SharedPreferences.
      super("@com.solvotec.logic.settings.sharedprefs.ShakeAndReportPref()/com.solvotec.ui.core.prefs.BooleanPreference", true, "com.solvotec.logic.base.module.SettingsModule", "provideShakeAndReportPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override
    public BooleanPreference get() {
      // Returns the single ShakeAndReportPref wrapper.
      return module.provideShakeAndReportPreference(sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideMusicPreferenceProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final SettingsModule module;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvideMusicPreferenceProvidesAdapter(SettingsModule module) {
      // The GetMusicPrefProvidesAdapter depends on this binding through the same key string, so
      // renaming the qualifier means changing both strings.
      super("@com.solvotec.ui.annotations.MusicPref()/com.solvotec.ui.core.prefs.BooleanPreference", true, "com.solvotec.logic.base.module.SettingsModule", "provideMusicPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override
    public BooleanPreference get() {
      return module.provideMusicPreference(sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideSoundEffectPreferenceProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final SettingsModule module;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvideSoundEffectPreferenceProvidesAdapter(SettingsModule module) {
      // Source of the SoundEffectsPref BooleanPreference that GetSfxPrefProvidesAdapter reads.
      super("@com.solvotec.ui.annotations.SoundEffectsPref()/com.solvotec.ui.core.prefs.BooleanPreference", true, "com.solvotec.logic.base.module.SettingsModule", "provideSoundEffectPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override
    public BooleanPreference get() {
      return module.provideSoundEffectPreference(sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideVibrationPreferenceProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final SettingsModule module;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvideVibrationPreferenceProvidesAdapter(SettingsModule module) {
      // Source of the VibrationsPref BooleanPreference that GetVibrationsPrefProvidesAdapter
      // reads.
      super("@com.solvotec.ui.annotations.VibrationsPref()/com.solvotec.ui.core.prefs.BooleanPreference", true, "com.solvotec.logic.base.module.SettingsModule", "provideVibrationPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override
    public BooleanPreference get() {
      return module.provideVibrationPreference(sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class GetMusicPrefProvidesAdapter extends ProvidesBinding<Boolean>
      implements Provider<Boolean> {
    private final SettingsModule module;
    /**
     * Holds the link to the MusicPref BooleanPreference binding rather than to SharedPreferences,
     * so this value is derived from the singleton wrapper.
     */
    private Binding<BooleanPreference> enabledPref;

    public GetMusicPrefProvidesAdapter(SettingsModule module) {
      // The false flag leaves the binding unscoped, so the graph calls getMusicPref again for each
      // injection and each Provider.get.
      super("@com.solvotec.ui.annotations.MusicPref()/java.lang.Boolean", false, "com.solvotec.logic.base.module.SettingsModule", "getMusicPref");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the qualified BooleanPreference key, the same string the music preference binding
      // is registered under; a mismatch would leave this dependency unresolved.
      enabledPref = (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.ui.annotations.MusicPref()/com.solvotec.ui.core.prefs.BooleanPreference", SettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(enabledPref);
    }

    @Override
    public Boolean get() {
      // Resolving enabledPref returns the shared singleton wrapper, and getMusicPref reads its
      // current value.
      return module.getMusicPref(enabledPref.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class GetSfxPrefProvidesAdapter extends ProvidesBinding<Boolean>
      implements Provider<Boolean> {
    private final SettingsModule module;
    private Binding<BooleanPreference> enabledPref;

    public GetSfxPrefProvidesAdapter(SettingsModule module) {
      // Unscoped for the same reason as the music value, so each injection takes a fresh reading.
      super("@com.solvotec.ui.annotations.SoundEffectsPref()/java.lang.Boolean", false, "com.solvotec.logic.base.module.SettingsModule", "getSfxPref");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Links to the SoundEffectsPref BooleanPreference binding.
      enabledPref = (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.ui.annotations.SoundEffectsPref()/com.solvotec.ui.core.prefs.BooleanPreference", SettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(enabledPref);
    }

    @Override
    public Boolean get() {
      // Produces the Boolean from the singleton sound-effects wrapper at the moment it is
      // requested.
      return module.getSfxPref(enabledPref.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class GetVibrationsPrefProvidesAdapter extends ProvidesBinding<Boolean>
      implements Provider<Boolean> {
    private final SettingsModule module;
    private Binding<BooleanPreference> enabledPref;

    public GetVibrationsPrefProvidesAdapter(SettingsModule module) {
      // Not singleton, so a Boolean injected once keeps the value it had at injection time.
      super("@com.solvotec.ui.annotations.VibrationsPref()/java.lang.Boolean", false, "com.solvotec.logic.base.module.SettingsModule", "getVibrationsPref");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Links to the VibrationsPref BooleanPreference binding.
      enabledPref = (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.ui.annotations.VibrationsPref()/com.solvotec.ui.core.prefs.BooleanPreference", SettingsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(enabledPref);
    }

    @Override
    public Boolean get() {
      // Produces the Boolean from the singleton vibration wrapper when requested.
      return module.getVibrationsPref(enabledPref.get());
    }
  }
}
