/*
 * Dagger members injector for AchievementIconWidget, used only to fill fields and never to create
 * the widget. attach() must run first: it resolves the ImgixHandler binding and the members
 * binding of IconWidget through the linker, and both stay null until then. getDependencies reports
 * both for graph validation. injectMembers then sets the widget's own field and hands the same
 * object to the IconWidget binding.
 */
package com.solvotec.ui.widget;

import com.solvotec.ui.core.imgix.ImgixHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Binding for AchievementIconWidget, handles injection of ImgixHandler
 */
public final class AchievementIconWidget$$InjectAdapter extends Binding<AchievementIconWidget>  implements MembersInjector<AchievementIconWidget> {
  private Binding<ImgixHandler> imgixHandler;
  private Binding<IconWidget> supertype;

  public AchievementIconWidget$$InjectAdapter() {
      // Null provide key with a members key registers this as a members-only binding, and false
      // marks it as not a singleton.
      super(null, "members/com.solvotec.ui.widget.AchievementIconWidget", false, AchievementIconWidget.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    imgixHandler = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", AchievementIconWidget.class, getClass().getClassLoader());
    // The last two flags say that IconWidget need not have injectable members of its own and that
    // its binding is looked up as a library binding.
    supertype = (Binding<IconWidget>) linker.requestBinding("members/com.solvotec.ui.widget.IconWidget", AchievementIconWidget.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(imgixHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(AchievementIconWidget object) {
    object.imgixHandler = imgixHandler.get();
    // The widget's own field is set first, then superclass members are injected into the same
    // instance.
    supertype.injectMembers(object);
  }
}
