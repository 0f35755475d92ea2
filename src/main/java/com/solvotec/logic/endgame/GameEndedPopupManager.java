/*
 * Shows the cards that follow a finished game and handles what happens when the player acts on
 * them. showEndGamePopups is the entry point: it shows banner cards, then reward cards, then
 * either a rewarded-ad offer or a one-time product promotion, and finally empties the banner and
 * reward lists on the GameData. Every card goes through showNotification to the layer adapter,
 * while the listeners of the ad-offer and gems-claimed cards remove their card through the layer
 * handler. Accepting an ad offer leads to watchRewardedAd, which plays the ad, updates the wallet
 * through the IntCallback and adds a gems-claimed card.
 */
package com.solvotec.logic.endgame;

import android.util.Log;

import com.solvotec.logic.IntCallback;
import com.solvotec.logic.game.GameSceneView;
import com.solvotec.logic.merchandise.MerchandisePopupManager;
import com.solvotec.logic.popupnotifications.AchievementPopupNotificationsLayerHandler;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.store.StoreManager;
import com.solvotec.logic.store.popup.ProductPromotionEndGameManager;
import com.solvotec.logic.store.popup.ProductPromotionPopupListener;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.popupnotifications.AchievementPopupNotification;
import com.solvotec.ui.popupnotifications.BannerPopupData;
import com.solvotec.ui.popupnotifications.BannerPopupNotification;
import com.solvotec.ui.popupnotifications.GemsClaimedPopup;
import com.solvotec.ui.popupnotifications.MerchandisePopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.popupnotifications.ProductPromotionPopup;
import com.solvotec.ui.popupnotifications.RewardPopupData;
import com.solvotec.ui.popupnotifications.RewardedAdsEveryXGamesPopup;
import com.solvotec.ui.popupnotifications.RewardedAdsForTournamentEveryXGamesPopup;
import com.solvotec.ui.popupnotifications.TitleUnlockedPopupNotification;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.AdReward;
import app.events.RewardOffer;
import app.events.RewardedAdManager;
import app.events.StoreProduct;
import app.events.TapEvent;
import app.events.TournamentPurchaseEvent;

import rx.functions.Action1;

/**
 * Keeps no mutable state of its own; the one flag it relies on across games, whether a promotion
 * was already shown, lives in ProductPromotionEndGameManager.
 */
@Singleton
public class GameEndedPopupManager {

	private final PlayerManager playerManager;
	private final PopupNotificationsListHandler popupNotificationsListHandler;
    private final PopupNotificationsLayerHandler popupNotificationsLayerHandler;
    private final PopupNotificationsLayerAdapter popupNotificationsLayerAdapter;
    private final AchievementPopupNotificationsLayerHandler achievementPopupNotificationsLayerHandler;
    private final MerchandisePopupManager merchandisePopupManager;
    private final TranslationHandler translationHandler;
    private final ImgixHandler imgixHandler;
    private final IntCallback walletUpdateTrigger;
    private final StoreManager storeManager;
    private final ProductManager productManager;
    private final ProductPromotionPopupListener productPromotionPopupListener;
    private final ProductPromotionEndGameManager productPromotionEndGameManager;
    private final RewardedAdManager rewardedAdHelper;
    private final GameSceneView gameAnalyticsHandler;
    private final AudioPlayer audioPlayer;
    private final AnalyticsManager analyticsManager;
    private final WalletManager walletManager;

	/**
	 * Only stores the collaborators; the parameter order is the one the injection adapter passes
	 * its bindings in.
	 */
	@Inject
	public GameEndedPopupManager(PlayerManager playerManager, PopupNotificationsListHandler popupNotificationsListHandler,
			AchievementPopupNotificationsLayerHandler achievementPopupNotificationsLayerHandler,
			PopupNotificationsLayerAdapter popupNotificationsLayerAdapter,
			MerchandisePopupManager merchandisePopupManager, TranslationHandler translationHandler,
			ImgixHandler imgixHandler, StoreManager storeManager,
			ProductPromotionEndGameManager productPromotionEndGameManager,
			ProductPromotionPopupListener productPromotionPopupListener,
			ProductManager productManager,
            PopupNotificationsLayerHandler popupNotificationsLayerHandler,
            IntCallback walletUpdateTrigger, RewardedAdManager rewardedAdHelper, GameSceneView gameAnalyticsHandler,
            AudioPlayer audioPlayer, AnalyticsManager analyticsManager, WalletManager walletManager) {
		this.playerManager = playerManager;
		this.achievementPopupNotificationsLayerHandler = achievementPopupNotificationsLayerHandler;
		this.popupNotificationsLayerAdapter = popupNotificationsLayerAdapter;
		this.popupNotificationsListHandler = popupNotificationsListHandler;
		this.merchandisePopupManager = merchandisePopupManager;
		this.translationHandler = translationHandler;
		this.imgixHandler = imgixHandler;
		this.storeManager = storeManager;
		this.productPromotionPopupListener = productPromotionPopupListener;
		this.productPromotionEndGameManager = productPromotionEndGameManager;
		this.productManager = productManager;
        this.popupNotificationsLayerHandler = popupNotificationsLayerHandler;
        this.walletUpdateTrigger = walletUpdateTrigger;
        this.rewardedAdHelper = rewardedAdHelper;
        this.gameAnalyticsHandler = gameAnalyticsHandler;
        this.audioPlayer = audioPlayer;
        this.analyticsManager = analyticsManager;
        this.walletManager = walletManager;
	}

