package com.solvotec.logic.discover.analytics;

import java.util.Set;

import javax.inject.Provider;

import com.solvotec.tracking.AnalyticsManager;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Injection binding that builds DiscoverHandlerAnalytics from its AnalyticsManager.
 */
public final class DiscoverHandlerAnalytics$$InjectAdapter extends Binding<DiscoverHandlerAnalytics> implements Provider<DiscoverHandlerAnalytics> {
    private Binding<AnalyticsManager> analyticsManagerBinding;

    public DiscoverHandlerAnalytics$$InjectAdapter() {
        super("com.solvotec.logic.discover.analytics.DiscoverHandlerAnalytics", "members/com.solvotec.logic.discover.analytics.DiscoverHandlerAnalytics", false, DiscoverHandlerAnalytics.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public final void attach(Linker linker) {
        // The key string must match the key AnalyticsManager is bound under; attach must run
        // before get().
        analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", DiscoverHandlerAnalytics.class, getClass().getClassLoader());
    }

    /**
     * Adds every dependency of this binding to the given set.
     */
    @Override
    public final void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
        // The only dependency; nothing is field-injected.
        get.add(analyticsManagerBinding);
    }

    /**
     * Returns a fully-injected instance of this binding's type.
     */
    @Override
    public final DiscoverHandlerAnalytics get() {
        return new DiscoverHandlerAnalytics(analyticsManagerBinding.get());
    }
}
