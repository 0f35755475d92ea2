/*
 * Dagger members-injection binding for RankingsPagerCard, built the same way as the
 * RankingsEntryCard adapter. attach resolves TranslationHandler and the BaseCardView members
 * binding, and injectMembers sets translationHandler before running the supertype's injection.
 * Calling injectMembers before attach would dereference null bindings.
 */
package com.solvotec.ui.card.rankings;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class RankingsPagerCard$$InjectAdapter extends Binding<RankingsPagerCard>
        implements MembersInjector<RankingsPagerCard> {
    private Binding<TranslationHandler> translationHandler;
    private Binding<BaseCardView> supertype;

    public RankingsPagerCard$$InjectAdapter() {
        // No provide key is given, so the binding never creates a card; it only fills one.
        super(null, "members/com.solvotec.ui.card.rankings.RankingsPagerCard", false,
                RankingsPagerCard.class);
    }

    @Override
    public void attach(Linker linker) {
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", RankingsPagerCard.class, getClass().getClassLoader());
        supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", RankingsPagerCard.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(RankingsPagerCard object) {
        // The card's own field is set first; the supertype then fills the fields declared in
        // BaseCardView.
        object.translationHandler = translationHandler.get();
        supertype.injectMembers(object);
    }
}
