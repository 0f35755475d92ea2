/*
 * Lets Dagger fill IconWidget's injected fields. attach asks the Linker for the Picasso and
 * ImgixHandler bindings by their type keys, getDependencies reports both as members-injection
 * dependencies, and injectMembers assigns each binding's get() result to the widget's
 * package-private fields. attach must run before injectMembers, because the binding fields stay
 * null until then.
 */
package com.solvotec.ui.widget;

import com.solvotec.ui.core.imgix.ImgixHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class IconWidget$$InjectAdapter extends Binding<IconWidget> implements MembersInjector<IconWidget> {
  private Binding<Picasso> picasso;
  private Binding<ImgixHandler> imgixHandler;

  public IconWidget$$InjectAdapter() {
    // A null provide key with only the members key registers this binding for injecting into
    // existing IconWidget objects; false marks it as not a singleton.
    super(null, "members/com.solvotec.ui.widget.IconWidget", false, com.solvotec.ui.widget.IconWidget.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.solvotec.ui.widget.IconWidget.class, getClass().getClassLoader());
    imgixHandler = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", com.solvotec.ui.widget.IconWidget.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(imgixHandler);
  }

  @Override
  public void injectMembers(com.solvotec.ui.widget.IconWidget object) {
    object.picasso = picasso.get();
    object.imgixHandler = imgixHandler.get();
  }
}
