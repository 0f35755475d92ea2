/*
 * Registers, for the ChatTracker key, a binding whose get() asks the Linker-resolved
 * ChatTrackerImpl binding for an instance and passes it through TrackingModule.provideChatTracker.
 * The module declares no injects, static injections or includes. Its constructor flags mirror
 * complete = false and library = true on TrackingModule.
 */
package com.solvotec.tracking;

import com.solvotec.logic.chat.ChatTracker;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class TrackingModule$$ModuleAdapter extends ModuleAdapter<TrackingModule> {
  private static final String[] INJECTS = {
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public TrackingModule$$ModuleAdapter() {
    super(TrackingModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false,  true);
  }

  @Override
  public void getBindings(BindingsGroup map, TrackingModule module) {
    // The module instance passed here is held by the provider and used on each get().
    map.contributeProvidesBinding("com.solvotec.logic.chat.ChatTracker", new ProvideChatTrackerProvidesAdapter(module));
  }

  @Override public TrackingModule newModule() {
    return new TrackingModule();
  }

  /**
   * {@code @Provides} method for {@link com.solvotec.logic.chat.ChatTracker}.
   */
  public static final class ProvideChatTrackerProvidesAdapter extends ProvidesBinding<ChatTracker> implements Provider<ChatTracker> {
    private final TrackingModule module;

    private Binding<ChatTrackerImpl> chatTrackerImplBinding;

    public ProvideChatTrackerProvidesAdapter(TrackingModule module) {
      // The false flag means no caching at this level, so each get() calls provideChatTracker
      // again.
      super("com.solvotec.logic.chat.ChatTracker", false, "com.solvotec.tracking.TrackingModule", "provideChatTracker");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved by class name with TrackingModule as the requester, and get() depends on this
      // having run.
      chatTrackerImplBinding = (Binding<ChatTrackerImpl>) linker.requestBinding("com.solvotec.tracking.ChatTrackerImpl", TrackingModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(chatTrackerImplBinding);
    }

    @Override public ChatTracker get() {
      return module.provideChatTracker(chatTrackerImplBinding.get());
    }
  }
}
