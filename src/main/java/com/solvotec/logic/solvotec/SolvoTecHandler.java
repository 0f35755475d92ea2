/*
 * Runs the home scene. It keeps the scene adapter, loads the current player and home data, builds
 * fourteen card sections as RxJava observables, and merges them in a fixed order into one list for
 * the adapter. It also maps each card type to its handler. Lifecycle order matters: bindScene
 * stores the adapter, onStartScene creates the subscription set and loads cards either at once or
 * after onTagRecieved receives home_page_config, onRefresh clears and reloads, and onStopScene
 * drops all subscriptions. On resume it forwards stored push deep links, and topic taps go to the
 * tracker.
 */
package com.solvotec.logic.solvotec;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nordanix.pengine.OnTagRecieved;
import com.nordanix.pengine.TagMetaData;
import com.google.gson.Gson;
import com.solvotec.Tracker;
import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.logic.BannerAdHolder;
import com.solvotec.logic.CardFactory;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.notifications.DeepLinkManager;
import com.solvotec.logic.onboarding.FindTopicHandler;
import com.solvotec.logic.onboarding.OnboardingGameHelper;
import com.solvotec.logic.pengine.HomePageConfig;
import com.solvotec.logic.quests.QuestCardHandler;
import com.solvotec.logic.quests.QuestManager;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.logic.topic.TopicEventListener;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.topic.tracking.TrackingCallback;
import com.solvotec.logic.topic.tracking.TrackingTopic;
import com.solvotec.logic.topics.TopicsHandler;
import com.solvotec.logic.topics.cards.BannerCollectionHandler;
import com.solvotec.logic.topics.cards.TopicsListCardHandler;
import com.solvotec.logic.tv.cards.EnterTvAreaCardHandler;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.xplat.PluginManager;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.dailychallenges.DailyChallengesManager;
import com.solvotec.service.model.dailychallenges.api.response.DailyChallengesResponse;
import com.solvotec.service.model.home.ChallengePager;
import com.solvotec.service.model.home.api.HomeService;
import com.solvotec.service.model.home.api.response.HomeResponse;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.notifications.api.response.NotificationResponse;
import com.solvotec.service.model.player.FellowsStore;
import com.solvotec.service.model.player.MyTopics;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.player.api.response.PlayersResponse;
import com.solvotec.service.model.player.api.response.WinStreakResponse;
import com.solvotec.service.model.quest.Quest;
import com.solvotec.service.model.quest.QuestResponse;
import com.solvotec.service.model.topics.api.response.PagedTopicsResponse;
import com.solvotec.service.model.topics.api.response.TopicCollectionResponse;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.service.model.tournaments.api.reponse.TournamentResponse;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.BundleKeys;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.BannerCard;
import com.solvotec.ui.card.BannerCardHandler;
import com.solvotec.ui.card.DividerCard;
import com.solvotec.ui.card.WinStreakCard;
import com.solvotec.ui.card.WinStreakCardHandler;
import com.solvotec.ui.card.bannercollection.BannerCollectionCard;
import com.solvotec.ui.card.dailychallenges.DailyChallengeCard;
import com.solvotec.ui.card.dailychallenges.entity.DailyChallengeCardDataUi;
import com.solvotec.ui.card.discover.TopicListCard;
import com.solvotec.ui.card.iconsrow.BannerCardDataUi;
import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.card.iconsrow.IconsRowDataUi;
import com.solvotec.ui.card.iconsrow.PersonIconsRowCard;
import com.solvotec.ui.card.iconsrow.PersonsIconsRowDataUi;
import com.solvotec.ui.card.iconsrow.WinStreakDataUi;
import com.solvotec.ui.card.nofollowingtopic.NotFollowingTopicCard;
import com.solvotec.ui.card.notification.HomeChallengeCard;
import com.solvotec.ui.card.profile.headpiece.MiniHeadPieceCard;
import com.solvotec.ui.card.tv.EnterTvAreaCard;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.AbstractSolvoTecDialog;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.onboarding.OnBoardingPopupScene;
import com.solvotec.ui.quests.QuestCard;
import com.solvotec.ui.solvotec.SolvoTecSceneAdapter;
import com.solvotec.ui.solvotec.SolvoTecSceneHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topiclist.TopicListType;
import com.solvotec.ui.tournaments.TournamentCard;
import com.solvotec.ui.tournaments.TournamentXPromoCard;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.events.BasePlayer;
import app.events.BranchReferralHandler;
import app.events.Challenge;
import app.events.GameSummary;
import app.events.GpnsMessage;
import app.events.ItemListHolder;
import app.events.MysteryBoxEntry;
import app.events.NavigationEvent;
import app.events.TopicCollectionEvent;
import app.events.NotificationStore;
import app.events.Player;
import app.events.PromotionalBanner;
import app.events.PromotionalBannerList;
import app.events.QuizzyConfig;
import app.events.EquippedQuizzy;
import app.events.QuizzyInfo;
import app.events.TapEvent;
import app.events.Topic;
import app.events.Tournament;
import app.events.TournamentEntry;
import app.events.WalletChargeInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.FuncN;
import rx.subscriptions.CompositeSubscription;

/**
 * Plays four roles at once: engine tag callback, topic event listener, card-handler lookup and
 * scene handler driven by the scene's lifecycle calls. Cards it builds are given this handler as
 * an argument.
 */
public class SolvoTecHandler implements OnTagRecieved, TopicEventListener, BaseCardHandlerProvider, SolvoTecSceneHandler {

	/**
	 * Field-injected after the constructor returns, so these are null during construction, and
	 * code reached from the constructor must not use them. showPushNotifications still checks
	 * notificationManager for null before using it.
	 */
	@Inject NotificationManager notificationManager;
	@Inject TopicsHandler topicsHandler;
	@Inject TournamentManager tournamentManager;
	@Inject FindTopicHandler findTopicHandler;
	@Inject QuizzyStaticConfigManager quizzyConfigManager;

	private final Logger logger = LoggerFactory.getLogger(SolvoTecHandler.class);

	/**
	 * Set by bindScene. The card-list callbacks in loadCards and updateQuickPlay use it without a
	 * null check, so bindScene must run before those callbacks fire.
	 */
	protected SolvoTecSceneAdapter adapter;

	private final PlayerManager playerManager;
	private final SolvoTecSceneIconRowCardHandler iconRowCardHandler;
	private final TopicsListCardHandler topicsListCardHandler;
	private final BannerCollectionHandler bannerCollectionHandler;
	private final MiniHeadPieceCardHandler miniHeadPieceCardHandler;
	private final IconsRowFactory iconsRowFactory;
	protected final TopBarWidgetAdapter topBarWidgetAdapter;
	private Scheduler scheduler;
	public final DeepLinkManager deepLinkManager;

	/**
	 * Holds every Rx subscription of the current start/stop cycle. It is created in onStartScene,
	 * cleared on refresh, and unsubscribed and set to null in onStopScene. onTagRecieved treats
	 * null as a stopped scene and does not load cards.
	 */
	protected CompositeSubscription subscriptions;

	/**
	 * Passed to getHomeData as the limit argument of the home request.
	 */
	private final int limit = 10;
	public final OnboardingGameHelper onboardingGameHelper;
	public final Bundler bundler;

	private final Context context;
	private final EnterTvAreaCardHandler enterTvAreaCardHandler;
	private final FeatureAccessHelper featureAccessHelper;

