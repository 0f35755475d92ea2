/*
 * Dagger members injector for TranslatedHintEditText. It sets the view's TranslationHandler field
 * and then delegates to the GothamEditText members binding, so fields injected in the superclass
 * are filled on the same object. attach requests both bindings from the Linker, getDependencies
 * reports both, and injectMembers is only valid after attach.
 */
package com.solvotec.ui.core.translation.widget;

import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamEditText;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Auto-generated file. Do not modify.
 *
 */
public final class TranslatedHintEditText$$InjectAdapter
        extends Binding<TranslatedHintEditText>
        implements MembersInjector<TranslatedHintEditText> {
    private Binding<TranslationHandler> translationHandler;
    private Binding<GothamEditText> supertype;

    public TranslatedHintEditText$$InjectAdapter() {
        // A null provide key means this binding fills members of existing objects and never
        // constructs them.
        super(null, "members/com.solvotec.ui.core.translation.widget.TranslatedHintEditText", NOT_SINGLETON, TranslatedHintEditText.class);
    }

    @Override
    public void attach(Linker linker) {
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TranslatedHintEditText.class, getClass().getClassLoader());
        // mustHaveInjections is false, so linking succeeds even if GothamEditText has no injected
        // members of its own.
        supertype = (Binding<GothamEditText>) linker.requestBinding("members/com.solvotec.ui.core.typeface.GothamEditText", TranslatedHintEditText.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(TranslatedHintEditText object) {
        object.translationHandler = translationHandler.get();
        // The subclass field is assigned before the superclass binding injects its own members.
        supertype.injectMembers(object);
    }
}
