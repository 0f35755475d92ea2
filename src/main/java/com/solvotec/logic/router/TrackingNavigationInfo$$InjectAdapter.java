/*
 * Dagger adapter that builds TrackingNavigationInfo through its constructor from three other
 * bindings. attach must run first: it looks up the NavigationInfo, IAnalyticsManager and
 * TopicForTrackingHelper bindings by key, getDependencies reports them to the object graph, and
 * each get() then calls newInstance with the values those bindings currently provide.
 */
package com.solvotec.logic.router;

import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.tracking.IAnalyticsManager;
import com.solvotec.ui.router.NavigationInfo;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TrackingNavigationInfo$$InjectAdapter extends Binding<TrackingNavigationInfo> implements Provider<TrackingNavigationInfo> {
    private Binding<NavigationInfo> navigationInfoBinding;
    private Binding<IAnalyticsManager> analyticsManagerBinding;
    private Binding<TopicForTrackingHelper> topicHelperBinding;

    public TrackingNavigationInfo$$InjectAdapter() {
        // The false argument marks this binding as not a singleton, which matches get() calling
        // newInstance and building a new object every time.
        super("com.solvotec.logic.router.TrackingNavigationInfo", "members/com.solvotec.logic.router.TrackingNavigationInfo", false, TrackingNavigationInfo.class);
    }

    @Override
    public void attach(Linker linker) {
        navigationInfoBinding = (Binding<NavigationInfo>) linker.requestBinding("com.solvotec.ui.router.NavigationInfo",
                TrackingNavigationInfo.class, getClass().getClassLoader());
        analyticsManagerBinding = (Binding<IAnalyticsManager>) linker.requestBinding("com.solvotec.tracking.IAnalyticsManager",
                TrackingNavigationInfo.class, getClass().getClassLoader());
        topicHelperBinding = (Binding<TopicForTrackingHelper>) linker.requestBinding("com.solvotec.logic.topic.tracking.TopicForTrackingHelper",
                TrackingNavigationInfo.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembers) {
        // Only getBindings is filled; injectMembers stays empty because this adapter injects
        // nothing into fields after construction.
        getBindings.add(navigationInfoBinding);
        getBindings.add(analyticsManagerBinding);
        getBindings.add(topicHelperBinding);
    }

    @Override
    public TrackingNavigationInfo get() {
        return newInstance();
    }

    public TrackingNavigationInfo newInstance() {
        TrackingNavigationInfo result = new TrackingNavigationInfo(navigationInfoBinding.get(), analyticsManagerBinding.get(),
                topicHelperBinding.get());
        return result;
    }
}
