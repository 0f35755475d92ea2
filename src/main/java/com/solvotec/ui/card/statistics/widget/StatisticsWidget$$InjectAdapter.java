/*
 * Fills the widget's translationHandler field through Dagger's binding API. attach asks the Linker
 * for the TranslationHandler binding, getDependencies reports it as a member dependency, and
 * injectMembers assigns the instance it supplies. attach must run before injectMembers, because
 * the binding field is null until then.
 */
package com.solvotec.ui.card.statistics.widget;

import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class StatisticsWidget$$InjectAdapter extends Binding<StatisticsWidget>
    implements MembersInjector<StatisticsWidget> {
  private Binding<TranslationHandler> translationHandler;

  public StatisticsWidget$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.card.statistics.widget.StatisticsWidget", false, StatisticsWidget.class);
  }

  @Override public void attach(Linker linker) {
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", StatisticsWidget.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(translationHandler);
  }

  @Override public void injectMembers(StatisticsWidget object) {
    object.translationHandler = translationHandler.get();
  }
}
