/*
 * Dagger binding that builds a new EpisodesHandler from the TopBarWidgetAdapter binding on every
 * get.
 */
package com.solvotec.logic.tv;

import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EpisodesHandler$$InjectAdapter extends Binding<EpisodesHandler> implements Provider<EpisodesHandler> {
  private Binding<TopBarWidgetAdapter> topBarWidgetAdapter;

  public EpisodesHandler$$InjectAdapter() {
    // The false flag marks the binding as not singleton, so each injection gets its own handler.
    super("com.solvotec.logic.tv.EpisodesHandler", "members/com.solvotec.logic.tv.EpisodesHandler", false, EpisodesHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    topBarWidgetAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", EpisodesHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(topBarWidgetAdapter);
  }

  @Override
  public EpisodesHandler get() {
    // Throws NullPointerException if attach has not set the field.
    EpisodesHandler result = new EpisodesHandler(topBarWidgetAdapter.get());
    return result;
  }

}