	private final Router router;

	/**
	 * Read from the bind arguments. It keeps its previous value when bindScene gets null args, and
	 * it is forwarded to the onboarding popup bundle.
	 */
	protected boolean signingUp;

	private final AbManager abManager;
	private final CardFactory cardFactory;
	private final HomeChallengeCardHandler homeChallengeCardHandler;
	private final TopicForTrackingHelper topicForTrackingHelper;
	private final TrackingNavigationInfo trackingNavigationInfo;
	private final Tracker tracker;
	private final SolvoTecErrorHandler errorHandler;
	private final HomeService homeService;
	private final ChallengePager challengePager;
	private final BannerAdHolder moPubAdDestroyer;
	private final AdvertisementManager advertisementManager;
	private final QuestManager questManager;
	private final QuestCardHandler questCardHandler;
	private final TournamentRowCardHandler tournamentRowCardHandler;
	private final TournamentXPromoRowCardHandler tournamentXPromoRowCardHandler;

	private final BannerCardHandler bannerCardHandler;
	private final SolvotecConfigManager solvotecConfigManager;
	private final DailyChallengesManager dailyChallengesManager;
	private final DailyChallengeCardHandler dailyChallengeCardHandler;
	private final WalletManager walletManager;
	private final MysteryBoxManager mysteryBoxManager;
	private final BuffsManager buffsManager;

	private final FellowsStore fellowsStore;
	private final BranchReferralHandler branchSdkManager;
	private final PEngineManager gcsManager;
	private final PersonCardIconRowCardHandler personCardIconRowCardHandler;
	/**
	 * Starts as a default HomePageConfig and is replaced when the engine delivers
	 * home_page_config. buildFellowsCards reads active_friends_widget from it, so a new value only
	 * takes effect on the next card build.
	 */
	private HomePageConfig homePageConfig;
	private final FirebaseManager firebaseManager;
	private final PlayerService playerService;
	private final WinStreakCardHandler winStreakCardHandler;

	@Override
	public void onCreateScene(Object adapter, Bundle args) {
		// The cast assumes the scene always passes a SolvoTecSceneAdapter; any other type throws
		// ClassCastException here.
		bindScene((SolvoTecSceneAdapter) adapter, args);
	}

	/**
	 * Only stores the dependencies, links two card handlers back to this object and creates the
	 * default page config. No loading happens until the lifecycle methods run.
	 */
	@Inject
	public SolvoTecHandler(Context context,
	                     PlayerManager playerManager,
	                     SolvoTecSceneIconRowCardHandler iconRowCardHandler,
	                     TopicsListCardHandler topicsListCardHandler,
	                     BannerCollectionHandler bannerCollectionHandler,
	                     IconsRowFactory iconsRowFactory,
	                     MiniHeadPieceCardHandler miniHeadPieceCardHandler,
	                     TopBarWidgetAdapter topBarWidgetAdapter,
	                     @MainScheduler Scheduler scheduler,
	                     DeepLinkManager deepLinkManager,
	                     OnboardingGameHelper onboardingGameHelper,
	                     Bundler bundler,
	                     EnterTvAreaCardHandler enterTvAreaCardHandler,
	                     FeatureAccessHelper featureAccessHelper,
	                     Router router,
	                     AbManager abManager,
	                     CardFactory cardFactory,
	                     HomeChallengeCardHandler homeChallengeCardHandler,
	                     TopicForTrackingHelper topicForTrackingHelper,
	                     TrackingNavigationInfo trackingNavigationInfo,
	                     Tracker tracker,
	                     SolvoTecErrorHandler errorHandler,
	                     HomeService homeService,
	                     ChallengePager challengePager,
	                     BannerAdHolder moPubAdDestroyer,
	                     AdvertisementManager advertisementManager,
	                     QuestManager questManager,
	                     QuestCardHandler questCardHandler,
	                     TournamentRowCardHandler tournamentRowCardHandler,
	                     TournamentXPromoRowCardHandler tournamentXPromoRowCardHandler,
	                     SolvotecConfigManager solvotecConfigManager,
	                     PEngineManager gcsManager,
	                     BannerCardHandler bannerCardHandler,
	                     DailyChallengesManager dailyChallengesManager,
	                     DailyChallengeCardHandler dailyChallengeCardHandler,
	                     PersonCardIconRowCardHandler personCardIconRowCardHandler,
							 FellowsStore fellowsStore,
							 BranchReferralHandler branchRefferalHandler,
							 FirebaseManager firebaseManager,
							 PlayerService playerService,
							 WinStreakCardHandler winStreakCardHandler,
	                     WalletManager walletManager,
	                     MysteryBoxManager mysteryBoxManager,
	                     BuffsManager buffsManager) {
		this.context = context;
		this.iconRowCardHandler = iconRowCardHandler;
		this.topicsListCardHandler = topicsListCardHandler;
		this.bannerCollectionHandler = bannerCollectionHandler;
		this.miniHeadPieceCardHandler = miniHeadPieceCardHandler;
		this.playerManager = playerManager;
		this.iconsRowFactory = iconsRowFactory;
		this.topBarWidgetAdapter = topBarWidgetAdapter;
		this.scheduler = scheduler;
		this.deepLinkManager = deepLinkManager;
		this.onboardingGameHelper = onboardingGameHelper;
		this.bundler = bundler;
		this.enterTvAreaCardHandler = enterTvAreaCardHandler;
		this.featureAccessHelper = featureAccessHelper;
		this.router = router;
		this.abManager = abManager;
		this.cardFactory = cardFactory;
		this.homeChallengeCardHandler = homeChallengeCardHandler;
		this.topicForTrackingHelper = topicForTrackingHelper;
		this.trackingNavigationInfo = trackingNavigationInfo;
		this.tracker = tracker;
		this.errorHandler = errorHandler;
		this.homeService = homeService;
		this.challengePager = challengePager;
		this.moPubAdDestroyer = moPubAdDestroyer;
		this.advertisementManager = advertisementManager;
		this.questManager = questManager;
		this.questCardHandler = questCardHandler;
		this.tournamentRowCardHandler = tournamentRowCardHandler;
		this.tournamentXPromoRowCardHandler = tournamentXPromoRowCardHandler;
		this.bannerCardHandler = bannerCardHandler;
		this.solvotecConfigManager = solvotecConfigManager;
		this.dailyChallengesManager = dailyChallengesManager;
		this.dailyChallengeCardHandler = dailyChallengeCardHandler;
		this.walletManager = walletManager;
		this.mysteryBoxManager = mysteryBoxManager;
		this.buffsManager = buffsManager;

		// Gives the icon-row card handler this object as its topicAnalytics; the person icon-row
		// handler gets the same link below. At this point the @Inject fields are still null.
		this.iconRowCardHandler.topicAnalytics = this;

		this.fellowsStore = fellowsStore;
		this.branchSdkManager = branchRefferalHandler;

        this.gcsManager = gcsManager;

        this.personCardIconRowCardHandler = personCardIconRowCardHandler;
        this.personCardIconRowCardHandler.topicAnalytics = this;
		// The default config gives buildFellowsCards a value to read even when no engine tag ever
		// arrives.
		this.homePageConfig = new HomePageConfig();
		this.firebaseManager = firebaseManager;
		this.playerService = playerService;
		this.winStreakCardHandler = winStreakCardHandler;
	}

