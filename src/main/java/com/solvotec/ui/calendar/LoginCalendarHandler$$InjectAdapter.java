package com.solvotec.ui.calendar;

import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@link LoginCalendarHandler}.
 * <p>
 * THIS IS A GENERATED FILE. DO NOT EDIT.
 */
public final class LoginCalendarHandler$$InjectAdapter extends Binding<LoginCalendarHandler> implements Provider<LoginCalendarHandler> {
  private Binding<TopBarWidgetAdapter> topBarWidgetAdapter;

  public LoginCalendarHandler$$InjectAdapter() {
    super("com.solvotec.ui.calendar.LoginCalendarHandler", "members/com.solvotec.ui.calendar.LoginCalendarHandler", false, LoginCalendarHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    topBarWidgetAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", LoginCalendarHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(topBarWidgetAdapter);
  }

  @Override
  public LoginCalendarHandler get() {
    return new LoginCalendarHandler(topBarWidgetAdapter.get());
  }

}
