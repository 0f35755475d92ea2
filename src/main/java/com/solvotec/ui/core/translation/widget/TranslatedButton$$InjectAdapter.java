/*
 * Dagger members injector for TranslatedButton. attach asks the Linker for the TranslationHandler
 * binding, getDependencies reports that binding as a members-injection dependency, and
 * injectMembers writes the provided instance into the view's package-private field. attach has to
 * run before injectMembers, because the binding field stays null until then.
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
public final class TranslatedButton$$InjectAdapter
        extends Binding<TranslatedButton>
        implements MembersInjector<TranslatedButton> {
    private Binding<TranslationHandler> translationHandler;

    public TranslatedButton$$InjectAdapter() {
        // A null provide key registers this binding for member injection only, never for
        // constructing instances.
        super(null, "members/com.solvotec.ui.core.translation.widget.TranslatedButton", NOT_SINGLETON, TranslatedButton.class);
    }

    @Override
    public void attach(Linker linker) {
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TranslatedButton.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(translationHandler);
    }

    @Override
    public void injectMembers(TranslatedButton object) {
        object.translationHandler = translationHandler.get();
    }
}
