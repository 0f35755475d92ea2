/*
 * Supplies PlayStorePurchaser instances to a Dagger 1 object graph. The linker first calls attach,
 * which resolves a binding for each of the thirteen constructor arguments by its string key.
 * getDependencies then reports those bindings so the graph can validate and link them. get builds
 * a new purchaser from their current values. attach must run before get, because every binding
 * field is null until then.
 */
package com.solvotec.store;

import android.content.Context;

import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.store.BuyAnotherNotificationPreferences;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.service.model.store.api.StoreService;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.StoreAnalytics;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A binding representation for injections of Google Play Store Purchaser.
 */
public final class PlayStorePurchaser$$InjectAdapter extends Binding<PlayStorePurchaser>implements
		Provider<PlayStorePurchaser> {
	/**
	 * There is one field per constructor argument. Each holds the binding resolved in attach and
	 * is read in get.
	 */
	private Binding<Context> contextBinding;
	private Binding<TranslationHandler> translationHandlerBinding;
	private Binding<StoreService> storeServiceBinding;
	private Binding<Scheduler> schedulerBinding;
	private Binding<StoreAnalytics> storeAnalyticsBinding;
	private Binding<WalletManager> walletManagerBinding;
	private Binding<BuyAnotherNotificationPreferences> buyAnotherPreferencesBinding;
	private Binding<ProductManager> productManagerBinding;
	private Binding<ProfileService> profileServiceBinding;
	private Binding<String> deviceIdBinding;
	private Binding<AnalyticsManager> analyticsManagerBinding;
	private Binding<PEngineManager> gcsManagerBinding;
	private Binding<FirebaseManager> firebaseManagerBinding;

	public PlayStorePurchaser$$InjectAdapter() {
		// Registers the provision key, the members-injection key, singleton scope set to true, and
		// the class this binding is required by.
		super("com.solvotec.store.PlayStorePurchaser", "members/com.solvotec.store.PlayStorePurchaser", true, PlayStorePurchaser.class);
	}



	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker l) {
		// Each request names PlayStorePurchaser as the requiring class, so a missing binding is
		// reported against it. The adapter's own class loader is used to load the key's type.
		contextBinding = (Binding<Context>) l.requestBinding("android.content.Context", PlayStorePurchaser.class, getClass().getClassLoader());
		translationHandlerBinding = (Binding<TranslationHandler>) l.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", PlayStorePurchaser.class, getClass()
				.getClassLoader());
		storeServiceBinding = (Binding<StoreService>) l.requestBinding("com.solvotec.service.model.store.api.StoreService", PlayStorePurchaser.class,
				getClass().getClassLoader());
		// Qualified keys take the form "@Annotation()/type". This one asks for the Scheduler
		// marked MainScheduler, not an unqualified Scheduler.
		schedulerBinding = (Binding<Scheduler>) l.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", PlayStorePurchaser.class,
				getClass().getClassLoader());
		storeAnalyticsBinding = (Binding<StoreAnalytics>) l.requestBinding("com.solvotec.tracking.StoreAnalytics", PlayStorePurchaser.class, getClass().getClassLoader());
		walletManagerBinding = (Binding<WalletManager>) l.requestBinding("com.solvotec.logic.wallet.WalletManager", PlayStorePurchaser.class, getClass().getClassLoader());
		buyAnotherPreferencesBinding = (Binding<BuyAnotherNotificationPreferences>) l.requestBinding("com.solvotec.logic.store.BuyAnotherNotificationPreferences", PlayStorePurchaser.class,
				getClass().getClassLoader());
		productManagerBinding = (Binding<ProductManager>) l.requestBinding("com.solvotec.logic.store.ProductManager", PlayStorePurchaser.class, getClass().getClassLoader());
		profileServiceBinding = (Binding<ProfileService>) l.requestBinding("com.solvotec.service.model.player.api.ProfileService", PlayStorePurchaser.class,
				getClass().getClassLoader());
		// Uses the same qualified form: the String comes from the DeviceId-qualified binding, not
		// from a plain String binding.
		deviceIdBinding = (Binding<String>) l.requestBinding("@com.solvotec.logic.base.api.DeviceId()/java.lang.String", PlayStorePurchaser.class,
				getClass().getClassLoader());
        analyticsManagerBinding = (Binding<AnalyticsManager>) l.requestBinding("com.solvotec.tracking.AnalyticsManager", PlayStorePurchaser.class,
                getClass().getClassLoader());
        // Resolved by the com.solvotec.logic.GCSManager key. Whatever is bound there must be a
        // PEngineManager, or the unchecked cast fails when get() runs.
        gcsManagerBinding = (Binding<PEngineManager>) l.requestBinding("com.solvotec.logic.GCSManager", PlayStorePurchaser.class,
                getClass().getClassLoader());
		firebaseManagerBinding = (Binding<FirebaseManager>) l.requestBinding("com.solvotec.google.fcm.FirebaseManager", PlayStorePurchaser.class,
				getClass().getClassLoader());
    }

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All thirteen bindings go into getBindings because every value is a constructor
		// parameter. injectMembersBindings is left untouched because no field injection is done
		// here.
		getBindings.add(contextBinding);
		getBindings.add(translationHandlerBinding);
		getBindings.add(storeServiceBinding);
		getBindings.add(schedulerBinding);
		getBindings.add(storeAnalyticsBinding);
		getBindings.add(walletManagerBinding);
		getBindings.add(buyAnotherPreferencesBinding);
		getBindings.add(productManagerBinding);
		getBindings.add(profileServiceBinding);
		getBindings.add(deviceIdBinding);
        getBindings.add(analyticsManagerBinding);
        getBindings.add(gcsManagerBinding);
		getBindings.add(firebaseManagerBinding);
    }

	@Override
	public PlayStorePurchaser get() {
		// Arguments are passed in the order of PlayStorePurchaser's constructor signature, so that
		// order must be kept if either side changes. Each call constructs a new instance.
		PlayStorePurchaser result = new PlayStorePurchaser(contextBinding.get(), translationHandlerBinding.get(), storeServiceBinding.get(),
				schedulerBinding.get(), storeAnalyticsBinding.get(), walletManagerBinding.get(), buyAnotherPreferencesBinding.get(),
				productManagerBinding.get(), profileServiceBinding.get(), deviceIdBinding.get(), analyticsManagerBinding.get(), gcsManagerBinding.get(), firebaseManagerBinding.get());
		return result;
	}

}
