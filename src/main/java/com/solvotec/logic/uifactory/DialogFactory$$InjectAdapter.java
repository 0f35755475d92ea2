/*
 * Dagger binding that supplies DialogFactory from a Router binding. The linker calls attach to
 * resolve the Router, getDependencies reports it as a constructor dependency, and get builds a new
 * factory from the Router's current value.
 */
package com.solvotec.logic.uifactory;

import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final  class DialogFactory$$InjectAdapter extends Binding<DialogFactory> implements Provider<DialogFactory> {
  private Binding<Router> routerBinding;

  public DialogFactory$$InjectAdapter() {
    // The two keys are for provision and for members injection; false marks the binding as not a
    // singleton.
    super("com.solvotec.logic.uifactory.DialogFactory", "members/com.solvotec.logic.uifactory.DialogFactory", false, DialogFactory.class);
    
    
  }

  @Override
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", DialogFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    
  }

  @Override
  public DialogFactory get() {
    
    // Requires attach to have run first, since routerBinding stays null until then; each call
    // returns a new DialogFactory.
    DialogFactory result = new DialogFactory(routerBinding.get());
    
    return result;
  }

}
