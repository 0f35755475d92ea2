/*
 * Decides whether a deep link into the TV area opens, based on the topics service's answer. The
 * check runs asynchronously and its result is observed on the main scheduler. Any emitted item,
 * whatever its value, counts as permission. The TV feature is then enabled, ads are disabled, the
 * banner view is destroyed, the player is marked as deep-linked, and the topic scene opens with
 * the link's bundle. An error counts as refusal: a dialog is shown, and after it is dismissed the
 * stack is cleared and a fixed scene is displayed.
 */
package com.solvotec.logic.tv;

import android.os.Bundle;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.BannerAdHolder;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.solvotec.SolvoTecScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Subscriber;

public class TvDeepLinkAccessChanger {

    private final FeatureAccessHelper featureAccessHelper;
    private final Router router;
    private final TopicsService topicsService;
    private final BannerAdHolder moPubAdDestroyer;
    private final AdvertisementManager advertisementManager;
    private final Scheduler mainScheduler;
    private final TvDeepLinkPreferences tvDeepLinkPreferences;
    private final PlayerManager playerManager;

    @Inject public TvDeepLinkAccessChanger(FeatureAccessHelper featureAccessHelper, Router router, TopicsService topicsService, BannerAdHolder moPubAdDestroyer, AdvertisementManager advertisementManager, @MainScheduler Scheduler mainScheduler, TvDeepLinkPreferences tvDeepLinkPreferences, PlayerManager playerManager) {
        this.featureAccessHelper = featureAccessHelper;
        this.router = router;
        this.topicsService = topicsService;
        this.moPubAdDestroyer = moPubAdDestroyer;
        this.advertisementManager = advertisementManager;
        this.mainScheduler = mainScheduler;
        this.tvDeepLinkPreferences = tvDeepLinkPreferences;
        this.playerManager = playerManager;
    }

    public void handleDeepLink(final Bundle bundle) {
        topicsService.isDeepLinkingToTvAllowed()
                .observeOn(mainScheduler)
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On refusal the dialog is shown first. Only when it is dismissed is the
                        // stack cleared and SolvoTecScene shown.
                        router.showSolvoTecDialog(ErrorDialog.build()
                                .setTracker(TvDeepLinkAccessChanger.class, "onDeeplinkToTvArea", "TV area has been disabled through deep linking, server side")
                                .setListener(new ErrorDialog.DialogListener() {
                                    @Override
                                    public void onDismiss() {
                                        router.clearStack().displayScene(SolvoTecScene.class);
                                    }
                                })
                                .setText(R.string.tv_deeplink_disable)
                        );
                    }

                    @Override
                    public void onNext(Object obj) {
                        // These steps run before the stack is cleared, so the TV feature is
                        // already enabled and ads are already off when the topic scene is
                        // displayed.
                        featureAccessHelper.enableTv();
                        advertisementManager.disable();
                        moPubAdDestroyer.destroyMoPubAdBannerView();
                        tvDeepLinkPreferences.markDeepLinked(playerManager.getMyId());
                        // The stack is cleared first, then the topic scene is shown with the deep
                        // link's bundle and no animation.
                        router.clearStack();
                        router.displayScene(TopicScene.class, bundle, Router.Navigators.BOTH_WITH_NO_ANIMATION);
                    }
                });
    }

}
