/*
 * Dagger members-injection binding for RankingsEntryCard. attach looks up the TranslationHandler
 * and BaseCardView bindings, and injectMembers fills the card's translationHandler field before
 * running the BaseCardView injection on the same object. attach has to run before injectMembers,
 * because both bindings stay null until then.
 */
package com.solvotec.ui.card.rankings;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injection Adapter for the Rankings Entry Card, that injects the Translation handler, and then injects the members of the base card view.
 * */
public final class RankingsEntryCard$$InjectAdapter extends Binding<RankingsEntryCard>
        implements MembersInjector<RankingsEntryCard> {
    private Binding<TranslationHandler> translationHandler;
    private Binding<BaseCardView> supertype;

    public RankingsEntryCard$$InjectAdapter() {
        // A null provide key means this binding only injects members of an existing card and never
        // constructs one.
        super(null, "members/com.solvotec.ui.card.rankings.RankingsEntryCard", false,
                RankingsEntryCard.class);
    }

    @Override
    public void attach(Linker linker) {
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", RankingsEntryCard.class, getClass().getClassLoader());
        supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", RankingsEntryCard.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are reported as members-injection dependencies, so the graph checks them
        // without treating them as constructor dependencies.
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(RankingsEntryCard object) {
        object.translationHandler = translationHandler.get();
        supertype.injectMembers(object);
    }
}
