/*
 * Dagger members injector for TranslatedCheckedTextView. attach resolves the TranslationHandler
 * binding through the Linker by its key, getDependencies lists it among the members-injection
 * dependencies, and injectMembers copies the provided handler into the view's package-private
 * field. injectMembers relies on attach having run first, because the binding field is null until
 * then.
 */
package com.solvotec.ui.core.translation.widget;

import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Auto-generated file. Do not modify.
 *
 */
public final class TranslatedCheckedTextView$$InjectAdapter
        extends Binding<TranslatedCheckedTextView>
        implements MembersInjector<TranslatedCheckedTextView> {
    private Binding<TranslationHandler> translationHandler;

    public TranslatedCheckedTextView$$InjectAdapter() {
        // With no provide key, this binding only fills members of existing objects and never
        // creates them.
        super(null, "members/com.solvotec.ui.core.translation.widget.TranslatedCheckedTextView", NOT_SINGLETON, TranslatedCheckedTextView.class);
    }

    @Override
    public void attach(Linker linker) {
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TranslatedCheckedTextView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(translationHandler);
    }

    @Override
    public void injectMembers(TranslatedCheckedTextView object) {
        object.translationHandler = translationHandler.get();
    }
}
