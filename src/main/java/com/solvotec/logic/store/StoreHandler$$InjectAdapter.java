/*
 * Builds StoreHandler instances for Dagger's runtime linker from thirty-one injected dependencies.
 * attach resolves each dependency key into a Binding field. getDependencies reports those same
 * bindings so the linker can check and link the graph. get delegates to createStoreHandler, which
 * reads every binding and calls the StoreHandler constructor. attach must run before get or
 * getDependencies, because until then every binding field is null. The adapter is registered as
 * non-singleton, so each get yields a new StoreHandler.
 */
package com.solvotec.logic.store;

import android.app.Activity;
import android.content.Context;

import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.logic.BannerAdHolder;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.store.cards.StoreCardHandler;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import app.events.Player;
import app.events.RewardedAdManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Extends Binding so the linker can resolve and link it like any other binding, and implements
 * Provider so its get can supply StoreHandler objects directly.
 */
public final class StoreHandler$$InjectAdapter extends Binding<StoreHandler> implements Provider<StoreHandler> {


    /**
     * Each field holds the Binding for one constructor argument rather than the value itself.
     * Resolution happens once in attach, and values are pulled only when a handler is created.
     */
    private Binding<TopBarWidgetAdapter> topBarWidgetAdapter;
    private Binding<Context> context;
    private Binding<Provider<StoreCardHandler>> storeCardHandlerProvider;
    private Binding<InAppPurchaser> inAppPurchaser;
    private Binding<StoreManager> storeManager;
    private Binding<Router> router;
    private Binding<DailyRewardAdapter> dailyRewardAdapter;
    private Binding<AbManager> abManager;
    private Binding<StoreAnalyticsHandler> storeAnalyticsHandler;
    private Binding<FlavoredAccessHelper> flavoredAccessHelper;
    private Binding<Activity> activity;
    private Binding<Player> fullPlayer;
    private Binding<TranslationHandler> translationHandler;

    private Binding<Scheduler> mainScheduler;
    private Binding<PictureChooser> pictureChooser;
    private Binding<BannerAdHolder> moPubAdDestroyer;
    private Binding<WalletUpdater> walletUpdater;
    private Binding<ProductManager> productManager;
    private Binding<BuyAnotherNotificationPreferences> buyAnotherNotificationPreferences;
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<WalletManager> walletManager;
    private Binding<RewardedAdManager> rewardedAdHelper;
    private Binding<AdvertisementManager> advertisementManager;
    private Binding<PopupNotificationsLayerHandler> popupNotificationsLayerHandler;
    private Binding<PopupNotificationsLayerAdapter> popupNotificationsLayerAdapter;
    private Binding<FeatureAccessHelper> featureAccessHelper;
    private Binding<SolvotecConfigManager> solvotecConfigManager;
    private Binding<PEngineManager> pEngineManager;
    private Binding<PlayerManager> playerManager;
    private Binding<FirebaseManager> firebaseManager;
    private Binding<ServerTimeManager> serverTimeManager;

    @Override
    public StoreHandler get() {
        return createStoreHandler();
    }

