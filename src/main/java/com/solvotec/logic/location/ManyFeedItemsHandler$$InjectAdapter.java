/*
 * Dagger binding that builds a ManyFeedItemsHandler by calling its constructor with a card
 * factory, a top bar adapter and a feed store looked up from the graph. attach must run first to
 * resolve the three dependency bindings that getDependencies reports and get reads.
 */
package com.solvotec.logic.location;

import com.solvotec.logic.feed.FeedItemFactory;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ManyFeedItemsHandler}'s constructor.
 */
public final class ManyFeedItemsHandler$$InjectAdapter extends Binding<ManyFeedItemsHandler> implements Provider<ManyFeedItemsHandler> {
    private Binding<FeedItemFactory> feedItemFactory;
    private Binding<TopBarWidgetAdapter> topBarWidgetAdapter;
    private Binding<FeedStore> feedManager;

    public ManyFeedItemsHandler$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so each get() builds a new handler.
        super("com.solvotec.logic.location.ManyFeedItemsHandler", "members/com.solvotec.logic.location.ManyFeedItemsHandler", false, ManyFeedItemsHandler.class);
    }

    @Override public void attach(Linker linker) {
        feedItemFactory = (Binding<FeedItemFactory>) linker.requestBinding("com.solvotec.logic.feed.FeedItemFactory", ManyFeedItemsHandler.class, getClass().getClassLoader());
        topBarWidgetAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", ManyFeedItemsHandler.class, getClass().getClassLoader());
        // The FeedStore argument is resolved under the FeedManager key, so whatever the graph
        // binds to that key is what the handler receives.
        feedManager = (Binding<FeedStore>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", ManyFeedItemsHandler.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(feedItemFactory);
        getBindings.add(topBarWidgetAdapter);
        getBindings.add(feedManager);
    }

    @Override public ManyFeedItemsHandler get() {
        // Arguments follow the constructor order: factory, top bar adapter, feed store.
        return new ManyFeedItemsHandler(feedItemFactory.get(), topBarWidgetAdapter.get(), feedManager.get());
    }
}
