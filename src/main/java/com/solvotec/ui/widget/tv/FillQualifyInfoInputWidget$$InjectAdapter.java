/*
 * Dagger member-injection binding for FillQualifyInfoInputWidget that sets its package-private
 * translationHandler field. The linker calls attach first to resolve the TranslationHandler
 * binding, and injectMembers then reads from that binding.
 */
package com.solvotec.ui.widget.tv;

import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding that injects members onto an instance of
 * {@link com.solvotec.ui.widget.tv.FillQualifyInfoInputWidget}.
 */
public final class FillQualifyInfoInputWidget$$InjectAdapter extends Binding<FillQualifyInfoInputWidget> implements MembersInjector<FillQualifyInfoInputWidget> {
  private Binding<TranslationHandler> translationHandler;

  public FillQualifyInfoInputWidget$$InjectAdapter() {
    // Null provide key with a members key and no singleton flag, so it only injects widgets built
    // elsewhere.
    super(null, "members/com.solvotec.ui.widget.tv.FillQualifyInfoInputWidget", false, FillQualifyInfoInputWidget.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", FillQualifyInfoInputWidget.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(translationHandler);
  }

  @Override
  public void injectMembers(FillQualifyInfoInputWidget object) {
    // The direct field write works because the adapter is in the widget's package.
    object.translationHandler = translationHandler.get();
  }

}
