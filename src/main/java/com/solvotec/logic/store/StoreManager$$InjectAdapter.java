/*
 * Builds the StoreManager for Dagger's runtime linker. attach resolves nine dependency keys into
 * Binding fields, getDependencies reports them so the graph can be validated, and get passes their
 * values positionally to the StoreManager constructor. The binding is flagged singleton, matching
 * StoreManager's @Singleton annotation, so every injection point shares one instance and whatever
 * StoreHandler is attached to it. attach must run before get, because the binding fields are null
 * until then.
 */
package com.solvotec.logic.store;

import android.content.Context;

import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.service.model.store.api.StoreService;
import com.solvotec.tracking.AnalyticsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class StoreManager$$InjectAdapter extends Binding<StoreManager> implements Provider<StoreManager> {
    /**
     * Each field holds the linker's Binding for one constructor argument; values are fetched only
     * when createStoreManager runs.
     */
    private Binding<StoreService> storeService;
    private Binding<Scheduler> scheduler;
    private Binding<InAppPurchaser> inAppPurchaser;
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<StoreAnalyticsHandler> storeAnalyticsHandler;
    private Binding<FlavoredAccessHelper> flavoredAccessHelper;
    private Binding<Context> context;
    private Binding<ProductManager> productManager;
    private Binding<SolvotecConfigManager> solvotecConfigManager;

    @Override
    public StoreManager get() {
        return createStoreManager();
    }

    @SuppressWarnings("unchecked")
    public StoreManager$$InjectAdapter() {
        // Passes the provide key, the members-injection key, true for the singleton flag, and
        // StoreManager.class as the requirer. With the flag true, the linker caches the first
        // instance instead of calling createStoreManager again.
        super("com.solvotec.logic.store.StoreManager", "members/com.solvotec.logic.store.StoreManager", true, StoreManager.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        storeService =
                (Binding<StoreService>) linker.requestBinding("com.solvotec.service.model.store.api.StoreService", StoreManager.class, getClass().getClassLoader());
        // Same MainScheduler qualifier as StoreHandler's adapter, so StoreManager delivers product
        // lists and reward handling on that scheduler.
        scheduler =
                (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", StoreManager.class, getClass().getClassLoader());
        inAppPurchaser =
                (Binding<InAppPurchaser>) linker.requestBinding("com.solvotec.logic.store.InAppPurchaser", StoreManager.class, getClass().getClassLoader());
        analyticsManager =
                (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", StoreManager.class, getClass().getClassLoader());
        storeAnalyticsHandler =
                (Binding<StoreAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.store.StoreAnalyticsHandler", StoreManager.class, getClass().getClassLoader());
        flavoredAccessHelper =
                (Binding<FlavoredAccessHelper>) linker.requestBinding("com.solvotec.logic.login.FlavoredAccessHelper", StoreManager.class, getClass().getClassLoader());
        // Unqualified Context key, unlike the ForActivity-qualified Context that StoreHandler
        // receives.
        context =
                (Binding<Context>) linker.requestBinding("android.content.Context", StoreManager.class, getClass().getClassLoader());
        productManager =
                (Binding<ProductManager>) linker.requestBinding("com.solvotec.logic.store.ProductManager", StoreManager.class, getClass().getClassLoader());
        solvotecConfigManager =
                (Binding<SolvotecConfigManager>) linker.requestBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", StoreManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> deps, Set<Binding<?>> ignore) {
        deps.add(storeService);
        deps.add(scheduler);
        deps.add(inAppPurchaser);
        deps.add(analyticsManager);
        deps.add(storeAnalyticsHandler);
        deps.add(flavoredAccessHelper);
        deps.add(context);
        deps.add(productManager);
        deps.add(solvotecConfigManager);
    }

    /**
     * Argument order must match the StoreManager constructor's parameter order, and each
     * dependency is read from its binding at this point.
     */
    public StoreManager createStoreManager() {
        return new StoreManager(storeService.get(), scheduler.get(), inAppPurchaser.get(),
                analyticsManager.get(), storeAnalyticsHandler.get(), flavoredAccessHelper.get(),
                context.get(), productManager.get(), solvotecConfigManager.get());
    }
}
