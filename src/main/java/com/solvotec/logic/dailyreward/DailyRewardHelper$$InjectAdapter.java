/*
 * Dagger 1 binding that builds the singleton DailyRewardHelper. attach resolves the four
 * constructor arguments through the Linker, get passes their values to the constructor, and
 * getDependencies reports those bindings for graph validation.
 */
package com.solvotec.logic.dailyreward;

import android.content.SharedPreferences;

import com.solvotec.logic.store.StoreAnalyticsHandler;
import com.solvotec.service.model.dailyreward.api.DailyRewardService;
import com.solvotec.tracking.AnalyticsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DailyRewardHelper$$InjectAdapter extends Binding<DailyRewardHelper> implements Provider<DailyRewardHelper> {
    /**
     * All four fields are null until attach has run, so calling get earlier would throw a
     * NullPointerException.
     */
    private Binding<AnalyticsManager> analyticsManagerBinding;
    private Binding<DailyRewardService> dailyRewardServiceBinding;
    private Binding<SharedPreferences> sharedPreferencesBinding;
    private Binding<StoreAnalyticsHandler> storeAnalyticsHandlerBinding;

    public DailyRewardHelper$$InjectAdapter() {
        // The third argument, true, marks the binding as a singleton, matching the @Singleton
        // annotation on DailyRewardHelper.
        super("com.solvotec.logic.dailyreward.DailyRewardHelper", "members/com.solvotec.logic.dailyreward.DailyRewardHelper", true, DailyRewardHelper.class);
    }

    @Override // dagger.internal.Binding
    public void attach(Linker linker) {
        // Each request is keyed by the fully qualified type name, with DailyRewardHelper.class as
        // the requester and this class's loader.
        this.dailyRewardServiceBinding = (Binding<DailyRewardService>) linker.requestBinding("com.solvotec.service.model.dailyreward.api.DailyRewardService", DailyRewardHelper.class, getClass().getClassLoader());
        this.storeAnalyticsHandlerBinding = (Binding<StoreAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.store.StoreAnalyticsHandler", DailyRewardHelper.class, getClass().getClassLoader());
        this.analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", DailyRewardHelper.class, getClass().getClassLoader());
        this.sharedPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DailyRewardHelper.class, getClass().getClassLoader());
    }

    @Override // dagger.internal.Binding, javax.inject.Provider
    public DailyRewardHelper get() {
        // Argument order must match the constructor: service, store analytics handler, analytics
        // manager, then shared preferences.
        DailyRewardHelper result = new DailyRewardHelper(this.dailyRewardServiceBinding.get(), this.storeAnalyticsHandlerBinding.get(), this.analyticsManagerBinding.get(), this.sharedPreferencesBinding.get());
        return result;
    }

    @Override // dagger.internal.Binding
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> set) {
        // Only the four constructor bindings go into the first set, and the second set is not
        // touched.
        getBindings.add(this.dailyRewardServiceBinding);
        getBindings.add(this.storeAnalyticsHandlerBinding);
        getBindings.add(this.analyticsManagerBinding);
        getBindings.add(this.sharedPreferencesBinding);
    }
}
