/*
 * Creates PlayAlongLogic instances for the Dagger graph. attach looks up the event builder, router
 * and show-entity helper bindings, getDependencies reports them, and get passes their values to
 * the constructor in that order. get relies on attach having run, since it reads the binding
 * fields that attach fills.
 */
package com.solvotec.logic.playalong;

import com.solvotec.logic.playalong.misc.PlayAlongShowEntityHelper;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class definition completed at compile time using information captured
 * when the PlayAlongLogic was compiled.
 */
public final class PlayAlongLogic$$InjectAdapter extends Binding<PlayAlongLogic>
    implements Provider<PlayAlongLogic> {

  // Injected Dependencies
  private Binding<PlayAlongObservableEventBuilder> eventBuilderBinding;
  private Binding<Router> routerBinding;
  private Binding<PlayAlongShowEntityHelper> showEntityHelperBinding;

  public PlayAlongLogic$$InjectAdapter() {
    // These are the provision and members-injection keys, and false declares the binding as not
    // singleton.
    super("com.solvotec.logic.playalong.PlayAlongLogic",
        "members/com.solvotec.logic.playalong.PlayAlongLogic", false, PlayAlongLogic.class);
  }
  
  // Obtain dependencies from complete binding context
  @Override
  public void attach(Linker linker) {
    this.eventBuilderBinding = (Binding<PlayAlongObservableEventBuilder>)linker.requestBinding("com.solvotec.logic.playalong.PlayAlongObservableEventBuilder", PlayAlongLogic.class, getClass().getClassLoader());
    this.routerBinding = (Binding<Router>)linker.requestBinding("com.solvotec.ui.router.Router", PlayAlongLogic.class, getClass().getClassLoader());
    this.showEntityHelperBinding = (Binding<PlayAlongShowEntityHelper>)linker.requestBinding("com.solvotec.logic.playalong.misc.PlayAlongShowEntityHelper", PlayAlongLogic.class, getClass().getClassLoader());
  }

  // Register the requested dependencies with the registered list
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // No members-injection bindings are added, because PlayAlongLogic receives everything through
    // its constructor.
    getBindings.add(eventBuilderBinding);
    getBindings.add(routerBinding);
    getBindings.add(showEntityHelperBinding);
  }

  // Inject dependencies into the new injectable instance
  @Override
  public PlayAlongLogic get() {
    
    // Each call builds a new PlayAlongLogic, whose constructor also creates a new
    // PlayAlongSession.
    PlayAlongLogic result = new PlayAlongLogic(eventBuilderBinding.get(), routerBinding.get(), showEntityHelperBinding.get());
    
    return result;
  }

}
