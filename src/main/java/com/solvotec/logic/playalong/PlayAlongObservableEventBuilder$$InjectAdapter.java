package com.solvotec.logic.playalong;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class definition completed at compile time using information captured
 * when the PlayAlongObservableEventBuilder was compiled.
 */
public final class PlayAlongObservableEventBuilder$$InjectAdapter extends Binding<PlayAlongObservableEventBuilder>
    implements Provider<PlayAlongObservableEventBuilder> {

  // Injected Dependencies
  private Binding<Context> contextBinding;
  private Binding<PlayAlongShowEventFactory> showEventFactoryBinding;

  /**
   * Not a singleton, so each injection point receives its own builder instance.
   */
  public PlayAlongObservableEventBuilder$$InjectAdapter() {
    super("com.solvotec.logic.playalong.PlayAlongObservableEventBuilder",
        "members/com.solvotec.logic.playalong.PlayAlongObservableEventBuilder", false, PlayAlongObservableEventBuilder.class);
  }
  
  // Obtain dependencies from complete binding context
  @Override
  public void attach(Linker linker) {
    // A plain "android.content.Context" key with no qualifier. Adding @ForActivity to the
    // constructor would require changing this key to match.
    this.contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", PlayAlongObservableEventBuilder.class, getClass().getClassLoader());
    this.showEventFactoryBinding = (Binding<PlayAlongShowEventFactory>)linker.requestBinding("com.solvotec.logic.playalong.PlayAlongShowEventFactory", PlayAlongObservableEventBuilder.class, getClass().getClassLoader());
  }

  // Register the requested dependencies with the registered list
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings must be listed here, or get() runs with an unresolved binding.
    getBindings.add(contextBinding);
    getBindings.add(showEventFactoryBinding);
  }

  // Inject dependencies into the new injectable instance
  @Override
  public PlayAlongObservableEventBuilder get() {
    
    PlayAlongObservableEventBuilder result = new PlayAlongObservableEventBuilder(contextBinding.get(), showEventFactoryBinding.get());
    
    return result;
  }

}
