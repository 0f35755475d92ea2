/*
 * Dagger binding that constructs SimpleListItemFactory from an Activity and an ImgixHandler.
 * attach resolves both by their fully qualified keys, getDependencies reports them as constructor
 * dependencies, and get builds a fresh factory from their current values.
 */
package com.solvotec.logic.uifactory;

import android.app.Activity;

import com.solvotec.ui.core.imgix.ImgixHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final  class SimpleListItemFactory$$InjectAdapter extends Binding<SimpleListItemFactory> implements Provider<SimpleListItemFactory> {
  private Binding<Activity> activityBinding;
  private Binding<ImgixHandler> imgixHandlerBinding;

  public SimpleListItemFactory$$InjectAdapter() {
    // Provision key, members-injection key, and false for not a singleton, so each get() yields a
    // separate factory.
    super("com.solvotec.logic.uifactory.SimpleListItemFactory", "members/com.solvotec.logic.uifactory.SimpleListItemFactory", false, SimpleListItemFactory.class);
    
    
  }

  @Override
  public void attach(Linker linker) {
    // Both requests name SimpleListItemFactory as the requiring class and load keys through this
    // adapter's class loader.
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", SimpleListItemFactory.class, getClass().getClassLoader());
    imgixHandlerBinding = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", SimpleListItemFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityBinding);
    getBindings.add(imgixHandlerBinding);
    
  }

  @Override
  public SimpleListItemFactory get() {
    
    // Arguments follow constructor order, Activity then ImgixHandler; attach must have run or both
    // bindings are still null.
    SimpleListItemFactory result = new SimpleListItemFactory(activityBinding.get(), imgixHandlerBinding.get());
    
    return result;
  }

}