    /**
     * Cards are added in the order banners, rewards, then the ad offer or promotion, so they reach
     * the adapter in that order. A null banner or reward list skips that step, while
     * showRewardedAdPopup is always entered with both flags passed through unchanged.
     */
    public void showEndGamePopups(GameData gameData, boolean shouldOfferRewardedVideo, boolean isTournament){

        if(gameData.getBanners() != null) {
            showBanners(gameData.getBanners());
        }

        if(gameData.getRewards() != null) {
            showRewards(gameData.getRewards());
        }

        showRewardedAdPopup(shouldOfferRewardedVideo, isTournament);

        // Clear rewards and banners once their popups are shown
        gameData.setRewards(null);
        // Because both lists are nulled here, calling this again with the same GameData only runs
        // the ad-offer or promotion step.
        gameData.setBanners(null);

    }

    /**
     * Removes every card from the layer adapter, including any still open from showEndGamePopups.
     */
    public void clearNotifications() {
        popupNotificationsLayerAdapter.removeAllNotifications();
    }

    /**
     * Shows nothing when ProductManager has no prompt product, so the caller's promotion-shown
     * flag can end up set although no card appeared.
     */
    protected void showProductPromotion(ProductPromotionPopup.Type popupType) {

        StoreProduct promptProduct = productManager.getPromptProduct();

        if(null != promptProduct) {

            showNotification(
                    new ProductPromotionPopup(
                            translationHandler,
                            productPromotionPopupListener,
                            promptProduct,
                            popupType,
                            false,
                            true,
                            null
                    )
            );

        }

    }

	/**
	 * One card per banner in list order; an empty list shows nothing.
	 */
	protected void showBanners(List<BannerPopupData> picked) {

		for (BannerPopupData banner : picked) {

            showBannerPopup(banner);

		}
	}

	/**
	 * Achievement rewards get a single achievement card built from the reward's fields; any other
	 * reward goes to showRewardPopup, which can add a merchandise card before its title-unlocked
	 * card.
	 */
	protected void showRewards(List<RewardPopupData> picked) {

		for (RewardPopupData reward : picked) {

			if (reward.isAchievement()) {
				showAchievementPopup(reward.getName(), reward.getDescription(),
						reward.getLargeImageUrl(), reward.getNewTitle(),
						reward.getShareUrl());

			} else {

				showRewardPopup(reward);

			}
		}
	}
	protected void showAchievementPopup(String name, String description, String image, String newTitle, String shareUrl) {

		showNotification(
				new AchievementPopupNotification(translationHandler,
						imgixHandler, name, description, image, newTitle, shareUrl,
						achievementPopupNotificationsLayerHandler));
	}

