/*
 * Dagger binding that constructs SettingsHandlerAnalytics with its single dependency. attach
 * resolves the IAnalyticsManager binding by its string key. getDependencies exposes that binding
 * to the graph for linking. get then builds a new instance on every call, since the constructor
 * passes false for the singleton flag.
 */
package com.solvotec.logic.settings.analytics;

import com.solvotec.tracking.IAnalyticsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects com.solvotec.logic.settings.analytics.SettingsHandlerAnalytics
 */
public final class SettingsHandlerAnalytics$$InjectAdapter extends Binding<SettingsHandlerAnalytics> implements Provider<SettingsHandlerAnalytics> {
    private Binding<IAnalyticsManager> analyticsManager;

    public SettingsHandlerAnalytics$$InjectAdapter() {
        super("com.solvotec.logic.settings.analytics.SettingsHandlerAnalytics", "members/com.solvotec.logic.settings.analytics.SettingsHandlerAnalytics", false, SettingsHandlerAnalytics.class);
    }

    @Override
    public void attach(Linker linker) {
        analyticsManager = (Binding<IAnalyticsManager>) linker.requestBinding("com.solvotec.tracking.IAnalyticsManager", SettingsHandlerAnalytics.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor injection only, so the members-injection set stays empty.
        getBindings.add(analyticsManager);
    }

    @Override
    public SettingsHandlerAnalytics get() {
        return new SettingsHandlerAnalytics(
                analyticsManager.get());
    }
}