	@Override
	public void onDestroyScene() {
	}

	/**
	 * Stops the quest card handler first, then unsubscribes the whole set. In RxJava 1 an
	 * unsubscribed CompositeSubscription unsubscribes anything added to it afterwards. That is why
	 * the field is set to null and onStartScene creates a new one.
	 */
	@Override
	public void onStopScene() {
		questCardHandler.unsubscribe();
		if (subscriptions != null) {
			subscriptions.unsubscribe();
			subscriptions = null;
		}
	}

	/**
	 * Stores the adapter and prepares the scene before it starts. With null args the previous
	 * signingUp value stays and the player is not reloaded. It then turns the refresh indicator
	 * on, destroys the banner ad view once the config manager is loaded, and opens the onboarding
	 * popup while the ftue_1 step is not yet marked shown.
	 */
	public void bindScene(SolvoTecSceneAdapter adapter, Bundle args) {
		this.adapter = adapter;

		if (args != null) {
			signingUp = bundler.isSigningUp(args);
			// A missing key reads as false, so the adapter is told about deep linking only when
			// the flag is set to true.
			boolean isDeepLinking = args.getBoolean("is_deep_linking");
			if (isDeepLinking) {
				adapter.isDeepLinking();
			}
			this.playerManager.reloadPlayer();
		}

		adapter.setRefreshing(true);


		if (solvotecConfigManager.isLoaded()) {
			this.moPubAdDestroyer.destroyMoPubAdBannerView();
		}

		// The ARG_USER_LOGIN_FROM_SIGNUP value comes from signingUp, so it reflects these args or,
		// when args were null, the earlier value.
		if (playerManager != null && !playerManager.isFTUEShown("ftue_1")) {
			Bundle bundle = new Bundle();
			bundle.putBoolean(BundleKeys.ARG_USER_LOGIN_FROM_SIGNUP, this.signingUp);
			router.showFullScreenPopup(new OnBoardingPopupScene.FullScreen(bundle));
		}
	}

	/**
	 * Forwards stored push deep links on each resume of the scene.
	 */
	@Override
	public void onSceneResume() {
		showPushNotifications();
	}

	/**
	 * Parses each stored deep link as a Uri and emits a GpnsMessage with id simple_gpns, whose
	 * message is the link's message query parameter. For example, a stored link ending in
	 * ?message=Hello emits the message Hello; a link without that parameter emits a null message.
	 * While notificationManager is null the links are skipped. Any exception stops the loop and is
	 * only logged.
	 */
	private void showPushNotifications() {
		try {
			ArrayList<String> deepLinks = NotificationStore.getInstance(context).getNotifications();
			if (deepLinks != null && deepLinks.size() > 0) {
				for (String deepLink : deepLinks) {
					Uri uri = Uri.parse(deepLink);

					if (notificationManager != null) {
						NotificationResponse response = new NotificationResponse();
						GpnsMessage gpnsMessage = new GpnsMessage();
						gpnsMessage.id = "simple_gpns";
						gpnsMessage.setMessage(uri.getQueryParameter("message"));
						response.notification = gpnsMessage;
						notificationManager.getPushEventNotificationsSubject().onNext(response.notification);
					}

				}
			}
		} catch (Exception ex) {
			logger.error("SolvotecHandler error in showing PN ::: " + ex.getMessage());

		}

	}

	/**
	 * Turns the player's equipped quizzies into QuizzyInfo objects with their tier set. Each
	 * stored type string must equal a QuizzyCategory constant name exactly, or valueOf throws
	 * IllegalArgumentException and the whole list is lost. When called from buildPlayerCards, that
	 * error becomes an empty player section. Entries whose config lookup returns null are skipped.
	 */
	private ArrayList<QuizzyInfo> buildEquippedQuizzies(Player player) {
		ArrayList<QuizzyInfo> quizzyDetailsList = new ArrayList<>();
		for (Map.Entry<String, EquippedQuizzy> entry : player.equippedQuizzies.entrySet()) {
			EquippedQuizzy quizzie = entry.getValue();
			QuizzyConfig.QuizzyCategory quizzyCategoryType = QuizzyConfig.QuizzyCategory.valueOf(
					quizzie.getQuizzieType());
			QuizzyInfo quizzyDetails =
					quizzyConfigManager.getQuizzyByCategory(quizzyCategoryType,
							quizzie.getQuizzieId());
			if (quizzyDetails != null) {
				// The tier is written onto the object the config manager returned; no copy is made
				// here.
				quizzyDetails.setTier(quizzie.getTierNumber());
				quizzyDetailsList.add(quizzyDetails);
			}
		}
		return quizzyDetailsList;
	}

	private EnterTvAreaCard createEnterTvAreaCard() {
		return new EnterTvAreaCard(context, this);
	}

	private WinStreakCard createWinStreakCard(WinStreakDataUi winStreakDataUi) {
		return new WinStreakCard(context, winStreakDataUi, this);
	}

	/**
	 * Creates the subscription set before anything that may call loadCards, since loadCards adds
	 * to it. Referral and pending deep link handling run first. If an engine is present, cards
	 * wait for the home_page_config tag, and onTagRecieved calls loadCards. If not, cards load at
	 * once with the default config.
	 */
	@Override
	public void onStartScene() {
		subscriptions = new CompositeSubscription();
		branchSdkManager.followReferrer();
		deepLinkManager.handlePendingUri();
		if(gcsManager != null && gcsManager.getEngine()!=null) {
			gcsManager.getTag(this,"home_page_config", "{}");
		}
		else {
			loadCards();
		}
	}