	/**
	 * Controls whether we should show rewarded Ad popups
	 */
	protected void showRewardedAdPopup(boolean shouldOfferRewardedVideo, final boolean isTournament) {
		// Once an ad is offered the promotion branch is never reached, so a game shows at most one
		// of three cards: the tournament ad offer, the regular ad offer or the product promotion.
		if (shouldOfferRewardedVideo) {
			if (isTournament) {
				RewardedAdsForTournamentEveryXGamesPopup.Listener listener = new RewardedAdsForTournamentEveryXGamesPopup.Listener() {
					@Override
					public void onBtnClicked(RewardedAdsForTournamentEveryXGamesPopup rewardedAdsForTournamentEveryXGamesPopup) {
						// Tracks the tap, removes this card and then plays the ad with
						// isTournament true, so the reward requested is quizcoins.
						trackTapEvent("Free_Coins", "End Game");
						Log.d("GameEndedPopupManager", "Request to watch an ad");
						popupNotificationsLayerHandler.removeCard(rewardedAdsForTournamentEveryXGamesPopup);
						watchRewardedAd(isTournament);
					}

					@Override
					public void onClose(RewardedAdsForTournamentEveryXGamesPopup rewardedAdsForTournamentEveryXGamesPopup) {
						trackTapEvent("dismiss_Free_Coins", "End Game");
						popupNotificationsLayerHandler.removeCard(rewardedAdsForTournamentEveryXGamesPopup);
					}
				};
				// The 20 on this card matches the quizcoin amount watchRewardedAd requests for
				// tournaments.
				showNotification(new RewardedAdsForTournamentEveryXGamesPopup(translationHandler, listener, 20));
			} else {
				//If it's not a tournament we show the Rewarded ad popup
				RewardedAdsEveryXGamesPopup.Listener listener = new RewardedAdsEveryXGamesPopup.Listener() {
					@Override
					public void onBtnClicked(RewardedAdsEveryXGamesPopup rewardedAdsEveryXGamesPopup) {
						trackTapEvent("Free_Gems", "End Game");
						Log.d("GameEndedPopupManager", "Request to watch an ad");
						popupNotificationsLayerHandler.removeCard(rewardedAdsEveryXGamesPopup);
						// Only the non-tournament offer reports CLAIM_REWARD or DISMISS with
						// amount 5 to gameAnalyticsHandler; the tournament listener makes no such
						// call.
						gameAnalyticsHandler.showReward(RewardOffer.RewardAction.CLAIM_REWARD, 5);
						watchRewardedAd(isTournament);
					}

					@Override
					public void onClose(RewardedAdsEveryXGamesPopup rewardedAdsEveryXGamesPopup) {
						trackTapEvent("dismiss_Free_Gems", "End Game");
						gameAnalyticsHandler.showReward(RewardOffer.RewardAction.DISMISS, 5);
						popupNotificationsLayerHandler.removeCard(rewardedAdsEveryXGamesPopup);
					}
				};
				// The 5 on this card matches the gem amount watchRewardedAd requests outside
				// tournaments.
				showNotification(new RewardedAdsEveryXGamesPopup(translationHandler, listener, 5));
			}
        } else if (!storeManager.isBoosterActive() && !productPromotionEndGameManager.getPromotionShown() &&
				productPromotionEndGameManager.hasAnyPromotion()) {



			// Reached only when no booster is active, no promotion has been marked as shown and a
			// promotion exists; the current promotion's type decides which ProductPromotionPopup
			// variant is built.
			showProductPromotion(productPromotionEndGameManager.getCurrentPromotion());

			// Set right after showing, so later games skip the promotion while the flag stays
			// true; it is set even when showProductPromotion found no prompt product.
			productPromotionEndGameManager.setPromotionShown(true);

		}
    }

    /**
     * isTournament is a boxed Boolean that is unboxed at the if below, so it must not be null. For
     * example, true asks the ad manager for 20 quizcoins and false asks for 5 gems.
     */
    protected void watchRewardedAd(final Boolean isTournament) {

        // Select gems or coins display and amount based on if it's a Tournament or not
        final int amount;
        final String displayType;
        if (isTournament) {
            amount = 20;
            displayType = "quizcoins";
        } else {
            amount = 5;
            displayType = "gems";
        }

        //Disable music during showing an ad
        audioPlayer.stopBackgroundMusic();

        // Request a rewarded ad and get a reward
        rewardedAdHelper
                .show(displayType, amount)
                .subscribe(new Action1<AdReward>() {
                    // Runs when the ad manager emits a reward. The wallet update and the claimed
                    // card use adReward.getAmount(), not the amount requested, so whatever the
                    // reward carries is what gets credited and displayed.
                    @Override
                    public void call(final AdReward adReward) {
                        // Finished watching an ad, update the wallet and show popup
                        Log.d("GameEndedPopupManager", "Finished watching ad");

                        // For tournaments a TC_SOURCE analytics event is sent first, carrying the
                        // reward amount and the coin balance read from WalletManager before
                        // walletUpdateTrigger is called.
                        if (isTournament) {
                        	// If it's a tournament, track the quizcoin source
                            TournamentPurchaseEvent tournamentPurchaseEvent =
                                    new TournamentPurchaseEvent()
                                            .withSource("rewarded_video")
                                            .withAmt((double) adReward.getAmount())
                                            .withSourceType(TournamentPurchaseEvent.SourceType.AD)
                                            .withTnmtName("not-applicable")
                                            .withTnmtStartDt("not-applicable")
                                            .withTnmtEndDt("not-applicable")
                                            .withTnmtBet(null)
                                            .withUTcBalance(walletManager.getCoins());
							analyticsManager.trackEvent(EventNames.TC_SOURCE, tournamentPurchaseEvent, adReward.getAmount());
                            walletUpdateTrigger.decrease(adReward.getAmount());
                        } else {
                            // If it's not a tournament, we just increase gems
                            walletUpdateTrigger.increase(adReward.getAmount());
						}

						// Added after the wallet step in both branches, with the same reward
						// amount.
						showGemsClaimedPopup(isTournament, adReward.getAmount());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error from the ad is only logged: the wallet is not touched and no
                        // claimed card is shown.
                        Log.d("GameEndedPopupManager", "Error watching ad: ", throwable);
                    }
                });
    }