    @SuppressWarnings("unchecked")
    public StoreHandler$$InjectAdapter() {
        super("com.solvotec.logic.store.StoreHandler", "members/com.solvotec.logic.store.StoreHandler", false,  StoreHandler.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        topBarWidgetAdapter =
                (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", StoreHandler.class, getClass().getClassLoader());
        // The ForActivity qualifier makes this a separate binding from the plain Context that
        // StoreManager's adapter requests. The key string must match the qualifier's full name and
        // its empty parentheses exactly.
        context =
                (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", StoreHandler.class, getClass().getClassLoader());
        // Requesting Provider<StoreCardHandler> rather than the type itself hands StoreHandler a
        // factory. StoreHandler can then obtain card handlers when it needs them, instead of
        // receiving one instance fixed at construction.
        storeCardHandlerProvider =
                (Binding<Provider<StoreCardHandler>>) linker.requestBinding("javax.inject.Provider<com.solvotec.logic.store.cards.StoreCardHandler>", StoreHandler.class, getClass().getClassLoader());
        inAppPurchaser =
                (Binding<InAppPurchaser>) linker.requestBinding("com.solvotec.logic.store.InAppPurchaser", StoreHandler.class, getClass().getClassLoader());
        storeManager =
                (Binding<StoreManager>) linker.requestBinding("com.solvotec.logic.store.StoreManager", StoreHandler.class, getClass().getClassLoader());
        router =
                (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", StoreHandler.class, getClass().getClassLoader());
        dailyRewardAdapter =
                (Binding<DailyRewardAdapter>) linker.requestBinding("com.solvotec.ui.dailyreward.DailyRewardAdapter", StoreHandler.class, getClass().getClassLoader());
        abManager =
                (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", StoreHandler.class, getClass().getClassLoader());
        storeAnalyticsHandler =
                (Binding<StoreAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.store.StoreAnalyticsHandler", StoreHandler.class, getClass().getClassLoader());
        flavoredAccessHelper =
                (Binding<FlavoredAccessHelper>) linker.requestBinding("com.solvotec.logic.login.FlavoredAccessHelper", StoreHandler.class, getClass().getClassLoader());
        // Requested separately from the ForActivity Context, so StoreHandler receives two
        // independently bound objects even if both end up being the same activity.
        activity =
                (Binding<Activity>) linker.requestBinding("android.app.Activity", StoreHandler.class, getClass().getClassLoader());
        // The key names FullPlayer while the field is typed Player. Lookup goes by the key string
        // and the cast is unchecked, so the bound object must be assignable to Player or
        // construction fails with a ClassCastException. The same holds for the BannerAdHolder,
        // RewardedAdManager and PEngineManager keys below.
        fullPlayer =
                (Binding<Player>) linker.requestBinding("com.solvotec.entities.player.FullPlayer", StoreHandler.class, getClass().getClassLoader());
        translationHandler =
                (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", StoreHandler.class, getClass().getClassLoader());

        // The MainScheduler qualifier selects the same scheduler StoreManager uses, so both
        // classes agree on where results are observed.
        mainScheduler =
                (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", StoreHandler.class, getClass().getClassLoader());
        pictureChooser =
                (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", StoreHandler.class, getClass().getClassLoader());
        moPubAdDestroyer =
                (Binding<BannerAdHolder>) linker.requestBinding("com.solvotec.logic.BannerAdHolder", StoreHandler.class, getClass().getClassLoader());
        walletUpdater =
                (Binding<WalletUpdater>) linker.requestBinding("com.solvotec.logic.wallet.WalletUpdater", StoreHandler.class, getClass().getClassLoader());
        productManager =
                (Binding<ProductManager>) linker.requestBinding("com.solvotec.logic.store.ProductManager", StoreHandler.class, getClass().getClassLoader());
        buyAnotherNotificationPreferences =
                (Binding<BuyAnotherNotificationPreferences>) linker.requestBinding("com.solvotec.logic.store.BuyAnotherNotificationPreferences", StoreHandler.class, getClass().getClassLoader());
        analyticsManager =
                (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", StoreHandler.class, getClass().getClassLoader());
        walletManager =
                (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", StoreHandler.class, getClass().getClassLoader());
        rewardedAdHelper =
                (Binding<RewardedAdManager>) linker.requestBinding("app.events.RewardedAdManager", StoreHandler.class, getClass().getClassLoader());
        advertisementManager =
                (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", StoreHandler.class, getClass().getClassLoader());
        popupNotificationsLayerHandler =
                (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", StoreHandler.class, getClass().getClassLoader());
        popupNotificationsLayerAdapter =
                (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", StoreHandler.class, getClass().getClassLoader());
        featureAccessHelper =
                (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", StoreHandler.class, getClass().getClassLoader());
        solvotecConfigManager =
                (Binding<SolvotecConfigManager>) linker.requestBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", StoreHandler.class, getClass().getClassLoader());
        pEngineManager =
                (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", StoreHandler.class, getClass().getClassLoader());
        playerManager =
                (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", StoreHandler.class, getClass().getClassLoader());
        firebaseManager =
                (Binding<FirebaseManager>) linker.requestBinding("com.solvotec.google.fcm.FirebaseManager", StoreHandler.class, getClass().getClassLoader());
        serverTimeManager =
                (Binding<ServerTimeManager>) linker.requestBinding("com.solvotec.service.model.ServerTime.api.ServerTimeManager", StoreHandler.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> deps, Set<Binding<?>> ignore) {
        deps.add(topBarWidgetAdapter);
        deps.add(context);
        deps.add(storeCardHandlerProvider);
        deps.add(inAppPurchaser);
        deps.add(storeManager);
        deps.add(router);
        deps.add(dailyRewardAdapter);
        deps.add(abManager);
        deps.add(storeAnalyticsHandler);
        deps.add(flavoredAccessHelper);
        deps.add(activity);
        deps.add(fullPlayer);
        deps.add(translationHandler);


        deps.add(mainScheduler);
        deps.add(pictureChooser);
        deps.add(moPubAdDestroyer);
        deps.add(walletUpdater);
        deps.add(productManager);
        deps.add(buyAnotherNotificationPreferences);
        deps.add(analyticsManager);
        deps.add(walletManager);
        deps.add(rewardedAdHelper);
        deps.add(advertisementManager);
        deps.add(popupNotificationsLayerHandler);
        deps.add(popupNotificationsLayerAdapter);
        deps.add(featureAccessHelper);
        deps.add(solvotecConfigManager);
        deps.add(pEngineManager);
        deps.add(playerManager);
        deps.add(firebaseManager);
        deps.add(serverTimeManager);
    }

    /**
     * Arguments are positional and must follow the StoreHandler constructor's parameter order.
     * Each get asks that dependency's own binding for a value: singleton-scoped dependencies come
     * back as the shared instance, and unscoped ones are built fresh for this handler.
     */
    public StoreHandler createStoreHandler() {
        return new StoreHandler(topBarWidgetAdapter.get(), context.get(), storeCardHandlerProvider.get(), inAppPurchaser.get(), storeManager.get(),
                router.get(), dailyRewardAdapter.get(), abManager.get(), storeAnalyticsHandler.get(),
                flavoredAccessHelper.get(), activity.get(), fullPlayer.get(), translationHandler.get(),

                mainScheduler.get(), pictureChooser.get(), moPubAdDestroyer.get(), walletUpdater.get(), productManager.get(),
                buyAnotherNotificationPreferences.get(), analyticsManager.get(), walletManager.get(), rewardedAdHelper.get(),
                advertisementManager.get(), popupNotificationsLayerHandler.get(), popupNotificationsLayerAdapter.get(), featureAccessHelper.get(),
                solvotecConfigManager.get(), pEngineManager.get(), playerManager.get(), firebaseManager.get(), serverTimeManager.get());
    }
}
