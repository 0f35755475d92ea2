/*
 * Dagger binding that builds a new PurchasePopupAnalytics from two other bindings. The linker
 * calls attach first to look up the TrackingNavigationInfo and AnalyticsManager bindings by key.
 * getDependencies reports both bindings to the graph. Each get then asks both bindings for a value
 * and passes the pair to the constructor.
 */
package com.solvotec.tracking;

import com.solvotec.logic.router.TrackingNavigationInfo;

public final class PurchasePopupAnalytics$$InjectAdapter extends dagger.internal.Binding<PurchasePopupAnalytics> implements javax.inject.Provider<PurchasePopupAnalytics> {
    private dagger.internal.Binding<TrackingNavigationInfo> trackingNavigationInfo;
    private dagger.internal.Binding<AnalyticsManager> analyticsManager;

    public PurchasePopupAnalytics$$InjectAdapter() {
        // The two string keys are the provide key and the members-injection key; false marks the
        // binding as not a singleton, and get always reaches a new constructor call.
        super("com.solvotec.tracking.PurchasePopupAnalytics", "members/com.solvotec.tracking.PurchasePopupAnalytics", false, com.solvotec.tracking.PurchasePopupAnalytics.class);
    }

    @Override
    public void attach(dagger.internal.Linker linker) {
        // Must run before createInstance, which dereferences both fields and would fail while they
        // are still null.
        trackingNavigationInfo = (dagger.internal.Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", com.solvotec.tracking.PurchasePopupAnalytics.class, getClass().getClassLoader());
        analyticsManager = (dagger.internal.Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", com.solvotec.tracking.PurchasePopupAnalytics.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(java.util.Set<dagger.internal.Binding<?>> getBindings, java.util.Set<dagger.internal.Binding<?>> injectMembersBindings) {
        getBindings.add(trackingNavigationInfo);
        getBindings.add(analyticsManager);
    }

    @Override
    public com.solvotec.tracking.PurchasePopupAnalytics get() {
        return createInstance();
    }

    public com.solvotec.tracking.PurchasePopupAnalytics createInstance() {
        return new com.solvotec.tracking.PurchasePopupAnalytics(trackingNavigationInfo.get(), analyticsManager.get());
    }
}