	/**
	 * Any exception from the top bar calls or the plugin notification lookup is swallowed, so a
	 * failure here does not propagate into the scene. The notification badge is set only for a
	 * positive count.
	 */
	@Override
	public void onSetTopBar() {
		try {
			topBarWidgetAdapter.setNormalTopBar();
			topBarWidgetAdapter.setFunctionalButtonIcon(com.solvotec.ui.R.drawable.icon_top_bar_settings);
			topBarWidgetAdapter.setTitle(com.solvotec.core.R.string.solvotec_scene_title);
			int notificationCount = PluginManager.getInstance().getHelpshiftSupport().getNotificationCount();
			if (notificationCount > 0) {
				topBarWidgetAdapter.setHelpshiftNotificationCount(notificationCount);
			}
		} catch (Exception ex) {
		}
	}
	/**
	 * Starts every load for a scene cycle and must run only while subscriptions is non-null,
	 * because each new subscription is added to it. The main pipeline takes the current player
	 * once, requests home data for the player's country and builds the card sections. It then
	 * replaces the adapter's cards on each merged emission. Alongside it, wallet charge changes
	 * refresh the quick-play button and, once the ftue_1 step has been shown, pending mystery
	 * boxes are displayed.
	 */
	protected void loadCards() {

		if (adapter != null) {
			adapter.setRefreshing(true);
		}

		// first() ends after the current player, so a later player change does not fetch home data
		// again. The section observables inside buildHomeCards keep listening and can still emit
		// new lists.
		final Subscription subscription = playerManager
				.observePlayer()
				.first()
				.flatMap(new Func1<Player, Observable<HomeResponse>>() {
					@Override
					public Observable<HomeResponse> call(final Player player) {
						return homeService.getHomeData(player.location.countryCode, limit,
								featureAccessHelper.isQuestsEnabled(), featureAccessHelper.isRecommendTopicsEnabled());
					}
				})
				.flatMap(new Func1<HomeResponse, Observable<List<BaseCardView>>>() {
					@Override
					public Observable<List<BaseCardView>> call(HomeResponse homeResponse) {
						// buildHomeCards emits again whenever any section updates, so this stream
						// produces many lists over time. The debounce below drops any list that is
						// followed by another within 100 ms. switchIfEmpty turns a stream that
						// completes with no list at all into an error carrying the message Empty.
						return buildHomeCards(homeResponse);
					}
				})
				.debounce(100, TimeUnit.MILLISECONDS, scheduler)
				.observeOn(scheduler)
				.switchIfEmpty(Observable.<List<BaseCardView>>error(new Exception("Empty")))
				.subscribe(new Action1<List<BaseCardView>>() {
							   @Override
							   public void call(List<BaseCardView> cards) {
								   // Each emission replaces the full card list rather than one
								   // section. Refreshing is then switched off and the quick-play
								   // state recomputed.
								   adapter.replaceCards(cards);
								   adapter.setRefreshing(false);
								   updateQuickPlay();
							   }
						   }, new Action1<Throwable>() {
							   // Logs the error and lets the error handler try first. The error
							   // dialog is shown only when handleError returns false, and the
							   // refresh indicator is stopped in both cases.
							   @Override
							   public void call(Throwable throwable) {
								   logger.error("Error loading cards for new solvotec scene", throwable);

								   if (!errorHandler.handleError(throwable)) {
									   AbstractSolvoTecDialog errorDialog = ErrorDialog.build()
											   .setTracker(SolvoTecHandler.class, "showSolvotecScene",
													   "Error loading new solvotec scene",
													   throwable);
									   router.showSolvoTecDialog(errorDialog);
								   }

								   adapter.setRefreshing(false);
							   }
						   }
				);
		// subscriptions.add runs right after subscribe, so a null set here throws
		// NullPointerException. loadCards therefore relies on onStartScene having run.
		subscriptions.add(subscription);

		// Each wallet charge update recomputes the quick-play state on the scheduler.
		final Subscription moneySubscription = walletManager.getChargesObservable()
		                                                    .observeOn(scheduler)
		                                                    .subscribe(
				                                                    new Action1<WalletChargeInfo>() {
					                                                    @Override
					                                                    public void call(
							                                                    WalletChargeInfo walletChargeInfo) {
						                                                    updateQuickPlay();
					                                                    }
				                                                    }
		                                                    );
		subscriptions.add(moneySubscription);

		// Mystery boxes are handled only once the ftue_1 onboarding step is marked shown; before
		// that this subscription is not created.
		if (playerManager.isFTUEShown("ftue_1")) {
			final Subscription mysterySubscription = walletManager.getMysteryBoxesObservable()
					.observeOn(scheduler)
					.subscribe(
							new Action1<ItemListHolder>() {
								@Override
								public void call(ItemListHolder mysteryBoxes) {
									ArrayList<MysteryBoxEntry> entries = new ArrayList<MysteryBoxEntry>(mysteryBoxes.getItems());
									if(entries.size() > 0) {
										mysteryBoxManager.showMysteryBoxes(entries, null);
										// After the entries go to the mystery box manager, the
										// wallet's list is replaced by an empty one. If that
										// produces another emission, the size check above makes it
										// a no-op.
										walletManager.setMysteryBoxes(new ArrayList<MysteryBoxEntry>());
									}
								}
							}
					);
			subscriptions.add(mysterySubscription);
		}

		// Called on each load, independent of the card pipeline and of its outcome.
		buffsManager.validateResetTimeAndFetch();


	}

	/**
	 * Both branches show quick play; only the second flag differs. A balance of 3 gives
	 * showQuickPlay(true, false), while a balance of 0 or below gives showQuickPlay(true, true).
	 */
	private void updateQuickPlay() {
		if (walletManager.getCharges().getBalance() > 0) {
			adapter.showQuickPlay(true, false);
		} else {
			adapter.showQuickPlay(true, true);
		}
	}

