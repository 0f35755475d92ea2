package com.solvotec.ui.calendar;

import com.solvotec.ui.core.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@link LoginCalendarScene}.
 * <p>
 * THIS IS A GENERATED FILE. DO NOT EDIT.
 */
public final class LoginCalendarScene$$InjectAdapter extends Binding<LoginCalendarScene> implements MembersInjector<LoginCalendarScene>, Provider<LoginCalendarScene> {
  private Binding<LoginCalendarHandler> handler;
  private Binding<BaseFragment> supertype;

  public LoginCalendarScene$$InjectAdapter() {
    super("com.solvotec.ui.calendar.LoginCalendarScene", "members/com.solvotec.ui.calendar.LoginCalendarScene", false, LoginCalendarScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    handler = (Binding<LoginCalendarHandler>) linker.requestBinding("com.solvotec.ui.calendar.LoginCalendarHandler", LoginCalendarScene.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", LoginCalendarScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(handler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginCalendarScene get() {
    LoginCalendarScene result = new LoginCalendarScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginCalendarScene object) {
    object.handler = handler.get();
    supertype.injectMembers(object);
  }

}
