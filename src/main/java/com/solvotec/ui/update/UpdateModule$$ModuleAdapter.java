package com.solvotec.ui.update;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link com.solvotec.ui.update.UpdateModule}.
 */
public final class UpdateModule$$ModuleAdapter extends ModuleAdapter<com.solvotec.ui.update.UpdateModule> {
  /**
   * Only ForceUpdateActivity may be members-injected through this module.
   */
  private static final String[] INJECTS = { "members/com.solvotec.ui.update.ForceUpdateActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * No static injections and no included modules.
   */
  private static final Class<?>[] INCLUDES = { };

  public UpdateModule$$ModuleAdapter() {
    // The flags match the annotation: no overrides, not complete, and not a library.
    super(com.solvotec.ui.update.UpdateModule.class, INJECTS, STATIC_INJECTIONS,
        false /* overrides */,
        INCLUDES,
        false /* complete */,
        false /* library */);
  }

  @Override
  public com.solvotec.ui.update.UpdateModule newModule() {
    // Returns a fresh module each call; it holds no state.
    return new com.solvotec.ui.update.UpdateModule();
  }

  @Override
  public void getBindings(BindingsGroup map, com.solvotec.ui.update.UpdateModule module) {
    // The key string is TrackerHolder's fully qualified name and must match the key that
    // requesters use.
    map.contributeProvidesBinding("com.solvotec.ui.core.base.TrackerHolder", new ProvideTrackerHolderProvidesAdapter(module));
  }

  /**
   * A {@code Binding<TrackerHolder>} implementation which satisfies
   * Dagger's infrastructure requirements including:
   * <ul>
   * <li>Integrating with the Dagger's [old] object graph (if necessary)</li>
   * <li>Linking to its dependencies</li>
   * <li>Being a valid element in an getBindings set (if necessary)</li>
   * <li>Being a valid element in a Dagger {@code Module}'s {@code injects} list (if necessary)</li>
   * </ul>
   * The {@code @Provides} method protected by this class is:
   * <pre><code>
   * &#64;Provides
   *  &#64;Singleton
   *  com.solvotec.ui.core.base.TrackerHolder
   *  provideTrackerHolder(
   *      com.solvotec.Tracker tracker
   *  )
   * </code></pre>
   */
  public static final class ProvideTrackerHolderProvidesAdapter extends ProvidesBinding<com.solvotec.ui.core.base.TrackerHolder>
      implements Provider<com.solvotec.ui.core.base.TrackerHolder> {
    private final com.solvotec.ui.update.UpdateModule module;
    private Binding<com.solvotec.Tracker> tracker;

    public ProvideTrackerHolderProvidesAdapter(com.solvotec.ui.update.UpdateModule module) {
      // true marks this binding as a singleton, matching @Singleton; the last two arguments name
      // the module and method.
      super("com.solvotec.ui.core.base.TrackerHolder", true, "com.solvotec.ui.update.UpdateModule", "provideTrackerHolder");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // Tracker comes from another module; this is why the module is declared not complete.
      tracker = (Binding<com.solvotec.Tracker>) linker.requestBinding("com.solvotec.Tracker", com.solvotec.ui.update.UpdateModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Tracker is a method argument, so it is a get-dependency rather than members injection.
      getBindings.add(tracker);
    }

    @Override
    public com.solvotec.ui.core.base.TrackerHolder get() {
      // Throws NullPointerException if called before attach() has set tracker.
      return module.provideTrackerHolder(tracker.get());
    }
  }
}
