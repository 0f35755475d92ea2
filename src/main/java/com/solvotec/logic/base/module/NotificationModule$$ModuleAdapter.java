/*
 * Registers the providers of NotificationModule with a Dagger 1 object graph through plain method
 * calls instead of reflection. The graph creates the module with newModule, and getBindings then
 * contributes four provider bindings keyed by type name; three of them are BooleanPreference
 * values told apart only by their qualifier prefix. All four adapters follow the same sequence:
 * attach resolves their dependency bindings through the Linker, getDependencies reports those
 * bindings for graph validation, and get calls the matching module method with the resolved
 * values.
 */
package com.solvotec.logic.base.module;

import android.content.SharedPreferences;

import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.notifications.NotificationServiceModule;
import com.solvotec.service.model.notifications.api.NotificationService;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.ui.core.prefs.BooleanPreference;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class NotificationModule$$ModuleAdapter extends ModuleAdapter<NotificationModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      NotificationServiceModule.class,
  };

  public NotificationModule$$ModuleAdapter() {
    // The arguments are the module class, the injectable types (none), the static injections
    // (none), overrides false, the includes, complete false and library true. This mirrors the
    // @Module annotation, and complete false lets the graph accept the module even though
    // SharedPreferences and the three services it requests are not provided here.
    super(NotificationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public NotificationModule newModule() {
    return new NotificationModule();
  }

  @Override public void getBindings(BindingsGroup map, NotificationModule module) {
    // Keys must match what injection sites ask for. An unqualified type uses its plain class name,
    // while a qualified one uses "@Qualifier()/Type", so the three BooleanPreference bindings
    // below do not collide.
    map.contributeProvidesBinding("com.solvotec.service.model.notifications.NotificationManager", new ProvideNotificationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.logic.annotations.TopicCreatorTriggerGotItPrefs()/com.solvotec.ui.core.prefs.BooleanPreference", new ProvideTopicCreatorTriggerGotItPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.logic.annotations.RateMeDisMissedTriggerPrefs()/com.solvotec.ui.core.prefs.BooleanPreference", new ProvideRateMeDisMissedTriggerPrefsProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solvotec.logic.annotations.BetaGroupButtonPressedPrefs()/com.solvotec.ui.core.prefs.BooleanPreference", new ProvideBetaGroupButtonPressedPrefsProvidesAdapter(module));
  }

  /**
   * Module adapter for Provider of type com.solvotec.service.model.notifications.NotificationManager
   */
  public static final class ProvideNotificationManagerProvidesAdapter extends ProvidesBinding<NotificationManager>
      implements Provider<NotificationManager> {
    private final NotificationModule module;
    /**
     * These dependency bindings stay null until attach runs, so get must not be called before the
     * graph has linked this binding.
     */
    private Binding<com.solvotec.service.model.notifications.api.NotificationService> notificationService;
    private Binding<com.solvotec.service.model.game.api.GameService> gameService;
    private Binding<com.solvotec.service.model.player.api.PlayerService> playerService;

    public ProvideNotificationManagerProvidesAdapter(NotificationModule module) {
      // The arguments are the key, singleton true (matching @Singleton on the module method), and
      // the module class and method name that identify where the binding comes from.
      super("com.solvotec.service.model.notifications.NotificationManager", true, "com.solvotec.logic.base.module.NotificationModule", "provideNotificationManager");
      this.module = module;
      // Marks the binding as a library binding, so the graph does not report it as unused when
      // nothing injects a NotificationManager.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Each request is made by key, names NotificationModule as the requester, and uses this
      // class's loader to find the type; only the binding references are stored here.
      notificationService = (Binding<NotificationService>) linker.requestBinding("com.solvotec.service.model.notifications.api.NotificationService", NotificationModule.class, getClass().getClassLoader());
      gameService = (Binding<GameService>) linker.requestBinding("com.solvotec.service.model.game.api.GameService", NotificationModule.class, getClass().getClassLoader());
      playerService = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", NotificationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All three are provision dependencies. injectMembersBindings is left untouched because
      // every value reaches the module method as a parameter.
      getBindings.add(notificationService);
      getBindings.add(gameService);
      getBindings.add(playerService);
    }

    @Override public NotificationManager get() {
      // Fetches each dependency on every call and delegates construction to the module. Reuse of
      // one instance comes from the singleton flag passed to super, not from this method.
      return module.provideNotificationManager(notificationService.get(), gameService.get(), playerService.get());
    }
  }

  /**
   * Module adapter for Provider of type @com.solvotec.logic.annotations.TopicCreatorTriggerGotItPrefs()/com.solvotec.ui.core.prefs.BooleanPreference
   */
  public static final class ProvideTopicCreatorTriggerGotItPreferenceProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final NotificationModule module;
    /**
     * This adapter matches the other two preference adapters in shape: all three depend only on
     * SharedPreferences and differ just in their qualifier key and module method.
     */
    private Binding<android.content.SharedPreferences> preferences;

    public ProvideTopicCreatorTriggerGotItPreferenceProvidesAdapter(NotificationModule module) {
      super("@com.solvotec.logic.annotations.TopicCreatorTriggerGotItPrefs()/com.solvotec.ui.core.prefs.BooleanPreference", true, "com.solvotec.logic.base.module.NotificationModule", "provideTopicCreatorTriggerGotItPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The SharedPreferences binding is requested by its unqualified class name, so all three
      // preference flags resolve to the same binding.
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", NotificationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      // Returns whatever the module builds; the singleton flag in the constructor is what makes
      // later lookups share that result.
      return module.provideTopicCreatorTriggerGotItPreference(preferences.get());
    }
  }

  /**
   * Module adapter for Provider of type @com.solvotec.logic.annotations.RateMeDisMissedTriggerPrefs()/com.solvotec.ui.core.prefs.BooleanPreference
   */
  public static final class ProvideRateMeDisMissedTriggerPrefsProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final NotificationModule module;
    private Binding<android.content.SharedPreferences> preferences;

    public ProvideRateMeDisMissedTriggerPrefsProvidesAdapter(NotificationModule module) {
      // The key here differs from the other two BooleanPreference keys only in its qualifier part,
      // so that part must stay unique.
      super("@com.solvotec.logic.annotations.RateMeDisMissedTriggerPrefs()/com.solvotec.ui.core.prefs.BooleanPreference", true, "com.solvotec.logic.base.module.NotificationModule", "provideRateMeDisMissedTriggerPrefs");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Same lookup as in the other preference adapters; a missing SharedPreferences binding
      // surfaces when the graph links, not here.
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", NotificationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.provideRateMeDisMissedTriggerPrefs(preferences.get());
    }
  }

  /**
   * Module adapter for Provider of type @com.solvotec.logic.annotations.BetaGroupButtonPressedPrefs()/com.solvotec.ui.core.prefs.BooleanPreference
   */
  public static final class ProvideBetaGroupButtonPressedPrefsProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private final NotificationModule module;
    private Binding<android.content.SharedPreferences> preferences;

    public ProvideBetaGroupButtonPressedPrefsProvidesAdapter(NotificationModule module) {
      // The method name passed here must match provideBetaGroupButtonPressedPrefs, because get
      // calls that method directly.
      super("@com.solvotec.logic.annotations.BetaGroupButtonPressedPrefs()/com.solvotec.ui.core.prefs.BooleanPreference", true, "com.solvotec.logic.base.module.NotificationModule", "provideBetaGroupButtonPressedPrefs");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", NotificationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      // Delegates to the module with the linked SharedPreferences instance.
      return module.provideBetaGroupButtonPressedPrefs(preferences.get());
    }
  }
}
