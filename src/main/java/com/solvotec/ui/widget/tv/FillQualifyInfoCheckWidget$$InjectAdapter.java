/*
 * Dagger member-injection binding that fills FillQualifyInfoCheckWidget's translationHandler
 * field. attach must run before injectMembers, because attach resolves the TranslationHandler
 * binding that injectMembers reads from.
 */
package com.solvotec.ui.widget.tv;

import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding that injects members onto an instance of
 * {@link com.solvotec.ui.widget.tv.FillQualifyInfoCheckWidget}.
 */
public final class FillQualifyInfoCheckWidget$$InjectAdapter extends Binding<FillQualifyInfoCheckWidget> implements MembersInjector<FillQualifyInfoCheckWidget> {
  private Binding<TranslationHandler> translationHandler;

  public FillQualifyInfoCheckWidget$$InjectAdapter() {
    // No provide key, only a members key, and not a singleton, so this binding injects existing
    // widgets rather than creating them.
    super(null, "members/com.solvotec.ui.widget.tv.FillQualifyInfoCheckWidget", false, FillQualifyInfoCheckWidget.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", FillQualifyInfoCheckWidget.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members-injection dependency so the linker links it before injection happens.
    injectMembersBindings.add(translationHandler);
  }

  @Override
  public void injectMembers(FillQualifyInfoCheckWidget object) {
    object.translationHandler = translationHandler.get();
  }

}