    /**
     * Shows a popup congratulating on claiming gems or quizcoins
	 */
	private void showGemsClaimedPopup(Boolean isTournament, int amount) {
		// Both the button and the close action only remove the card.
		GemsClaimedPopup.Listener listener = new GemsClaimedPopup.Listener() {
            @Override
            public void onBtnClicked(GemsClaimedPopup gemsClaimedPopup) {
                popupNotificationsLayerHandler.removeCard(gemsClaimedPopup);
            }

            @Override
            public void onClose(GemsClaimedPopup gemsClaimedPopup) {
                popupNotificationsLayerHandler.removeCard(gemsClaimedPopup);
            }
        };
		showNotification(new GemsClaimedPopup(listener, isTournament, translationHandler, amount));
	}

    protected void showBannerPopup(BannerPopupData data) {

        // The merchandise check is made against the current player and this banner. When it
        // passes, a merchandise card with the current merchandise price is added before the banner
        // card, and the banner card is shown either way.
        if(merchandisePopupManager.shouldShowBannerPopup(playerManager.getPlayer(),data)){

            showBannerMerchandisePopup(data, merchandisePopupManager.getMerchandisePrice());

        }

        showBannerPopupNotification(data);

    }

    protected void showBannerPopupNotification(BannerPopupData data) {
		showNotification(
				new BannerPopupNotification(achievementPopupNotificationsLayerHandler,
						data));
		
	}
    protected void showRewardPopup(RewardPopupData data){

        // Same pattern as showBannerPopup: an optional merchandise card first, then the
        // title-unlocked card, which is always shown.
        if(merchandisePopupManager.shouldShowRewardPopup(playerManager.getPlayer(),data)){

            showRewardMerchandisePopup(data, merchandisePopupManager.getMerchandisePrice());

        }

        showTitleUnlockedPopup(data);

    }
	protected void showTitleUnlockedPopup(RewardPopupData data) {
		
		// Reads the player from PlayerManager three times, for name, crown and laurel, so
		// getPlayer must return a player here; the remaining values come from the reward data.
		showNotification(new TitleUnlockedPopupNotification
				(achievementPopupNotificationsLayerHandler, 
						playerManager.getPlayer().name,
						data.getLargeImageUrl(), 
						data.getNewTitle(),
						data.getTopicSlug(), 
						data.getName(), 
						data.getShareUrl(),
						playerManager.getPlayer().tournamentCrown,
						playerManager.getPlayer().tournamentLaurel));		
	}

 	/**
 	 * This overload and the banner one below build the same card type from the list handler,
 	 * translations and price, differing only in whether reward or banner data is passed.
 	 */
 	protected void showRewardMerchandisePopup(RewardPopupData data, Double monetaryAmount)
	{
		showNotification(new MerchandisePopupNotification(popupNotificationsListHandler,translationHandler,monetaryAmount,data));
	}

 	protected void showBannerMerchandisePopup(BannerPopupData data, Double monetaryAmount) {
		showNotification(new MerchandisePopupNotification(popupNotificationsListHandler,translationHandler,monetaryAmount,data));
	}

	protected void showNotification(PopupNotification notification) {
		
		// The single path by which every card from this class reaches the screen.
		popupNotificationsLayerAdapter.showCard(notification);
	}

    /**
     * Track a tap
     * @param tapName Name of the tap
     * @param tapLocation Location of the tap
     */
	private void trackTapEvent(String tapName, String tapLocation) {
		// Sends a TAP event; for example, accepting the regular ad offer sends name Free_Gems with
		// location End Game.
		TapEvent event = new TapEvent()
                .withTapName(tapName)
				.withTapLocation(tapLocation);
		analyticsManager.trackEvent(EventNames.TAP, event);
	}
}
