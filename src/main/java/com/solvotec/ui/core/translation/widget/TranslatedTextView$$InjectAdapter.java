/*
 * Dagger members injector for TranslatedTextView. attach obtains the TranslationHandler binding
 * from the Linker, getDependencies adds it to the members-injection dependencies, and
 * injectMembers assigns the provided handler to the view's package-private field. attach must
 * precede injectMembers, because the binding field is null until linking.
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
public final class TranslatedTextView$$InjectAdapter
        extends Binding<TranslatedTextView>
        implements MembersInjector<TranslatedTextView> {
    private Binding<TranslationHandler> translationHandler;

    public TranslatedTextView$$InjectAdapter() {
        // The null provide key restricts this binding to member injection and never to
        // constructing instances.
        super(null, "members/com.solvotec.ui.core.translation.widget.TranslatedTextView", NOT_SINGLETON, TranslatedTextView.class);
    }

    @Override
    public void attach(Linker linker) {
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TranslatedTextView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(translationHandler);
    }

    @Override
    public void injectMembers(TranslatedTextView object) {
        object.translationHandler = translationHandler.get();
    }
}
