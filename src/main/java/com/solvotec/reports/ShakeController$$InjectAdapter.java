/*
 * Builds the singleton ShakeController for the Dagger object graph. attach requests bindings for
 * the five constructor dependencies from the Linker, and getDependencies lists them so the graph
 * resolves them. get constructs a controller from their values, so attach has to run first.
 * EmailReportHelper is requested by its own class key, so whatever binding the graph has under
 * that key supplies it.
 */
package com.solvotec.reports;

import android.hardware.SensorManager;

import com.solvotec.logic.LifecycleMonitor;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link javax.inject.Provider} implementation to perform injection of {@code ShakeController}
 */
public final class ShakeController$$InjectAdapter extends Binding<ShakeController> implements Provider<ShakeController> {
    private Binding<LifecycleMonitor> lifecycleMonitorBinding;
    private Binding<SensorManager> sensorManagerBinding;
    private Binding<EmailReportHelper> emailReportHelperBinding;
    private Binding<TranslationHandler> translationHandlerBinding;
    private Binding<BooleanPreference> shakeAndReportPrefBinding;

    public ShakeController$$InjectAdapter() {
        // Marked singleton, so the graph keeps one controller and, through it, one shake detector.
        super("com.solvotec.reports.ShakeController", "members/com.solvotec.reports.ShakeController", true, ShakeController.class);
    }

    @Override
    public void attach(final Linker linker) {
        this.lifecycleMonitorBinding = (Binding<LifecycleMonitor>) linker.requestBinding("com.solvotec.logic.LifecycleMonitor", ShakeController.class, getClass().getClassLoader());
        this.sensorManagerBinding = (Binding<SensorManager>) linker.requestBinding("android.hardware.SensorManager", ShakeController.class, getClass().getClassLoader());
        this.emailReportHelperBinding = (Binding<EmailReportHelper>) linker.requestBinding("com.solvotec.reports.EmailReportHelper", ShakeController.class, getClass().getClassLoader());
        this.translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ShakeController.class, getClass().getClassLoader());
        // The preference is found under a key carrying the ShakeAndReportPref qualifier, which
        // keeps it apart from other BooleanPreference bindings.
        this.shakeAndReportPrefBinding = (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.logic.settings.sharedprefs.ShakeAndReportPref()/com.solvotec.ui.core.prefs.BooleanPreference", ShakeController.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        getBindings.add(lifecycleMonitorBinding);
        getBindings.add(sensorManagerBinding);
        getBindings.add(emailReportHelperBinding);
        getBindings.add(translationHandlerBinding);
        getBindings.add(shakeAndReportPrefBinding);
    }

    @Override
    public ShakeController get() {
        // Arguments follow the constructor's order, with SensorManager second.
        ShakeController result = new ShakeController(lifecycleMonitorBinding.get(), sensorManagerBinding.get(), emailReportHelperBinding.get(), translationHandlerBinding.get(), shakeAndReportPrefBinding.get());
        return result;
    }
}
