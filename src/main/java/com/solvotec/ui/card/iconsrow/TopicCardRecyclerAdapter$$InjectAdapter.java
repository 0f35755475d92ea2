/*
 * Dagger field-injection binding for TopicCardRecyclerAdapter. attach resolves the Picasso
 * binding, getDependencies reports it as a members binding, and injectMembers sets the adapter's
 * picasso field. The adapter calls this injection itself from onCreateViewHolder.
 */
package com.solvotec.ui.card.iconsrow;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * This class is an auto generated class (by dagger) to do field-injection.
 */
public final class TopicCardRecyclerAdapter$$InjectAdapter extends Binding<TopicCardRecyclerAdapter>
        implements MembersInjector<TopicCardRecyclerAdapter> {
    private Binding<Picasso> picasso;

    public TopicCardRecyclerAdapter$$InjectAdapter() {
        super(null, "members/com.solvotec.ui.card.iconsrow.TopicCardRecyclerAdapter", false, TopicCardRecyclerAdapter.class);
    }

    @Override
    public void attach(Linker linker) {
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", TopicCardRecyclerAdapter.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(picasso);
    }

    @Override
    public void injectMembers(TopicCardRecyclerAdapter object) {
        // Replaces any earlier value each time it runs, so every onCreateViewHolder call refreshes
        // the field.
        object.picasso = picasso.get();
    }
}
