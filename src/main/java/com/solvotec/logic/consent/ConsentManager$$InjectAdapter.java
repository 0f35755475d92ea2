/*
 * Builds ConsentManager instances for the Dagger 1 object graph. attach must run first: it asks
 * the Linker for a binding for each of the five constructor arguments and keeps them in fields.
 * get then reads one value from each binding and passes them in constructor order to a new
 * ConsentManager. getDependencies reports the same five bindings so the graph can check and link
 * them.
 */
package com.solvotec.logic.consent;

import android.app.Activity;

import com.solvotec.logic.PEngineManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ConsentManager>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructor when one of our clients needs an
 *     instance.
 * </ul>
 */
public final class ConsentManager$$InjectAdapter extends Binding<ConsentManager> implements Provider<ConsentManager> {
    /**
     * Each binding field stays null until attach runs, and get and getDependencies rely on that
     * call having happened.
     */
    private Binding<Activity> activityBinding;
    private Binding<AnalyticsManager> analyticsManagerBinding;
    private Binding<PEngineManager> gcsManagerBinding;
    private Binding<PopupNotificationsLayerAdapter> popupLayerAdapterBinding;
    private Binding<PopupNotificationsListHandler> popupListHandlerBinding;

    public ConsentManager$$InjectAdapter() {
        // The arguments are the provide key, the members-injection key, the singleton flag (here
        // false), and the class the binding serves.
        super("com.solvotec.logic.consent.ConsentManager", "members/com.solvotec.logic.consent.ConsentManager", false, ConsentManager.class);
    }

    @Override // dagger.internal.Binding
    public void attach(Linker linker) {
        // ConsentManager.class is passed as the requesting class, and this adapter's class loader
        // is used to load the keyed type.
        this.activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", ConsentManager.class, getClass().getClassLoader());
        this.analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", ConsentManager.class, getClass().getClassLoader());
        this.popupLayerAdapterBinding = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", ConsentManager.class, getClass().getClassLoader());
        this.popupListHandlerBinding = (Binding<PopupNotificationsListHandler>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", ConsentManager.class, getClass().getClassLoader());
        this.gcsManagerBinding = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", ConsentManager.class, getClass().getClassLoader());
    }

    @Override // dagger.internal.Binding, javax.inject.Provider
    public ConsentManager get() {
        // Argument order follows the ConsentManager constructor: activity, analytics manager,
        // layer adapter, list handler, then engine manager. Each call constructs a fresh instance.
        ConsentManager result = new ConsentManager(this.activityBinding.get(), this.analyticsManagerBinding.get(), this.popupLayerAdapterBinding.get(), this.popupListHandlerBinding.get(), this.gcsManagerBinding.get());
        return result;
    }

    @Override // dagger.internal.Binding
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> set) {
        // Only the first set is filled, and the second set passed in is left unchanged.
        getBindings.add(this.activityBinding);
        getBindings.add(this.analyticsManagerBinding);
        getBindings.add(this.popupLayerAdapterBinding);
        getBindings.add(this.popupListHandlerBinding);
        getBindings.add(this.gcsManagerBinding);
    }
}
