/*
 * Dagger field-injection binding for PersonIconsRowCard. The linker calls attach first to resolve
 * the FeedHeaderCardHelper binding and the members binding of BaseCardView. getDependencies
 * reports both as members bindings. injectMembers then fills the card's own field before it
 * delegates to the superclass binding, so attach must run before any injection.
 */
package com.solvotec.ui.card.iconsrow;

import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.card.BaseCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * This class is an auto generated class (by dagger) to do field-injection.
 */
public final class PersonIconsRowCard$$InjectAdapter extends Binding<PersonIconsRowCard>
        implements MembersInjector<PersonIconsRowCard> {
    private Binding<FeedHeaderCardHelper> feedHeaderCardHelper;
    private Binding<BaseCardView> supertype;

    public PersonIconsRowCard$$InjectAdapter() {
        // The key uses the members/ form and no provide key, so this binding only injects fields
        // into an existing card and never constructs one.
        super(null, "members/com.solvotec.ui.card.iconsrow.PersonIconsRowCard", false, PersonIconsRowCard.class);
    }

    @Override
    public void attach(Linker linker) {
        feedHeaderCardHelper = (Binding<FeedHeaderCardHelper>) linker.requestBinding("com.solvotec.ui.card.FeedHeaderCardHelper", PersonIconsRowCard.class,
                getClass().getClassLoader());
        supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView",
                PersonIconsRowCard.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(feedHeaderCardHelper);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(PersonIconsRowCard card) {
        card.feedHeaderCardHelper = feedHeaderCardHelper.get();
        // Runs after the card's own field is set, so BaseCardView's injected members are filled
        // through the superclass's binding.
        supertype.injectMembers(card);
    }
}
