/*
 * Tells the Dagger object graph how to build the singleton EmailReportHelper. attach asks the
 * Linker for the five constructor dependencies and keeps their bindings, and getDependencies
 * reports them so the graph can resolve and check them. get then reads each binding and passes the
 * values to the constructor, so attach must have run before get.
 */
package com.solvotec.reports;

import android.app.Application;

import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.NavigationInfo;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit.Endpoint;

/**
 * {@link javax.inject.Provider} implementation to perform injection of {@code EmailReportHelper}
 */
public final class EmailReportHelper$$InjectAdapter extends Binding<EmailReportHelper> implements Provider<EmailReportHelper> {
    private Binding<Application> applicationBinding;
    private Binding<NavigationInfo> navigationInfoBinding;
    private Binding<Endpoint> endpointBinding;
    private Binding<TranslationHandler> translationHandlerBinding;
    private Binding<Boolean> isDebugBinding;

    public EmailReportHelper$$InjectAdapter() {
        // The first key is the one this binding is looked up by, and the second is the
        // members-injection key. true marks it as a singleton, so the graph keeps one instance.
        super("com.solvotec.reports.EmailReportHelper", "members/com.solvotec.reports.EmailReportHelper", true, EmailReportHelper.class);
    }

    @Override
    public void attach(final Linker linker) {
        this.applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", EmailReportHelper.class, getClass().getClassLoader());
        this.navigationInfoBinding = (Binding<NavigationInfo>) linker.requestBinding("com.solvotec.ui.router.NavigationInfo", EmailReportHelper.class, getClass().getClassLoader());
        this.endpointBinding = (Binding<Endpoint>) linker.requestBinding("retrofit.Endpoint", EmailReportHelper.class, getClass().getClassLoader());
        this.translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", EmailReportHelper.class, getClass().getClassLoader());
        // The Boolean is looked up under a key that carries the IsDebug qualifier, so it only
        // matches a binding with that qualifier and not a plain Boolean.
        this.isDebugBinding = (Binding<Boolean>) linker.requestBinding("@com.solvotec.reports.IsDebug()/java.lang.Boolean", EmailReportHelper.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        // Only constructor dependencies are listed, because nothing is injected into fields.
        getBindings.add(applicationBinding);
        getBindings.add(navigationInfoBinding);
        getBindings.add(endpointBinding);
        getBindings.add(translationHandlerBinding);
        getBindings.add(isDebugBinding);
    }

    @Override
    public EmailReportHelper get() {
        // Arguments follow the constructor's order. A null from isDebugBinding would throw when
        // the constructor unboxes it into its boolean field.
        EmailReportHelper result = new EmailReportHelper(applicationBinding.get(), navigationInfoBinding.get(), endpointBinding.get(), translationHandlerBinding.get(), isDebugBinding.get());
        return result;
    }
}
