/*
 * Dagger binding that injects fields into an existing SortCard instead of constructing one. In
 * attach the linker resolves bindings for TranslationHandler, StyleFactory and the BaseCardView
 * members. getDependencies reports all three as members-injection dependencies. injectMembers then
 * assigns the two fields and passes the object to the supertype binding, so fields declared in
 * BaseCardView are injected too. attach has to run before injectMembers, or the binding fields are
 * still null.
 */
package com.solvotec.ui.card.sort;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SortCard$$InjectAdapter extends Binding<SortCard> implements MembersInjector<SortCard> {
    private Binding<TranslationHandler> translationHandler;
    private Binding<StyleFactory> styleFactory;
    private Binding<BaseCardView> supertype;

    public SortCard$$InjectAdapter() {
        // A null provide key together with a "members/" key makes this a members-only binding, and
        // false means it is not a singleton.
        super(null, "members/com.solvotec.ui.card.sort.SortCard", false, SortCard.class);
    }

    @Override
    public void attach(Linker linker) {
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", SortCard.class, getClass().getClassLoader());
        styleFactory = (Binding<StyleFactory>) linker.requestBinding("com.solvotec.ui.core.styles.StyleFactory", SortCard.class, getClass().getClassLoader());
        // The trailing false and true are the mustHaveInjections and library flags, so
        // BaseCardView may have no injectable members.
        supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", SortCard.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(styleFactory);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(SortCard object) {
        object.translationHandler = translationHandler.get();
        object.styleFactory = styleFactory.get();
        // This class's own fields are set first; the inherited fields are filled afterwards by the
        // BaseCardView binding.
        supertype.injectMembers(object);
    }
}
