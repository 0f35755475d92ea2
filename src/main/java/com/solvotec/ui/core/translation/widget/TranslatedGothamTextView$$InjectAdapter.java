/*
 * Dagger members injector for TranslatedGothamTextView. It fills the view's own TranslationHandler
 * field and then hands the same object to the GothamTextView members binding, so inherited
 * injected fields are filled as well. attach resolves both bindings, getDependencies reports both
 * as members-injection dependencies, and attach must run before injectMembers.
 */
package com.solvotec.ui.core.translation.widget;

import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Auto-generated file. Do not modify.
 *
 */
public final class TranslatedGothamTextView$$InjectAdapter
        extends Binding<TranslatedGothamTextView>
        implements MembersInjector<TranslatedGothamTextView> {
    private Binding<TranslationHandler> translationHandler;
    private Binding<GothamTextView> supertype;

    public TranslatedGothamTextView$$InjectAdapter() {
        // A null provide key makes this binding usable only for member injection, never for
        // creating instances.
        super(null, "members/com.solvotec.ui.core.translation.widget.TranslatedGothamTextView", NOT_SINGLETON, TranslatedGothamTextView.class);
    }

    @Override
    public void attach(Linker linker) {
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TranslatedGothamTextView.class, getClass().getClassLoader());
        // mustHaveInjections is false here, so the superclass members binding is accepted even if
        // GothamTextView declares no injected members.
        supertype = (Binding<GothamTextView>) linker.requestBinding("members/com.solvotec.ui.core.typeface.GothamTextView", TranslatedGothamTextView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(TranslatedGothamTextView object) {
        object.translationHandler = translationHandler.get();
        // The own field is set first, and the superclass binding then injects its members into the
        // same instance.
        supertype.injectMembers(object);
    }
}