	/**
	 * Combines the fourteen section observables with combineLatest and flattens their lists in
	 * list order, which fixes the section order on screen: player head card first, fellows last.
	 * Nothing is emitted until every section has emitted once; after that, any section update
	 * yields a full new list. A section that completes without emitting, such as
	 * loadDailyChallengeCards with no player, makes the whole combination complete empty. The
	 * builders are called synchronously here, so the flags and config they read are taken at this
	 * moment.
	 */
	protected Observable<List<BaseCardView>> buildHomeCards(@NonNull final HomeResponse homeResponse) {
		return Observable.combineLatest(
				Arrays.asList(
						buildPlayerCards(),
						buildQuestCards(homeResponse.currentQuest),
						buildPromotionalBannerCards(),
						buildTournamentCards(),
						loadDailyChallengeCards(),
						buildWinStreakCards(),
						buildFollowedTopicCards(),
						buildTvCards(),
						buildHomeChallengeCards(homeResponse),
						buildTopicCollectionCards(homeResponse.homeCollection),
						buildRecommendedTopicCards(homeResponse.recommendedTopics),
						buildMyTopicsCards(),
						buildSuggestedTopicCards(),
						buildFellowsCards()
				),
				new FuncN<List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(Object... observedValues) {
						List<BaseCardView> baseCardViewList = new ArrayList<BaseCardView>();
						for (Object listObject : observedValues) {
							// The unchecked cast holds because every combined source is an
							// Observable<List<BaseCardView>>.
							List<BaseCardView> cardViewList = (List<BaseCardView>) listObject;
							baseCardViewList.addAll(cardViewList);
						}
						return baseCardViewList;
					}
				}
		);
	}

	/**
	 * Rebuilds the mini head piece card on every player emission, so the head card follows player
	 * updates while the merged stream is subscribed. An error, including an unknown quizzy type,
	 * yields one empty list and then completes, which ends this section's updates.
	 */
	protected Observable<List<BaseCardView>> buildPlayerCards() {
		return playerManager
				.observePlayer()
				.map(new Func1<Player, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(Player player) {
						return Collections.singletonList(
								cardFactory.createMiniHeadPieceCard(player, buildEquippedQuizzies(player),
										SolvoTecHandler.this)
						);
					}
				}).onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(Throwable throwable) {
						logger.error("Error showing player cards", throwable);
						return Collections.emptyList();
					}
				});
	}

	/**
	 * A null response gives an empty list. Otherwise the quest is also stored as the quest
	 * manager's current quest as a side effect, and a non-null quest yields a quest card followed
	 * by a divider.
	 */
	protected Observable<List<BaseCardView>> buildQuestCards(QuestResponse response) {
		return Observable
				.just(response)
				.map(new Func1<QuestResponse, Quest>() {
					@Override
					public Quest call(QuestResponse questResponse) {

						Quest quest = null;
						if (questResponse != null) {
							quest = questResponse.getQuest();
							questManager.setCurrentQuest(quest);
						}
						return quest;
					}
				})
				.map(new Func1<Quest, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(Quest quest) {
						List<BaseCardView> questCardList = new ArrayList<>();
						if (quest != null) {
							questCardList.add(cardFactory.createQuestCard(quest, SolvoTecHandler.this));
							questCardList.add(new DividerCard(context));
						}

						return questCardList;
					}
				}).onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(Throwable throwable) {
						logger.error("Error showing quest cards", throwable);
						return Collections.emptyList();
					}
				});
	}

	/**
	 * Hands the whole section to cardFactory.createCollectionCards, passing this handler and true
	 * as the last flag. A failure yields no cards.
	 */
	protected Observable<List<BaseCardView>> buildTopicCollectionCards(
			@NonNull TopicCollectionResponse response) {
		return Observable.just(response)
				.map(new Func1<TopicCollectionResponse, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(TopicCollectionResponse topicListResponse) {
						return cardFactory.createCollectionCards(topicListResponse,
								SolvoTecHandler.this, null, true);
					}
				})
				.onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(Throwable throwable) {
						logger.error("Error showing featured topics cards", throwable);
						return Collections.emptyList();
					}
				});
	}

	/**
	 * isTvEnabled is read when this method runs, not on subscription, because Observable.just
	 * takes an already computed value. A changed flag therefore shows only on the next load.
	 */
	protected Observable<List<BaseCardView>> buildTvCards() {
		return Observable.just(featureAccessHelper.isTvEnabled())
				.map(new Func1<Boolean, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(Boolean anotherList) {
						List<BaseCardView> cards = new ArrayList<BaseCardView>();
						if (anotherList) {
							cards.add(createEnterTvAreaCard());
						}

						return cards;
					}
				})
				.onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(Throwable throwable) {
						logger.error("Error showing tv cards", throwable);
						return Collections.emptyList();
					}
				});
	}

	/**
	 * The played-games check runs at build time. A player with 0 games gets an empty section, and
	 * the tournament cache is cleared. With 1 or more games, active tournaments are fetched,
	 * converted to topics and shown as one tournament icons row followed by a divider.
	 */
	protected Observable<List<BaseCardView>> buildTournamentCards() {
		if(playerManager.getPlayer().gamesPlayedTotal >= 1) {
			return fetchActiveTournaments()
					.map(new Func1<List<Tournament>, List<Topic>>() {
						@Override
						public List<Topic> call(List<Tournament> tournaments) {
							return tournamentManager.getTopicListFromTournamentList(tournaments);
						}
					})
					.map(new Func1<List<Topic>, List<BaseCardView>>() {
						@Override
						public List<BaseCardView> call(List<Topic> topicList) {
							List<BaseCardView> cards = buildTopicIconsCards(topicList,
									context.getString(com.solvotec.ui.R.string.generic_tournaments),
									null,
									TopicListType.Type.TOURNAMENT_TOPICS,
									true);

							// An empty topic list yields neither a row nor a divider.
							if(cards.isEmpty()) return Collections.emptyList();

							List<BaseCardView> dataList = new ArrayList<BaseCardView>();
							dataList.addAll(cards);
							dataList.add(new DividerCard(context));

							return dataList;
						}
					})
					.onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
						@Override
						public List<BaseCardView> call(Throwable throwable) {
							logger.error("Error showing tournaments", throwable);
							return Collections.emptyList();
						}
					});

		}
		else {

			tournamentManager.clearAllTournaments();

			return Observable.just(Collections.<BaseCardView>emptyList());
		}
	}

	/**
	 * Builds one win streak card from the response's winsInRow and requiredWins, for the player id
	 * read at build time. A failed request yields no card.
	 */
	protected Observable<List<BaseCardView>> buildWinStreakCards() {
		return playerService.winStreak(playerManager.getPlayer().id)
				.map(new Func1<WinStreakResponse, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(WinStreakResponse windStreakResponse) {
						List<BaseCardView> cards = new ArrayList<BaseCardView>();
						WinStreakDataUi dataUi = new WinStreakDataUi();
						dataUi.winStreakCount = windStreakResponse.winsInRow;
						dataUi.requiredWins = windStreakResponse.requiredWins;

						cards.add(createWinStreakCard(dataUi));

						return cards;
					}
				}).onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(Throwable throwable) {
						logger.error("Error showing mystery box", throwable);
						return Collections.emptyList();
					}
				});
	}

	/**
	 * The last merged banner list, kept between loads. It is the fallback when the combined banner
	 * stream fails or delivers null. Its merged config is cleared at the start of the next build.
	 */
	private PromotionalBannerList promotionalBannerList;

	/**
	 * Combines the promotional banner config with the entries from getHoFResponseForTournament
	 * into a PromotionalBannerList, then turns its merged config into at most one banner card. A
	 * failed config fetch becomes null, which is replaced by an empty banner list with carousel
	 * time 5000 and the current entries. The carousel time string becomes the card delay: 5000
	 * gives 5000, while null, empty or non-numeric text gives 0.
	 */
	protected Observable<List<BaseCardView>> buildPromotionalBannerCards() {
		// Clears the previous list's merged config before fetching again. The list object itself
		// stays in the field as the fallback.
		if (promotionalBannerList != null && promotionalBannerList.getSolvotecPromotionalBannerMergedConfig() != null) {
			promotionalBannerList.getSolvotecPromotionalBannerMergedConfig().clear();
		}
		// RxJava 1 allows null items, so a failed fetch flows on as null instead of ending the
		// stream, and the combiner below handles that case.
		Observable<PromotionalBannerList> solvoTecPromotionalBanners = solvotecConfigManager.fetchPromotionalBannerConfig().onErrorReturn(new Func1<Throwable, PromotionalBannerList>() {
			@Override
			public PromotionalBannerList call(Throwable throwable) {
				return null;
			}
		});
		Observable<List<TournamentEntry>> tournamentTopicsObservable = tournamentManager.getHoFResponseForTournament();

		// combineLatest emits only after both the config and the tournament entries have emitted,
		// then again whenever either one updates. Each call replaces the stored
		// promotionalBannerList.
		return Observable.combineLatest(solvoTecPromotionalBanners, tournamentTopicsObservable, new Func2<PromotionalBannerList, List<TournamentEntry>, PromotionalBannerList>() {
			@Override
			public PromotionalBannerList call(PromotionalBannerList solvotecPromotionalBannerList, List<TournamentEntry> tournamentEntries) {
				if (solvotecPromotionalBannerList == null) {
					promotionalBannerList = new PromotionalBannerList(new ArrayList<PromotionalBanner>(), "5000", tournamentEntries);
				} else {
					promotionalBannerList = new PromotionalBannerList(solvotecPromotionalBannerList.getSolvotecPromotionalBannerConfig(), solvotecPromotionalBannerList.getCarouselTime(), tournamentEntries);
				}
				return promotionalBannerList;
			}
		}).onErrorReturn(new Func1<Throwable, PromotionalBannerList>() {
			@Override
			public PromotionalBannerList call(Throwable throwable) {
				return promotionalBannerList;
			}
		}).map(new Func1<PromotionalBannerList, List<BaseCardView>>() {
			@Override
			public List<BaseCardView> call(PromotionalBannerList solvotecBlabla) {
				// A null item, which only this fallback can produce, is replaced by the stored
				// list. If that is also null, the delay is 0 and no cards are built.
				if (solvotecBlabla == null) {
					solvotecBlabla = promotionalBannerList;
				}

				String carouselTimeStr = solvotecBlabla != null ? solvotecBlabla.getCarouselTime() : "0";
				long delay = 0;
				try {
					if (carouselTimeStr != null && !carouselTimeStr.isEmpty()) {
						delay = Long.parseLong(carouselTimeStr);
					}
				} catch (Exception ignored) {

				}
				List<BaseCardView> cardViews = Collections.emptyList();
				if (solvotecBlabla != null) {
					cardViews = buildBannerCardList(solvotecBlabla.getSolvotecPromotionalBannerMergedConfig(), delay);
				}
				if (cardViews.isEmpty()) {
					return Collections.emptyList();
				}
				return cardViews;
			}
		}).onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
			@Override
			public List<BaseCardView> call(Throwable throwable) {
				logger.error("Error showing Banners", throwable);
				return Collections.emptyList();
			}
		});
	}

	/**
	 * On success, the manager's cache is cleared, refilled from the response and returned as the
	 * active tournaments. On failure, the throwable is cast to RetrofitError: status 500 returns
	 * the tournaments cached by earlier loads, and any other status returns an empty list. If the
	 * throwable is not a RetrofitError, or getResponse() is null, that line throws inside
	 * onErrorReturn, and the onErrorReturn in buildTournamentCards then yields an empty section.
	 */
	private Observable<List<Tournament>> fetchActiveTournaments() {
		return tournamentManager.getActiveTournaments()
				.map(new Func1<TournamentResponse, List<Tournament>>() {
					@Override
					public List<Tournament> call(TournamentResponse tournamentResponse) {
						tournamentManager.clearAllTournaments();
						tournamentManager.setTournamentResponse(tournamentResponse);
						return tournamentManager.getAllTournaments();
					}
				}).onErrorReturn(new Func1<Throwable, List<Tournament>>() {
					@Override
					public List<Tournament> call(Throwable throwable) {
						int status = ((RetrofitError)throwable).getResponse().getStatus();
						if(status == 500) {
							return tournamentManager.getAllTournaments();
						}
						return Collections.emptyList();
					}
				}).doOnNext(new Action1<List<Tournament>>() {
					@Override
					public void call(List<Tournament> anotherList) {

					}
				});
	}

	/**
	 * Precondition: banners must be non-empty, otherwise IllegalArgumentException is thrown;
	 * buildBannerCardList checks this before calling. The delay is passed to the card unchanged.
	 */
	protected BannerCard createBannerCard(List<PromotionalBanner> banners, long delay) {
		if (banners.size() == 0) {
			throw new IllegalArgumentException("Tournaments can not be empty");
		}

		BannerCardDataUi bannerCardDataUi = iconsRowFactory.buildBannerCardDataFromBanners(banners);
		return iconsRowFactory.createBannerCard(context, bannerCardDataUi, delay, this);
	}

	/**
	 * Returns a single card in a one-element list even when players is empty.
	 */
	protected List<BaseCardView> createPersonIconsCards(List<BasePlayer> players) {
		PersonsIconsRowDataUi cardDataUi = iconsRowFactory.buildPersonsIconsRowData(players);
		PersonIconsRowCard card =
				iconsRowFactory.createPersonIconsRowCard(this.context, cardDataUi, this);

		return Collections.<BaseCardView>singletonList(card);
	}

	/**
	 * Keeps, in input order, only the challenges that the daily challenges manager reports active.
	 * With none active it returns an empty list; otherwise it returns one card built from the
	 * active ones. For example, three challenges of which one is active give one card holding that
	 * one challenge.
	 */
	protected List<BaseCardView> buildDailyChallengeCard(List<Challenge> challenges) {
		List<Challenge> showableChallenges = new ArrayList<Challenge>();
		for (Challenge challenge :challenges) {
			boolean active = dailyChallengesManager.isDailyChallengeActive(challenge);
			if(!active) continue;
			showableChallenges.add(challenge);
		}
		if(showableChallenges.isEmpty()) {
			return Collections.emptyList();
		}

		DailyChallengeCardDataUi cardDataUi = iconsRowFactory.buildDailyChallengeCardDataFromChallenges(showableChallenges);
		DailyChallengeCard dailyChallengeCard = iconsRowFactory.createDailyChallengeCard(this.context, cardDataUi, this);

		return Collections.<BaseCardView>singletonList(dailyChallengeCard);

	}

	protected List<BaseCardView> buildBannerCardList(List<PromotionalBanner> promotionalBannerList, long delay) {
		if (promotionalBannerList.isEmpty()) {
			return Collections.emptyList();
		}
		return Collections.<BaseCardView>singletonList(createBannerCard(promotionalBannerList
				, delay));
	}

	/**
	 * Loads the home response's challenges into the pager at build time, then uses zip to pair
	 * each action from the home challenge card handler with the next challenge. A null is appended
	 * after the challenges and renders as a divider only. Example with challenges A and B: the
	 * first action shows A, the second pops the pager and shows B, the third pops again and shows
	 * only a divider, and zip then completes because the challenge side has ended. Nothing appears
	 * until the action subject emits once.
	 */
	protected Observable<List<BaseCardView>> buildHomeChallengeCards(@NonNull final HomeResponse homeResponse) {
		challengePager.init(homeResponse.challenges);

		return Observable
				.zip(
						homeChallengeCardHandler.getActionSubject().doOnNext(new Action1<Object>() {
							// Counts actions for this one observable. The first action leaves the
							// pager alone so that it pairs with the first challenge; every later
							// action pops before pairing.
							private int count = 0;

							@Override
							public void call(Object object) {
								count++;
								if (count > 1) challengePager.pop();
							}
						}),
						challengePager.getChallenges().concatWith(Observable.<GameSummary>just(null)),
						new Func2<Object, GameSummary, GameSummary>() {
							@Override
							public GameSummary call(Object unit, GameSummary gameSummary) {
								return gameSummary;
							}
						}
				)
				.map(new Func1<GameSummary, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(GameSummary gameSummary) {
						if (gameSummary == null) return Collections.<BaseCardView>singletonList(new DividerCard(context));

						return cardFactory.createHomeChallengeCards(gameSummary, SolvoTecHandler.this);
					}
				})
				.onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(Throwable throwable) {
						logger.error("Error showing challenges", throwable);

						return Collections.emptyList();
					}
				});
	}

	/**
	 * When suggestions are disabled it still emits one empty list, which buildHomeCards needs
	 * before it can emit at all. When enabled, onboarding topics arrive after a 200 ms delay.
	 * Topics the player already follows (same slug) are dropped, and at most 10 are kept in input
	 * order.
	 */
	private Observable<List<BaseCardView>> buildSuggestedTopicCards() {
		if (!featureAccessHelper.isTopicSuggestionsEnabled()) {
			return Observable
					.just(false)
					.map(new Func1<Boolean, List<BaseCardView>>() {
						@Override
						public List<BaseCardView> call(Boolean anotherList) {
							return new ArrayList<BaseCardView>();
						}
					})
					.onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
						@Override
						public List<BaseCardView> call(Throwable throwable) {
							logger.error("Error showing suggested topic cards", throwable);
							return Collections.emptyList();
						}
					});
		}
		return findTopicHandler.fetchOnboardingTopics()
				.delay(200, TimeUnit.MILLISECONDS)
				.map(new Func1<List<Topic>, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(List<Topic> inputTopicList) {
						List<Topic> followingTopics = playerManager.getFollowedTopics();

						int MAXTOPICSIZE = 10;

						List<Topic> topicListTmp = new ArrayList<Topic>();
						int count = 0;
						// Worked case: 12 inputs A to L where only B is followed. A and C to K
						// fill the 10 slots, and L is skipped because count has reached 10. count
						// rises only for added topics, so followed ones do not use up slots.
						for (Topic item : inputTopicList) {
							if(MAXTOPICSIZE > count) {
								boolean isWatching = false;
								for(Topic temp : followingTopics) {
									if(temp.slug.compareTo(item.slug) == 0) {
										isWatching = true;
									}
								}
								if(!isWatching) {
									topicListTmp.add(item);
									count++;
								}
							}
						}
						List<BaseCardView> cards = buildTopicIconsCards(topicListTmp,
								context.getString(com.solvotec.ui.R.string.recommended_topics),
								null,
								TopicListType.Type.SUGGESTED_TOPICS,
								true);
						if(cards.isEmpty()) {
							return new ArrayList<BaseCardView>();
						}
						return cards;

					}
				}).onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(Throwable throwable) {
						logger.error("Error showing Suggested topic", throwable);
						return Collections.emptyList();
					}
				});
	}

	/**
	 * Three outcomes. Feature off gives one empty list. Feature on with a player gives the
	 * active-challenge card and a divider, or nothing when no challenge is active. Feature on with
	 * no player gives Observable.empty(), which completes without a list, so buildHomeCards
	 * completes empty and loadCards takes its error path with the Empty exception.
	 */
	protected Observable<List<BaseCardView>> loadDailyChallengeCards() {
		if (featureAccessHelper.isDailyChallengeEnabled()) {
			Player player = playerManager.getPlayer();
			if (player != null) {
				return dailyChallengesManager.GetChallenges()
						.map(new Func1<DailyChallengesResponse, List<BaseCardView>>() {
							@Override
							public List<BaseCardView> call(DailyChallengesResponse response) {
								List<BaseCardView> dailyChallCards = buildDailyChallengeCard(response.challenges);
								if(dailyChallCards.isEmpty())
									return Collections.emptyList();

								List<BaseCardView> dataList = new ArrayList<BaseCardView>();
								dataList.addAll(dailyChallCards);
								dataList.add(new DividerCard(context));

								return dataList;
							}
						})
						.onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
							@Override
							public List<BaseCardView> call(Throwable throwable) {
								logger.error("Error showing daily challenges", throwable);
								return Collections.emptyList();
							}
						});
			}

			return Observable.empty();
		}
		else {
			return Observable.just(Collections.<BaseCardView>emptyList());
		}
	}

	/**
	 * Shows the last-active players the user follows only when a player exists and the config's
	 * active_friends_widget is above 0; with 0, the section is one empty list. The fetched players
	 * become one person icons row followed by a divider.
	 */
	protected Observable<List<BaseCardView>> buildFellowsCards() {
		Player player = playerManager.getPlayer();
		if(player != null && this.homePageConfig.active_friends_widget > 0) {
			return fellowsStore.fellowsFirstPage(player.id, FellowsStore.FellowType.LAST_ACTIVE_FOLLOWING)
					.map(new Func1<PlayersResponse, List<BaseCardView>>() {
						@Override
						public List<BaseCardView> call(PlayersResponse response) {
							List<BaseCardView> cards = createPersonIconsCards(response.players);
							if(cards.isEmpty()) return Collections.emptyList();

							List<BaseCardView> dataList = new ArrayList<BaseCardView>();
							dataList.addAll(cards);
							dataList.add(new DividerCard(context));

							return dataList;
						}
					})
					.onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
						@Override
						public List<BaseCardView> call(Throwable throwable) {
							logger.error("Error showing daily challenges", throwable);
							return Collections.emptyList();
						}
					});

		}
		return Observable.just(Collections.<BaseCardView>emptyList());
	}

	/**
	 * Delays each player emission by 2000 ms, so buildHomeCards cannot emit its first list sooner
	 * than that. Each player update rebuilds the followed-topics row. An empty follow list gives
	 * the NotFollowingTopicCard placeholder instead of no card.
	 */
	protected Observable<List<BaseCardView>> buildFollowedTopicCards() {
		return playerManager.getAndListen().delay(2000, TimeUnit.MILLISECONDS)
				.map(new Func1<Player, List<Topic>>() {
					@Override
					public List<Topic> call(Player player) {
						return player.topicsFollowing;
					}
				})
				.map(new Func1<List<Topic>, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(List<Topic> list) {

						// sortTopics receives the player's own topicsFollowing list; no copy is
						// made here.
						topicsHandler.sortTopics(list);

						List<BaseCardView> cards = buildTopicIconsCards(list,
								context.getString(com.solvotec.ui.R.string.followed_topics),
								null,
								TopicListType.Type.FOLLOWED_TOPICS,
								true);
						if(cards.isEmpty()) {
							return Collections.singletonList((BaseCardView)new NotFollowingTopicCard(context, null));
						}
						return cards;

					}
				}).onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(Throwable throwable) {
						logger.error("Error showing followed topics", throwable);
						return Collections.emptyList();
					}
				});
	}

	/**
	 * Builds the managed-topics row from each MyTopics emission. Here the divider goes before the
	 * row, whereas tournaments, daily challenges and fellows put it after.
	 */
	protected Observable<List<BaseCardView>> buildMyTopicsCards() {
		return playerManager
				.observeMySolvoTecTopics()
				.map(new Func1<MyTopics, List<Topic>>() {
					@Override
					public List<Topic> call(MyTopics myTopics) {
						return myTopics.getTopics();
					}
				})
				.map(new Func1<List<Topic>, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(List<Topic> topicList) {
						List<BaseCardView> cards = buildTopicIconsCards(topicList,
								context.getString(com.solvotec.ui.R.string.my_solvotec_topics),
								null,
								TopicListType.Type.MANAGED_TOPICS,
								true);

						if(cards.isEmpty()) return Collections.emptyList();

						List<BaseCardView> dataList = new ArrayList<BaseCardView>();
						dataList.add(new DividerCard(context));
						dataList.addAll(cards);

						return dataList;
					}
				})
				.onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(Throwable throwable) {
						logger.error("Error showing my topics", throwable);
						return Collections.emptyList();
					}
				});
	}

	/**
	 * Uses the recommended topics from the home response, with no list type and allTopicsShown
	 * false. The divider again comes before the row.
	 */
	protected Observable<List<BaseCardView>> buildRecommendedTopicCards(
			@NonNull PagedTopicsResponse response) {
		return Observable.just(response)
				.map(new Func1<PagedTopicsResponse, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(PagedTopicsResponse topicsResponse) {
						List<BaseCardView> cards = buildTopicIconsCards(topicsResponse.items,
								context.getString(com.solvotec.ui.R.string.recommended_topics), null, null, false);

						if(cards.isEmpty()) return Collections.emptyList();

						List<BaseCardView> dataList = new ArrayList<BaseCardView>();

						dataList.add(new DividerCard(context));
						dataList.addAll(cards);

						return dataList;
					}
				})
				.onErrorReturn(new Func1<Throwable, List<BaseCardView>>() {
					@Override
					public List<BaseCardView> call(Throwable throwable) {
						logger.error("Error showing recommended topics", throwable);
						return Collections.emptyList();
					}
				});
	}

	/**
	 * Precondition: topicList must be non-empty, otherwise IllegalArgumentException is thrown;
	 * buildTopicIconsCards guards against this. The topic count is passed as the count argument of
	 * buildIconsRowFromFlags, followed by 0, the header texts and the flags.
	 */
	protected IconsRowCard createTopicIconsRow(List<Topic> topicList, String headerTitle,
	                                           @Nullable String headerSubtitle,
	                                           @Nullable TopicListType.Type topicListType,
	                                           boolean allTopicsShown) {
		int topicsCount = topicList.size();
		if (topicsCount == 0) {
			throw new IllegalArgumentException("Topics can not be empty");
		}
		IconsRowDataUi dataUi =
				iconsRowFactory.buildIconsRowFromFlags(topicList, IconsRowDataUi.DataType.SOLVOTEC_SCENE_ICONS,
						topicsCount, 0, headerTitle, true, headerSubtitle, true,
						allTopicsShown, topicListType);
		return iconsRowFactory.createIconsRowCard(context, dataUi, this);
	}

	protected List<BaseCardView> buildTopicIconsCards(List<Topic> topicList, String headerTitle,
	                                                  @Nullable String headerSubtitle,
	                                                  @Nullable TopicListType.Type topicListType,
	                                                  boolean allTopicsShown) {
		if (topicList.isEmpty()) {
			return Collections.emptyList();
		}
		return Collections.<BaseCardView>singletonList(
				createTopicIconsRow(topicList, headerTitle, headerSubtitle, topicListType,
						allTopicsShown));
	}

	/**
	 * Checks run top to bottom and the first instanceof match wins, so a card class that extends
	 * an earlier one gets the earlier handler. Cards of any other type get null.
	 */
	@Override
	public BaseCardHandler getCardHandler(BaseCardView data) {
		if (data instanceof IconsRowCard) {
			return iconRowCardHandler;
		}
		if (data instanceof BannerCollectionCard) {
			return bannerCollectionHandler;
		}
		if (data instanceof TopicListCard) {
			return topicsListCardHandler;
		}
		if (data instanceof MiniHeadPieceCard) {
			return miniHeadPieceCardHandler;
		}
		if (data instanceof EnterTvAreaCard) {
			return enterTvAreaCardHandler;
		}
		if (data instanceof HomeChallengeCard) {
			return homeChallengeCardHandler;
		}
		if (data instanceof QuestCard) {
			return questCardHandler;
		}
		if (data instanceof TournamentCard) {
			return tournamentRowCardHandler;
		}
		
		if (data instanceof TournamentXPromoCard) {
			return tournamentXPromoRowCardHandler;
		}

		if (data instanceof BannerCard) {
			return bannerCardHandler;
		}

		if (data instanceof DailyChallengeCard) {
			return dailyChallengeCardHandler;
		}

        if (data instanceof PersonIconsRowCard) {
            return personCardIconRowCardHandler;
        }

		if (data instanceof WinStreakCard) {
			return winStreakCardHandler;
		}

		return null;
	}

	/**
	 * clear() unsubscribes the current loads but, unlike unsubscribe(), keeps the set usable so
	 * that loadCards can add to it. reloadPlayer is called only after loadCards has subscribed.
	 */
	@Override
	public void onRefresh() {
		if (subscriptions != null) {
			subscriptions.clear();
		}

		loadCards();
		playerManager.reloadPlayer();
	}

	public static Bundle createBundle() {
		return new Bundle();
	}

	/**
	 * Sends a TAP event carrying the page id and the current navigation source name.
	 */
	@Override
	public void onTopicSelected(String pageId) {
		String sourceName = trackingNavigationInfo.getValue();
		TapEvent tapEvent = new TapEvent()
				.pageId(pageId)
				.sourceName(sourceName);

		tracker.trackEvent(EventNames.TAP, tapEvent);
	}

	/**
	 * Only topic changes that come from a collection are tracked; a null collectionId returns at
	 * once. The source scene and tab are read before the asynchronous lookup, so the event carries
	 * the values captured at the time of the call.
	 */
	@Override
	public void onTopicChanged(@NonNull final String topicSlug,
	                           @Nullable final String collectionId,
	                           @NonNull final String collectionName) {
		if (collectionId == null) {
			return;
		}

		final String sourceName = trackingNavigationInfo.getValue();
		final String sourceTab = trackingNavigationInfo.getCurrentTabName();
		topicForTrackingHelper.trackTopic(
				topicSlug,
				new TrackingCallback() {
					@Override
					public void onTopicTracked(@Nullable TrackingTopic topic) {
						TopicCollectionEvent navigationEvent = new TopicCollectionEvent();

						// A topic the lookup could not resolve is reported as not-applicable for
						// both language and type.
						if (topic != null) {
							navigationEvent.withDestinationTopicLanguage(topic.language);
							navigationEvent.withDestinationTopicType(topic.getTopicCollectionTopicType());
						} else {
							navigationEvent.withDestinationTopicLanguage("not-applicable");
							navigationEvent.withDestinationTopicType(TopicCollectionEvent.DestinationTopicType.NOT_APPLICABLE);
						}

						navigationEvent
								.withDestinationTopic(topicSlug)
								.withSourceCollectionId(collectionId)
								.withSourceCollectionName(collectionName)
								.withDestinationHeroBannerType(TopicCollectionEvent.HeroBannerType.NOT_APPLICABLE)
								.withDestinationTab(NavigationEvent.DestinationTab.QUIZ_UP.toString())
								.withDestinationType(TopicCollectionEvent.DestinationType.TOPIC_PAGE)
								.withSourceScene(sourceName)
								.withSourceTab(sourceTab);

						tracker.trackEvent(EventNames.TOPIC_COLLECTION, navigationEvent);
					}

					@Override
					public void onTrackingError(Throwable throwable) {
						// Tracking failures are only logged.
						logger.warn("Failed tracking the topic collection analytics event",
								throwable);
					}
				});
	}

	/**
	 * tags is parsed as the config payload and metaDataJson as TagMetaData carrying the tag
	 * name. Any parse failure is logged and the current config is kept.
	 */
	@Override
	public void onTagRecieved(String tags, String metaDataJson) {
		try{
			Gson gson = new Gson();
			TagMetaData metaData = gson.fromJson(metaDataJson, TagMetaData.class);
			// A null metaData or a null name throws inside the outer try and is only logged. The
			// null check and the reload at the end still run.
			switch (metaData.getName()) {
				case "home_page_config":
					try {
						String configData = tags;
						// Gson returns null for a JSON null payload; the null check below turns
						// that back into a default config.
						homePageConfig = gson.fromJson(configData, HomePageConfig.class);
					}catch (Exception ex){
						logger.error("SolvotecHandler error in parsing pengine tag "+ex.getMessage());
					}
					// Unregisters the callback after the first home_page_config delivery, whether
					// or not parsing succeeded.
					gcsManager.removeTagCallback("home_page_config");
					break;
				default:
					break;
			}
		} catch(Exception e) {
			logger.error("SolvotecHandler error in parsing pengine tag "+e.getMessage());
		}
		if( homePageConfig == null){
			homePageConfig = new HomePageConfig();
		}
		// Cards load only while the scene is started, so a tag arriving after onStopScene updates
		// the config but loads nothing. On the engine path, this call performs the scene's first
		// card load.
		if(subscriptions != null) {
			loadCards();
		}
	}
}
