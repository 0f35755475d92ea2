/*
 * Supplies GcmIntentService instances to Dagger's object graph and fills the seven dependency
 * fields on existing ones. attach resolves one Binding per dependency from the Linker, and
 * getDependencies reports all of them as members-injection dependencies. get and injectMembers
 * then read a value from each binding into the service's fields. attach has to run before get or
 * injectMembers, since the binding fields stay null until it does.
 */
package com.solvotec.google.gcm;

import com.solvotec.logic.LifecycleMonitor;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.notifications.NotificationAnalyticsHandler;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.notifications.NotificationReceiver;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection binding for GcmIntentService
 */
public final class GcmIntentService$$InjectAdapter extends Binding<GcmIntentService> implements MembersInjector<GcmIntentService>, Provider<GcmIntentService> {
    /**
     * One binding per injected field of GcmIntentService, each filled by attach and read by
     * injectMembers.
     */
    private Binding<NotificationManager> notificationManagerBinding;
    private Binding<NotificationReceiver> notificationReceiverBinding;
    private Binding<TranslationHandler> translationHandlerBinding;
    private Binding<LifecycleMonitor> lifecycleMonitorBinding;
    private Binding<Picasso> picassoBinding;
    private Binding<FeatureAccessHelper> featureAccessHelperBinding;
    private Binding<NotificationAnalyticsHandler> analyticsHandlerBinding;

    public GcmIntentService$$InjectAdapter() {
        // The first key is the one used to provide the class, the second the one used to inject
        // members of an existing instance; false marks the binding as not a singleton, so each get
        // call builds a new service.
        super("com.solvotec.google.gcm.GcmIntentService", "members/com.solvotec.google.gcm.GcmIntentService", false,  GcmIntentService.class);
    }

    /**
     * Used to resolve the dependencies
     */
    @Override public void attach(Linker linker) {
        // Keys are fully qualified class names; GcmIntentService.class is passed as the type that
        // requires the binding, and this class's loader is used to look it up.
        notificationManagerBinding = (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", GcmIntentService.class, getClass().getClassLoader());
        notificationReceiverBinding = (Binding<NotificationReceiver>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationReceiver", GcmIntentService.class, getClass().getClassLoader());
        translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", GcmIntentService.class, getClass().getClassLoader());
        lifecycleMonitorBinding = (Binding<LifecycleMonitor>) linker.requestBinding("com.solvotec.logic.LifecycleMonitor", GcmIntentService.class, getClass().getClassLoader());
        picassoBinding = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", GcmIntentService.class, getClass().getClassLoader());
        featureAccessHelperBinding = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", GcmIntentService.class, getClass().getClassLoader());
        analyticsHandlerBinding = (Binding<NotificationAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.notifications.NotificationAnalyticsHandler", GcmIntentService.class, getClass().getClassLoader());
    }

    /**
     * Nothing goes into getBindings because the service is built with its no-argument constructor;
     * all seven bindings are needed only for field injection.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(notificationManagerBinding);
        injectMembersBindings.add(notificationReceiverBinding);
        injectMembersBindings.add(translationHandlerBinding);
        injectMembersBindings.add(lifecycleMonitorBinding);
        injectMembersBindings.add(picassoBinding);
        injectMembersBindings.add(featureAccessHelperBinding);
        injectMembersBindings.add(analyticsHandlerBinding);
    }

    /**
     * Create the instance
     */
    @Override public GcmIntentService get() {
        // Construction takes no arguments, so every dependency arrives through injectMembers
        // before the instance is returned.
        GcmIntentService result = new GcmIntentService();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the fields of the given service
     */
    @Override public void injectMembers(GcmIntentService object) {
        // The service's injected fields have package visibility, which lets this same-package
        // class assign them directly; each get call asks the graph for the current value of that
        // dependency.
        object.notificationManager = notificationManagerBinding.get();
        object.notificationReceiver = notificationReceiverBinding.get();
        object.translationHandler = translationHandlerBinding.get();
        object.lifecycleMonitor = lifecycleMonitorBinding.get();
        object.picasso = picassoBinding.get();
        object.featureAccessHelper = featureAccessHelperBinding.get();
        object.analyticsHandler = analyticsHandlerBinding.get();
    }
}
