/*
 * Dagger binding that builds the singleton PictureChooser from an Application and an ImgixHandler.
 * attach resolves both keys through the Linker and getDependencies reports them. get then calls
 * the constructor with the application first and the handler second.
 */
package com.solvotec.logic;

import android.app.Application;

import com.solvotec.ui.core.imgix.ImgixHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} implementation for
 * {@link com.solvotec.logic.PictureChooser}.
 */
public final class PictureChooser$$InjectAdapter extends Binding<PictureChooser> implements Provider<PictureChooser> {
  private Binding<Application> applicationBinding;
  private Binding<ImgixHandler> imgixHandlerBinding;

  public PictureChooser$$InjectAdapter() {
    // IS_SINGLETON has the graph keep and reuse a single PictureChooser, which agrees with the
    // @Singleton annotation on the class.
    super("com.solvotec.logic.PictureChooser", "members/com.solvotec.logic.PictureChooser", IS_SINGLETON, PictureChooser.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Both keys are plain type names, and PictureChooser.class is given as the requirer.
    applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", PictureChooser.class, getClass().getClassLoader());
    imgixHandlerBinding = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", PictureChooser.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are constructor arguments, and no members-injection dependencies are added.
    getBindings.add(applicationBinding);
    getBindings.add(imgixHandlerBinding);
  }

  @Override
  public PictureChooser get() {
    return new PictureChooser(applicationBinding.get(), imgixHandlerBinding.get());
  }

}
