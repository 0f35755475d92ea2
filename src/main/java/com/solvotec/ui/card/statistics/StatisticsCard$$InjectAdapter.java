/*
 * Dagger members-injection binding for StatisticsCard. attach requests the FeedHeaderCardHelper
 * binding and the BaseCardView members binding, and getDependencies reports both. injectMembers
 * sets feedHeaderCardHelper and then lets the supertype binding inject the inherited fields.
 * attach must run first so that both bindings exist.
 */
package com.solvotec.ui.card.statistics;

import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.card.BaseCardView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class StatisticsCard$$InjectAdapter extends Binding<StatisticsCard> implements MembersInjector<StatisticsCard> {
    private Binding<FeedHeaderCardHelper> feedHeaderCardHelper;
    private Binding<BaseCardView> supertype;

    public StatisticsCard$$InjectAdapter() {
        super(null, "members/com.solvotec.ui.card.statistics.StatisticsCard", false, StatisticsCard.class);
    }

    @Override
    public void attach(Linker linker) {
        feedHeaderCardHelper = (Binding<FeedHeaderCardHelper>) linker.requestBinding("com.solvotec.ui.card.FeedHeaderCardHelper", StatisticsCard.class, getClass().getClassLoader());
        // The false and true flags allow BaseCardView to have no injectable members and mark the
        // request as a library binding.
        supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", StatisticsCard.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(feedHeaderCardHelper);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(StatisticsCard object) {
        object.feedHeaderCardHelper = feedHeaderCardHelper.get();
        supertype.injectMembers(object);
    }
}
