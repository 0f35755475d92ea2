/*
 * Dagger member-injection binding that fills the picasso field of TopicGridCardRecyclerAdapter.
 * The linker must call attach first to resolve the Picasso binding. getDependencies then reports
 * that binding as a members dependency, and injectMembers copies its current instance into the
 * target, which cannot work before attach has run.
 */
package com.solvotec.ui.card.iconsgrid;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TopicGridCardRecyclerAdapter$$InjectAdapter extends Binding<TopicGridCardRecyclerAdapter>
        implements MembersInjector<TopicGridCardRecyclerAdapter> {
    private Binding<Picasso> picasso;

    public TopicGridCardRecyclerAdapter$$InjectAdapter() {
        // Registers under the members key only, with no provide key, and is not a singleton.
        super(null, "members/com.solvotec.ui.card.iconsgrid.TopicGridCardRecyclerAdapter", false,
                com.solvotec.ui.card.iconsgrid.TopicGridCardRecyclerAdapter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso",
                com.solvotec.ui.card.iconsgrid.TopicGridCardRecyclerAdapter.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(picasso);
    }

    /**
     * Injects the Picasso instance into the "picasso" field of the given adapter.
     */
    @Override
    public void injectMembers(TopicGridCardRecyclerAdapter object) {
        object.picasso = picasso.get();
    }
}
