/*
 * Wires MainActivityModule's provider methods into a Dagger 1 object graph, using one
 * ProvidesBinding subclass per provided key. getBindings registers every adapter under its key
 * string. The Linker then calls each adapter's attach to look up the keys it needs,
 * getDependencies lets graph validation follow those edges, and get builds a value by passing the
 * resolved instances to the matching module method. Every adapter holds the same module instance,
 * and adapters flagged as singletons are cached by the graph, so their module method runs once per
 * graph. Lookup is by exact key text, with qualifiers written as "@Annotation()/type".
 */
package com.solvotec.ui.client.module;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solvotec.Tracker;
import com.solvotec.google.GoogleModule;
import com.solvotec.logic.Notifier;
import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.BannerAdHolder;
import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.TextProvider;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.base.module.InstanceModule;
import com.solvotec.logic.base.module.SettingsModule;
import com.solvotec.logic.chat.ChatHandler;
import com.solvotec.logic.chat.ConversationHandler;
import com.solvotec.logic.comments.CommentsHandler;
import com.solvotec.logic.comments.LikersHandler;
import com.solvotec.logic.consent.ConsentManager;
import com.solvotec.logic.dailyreward.DailyRewardManager;
import com.solvotec.logic.endgame.GameEndedHandler;
import com.solvotec.logic.feed.DeleteConfirmationDialogs;
import com.solvotec.logic.feed.HomeHandler;
import com.solvotec.logic.feed.analytics.FeedItemActionAnalytics;
import com.solvotec.logic.feed.analytics.FeedItemActionTracker;
import com.solvotec.logic.fellow.FellowHandler;
import com.solvotec.logic.gameshistory.GamesHistoryHandler;
import com.solvotec.logic.levelup.LevelupPopupHandler;
import com.solvotec.logic.livechat.LiveChatAnalytics;
import com.solvotec.logic.livechat.LiveChatHandler;
import com.solvotec.logic.livechat.LiveChatPlayersHandler;
import com.solvotec.logic.location.ManyFeedItemsHandler;
import com.solvotec.logic.login.LoginAndSignUpHandler;
import com.solvotec.logic.login.LoginAndSignUpHelper;
import com.solvotec.logic.login.LoginWithEmailHandler;
import com.solvotec.logic.notifications.NotificationsHandler;
import com.solvotec.logic.notifications.clientnotification.rateme.RateMeCardHandler;
import com.solvotec.logic.omnisearch.OmniSearchHandler;
import com.solvotec.logic.onboarding.ExistingUserHandler;
import com.solvotec.logic.onboarding.FindTopicHandler;
import com.solvotec.logic.onboarding.OnBoardingPopupHandler;
import com.solvotec.logic.onboarding.SignUpHandler;
import com.solvotec.logic.onboarding.WelcomeHandler;
import com.solvotec.logic.play.PlayTopicHandler;
import com.solvotec.logic.play.PlayUserHandler;
import com.solvotec.logic.playalong.PlayAlongAnalyticsHandler;
import com.solvotec.logic.playalong.PlayAlongHandler;
import com.solvotec.logic.playalong.PlayAlongShowEventFactory;
import com.solvotec.logic.popupnotifications.AchievementPopupNotificationsLayerHandler;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.post.ComposerDestinationHandler;
import com.solvotec.logic.post.ComposerHandler;
import com.solvotec.logic.profile.PopupHandler;
import com.solvotec.logic.profile.ProfileCardFactory;
import com.solvotec.logic.profile.ProfileHandler;
import com.solvotec.logic.quests.QuestManager;
import com.solvotec.logic.solvotec.SolvoTecHandler;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.rankings.RankingsSelectionListener;
import com.solvotec.logic.rankings.RankingsAnalyticsHandler;
import com.solvotec.logic.rankings.RankingsHandler;
import com.solvotec.logic.rankings.RankingsTabHandler;
import com.solvotec.logic.rankings.TournamentRankingsHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.settings.about.AboutHandler;
import com.solvotec.logic.settings.language.ChangeLocaleHandler;
import com.solvotec.logic.settings.location.ChangeLocationHandler;
import com.solvotec.logic.settings.options.OptionsHandler;
import com.solvotec.logic.settings.privacy.ChangePrivacyHandler;
import com.solvotec.logic.settings.profile.EditProfileHandler;
import com.solvotec.logic.signup.EmailSignUpHandler;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.store.StoreHandler;
import com.solvotec.logic.topic.AboutTopicHandler;
import com.solvotec.logic.topic.TopicHandler;
import com.solvotec.logic.topiclist.TopicListHandler;
import com.solvotec.logic.topics.TopicsHandler;
import com.solvotec.logic.tournament.TournamentRewardManager;
import com.solvotec.logic.tv.EpisodesHandler;
import com.solvotec.logic.tv.FillQualifyInfoHandler;
import com.solvotec.logic.tv.HowToPlayHandler;
import com.solvotec.logic.tv.TvTopicsListHandler;
import com.solvotec.logic.upsell.UpsellPopUpHandler;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.widget.TopBarHandler;
import com.solvotec.login.ui.emlogin.EmailLoginSceneHandler;
import com.solvotec.login.ui.emsignup.EmailSignUpSceneHandler;
import com.solvotec.login.ui.findtopic.FindTopicSceneHandler;
import com.solvotec.login.ui.signin.ExistingUserSceneHandler;
import com.solvotec.login.ui.signin.SignUpSceneHandler;
import com.solvotec.login.ui.welcome.WelcomeSceneHandler;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.mysterybox.MysteryBoxService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.quizzy.api.QuizzyService;
import com.solvotec.service.model.quizzy.api.response.InventoryResponse;
import com.solvotec.service.model.store.api.StoreService;
import com.solvotec.store.PlayStorePurchaser;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.PlayAlongHandlerAnalytics;
import com.solvotec.tracking.TrackingModule;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.SolvoTecToaster;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.TournamentRewardAdapter;
import com.solvotec.ui.abouttopic.AboutTopicSceneHandler;
import com.solvotec.ui.ads.AdFactoryProvider;
import com.solvotec.ui.ads.AdUiModule;
import com.solvotec.ui.ads.MoPubBannerAdViewContainer;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.card.notification.clientnotification.RateMeNotificationCardHandler;
import com.solvotec.ui.chat.ChatSceneHandler;
import com.solvotec.ui.chat.ConversationSceneHandler;
import com.solvotec.ui.client.activity.MainActivity;
import com.solvotec.ui.comments.CommentsSceneHandler;
import com.solvotec.ui.comments.LikersSceneHandler;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.prefs.IntPreference;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;
import com.solvotec.ui.endgame.GameEndedSceneHandler;
import com.solvotec.ui.fellow.FellowSceneHandler;
import com.solvotec.ui.game.util.QuestionProgressionHelper;
import com.solvotec.ui.gameshistory.GamesHistorySceneHandler;
import com.solvotec.ui.home.HomeSceneHandler;
import com.solvotec.ui.home.many.ManyFeedItemsSceneHandler;
import com.solvotec.ui.levelup.LevelupPopupSceneHandler;
import com.solvotec.ui.livechat.LiveChatPlayersSceneHandler;
import com.solvotec.ui.livechat.LiveChatSceneHandler;
import com.solvotec.ui.notifications.NotificationsSceneHandler;
import com.solvotec.ui.omnisearch.OmniSearchSceneHandler;
import com.solvotec.ui.onboarding.OnBoardingPopupSceneHandler;
import com.solvotec.ui.play.topic.PlayTopicSceneHandler;
import com.solvotec.ui.play.user.PlayUserSceneHandler;
import com.solvotec.ui.playalong.PlayAlongSceneHandler;
import com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.post.ComposerDestinationSceneHandler;
import com.solvotec.ui.post.ComposerSceneHandler;
import com.solvotec.ui.profile.PopupDialogHandler;
import com.solvotec.ui.profile.ProfileSceneHandler;
import com.solvotec.ui.quests.QuestRewardClaimer;
import com.solvotec.ui.solvotec.SolvoTecSceneHandler;
import com.solvotec.ui.quizzy.QuizzyInventorySceneHandler;
import com.solvotec.ui.quizzy.tier.QuizzyTierSceneHandler;
import com.solvotec.ui.rankings.RankingsSceneHandler;
import com.solvotec.ui.rankings.RankingsTabSceneHandler;
import com.solvotec.ui.rankings.TournamentRankingsSceneHandler;
import com.solvotec.ui.rotation.RotationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.about.AboutSceneHandler;
import com.solvotec.ui.settings.language.ChangeLocaleSceneHandler;
import com.solvotec.ui.settings.location.ChangeLocationSceneHandler;
import com.solvotec.ui.settings.options.OptionsSceneHandler;
import com.solvotec.ui.settings.privacy.ChangePrivacySceneHandler;
import com.solvotec.ui.settings.profile.EditProfileSceneHandler;
import com.solvotec.ui.store.StoreSceneHandler;
import com.solvotec.ui.tooltip.ToolTip;
import com.solvotec.ui.topic.TopicSceneHandler;
import com.solvotec.ui.topiclist.TopicListSceneHandler;
import com.solvotec.ui.topics.TopicsSceneHandler;
import com.solvotec.ui.tv.EpisodesSceneHandler;
import com.solvotec.ui.tv.FillQualifyInfoSceneHandler;
import com.solvotec.ui.tv.HowToPlaySceneHandler;
import com.solvotec.ui.tv.TvTopicsListSceneHandler;
import com.solvotec.ui.upsell.MysteryBoxUpsellPopUpSceneHandler;
import com.solvotec.ui.upsell.UpsellPopUpSceneHandler;
import com.solvotec.ui.widget.navigator.NavigatorWidget;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;
import com.solvotec.ui.widget.topbar.TopBarWidgetHandler;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import app.events.BranchReferralHandler;
import app.events.MqttChatClient;
import app.events.Player;
import app.events.CountListener;
import app.events.IronBankCache;

import rx.Scheduler;

public final class MainActivityModule$$ModuleAdapter extends ModuleAdapter<MainActivityModule> {
	/**
	 * Members-injection keys, each "members/" followed by a class name, naming the classes this
	 * module lets ObjectGraph.inject fill in. Dagger 1 accepts inject or get on a members key only
	 * when some module lists it. With the complete flag set, every field those classes inject must
	 * resolve when the graph is validated. A new scene that should be injectable through this
	 * graph needs its key added here.
	 */
	private static final String[] INJECTS = {
			"members/com.solvotec.ui.client.activity.MainActivity",
			"members/com.solvotec.login.ui.emlogin.EmailLoginScene",
			"members/com.solvotec.ui.solvotec.SolvoTecScene",
			"members/com.solvotec.ui.home.HomeScene",
			"members/com.solvotec.ui.topics.TopicsScene",
			"members/com.solvotec.ui.notifications.NotificationsScene",
			"members/com.solvotec.ui.endgame.GameEndedScene",
			"members/com.solvotec.ui.endgame.GameResultsScene",
			"members/com.solvotec.ui.endgame.GameResultsSceneWithMissions",
			"members/com.solvotec.ui.endgame.GameDetailsScene",
			"members/com.solvotec.ui.endgame.GameQuestionsScene",
			"members/com.solvotec.ui.profile.ProfileScene",
			"members/com.solvotec.ui.profile.ProfilePopupDialog",
			"members/com.solvotec.ui.card.feed.ImageFullScreenPopup",
			"members/com.solvotec.ui.play.user.PlayUserScene",
			"members/com.solvotec.ui.play.topic.PlayTopicScene",
			"members/com.solvotec.ui.core.widget.toggle.ToggleButton",
			"members/com.solvotec.ui.store.StoreScene",
			"members/com.solvotec.ui.comments.CommentsScene",
			"members/com.solvotec.ui.comments.LikersScene",
			"members/com.solvotec.ui.core.loading.LoadingScene",
			"members/com.solvotec.ui.topic.TopicScene",
			"members/com.solvotec.ui.post.ComposerScene",
			"members/com.solvotec.ui.abouttopic.AboutTopicScene",
			"members/com.solvotec.ui.chat.ChatScene",
			"members/com.solvotec.ui.post.PostPicturePopUpDialog",
			"members/com.solvotec.ui.omnisearch.OmniSearchScene",
			"members/com.solvotec.ui.fellow.FellowScene",
			"members/com.solvotec.ui.gameshistory.GamesHistoryScene",
			"members/com.solvotec.ui.chat.ConversationScene",
			"members/com.solvotec.ui.settings.options.OptionsScene",
			"members/com.solvotec.ui.settings.language.ChangeLocaleScene",
			"members/com.solvotec.ui.settings.profile.EditProfileScene",
			"members/com.solvotec.ui.settings.password.EditPasswordScene",
			"members/com.solvotec.ui.settings.location.ChangeLocationScene",
			"members/com.solvotec.ui.settings.title.ChangeTitleScene",
			"members/com.solvotec.ui.settings.notifications.NotificationSettingsScene",
			"members/com.solvotec.login.ui.welcome.WelcomeScene",
			"members/com.solvotec.ui.settings.privacy.ChangePrivacyScene",
			"members/com.solvotec.login.ui.emsignup.EmailSignUpScene",
			"members/com.solvotec.ui.topiclist.TopicListScene",
			"members/com.solvotec.ui.home.many.ManyFeedItemsScene",
			"members/com.solvotec.login.ui.findtopic.FindTopicScene",
			"members/com.solvotec.login.ui.signin.SignUpScene",
			"members/com.solvotec.login.ui.signin.ExistingUserScene",
			"members/com.solvotec.ui.tooltip.ShowcaseToolTip",
			"members/com.solvotec.ui.popupnotifications.PopupNotificationsLayer",
			"members/com.solvotec.ui.rankings.RankingsScene",
			"members/com.solvotec.ui.settings.about.AboutScene",
			"members/com.solvotec.ui.tv.FillQualifyInfoScene",
			"members/com.solvotec.logic.share.ShareHelper",
			"members/com.solvotec.ui.core.base.BaseFragment",
			"members/com.solvotec.logic.endgame.GameEndedPopupManager",
			"members/com.solvotec.logic.dailyreward.DailyRewardManager",
			"members/com.solvotec.ui.post.ComposerDestinationScene",
			"members/com.solvotec.ui.livechat.LiveChatScene",
			"members/com.solvotec.ui.livechat.LiveChatPlayersScene",
			"members/com.solvotec.ui.tv.EpisodesScene",
			"members/com.solvotec.ui.tv.TvTopicsListScene",
			"members/com.solvotec.ui.playalong.PlayAlongScene",
			"members/com.solvotec.ui.tv.HowToPlayScene",
			"members/com.solvotec.ui.rankings.TournamentRankingsScene",
			"members/com.solvotec.ui.rankings.RankingsTabScene",
			"members/com.solvotec.logic.tournament.TournamentRewardManager",
			"members/com.solvotec.service.model.tournaments.TournamentManager",
			"members/com.solvotec.logic.GCSManager",
			"members/com.solvotec.ui.upsell.UpsellPopUpScene",
			"members/com.solvotec.logic.SurveyMonkeyManager",
			"members/com.solvotec.ui.calendar.LoginCalendarScene",
			"members/com.solvotec.ui.quizzy.QuizzyInventoryScene",
			"members/com.solvotec.ui.quizzy.tier.QuizzyTierScene",
			"members/com.solvotec.ui.upsell.MysteryBoxUpsellPopUpScene",
			"members/com.solvotec.logic.MysteryBoxManager",
			"members/com.solvotec.ui.onboarding.OnBoardingPopupScene",
			"members/com.solvotec.ui.levelup.LevelupPopupScene",};
	/**
	 * Empty, so ObjectGraph.injectStatics has no classes from this module to populate.
	 */
	private static final Class<?>[] STATIC_INJECTIONS = { };
	private static final Class<?>[] INCLUDES = {
			FacebookModule.class,
			CardModule.class,
			SettingsModule.class,
			TrackingModule.class,
			InstanceModule.class,
			AdUiModule.class,
			GoogleModule.class,
	};

	/**
	 * The Dagger 1 loader instantiates the adapter through this no-argument constructor. newModule
	 * is not overridden, so a MainActivityModule instance must be handed to the graph when it is
	 * created, and that instance is what getBindings receives.
	 */
	public MainActivityModule$$ModuleAdapter() {
		// The flags after the includes come in this order: overrides is true, so these bindings
		// replace same-key bindings from non-overriding modules. Complete is true, so validation
		// requires every requested key to resolve. Library is false, so graph analysis may report
		// bindings that nothing uses.
		super(MainActivityModule.class, INJECTS, STATIC_INJECTIONS, true, INCLUDES, true, false);
	}

	/**
	 * Runs when the graph is assembled, with the module instance supplied by the caller. Each
	 * statement wraps that one instance in a new adapter and registers it under its key. The order
	 * of the statements has no effect on resolution, because no adapter looks up its dependencies
	 * until the Linker calls attach, after every module has contributed.
	 */
	@Override public void getBindings(BindingsGroup map, MainActivityModule module) {
		// LoginAndSignUpHelper is one of the few singleton keys here; it is built once from
		// LoginAndSignUpHandler and then shared across the graph.
		map.contributeProvidesBinding("com.solvotec.logic.login.LoginAndSignUpHelper", new ProvidesLoginAndSignUpHelperProvidesAdapter(module));
		// The key is SignUpSceneHandler, although the adapter and the module method are named
		// ProvideSignInSceneHandler. Consumers must request the SignUpSceneHandler key.
		map.contributeProvidesBinding("com.solvotec.login.ui.signin.SignUpSceneHandler", new ProvideSignInSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.login.ui.signin.ExistingUserSceneHandler", new ProvideExistingUserSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.login.ui.findtopic.FindTopicSceneHandler", new ProvideFindTopicSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.login.ui.welcome.WelcomeSceneHandler", new ProvideWelcomeSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.gameshistory.GamesHistorySceneHandler", new ProvideGamesHistoryHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.omnisearch.OmniSearchSceneHandler", new ProvideOmniSearchHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.solvotec.SolvoTecSceneHandler", new ProvideSolvoTecSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.post.ComposerSceneHandler", new ProvideComposerSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.post.ComposerDestinationSceneHandler", new ProvideComposerDestinationSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.comments.CommentsSceneHandler", new ProvideCommentSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.fellow.FellowSceneHandler", new ProvideFellowSceneHandlerProvidesAdapter(module));
		// LikersSceneHandler is served by provideFollowerSceneHandler2, so a search of the module
		// for a Likers-named method finds nothing. The key string is the only link between them.
		map.contributeProvidesBinding("com.solvotec.ui.comments.LikersSceneHandler", new ProvideFollowerSceneHandler2ProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.profile.ProfileSceneHandler", new ProvideProfileHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", new ProvideTopBarWidgetAdapterProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.widget.topbar.TopBarWidgetHandler", new ProvideTopBarWidgetHandlerProvidesAdapter(module));
		// HomeSceneHandler is produced by provideFeedSceneHandler, which receives the HomeHandler
		// binding.
		map.contributeProvidesBinding("com.solvotec.ui.home.HomeSceneHandler", new ProvideFeedSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.endgame.GameEndedSceneHandler", new ProvideEndGameSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.topics.TopicsSceneHandler", new ProvideTopicsHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.login.ui.emlogin.EmailLoginSceneHandler", new ProvideLoginWithEmailSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.store.StoreSceneHandler", new ProvideStoreSceneHandlerProvidesAdapter(module));
		// NotificationsSceneHandler is produced by the module method
		// provideNewNotificationHandler.
		map.contributeProvidesBinding("com.solvotec.ui.notifications.NotificationsSceneHandler", new ProvideNewNotificationHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.profile.PopupDialogHandler", new ProvidePopupDialogHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.play.user.PlayUserSceneHandler", new ProvidePlayUserSceneHandlerProvidesAdapter(module));
		// UpsellPopUpSceneHandler is produced by provideUpsellEnergySceneHandler from the
		// UpsellPopUpHandler binding.
		map.contributeProvidesBinding("com.solvotec.ui.upsell.UpsellPopUpSceneHandler", new ProvideUpsellEnergySceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.play.topic.PlayTopicSceneHandler", new ProvidePlayTopicSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.tv.EpisodesSceneHandler", new ProvideEpisodesSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.topic.TopicSceneHandler", new ProvideTopicHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.topiclist.TopicListSceneHandler", new ProvideTopicListHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.abouttopic.AboutTopicSceneHandler", new ProvideAboutTopicHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.settings.options.OptionsSceneHandler", new ProvideOptionsHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.settings.language.ChangeLocaleSceneHandler", new ProvideLanguageHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.settings.profile.EditProfileSceneHandler", new ProvideEditProfileHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.settings.about.AboutSceneHandler", new ProvideAboutHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.tv.TvTopicsListSceneHandler", new ProvideTvTopicListHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.settings.location.ChangeLocationSceneHandler", new ProvideChangeLocationHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.card.notification.clientnotification.RateMeNotificationCardHandler", new ProvideRateMeNotificationCardHandlerProvidesAdapter(module));
		// These three activity keys take no dependencies. MysteryBoxManager, BannerAdHolder, the
		// banner container, ConsentManager, the Branch adapter, the upsell handler and the chat
		// client all reach the activity through one of them.
		map.contributeProvidesBinding("com.solvotec.ui.client.activity.MainActivity", new ProvideMainActivityProvidesAdapter(module));
		map.contributeProvidesBinding("android.app.Activity", new ProvideActivityProvidesAdapter(module));
		// Only the qualified Context is bound here. A request for plain "android.content.Context",
		// like the one the Router adapter makes, does not match this entry.
		map.contributeProvidesBinding("@com.solvotec.logic.ForActivity()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
		// BannerAdHolder is served by provideMoPubAdDestroyer as a singleton built from
		// MainActivity.
		map.contributeProvidesBinding("com.solvotec.logic.BannerAdHolder", new ProvideMoPubAdDestroyerProvidesAdapter(module));
		// Router is a singleton that depends on the non-singleton banner container, so the
		// container the router receives is the one built during the router's first request.
		map.contributeProvidesBinding("com.solvotec.ui.router.Router", new ProvideRouterProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.logic.ErrorHandler", new ProvideErrorHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.widget.navigator.NavigatorWidget", new ProvideNavigatorProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.chat.ChatSceneHandler", new ProvideChatSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.livechat.LiveChatSceneHandler", new ProvideLiveChatSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.livechat.LiveChatPlayersSceneHandler", new ProvideLiveChatPlayersSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.chat.ConversationSceneHandler", new ProvideConversationSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.home.many.ManyFeedItemsSceneHandler", new ProvideManyFeedItemsSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.settings.privacy.ChangePrivacySceneHandler", new ProvidePrivacySettingsSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.settings.password.EditPasswordSceneHandler", new ProvideEditPasswordSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.settings.title.ChangeTitleSceneHandler", new ProvideChangeTitleSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.settings.notifications.NotificationSettingsSceneHandler", new ProvideNotificationSettingsSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.login.ui.emsignup.EmailSignUpSceneHandler", new ProvideEmailSignUpSceneHandlerProvidesAdapter(module));
		// ToolTip is served by provideShowcaseToolTip and is not a singleton, so each request gets
		// whatever that method returns on that call.
		map.contributeProvidesBinding("com.solvotec.ui.tooltip.ToolTip", new ProvideShowcaseToolTipProvidesAdapter(module));
		// This key and the AchievementPopupNotificationsListHandler key both map to a module
		// method named providePopupNotificationsListHandler. Java picks the overload by argument
		// type: PopupNotificationsLayerHandler here, AchievementPopupNotificationsLayerHandler for
		// the achievement key.
		map.contributeProvidesBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", new ProvidePopupNotificationsListHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler", new ProvidePopupNotificationsListHandlerProvidesAdapter2(module));
		// QuestionProgressionHelper is a singleton, so the AudioPlayer fetched at its first
		// construction is the only one its module method ever receives.
		map.contributeProvidesBinding("com.solvotec.ui.game.util.QuestionProgressionHelper", new ProvideQuestionProgressionHelperProvidesAdapter(module));
		// RankingsSceneHandler comes from provideLeaderboardHandler, and
		// TournamentRankingsSceneHandler likewise comes from provideTournamentLeaderBoard.
		map.contributeProvidesBinding("com.solvotec.ui.rankings.RankingsSceneHandler", new ProvideLeaderboardHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.rankings.RankingsTabSceneHandler", new ProvideRankingsTabSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.logic.rankings.RankingsSelectionListener", new ProvideBaseRankingsAnalyticsHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.rankings.TournamentRankingsSceneHandler", new ProvideTournamentLeaderBoardProvidesAdapter(module));
		// This key ends in FeedItemActionAnalyticsI and differs from the FeedItemActionAnalytics
		// key that the adapter depends on. The two are separate entries in the graph.
		map.contributeProvidesBinding("com.solvotec.logic.feed.analytics.FeedItemActionAnalyticsI", new ProvideFeedItemActionAnalyticsProvidesAdapter(module));
		// Registered under "com.solvotec.logic.livechat.mqtt.ILiveChatAnalytics". Lookup uses this
		// string, not the Java type imported for the adapter, so every requester must ask for
		// exactly this key.
		map.contributeProvidesBinding("com.solvotec.logic.livechat.mqtt.ILiveChatAnalytics", new ProvideLiveChatAnalyticsProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.logic.Notifier", new ProvideDeleteDialogPresenterProvidesAdapter(module));
		// Toaster is a singleton built from the SolvoTecToaster binding, which this module does
		// not itself contribute.
		map.contributeProvidesBinding("com.solvotec.ui.Toaster", new ProvideToasterProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.core.rotation.RotationSceneHandler", new ProvideRotationHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.card.FeedHeaderCardHelper", new ProvideHeaderCardHelperProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.tv.FillQualifyInfoSceneHandler", new ProvideFillQualifyInfoHandlerProvidesAdapter(module));
		// DailyRewardAdapter is served by provideDailyRewardManager, a singleton built from the
		// DailyRewardManager binding.
		map.contributeProvidesBinding("com.solvotec.ui.dailyreward.DailyRewardAdapter", new ProvideDailyRewardManagerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.logic.consent.ConsentManager", new ProvideConsentManagerProvidesAdapter(module));
		// Requesters must use the key string "com.solvotec.logic.BranchSdk.BranchSdkManager"
		// exactly. The package of the imported Java type plays no part in the lookup.
		map.contributeProvidesBinding("com.solvotec.logic.BranchSdk.BranchSdkManager", new ProvideBranchSdkManagerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.TournamentRewardAdapter", new ProvideTournamentRewardAdapterProvidesAdapter(module));
		// InAppPurchaser is a singleton that wraps the PlayStorePurchaser binding.
		map.contributeProvidesBinding("com.solvotec.logic.store.InAppPurchaser", new ProvideInAppPurchaserProvidesAdapter(module));
		// ChatClient is found only under the key string
		// "com.solvotec.logic.livechat.mqtt.ChatClient", whatever package the imported type lives
		// in.
		map.contributeProvidesBinding("com.solvotec.logic.livechat.mqtt.ChatClient", new ProvideChatClientProvidesAdapter(module));
		// PlayAlongSceneHandler and PlayAlongShowEventFactory both map to a module method named
		// providePlayAlongHandler: one overload takes a PlayAlongHandler, the other takes nothing.
		map.contributeProvidesBinding("com.solvotec.ui.playalong.PlayAlongSceneHandler", new ProvidePlayAlongHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.logic.playalong.PlayAlongShowEventFactory", new ProvidePlayAlongHandlerProvidesAdapter2(module));
		map.contributeProvidesBinding("com.solvotec.ui.tv.HowToPlaySceneHandler", new ProvideHowToPlayHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.logic.playalong.PlayAlongAnalyticsHandler", new ProvidePlayAlongAnalyticsHandlerProvidesAdapter(module));
		// The banner container key is not a singleton, so every request calls
		// providePersistentBannerContainer again.
		map.contributeProvidesBinding("com.solvotec.ui.ads.MoPubBannerAdViewContainer", new ProvidePersistentBannerContainerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.quests.QuestRewardClaimer", new ProvideQuestRewardClaimerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.quizzy.QuizzyInventorySceneHandler", new ProvideQuizzyInventoryHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.quizzy.tier.QuizzyTierSceneHandler", new ProvideQuizzyTierSceneHandlerProvidesAdapter(module));
		// MysteryBoxManager is a singleton here. The same class also appears in INJECTS as a
		// members key, which is a separate key from this provision key.
		map.contributeProvidesBinding("com.solvotec.logic.MysteryBoxManager", new ProvideMysteryBoxManagerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.upsell.MysteryBoxUpsellPopUpSceneHandler", new ProvideMysteryBoxUpsellPopUpHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.onboarding.OnBoardingPopupSceneHandler", new ProvideOnBoardingPopupSceneHandlerProvidesAdapter(module));
		map.contributeProvidesBinding("com.solvotec.ui.levelup.LevelupPopupSceneHandler", new ProvideLevelupPopupSceneHandlerProvidesAdapter(module));
	}

	/**
	 * Provides LevelupPopupSceneHandler as a graph singleton, built by
	 * provideLevelupPopupSceneHandler from the LevelupPopupHandler binding. No entry in this
	 * module supplies that binding.
	 */
	public static final class ProvideLevelupPopupSceneHandlerProvidesAdapter extends ProvidesBinding<LevelupPopupSceneHandler> implements Provider<LevelupPopupSceneHandler> {
		/**
		 * The module passed into getBindings. Every adapter created there shares this instance, so
		 * any state the module holds is visible to all of them.
		 */
		private final MainActivityModule module;
		/**
		 * Filled in by attach and null before linking, so calling get before the Linker has run
		 * would throw a NullPointerException.
		 */
		private Binding<LevelupPopupHandler> levelupPopupHandler;

		public ProvideLevelupPopupSceneHandlerProvidesAdapter(MainActivityModule module) {
			// The arguments are the provided key, the singleton flag (true here), then the module
			// class and method name. Dagger 1 uses the last two only in messages such as error
			// reports and toString.
			super("com.solvotec.ui.levelup.LevelupPopupSceneHandler", true, "com.solvotec.ui.client.module.MainActivityModule", "provideLevelupPopupSceneHandler");
			this.module = module;
			// Marks the binding as non-library, so graph analysis can flag it when no entry point
			// or other binding reaches it.
			setLibrary(false);
		}

		/**
		 * Called once by the Linker during linking. requestBinding looks the key up across the
		 * whole graph. MainActivityModule.class is passed so that a failed lookup can name who
		 * asked, and the class loader is used when a key has to be satisfied by a just-in-time
		 * binding.
		 */
		@Override
		public void attach(Linker linker) {
			levelupPopupHandler = (Binding<LevelupPopupHandler>) linker.requestBinding("com.solvotec.logic.levelup.LevelupPopupHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		/**
		 * Adds the resolved handler to the provision set, so validation can detect missing keys
		 * and cycles. Nothing goes into the members-injection set because this binding injects no
		 * fields.
		 */
		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(levelupPopupHandler);
		}

		/**
		 * The first call builds the scene handler. Because the binding is a singleton, later
		 * requests get the cached instance and never reach this method.
		 */
		@Override
		public LevelupPopupSceneHandler get() {
			return module.provideLevelupPopupSceneHandler(levelupPopupHandler.get());
		}
	}

	/**
	 * Singleton adapter for OnBoardingPopupSceneHandler that wraps the OnBoardingPopupHandler
	 * binding, which is resolved elsewhere in the graph.
	 */
	public static final class ProvideOnBoardingPopupSceneHandlerProvidesAdapter extends ProvidesBinding<OnBoardingPopupSceneHandler> implements Provider<OnBoardingPopupSceneHandler> {
		private final MainActivityModule module;
		/**
		 * Set by attach from the OnBoardingPopupHandler key; null until then.
		 */
		private Binding<OnBoardingPopupHandler> onBoardingPopupHandler;

		public ProvideOnBoardingPopupSceneHandlerProvidesAdapter(MainActivityModule module) {
			// Singleton flag true, so the graph holds one OnBoardingPopupSceneHandler.
			super("com.solvotec.ui.onboarding.OnBoardingPopupSceneHandler", true, "com.solvotec.ui.client.module.MainActivityModule", "provideOnBoardingPopupSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * The handler key is requested here but not provided by this module. In a complete graph,
		 * linking reports an error if nothing else binds it.
		 */
		@Override
		public void attach(Linker linker) {
			onBoardingPopupHandler = (Binding<OnBoardingPopupHandler>) linker.requestBinding("com.solvotec.logic.onboarding.OnBoardingPopupHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		/**
		 * A single provision dependency; the members set is left untouched.
		 */
		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(onBoardingPopupHandler);
		}

		/**
		 * Forwards the resolved handler to provideOnBoardingPopupSceneHandler. The singleton
		 * wrapper makes this run at most once per graph.
		 */
		@Override
		public OnBoardingPopupSceneHandler get() {
			return module.provideOnBoardingPopupSceneHandler(onBoardingPopupHandler.get());
		}
	}

	/**
	 * Non-singleton adapter: each request for MysteryBoxUpsellPopUpSceneHandler calls
	 * provideMysteryBoxUpsellPopUpHandler again with eleven resolved values. Router, Toaster and
	 * MysteryBoxManager come from singleton bindings in this module, and Activity from a
	 * non-singleton one here. The other seven keys resolve elsewhere.
	 */
	public static final class ProvideMysteryBoxUpsellPopUpHandlerProvidesAdapter extends ProvidesBinding<MysteryBoxUpsellPopUpSceneHandler> implements Provider<MysteryBoxUpsellPopUpSceneHandler> {
		/**
		 * Shared module instance from getBindings; final because the adapter never switches
		 * modules.
		 */
		private final MainActivityModule module;
		private Binding<Router> router;
		private Binding<ProductManager> productManager;
		private Binding<WalletManager> walletManager;
		private Binding<Toaster> toaster;
		private Binding<MysteryBoxManager> mysteryBoxManager;
		private Binding<AnalyticsManager> analyticsManager;
		/**
		 * Looked up by the key "com.solvotec.logic.TrackingInfo". The field's TextProvider type
		 * comes only from an unchecked cast, so the key string decides what gets injected.
		 */
		private Binding<TextProvider> trackingInfo;
		private Binding<SolvotecConfigManager> solvotecConfigManager;
		private Binding<PopupNotificationsLayerHandler> popupNotificationsLayerHandler;
		private Binding<PopupNotificationsLayerAdapter> popupNotificationsLayerAdapter;
		/**
		 * Plain Activity key, re-invoked on each upsell handler build because its binding is not a
		 * singleton.
		 */
		private Binding<Activity> activity;

		public ProvideMysteryBoxUpsellPopUpHandlerProvidesAdapter(MainActivityModule module) {
			// Singleton flag false, so a fresh scene handler is built per request, while the
			// singleton dependencies among its arguments are shared by all those handlers.
			super("com.solvotec.ui.upsell.MysteryBoxUpsellPopUpSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideMysteryBoxUpsellPopUpHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * Eleven lookups, each by exact key string. Router, Toaster, MysteryBoxManager and
		 * Activity match entries contributed in getBindings above.
		 */
		@Override
		public void attach(Linker linker) {
			// Resolves to this module's singleton Router binding, so every upsell handler shares
			// the router built on first use.
			router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", MainActivityModule.class, getClass().getClassLoader());
			productManager = (Binding<ProductManager>) linker.requestBinding("com.solvotec.logic.store.ProductManager", MainActivityModule.class, getClass().getClassLoader());
			walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", MainActivityModule.class, getClass().getClassLoader());
			// The Toaster key, not SolvoTecToaster, so this receives the singleton produced by
			// provideToaster.
			toaster = (Binding<Toaster>) linker.requestBinding("com.solvotec.ui.Toaster", MainActivityModule.class, getClass().getClassLoader());
			// Resolves to the singleton binding contributed by this module, the same
			// MysteryBoxManager instance that the tier scene handler receives.
			mysteryBoxManager = (Binding<MysteryBoxManager>) linker.requestBinding("com.solvotec.logic.MysteryBoxManager", MainActivityModule.class, getClass().getClassLoader());
			analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", MainActivityModule.class, getClass().getClassLoader());
			trackingInfo = (Binding<TextProvider>) linker.requestBinding("com.solvotec.logic.TrackingInfo", MainActivityModule.class, getClass().getClassLoader());
			solvotecConfigManager = (Binding<SolvotecConfigManager>) linker.requestBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", MainActivityModule.class, getClass().getClassLoader());
			popupNotificationsLayerHandler = (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", MainActivityModule.class, getClass().getClassLoader());
			popupNotificationsLayerAdapter = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", MainActivityModule.class, getClass().getClassLoader());
			// Served by provideActivity in this module.
			activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", MainActivityModule.class, getClass().getClassLoader());
		}

		/**
		 * Adds all eleven bindings in the same order attach requested them. Graph analysis only
		 * needs the set, so the order carries no meaning here.
		 */
		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(router);
			getBindings.add(productManager);
			getBindings.add(walletManager);
			getBindings.add(toaster);
			getBindings.add(mysteryBoxManager);
			getBindings.add(analyticsManager);
			getBindings.add(trackingInfo);
			getBindings.add(solvotecConfigManager);
			getBindings.add(popupNotificationsLayerHandler);
			getBindings.add(popupNotificationsLayerAdapter);
			getBindings.add(activity);
		}

		/**
		 * Arguments follow the parameter order of provideMysteryBoxUpsellPopUpHandler, and Java
		 * evaluates them left to right, so Router is fetched first and Activity last. Any
		 * non-singleton among them builds a new value on this call.
		 */
		@Override
		public MysteryBoxUpsellPopUpSceneHandler get() {
			return module.provideMysteryBoxUpsellPopUpHandler(router.get(), productManager.get(), walletManager.get(), toaster.get(), mysteryBoxManager.get(), analyticsManager.get(), trackingInfo.get(), solvotecConfigManager.get(), popupNotificationsLayerHandler.get(), popupNotificationsLayerAdapter.get(), activity.get());
		}
	}

	/**
	 * Singleton MysteryBoxManager built from ten dependencies. Because it is cached for the
	 * graph's life, the values fetched at its first construction are the only ones
	 * provideMysteryBoxManager ever sees in this graph.
	 */
	public static final class ProvideMysteryBoxManagerProvidesAdapter extends ProvidesBinding<MysteryBoxManager> implements Provider<MysteryBoxManager> {
		private final MainActivityModule module;
		/**
		 * Resolves to this module's MainActivity binding, which is not itself a singleton. Only
		 * the value fetched on this manager's first build reaches it.
		 */
		private Binding<MainActivity> mainActivity;
		private Binding<MysteryBoxService> mysteryboxService;
		private Binding<PlayerManager> playerManager;
		/**
		 * Resolves to this module's singleton PopupNotificationsListHandler binding.
		 */
		private Binding<PopupNotificationsListHandler> popupNotificationsListHandler;
		private Binding<PopupNotificationsLayerAdapter> popupNotificationsLayerAdapter;
		/**
		 * Named quizzyConfigManager, but requested under the QuizzyStaticConfigManager key.
		 */
		private Binding<QuizzyStaticConfigManager> quizzyConfigManager;
		private Binding<WalletManager> walletManager;
		private Binding<TranslationHandler> translationHandler;
		private Binding<AnalyticsManager> analyticsManager;
		/**
		 * The key includes the full type argument, so a binding for IronBankCache with another
		 * argument, or a raw one, does not satisfy this request.
		 */
		private Binding<IronBankCache<InventoryResponse>> inventoryResponseIronBankCache;

		public ProvideMysteryBoxManagerProvidesAdapter(MainActivityModule module) {
			// Singleton flag true, which gives the tier scene and upsell handlers one shared
			// MysteryBoxManager.
			super("com.solvotec.logic.MysteryBoxManager", true, "com.solvotec.ui.client.module.MainActivityModule", "provideMysteryBoxManager");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * All ten keys are requested here. Only MainActivity and PopupNotificationsListHandler are
		 * contributed by this module; the others must come from included modules or the wider
		 * graph.
		 */
		@Override
		public void attach(Linker linker) {
			mainActivity = (Binding<MainActivity>) linker.requestBinding("com.solvotec.ui.client.activity.MainActivity", MainActivityModule.class, getClass().getClassLoader());
			mysteryboxService = (Binding<MysteryBoxService>) linker.requestBinding("com.solvotec.service.model.mysterybox.MysteryBoxService", MainActivityModule.class, getClass().getClassLoader());
			playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", MainActivityModule.class, getClass().getClassLoader());
			popupNotificationsListHandler = (Binding<PopupNotificationsListHandler>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", MainActivityModule.class, getClass().getClassLoader());
			popupNotificationsLayerAdapter = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", MainActivityModule.class, getClass().getClassLoader());
			quizzyConfigManager = (Binding<QuizzyStaticConfigManager>) linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", MainActivityModule.class, getClass().getClassLoader());
			walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", MainActivityModule.class, getClass().getClassLoader());
			translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", MainActivityModule.class, getClass().getClassLoader());
			analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", MainActivityModule.class, getClass().getClassLoader());
			// The type argument is part of the key string and is spelled with fully qualified
			// names inside the angle brackets, with no spaces.
			inventoryResponseIronBankCache = (Binding<IronBankCache<InventoryResponse>>) linker.requestBinding("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.quizzy.api.response.InventoryResponse>", MainActivityModule.class, getClass().getClassLoader());
		}

		/**
		 * Ten provision dependencies and no members-injection ones, since the manager is produced
		 * by a module method.
		 */
		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(mainActivity);
			getBindings.add(mysteryboxService);
			getBindings.add(playerManager);
			getBindings.add(popupNotificationsListHandler);
			getBindings.add(popupNotificationsLayerAdapter);
			getBindings.add(quizzyConfigManager);
			getBindings.add(walletManager);
			getBindings.add(translationHandler);
			getBindings.add(analyticsManager);
			getBindings.add(inventoryResponseIronBankCache);
		}

		/**
		 * Runs once per graph; afterwards the singleton wrapper returns the cached manager without
		 * calling this.
		 */
		@Override
		public MysteryBoxManager get() {
			return module.provideMysteryBoxManager(mainActivity.get(), mysteryboxService.get(), playerManager.get(), popupNotificationsListHandler.get(), popupNotificationsLayerAdapter.get(), quizzyConfigManager.get(), walletManager.get(), translationHandler.get(), analyticsManager.get(), inventoryResponseIronBankCache.get());
		}
	}

	/**
	 * Non-singleton adapter that builds QuizzyTierSceneHandler from sixteen dependencies, passed
	 * in the exact parameter order of provideQuizzyTierSceneHandler.
	 */
	public static final class ProvideQuizzyTierSceneHandlerProvidesAdapter extends ProvidesBinding<QuizzyTierSceneHandler> implements Provider<QuizzyTierSceneHandler> {
		private final MainActivityModule module;
		/**
		 * Requested with the MainScheduler qualifier, so an unqualified rx.Scheduler binding would
		 * not match.
		 */
		private Binding<Scheduler> scheduler;
		private Binding<PlayerManager> playerManager;
		/**
		 * Holds the concrete SolvoTecToaster binding resolved elsewhere, not the Toaster singleton
		 * from this module.
		 */
		private Binding<SolvoTecToaster> toaster;
		private Binding<Router> router;
		private Binding<BuffsManager> buffsManager;
		private Binding<PlayerService> playerService;
		private Binding<WalletManager> walletManager;
		private Binding<AnalyticsManager> analyticsManager;
		private Binding<TextProvider> trackingInfo;
		private Binding<QuizzyService> quizzyService;
		private Binding<PopupNotificationsLayerAdapter> popupNotificationsLayerAdapter;
		private Binding<QuizzyStaticConfigManager> quizzyStaticConfigManager;
		private Binding<TranslationHandler> translationHandler;
		private Binding<PopupNotificationsListHandler> popupNotificationsListHandler;
		/**
		 * Same generic cache key that the MysteryBoxManager and inventory adapters request, so all
		 * three receive whatever single binding serves it.
		 */
		private Binding<IronBankCache<InventoryResponse>> inventoryResponseIronBankCache;
		/**
		 * Shares this module's singleton MysteryBoxManager with the upsell handler.
		 */
		private Binding<MysteryBoxManager> mysteryBoxManager;

		public ProvideQuizzyTierSceneHandlerProvidesAdapter(MainActivityModule module) {
			// Singleton flag false, so every injection of this key constructs a new tier scene
			// handler.
			super("com.solvotec.ui.quizzy.tier.QuizzyTierSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideQuizzyTierSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		@Override
		public void attach(Linker linker) {
			// The key text "@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler" must match
			// the provider's key character for character, parentheses included.
			scheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", MainActivityModule.class, getClass().getClassLoader());
			playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", MainActivityModule.class, getClass().getClassLoader());
			// Requests the concrete SolvoTecToaster key and so bypasses the Toaster binding at line
			// 1085. Most other consumers use the Toaster key instead.
			toaster = (Binding<SolvoTecToaster>) linker.requestBinding("com.solvotec.ui.SolvoTecToaster", MainActivityModule.class, getClass().getClassLoader());
			router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", MainActivityModule.class, getClass().getClassLoader());
			buffsManager = (Binding<BuffsManager>) linker.requestBinding("com.solvotec.service.model.buffs.BuffsManager", MainActivityModule.class, getClass().getClassLoader());
			playerService = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", MainActivityModule.class, getClass().getClassLoader());
			walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", MainActivityModule.class, getClass().getClassLoader());
			analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", MainActivityModule.class, getClass().getClassLoader());
			// Key "com.solvotec.logic.TrackingInfo"; as in the upsell adapter, the TextProvider
			// type on the field comes from the cast, not from the lookup.
			trackingInfo = (Binding<TextProvider>) linker.requestBinding("com.solvotec.logic.TrackingInfo", MainActivityModule.class, getClass().getClassLoader());
			quizzyService = (Binding<QuizzyService>) linker.requestBinding("com.solvotec.service.model.quizzy.api.QuizzyService", MainActivityModule.class, getClass().getClassLoader());
			popupNotificationsLayerAdapter = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", MainActivityModule.class, getClass().getClassLoader());
			quizzyStaticConfigManager = (Binding<QuizzyStaticConfigManager>) linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", MainActivityModule.class, getClass().getClassLoader());
			translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", MainActivityModule.class, getClass().getClassLoader());
			popupNotificationsListHandler = (Binding<PopupNotificationsListHandler>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", MainActivityModule.class, getClass().getClassLoader());
			inventoryResponseIronBankCache = (Binding<IronBankCache<InventoryResponse>>) linker.requestBinding("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.quizzy.api.response.InventoryResponse>", MainActivityModule.class, getClass().getClassLoader());
			// Resolves to the MysteryBoxManager singleton above. Its first build fetches
			// MainActivity, so requesting a tier scene handler can trigger provideMainActivity.
			mysteryBoxManager = (Binding<MysteryBoxManager>) linker.requestBinding("com.solvotec.logic.MysteryBoxManager", MainActivityModule.class, getClass().getClassLoader());
		}

		/**
		 * Sixteen provision dependencies, one per argument of provideQuizzyTierSceneHandler.
		 */
		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(scheduler);
			getBindings.add(playerManager);
			getBindings.add(toaster);
			getBindings.add(router);
			getBindings.add(buffsManager);
			getBindings.add(playerService);
			getBindings.add(walletManager);
			getBindings.add(analyticsManager);
			getBindings.add(trackingInfo);
			getBindings.add(quizzyService);
			getBindings.add(popupNotificationsLayerAdapter);
			getBindings.add(quizzyStaticConfigManager);
			getBindings.add(translationHandler);
			getBindings.add(popupNotificationsListHandler);
			getBindings.add(inventoryResponseIronBankCache);
			getBindings.add(mysteryBoxManager);
		}

		/**
		 * Each dependency's get runs in argument order. Singletons among them, such as Router,
		 * MysteryBoxManager and PopupNotificationsListHandler, return cached instances; the rest
		 * may construct new ones.
		 */
		@Override
		public QuizzyTierSceneHandler get() {
			return module.provideQuizzyTierSceneHandler(scheduler.get(), playerManager.get(), toaster.get(), router.get(), buffsManager.get(), playerService.get(), walletManager.get(), analyticsManager.get(), trackingInfo.get(), quizzyService.get(), popupNotificationsLayerAdapter.get(), quizzyStaticConfigManager.get(), translationHandler.get(), popupNotificationsListHandler.get(), inventoryResponseIronBankCache.get(), mysteryBoxManager.get());
		}
	}

	/**
	 * Non-singleton adapter for QuizzyInventorySceneHandler. Of its seven dependencies, only
	 * TopBarWidgetAdapter is bound in this module.
	 */
	public static final class ProvideQuizzyInventoryHandlerProvidesAdapter extends ProvidesBinding<QuizzyInventorySceneHandler> implements Provider<QuizzyInventorySceneHandler> {
		private final MainActivityModule module;
		private Binding<ProfileCardFactory> profileCardFactory;
		private Binding<TopBarWidgetAdapter> topBarWidgetAdapter;
		private Binding<QuizzyService> quizzyService;
		private Binding<PlayerManager> playerManager;
		private Binding<Scheduler> scheduler;
		/**
		 * An IntPreference qualified with UnifiedLevelPlayerPrefs. The qualifier is part of the
		 * key, so other IntPreference bindings are not candidates.
		 */
		private Binding<IntPreference> intPreference;
		private Binding<IronBankCache<InventoryResponse>> inventoryResponseIronBankCache;

		public ProvideQuizzyInventoryHandlerProvidesAdapter(MainActivityModule module) {
			// Singleton flag false, so a new inventory scene handler is built per request.
			super("com.solvotec.ui.quizzy.QuizzyInventorySceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideQuizzyInventoryHandler");
			this.module = module;
			setLibrary(false);
		}

		@Override
		public void attach(Linker linker) {
			profileCardFactory = (Binding<ProfileCardFactory>) linker.requestBinding("com.solvotec.logic.profile.ProfileCardFactory", MainActivityModule.class, getClass().getClassLoader());
			// TopBarWidgetAdapter is not a singleton, so each inventory handler built here
			// triggers a fresh provideTopBarWidgetAdapter call.
			topBarWidgetAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", MainActivityModule.class, getClass().getClassLoader());
			quizzyService = (Binding<QuizzyService>) linker.requestBinding("com.solvotec.service.model.quizzy.api.QuizzyService", MainActivityModule.class, getClass().getClassLoader());
			playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", MainActivityModule.class, getClass().getClassLoader());
			scheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", MainActivityModule.class, getClass().getClassLoader());
			// The qualifier prefix "@com.solvotec.logic.annotations.UnifiedLevelPlayerPrefs()/"
			// must be reproduced exactly by whatever binds this preference.
			intPreference = (Binding<IntPreference>) linker.requestBinding("@com.solvotec.logic.annotations.UnifiedLevelPlayerPrefs()/com.solvotec.ui.core.prefs.IntPreference", MainActivityModule.class, getClass().getClassLoader());
			inventoryResponseIronBankCache = (Binding<IronBankCache<InventoryResponse>>) linker.requestBinding("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.quizzy.api.response.InventoryResponse>", MainActivityModule.class, getClass().getClassLoader());
		}

		/**
		 * Seven provision dependencies; no members injection.
		 */
		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(profileCardFactory);
			getBindings.add(topBarWidgetAdapter);
			getBindings.add(quizzyService);
			getBindings.add(playerManager);
			getBindings.add(scheduler);
			getBindings.add(intPreference);
			getBindings.add(inventoryResponseIronBankCache);
		}

		/**
		 * Passes the seven resolved values to provideQuizzyInventoryHandler in its parameter
		 * order.
		 */
		@Override
		public QuizzyInventorySceneHandler get() {
			return module.provideQuizzyInventoryHandler(profileCardFactory.get(), topBarWidgetAdapter.get(), quizzyService.get(), playerManager.get(), scheduler.get(), intPreference.get(), inventoryResponseIronBankCache.get());
		}
	}

	/**
	 * Non-singleton adapter for QuestRewardClaimer. It is built from the quest manager, the
	 * module's singleton Router, the MainScheduler-qualified scheduler, translations, and the
	 * popup layer adapter and list handler.
	 */
	public static final class ProvideQuestRewardClaimerProvidesAdapter extends ProvidesBinding<QuestRewardClaimer> implements Provider<QuestRewardClaimer> {
		private final MainActivityModule module;
		private Binding<QuestManager> questManager;
		private Binding<Router> router;
		private Binding<Scheduler> scheduler;
		private Binding<TranslationHandler> translationHandler;
		private Binding<PopupNotificationsLayerAdapter> popupNotificationsLayerAdapter;
		/**
		 * Resolves to the singleton list handler that this module builds from
		 * PopupNotificationsLayerHandler.
		 */
		private Binding<PopupNotificationsListHandler> popupNotificationsListHandler;

		public ProvideQuestRewardClaimerProvidesAdapter(MainActivityModule module) {
			// Singleton flag false, so each requester gets its own claimer.
			super("com.solvotec.ui.quests.QuestRewardClaimer", false, "com.solvotec.ui.client.module.MainActivityModule", "provideQuestRewardClaimer");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * Router and the list handler resolve within this module; QuestManager, the scheduler,
		 * TranslationHandler and the layer adapter must be bound elsewhere.
		 */
		@Override
		public void attach(Linker linker) {
			questManager = (Binding<QuestManager>) linker.requestBinding("com.solvotec.logic.quests.QuestManager", MainActivityModule.class, getClass().getClassLoader());
			router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", MainActivityModule.class, getClass().getClassLoader());
			scheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", MainActivityModule.class, getClass().getClassLoader());
			translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", MainActivityModule.class, getClass().getClassLoader());
			popupNotificationsLayerAdapter = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", MainActivityModule.class, getClass().getClassLoader());
			popupNotificationsListHandler = (Binding<PopupNotificationsListHandler>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(questManager);
			getBindings.add(router);
			getBindings.add(scheduler);
			getBindings.add(translationHandler);
			getBindings.add(popupNotificationsLayerAdapter);
			getBindings.add(popupNotificationsListHandler);
		}

		/**
		 * Returns a new claimer per request. Router and the popup list handler inside it are
		 * shared singletons.
		 */
		@Override
		public QuestRewardClaimer get() {
			return module.provideQuestRewardClaimer(questManager.get(), router.get(), scheduler.get(), translationHandler.get(), popupNotificationsLayerAdapter.get(), popupNotificationsListHandler.get());
		}
	}

	/**
	 * Provides MoPubBannerAdViewContainer from the MainActivity binding. The flag is false, so
	 * every request calls providePersistentBannerContainer; the singleton Router triggers it only
	 * during its own first build.
	 */
	public static final class ProvidePersistentBannerContainerProvidesAdapter extends ProvidesBinding<MoPubBannerAdViewContainer> implements Provider<MoPubBannerAdViewContainer> {
		private final MainActivityModule module;
		/**
		 * Resolves to this module's MainActivity binding, which is itself re-invoked on each
		 * request.
		 */
		private Binding<MainActivity> activity;

		public ProvidePersistentBannerContainerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.ads.MoPubBannerAdViewContainer", false, "com.solvotec.ui.client.module.MainActivityModule", "providePersistentBannerContainer");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * The one dependency is a key contributed by this module, so this adapter can always link
		 * once the module is in the graph.
		 */
		@Override
		public void attach(Linker linker) {
			activity = (Binding<MainActivity>) linker.requestBinding("com.solvotec.ui.client.activity.MainActivity", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(activity);
		}

		/**
		 * Each call fetches MainActivity anew and passes it to the module method.
		 */
		@Override
		public MoPubBannerAdViewContainer get() {
			return module.providePersistentBannerContainer(activity.get());
		}
	}

	/**
	 * Non-singleton adapter that turns the PlayAlongHandlerAnalytics binding into a
	 * PlayAlongAnalyticsHandler through providePlayAlongAnalyticsHandler.
	 */
	public static final class ProvidePlayAlongAnalyticsHandlerProvidesAdapter extends ProvidesBinding<PlayAlongAnalyticsHandler> implements Provider<PlayAlongAnalyticsHandler> {
		private final MainActivityModule module;
		private Binding<PlayAlongHandlerAnalytics> playAlongHandlerAnalytics;

		public ProvidePlayAlongAnalyticsHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.logic.playalong.PlayAlongAnalyticsHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "providePlayAlongAnalyticsHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * PlayAlongHandlerAnalytics is not bound in this module and must resolve elsewhere in the
		 * graph.
		 */
		@Override
		public void attach(Linker linker) {
			playAlongHandlerAnalytics = (Binding<PlayAlongHandlerAnalytics>) linker.requestBinding("com.solvotec.tracking.PlayAlongHandlerAnalytics", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(playAlongHandlerAnalytics);
		}

		/**
		 * Builds a new analytics handler on every request.
		 */
		@Override
		public PlayAlongAnalyticsHandler get() {
			return module.providePlayAlongAnalyticsHandler(playAlongHandlerAnalytics.get());
		}
	}

	/**
	 * Builds a new HowToPlaySceneHandler per request from the HowToPlayHandler binding.
	 */
	public static final class ProvideHowToPlayHandlerProvidesAdapter extends ProvidesBinding<HowToPlaySceneHandler> implements Provider<HowToPlaySceneHandler> {
		private final MainActivityModule module;
		private Binding<HowToPlayHandler> howToPlayHandler;

		public ProvideHowToPlayHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.tv.HowToPlaySceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideHowToPlayHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * Requests the logic-layer handler key, which is a different string from the scene-layer
		 * key this adapter provides.
		 */
		@Override
		public void attach(Linker linker) {
			howToPlayHandler = (Binding<HowToPlayHandler>) linker.requestBinding("com.solvotec.logic.tv.HowToPlayHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(howToPlayHandler);
		}

		/**
		 * Passes the resolved handler straight to provideHowToPlayHandler.
		 */
		@Override
		public HowToPlaySceneHandler get() {
			return module.provideHowToPlayHandler(howToPlayHandler.get());
		}
	}

	/**
	 * Dependency-free adapter for PlayAlongShowEventFactory. It overrides neither attach nor
	 * getDependencies, so the base class's empty versions apply and the Linker has nothing to
	 * resolve for it.
	 */
	public static final class ProvidePlayAlongHandlerProvidesAdapter2 extends ProvidesBinding<PlayAlongShowEventFactory> implements Provider<PlayAlongShowEventFactory> {
		private final MainActivityModule module;

		public ProvidePlayAlongHandlerProvidesAdapter2(MainActivityModule module) {
			// The method-name string is providePlayAlongHandler, the same as in the
			// PlayAlongSceneHandler adapter, so diagnostics tell the two apart by key rather than
			// by method.
			super("com.solvotec.logic.playalong.PlayAlongShowEventFactory", false, "com.solvotec.ui.client.module.MainActivityModule", "providePlayAlongHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * Calls the no-argument overload of providePlayAlongHandler. Because the binding is not a
		 * singleton, the call is repeated for every request.
		 */
		@Override
		public PlayAlongShowEventFactory get() {
			return module.providePlayAlongHandler();
		}
	}

	/**
	 * Non-singleton adapter for PlayAlongSceneHandler that uses the one-argument overload of
	 * providePlayAlongHandler.
	 */
	public static final class ProvidePlayAlongHandlerProvidesAdapter extends ProvidesBinding<PlayAlongSceneHandler> implements Provider<PlayAlongSceneHandler> {
		private final MainActivityModule module;
		/**
		 * Resolved from the PlayAlongHandler key, which is distinct from the
		 * PlayAlongShowEventFactory key served by the adapter above.
		 */
		private Binding<PlayAlongHandler> handler;

		public ProvidePlayAlongHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.playalong.PlayAlongSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "providePlayAlongHandler");
			this.module = module;
			setLibrary(false);
		}

		@Override
		public void attach(Linker linker) {
			handler = (Binding<PlayAlongHandler>) linker.requestBinding("com.solvotec.logic.playalong.PlayAlongHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * The argument's static type PlayAlongHandler selects the one-argument overload.
		 */
		@Override
		public PlayAlongSceneHandler get() {
			return module.providePlayAlongHandler(handler.get());
		}
	}

	/**
	 * Provides MqttChatClient under the key "com.solvotec.logic.livechat.mqtt.ChatClient" from
	 * four dependencies. A new instance is built per request because the singleton flag is false.
	 */
	public static final class ProvideChatClientProvidesAdapter extends ProvidesBinding<MqttChatClient> implements Provider<MqttChatClient> {
		private final MainActivityModule module;
		/**
		 * Activity-qualified Context, served by provideActivityContext in this module.
		 */
		private Binding<Context> context;
		/**
		 * Typed Player, but looked up by the key "com.solvotec.entities.player.FullPlayer"; the
		 * key string alone decides which binding answers.
		 */
		private Binding<Player> me;
		/**
		 * Gson comes from outside this module.
		 */
		private Binding<Gson> gson;
		private Binding<TranslationHandler> translationHandler;

		public ProvideChatClientProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.logic.livechat.mqtt.ChatClient", false, "com.solvotec.ui.client.module.MainActivityModule", "provideChatClient");
			this.module = module;
			setLibrary(false);
		}

		@Override
		public void attach(Linker linker) {
			// Uses the ForActivity qualifier, so this request matches only the qualified Context
			// binding, never a plain Context one.
			context = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", MainActivityModule.class, getClass().getClassLoader());
			// The key "com.solvotec.entities.player.FullPlayer" is not bound in this module, so it
			// has to resolve elsewhere in the graph.
			me = (Binding<Player>) linker.requestBinding("com.solvotec.entities.player.FullPlayer", MainActivityModule.class, getClass().getClassLoader());
			gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", MainActivityModule.class, getClass().getClassLoader());
			translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		/**
		 * Four provision dependencies, one of them the qualified Context from this module.
		 */
		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(context);
			getBindings.add(me);
			getBindings.add(gson);
			getBindings.add(translationHandler);
		}

		/**
		 * Arguments follow provideChatClient's parameter order: context, player, Gson, then
		 * translations.
		 */
		@Override
		public MqttChatClient get() {
			return module.provideChatClient(context.get(), me.get(), gson.get(), translationHandler.get());
		}
	}

	/**
	 * Singleton adapter that exposes the PlayStorePurchaser binding under the InAppPurchaser key
	 * through provideInAppPurchaser, so callers that depend on InAppPurchaser share one instance
	 * per graph.
	 */
	public static final class ProvideInAppPurchaserProvidesAdapter extends ProvidesBinding<InAppPurchaser> implements Provider<InAppPurchaser> {
		private final MainActivityModule module;
		/**
		 * Named inAppPurchaser, but it holds the PlayStorePurchaser binding, which this module
		 * does not contribute.
		 */
		private Binding<PlayStorePurchaser> inAppPurchaser;

		public ProvideInAppPurchaserProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.logic.store.InAppPurchaser", true, "com.solvotec.ui.client.module.MainActivityModule", "provideInAppPurchaser");
			this.module = module;
			setLibrary(false);
		}

		@Override
		public void attach(Linker linker) {
			inAppPurchaser = (Binding<PlayStorePurchaser>) linker.requestBinding("com.solvotec.store.PlayStorePurchaser", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(inAppPurchaser);
		}

		/**
		 * Runs once; after that the singleton wrapper serves the cached purchaser.
		 */
		@Override
		public InAppPurchaser get() {
			return module.provideInAppPurchaser(inAppPurchaser.get());
		}
	}

	/**
	 * Singleton TournamentRewardAdapter built from the TournamentRewardManager binding.
	 */
	public static final class ProvideTournamentRewardAdapterProvidesAdapter extends ProvidesBinding<TournamentRewardAdapter> implements Provider<TournamentRewardAdapter> {
		private final MainActivityModule module;
		private Binding<TournamentRewardManager> tournamentRewardManager;

		public ProvideTournamentRewardAdapterProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.TournamentRewardAdapter", true, "com.solvotec.ui.client.module.MainActivityModule", "provideTournamentRewardAdapter");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * TournamentRewardManager also appears in INJECTS as a members key. This request is for
		 * its provision key, which must be bound or constructible elsewhere.
		 */
		@Override
		public void attach(Linker linker) {
			tournamentRewardManager = (Binding<TournamentRewardManager>) linker.requestBinding("com.solvotec.logic.tournament.TournamentRewardManager", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(tournamentRewardManager);
		}

		/**
		 * Called at most once per graph because of the singleton flag.
		 */
		@Override
		public TournamentRewardAdapter get() {
			return module.provideTournamentRewardAdapter(tournamentRewardManager.get());
		}
	}

	/**
	 * Singleton provider of BranchReferralHandler under the key
	 * "com.solvotec.logic.BranchSdk.BranchSdkManager". Being cached, it passes only the Activity
	 * fetched on its first build to provideBranchSdkManager, even though the Activity binding is
	 * re-invoked on each request.
	 */
	public static final class ProvideBranchSdkManagerProvidesAdapter extends ProvidesBinding<BranchReferralHandler> implements Provider<BranchReferralHandler> {
		private final MainActivityModule module;
		/**
		 * Plain Activity key, bound by provideActivity in this module.
		 */
		private Binding<Activity> activity;
		private Binding<PlayerManager> playerManager;
		private Binding<StoreService> storeService;
		private Binding<PlayerStore> playerStore;
		private Binding<PopupNotificationsLayerAdapter> popupNotificationsLayerAdapter;
		/**
		 * Shared singleton list handler from this module.
		 */
		private Binding<PopupNotificationsListHandler> popupNotificationsListHandler;
		private Binding<TranslationHandler> translationHandler;
		private Binding<AnalyticsManager> analyticsManager;

		public ProvideBranchSdkManagerProvidesAdapter(MainActivityModule module) {
			// Singleton flag true, so one Branch handler exists per graph.
			super("com.solvotec.logic.BranchSdk.BranchSdkManager", true, "com.solvotec.ui.client.module.MainActivityModule", "provideBranchSdkManager");
			this.module = module;
			setLibrary(false);
		}

		@Override
		public void attach(Linker linker) {
			activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", MainActivityModule.class, getClass().getClassLoader());
			playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", MainActivityModule.class, getClass().getClassLoader());
			storeService = (Binding<StoreService>) linker.requestBinding("com.solvotec.service.model.store.api.StoreService", MainActivityModule.class, getClass().getClassLoader());
			playerStore = (Binding<PlayerStore>) linker.requestBinding("com.solvotec.service.model.player.PlayerStore", MainActivityModule.class, getClass().getClassLoader());
			popupNotificationsLayerAdapter = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", MainActivityModule.class, getClass().getClassLoader());
			popupNotificationsListHandler = (Binding<PopupNotificationsListHandler>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", MainActivityModule.class, getClass().getClassLoader());
			translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", MainActivityModule.class, getClass().getClassLoader());
			analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", MainActivityModule.class, getClass().getClassLoader());
		}

		/**
		 * Eight provision dependencies, listed in the same order as the module method's
		 * parameters.
		 */
		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(activity);
			getBindings.add(playerManager);
			getBindings.add(storeService);
			getBindings.add(playerStore);
			getBindings.add(popupNotificationsLayerAdapter);
			getBindings.add(popupNotificationsListHandler);
			getBindings.add(translationHandler);
			getBindings.add(analyticsManager);
		}

		/**
		 * Builds the handler on first request; the values fetched here stay tied to that single
		 * instance.
		 */
		@Override
		public BranchReferralHandler get() {
			return module.provideBranchSdkManager(activity.get(), playerManager.get(), storeService.get(), playerStore.get(), popupNotificationsLayerAdapter.get(), popupNotificationsListHandler.get(), translationHandler.get(), analyticsManager.get());
		}
	}

	/**
	 * Singleton ConsentManager built from the Activity, analytics, the popup layer adapter and
	 * list handler, and the binding under the GCSManager key.
	 */
	public static final class ProvideConsentManagerProvidesAdapter extends ProvidesBinding<ConsentManager> implements Provider<ConsentManager> {
		private final MainActivityModule module;
		private Binding<Activity> activity;
		private Binding<AnalyticsManager> analyticsManager;
		/**
		 * Typed PEngineManager but resolved from the "com.solvotec.logic.GCSManager" key.
		 * GCSManager also appears in INJECTS as a members key, which is a different key from this
		 * one.
		 */
		private Binding<PEngineManager> gcsManager;
		private Binding<PopupNotificationsLayerAdapter> popupNotificationsLayerAdapter;
		private Binding<PopupNotificationsListHandler> popupNotificationsListHandler;

		public ProvideConsentManagerProvidesAdapter(MainActivityModule module) {
			// Singleton flag true, so the consent manager and the Activity it was built with stay
			// fixed for the graph's life.
			super("com.solvotec.logic.consent.ConsentManager", true, "com.solvotec.ui.client.module.MainActivityModule", "provideConsentManager");
			this.module = module;
			setLibrary(false);
		}

		@Override
		public void attach(Linker linker) {
			activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", MainActivityModule.class, getClass().getClassLoader());
			analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", MainActivityModule.class, getClass().getClassLoader());
			popupNotificationsLayerAdapter = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", MainActivityModule.class, getClass().getClassLoader());
			popupNotificationsListHandler = (Binding<PopupNotificationsListHandler>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", MainActivityModule.class, getClass().getClassLoader());
			// Declared third among the fields but requested and passed last; the order that
			// matters is the argument order in get.
			gcsManager = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(activity);
			getBindings.add(analyticsManager);
			getBindings.add(popupNotificationsLayerAdapter);
			getBindings.add(popupNotificationsListHandler);
			getBindings.add(gcsManager);
		}

		/**
		 * Argument order is activity, analytics, layer adapter, list handler, then the
		 * GCSManager-key value, matching provideConsentManager's parameters.
		 */
		@Override
		public ConsentManager get() {
			return module.provideConsentManager(activity.get(), analyticsManager.get(), popupNotificationsLayerAdapter.get(), popupNotificationsListHandler.get(), gcsManager.get());
		}
	}

	/**
	 * Singleton DailyRewardAdapter produced by provideDailyRewardManager from the
	 * DailyRewardManager binding.
	 */
	public static final class ProvideDailyRewardManagerProvidesAdapter extends ProvidesBinding<DailyRewardAdapter> implements Provider<DailyRewardAdapter> {
		private final MainActivityModule module;
		private Binding<DailyRewardManager> dailyRewardManager;

		public ProvideDailyRewardManagerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.dailyreward.DailyRewardAdapter", true, "com.solvotec.ui.client.module.MainActivityModule", "provideDailyRewardManager");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * DailyRewardManager is also listed in INJECTS for members injection; this call requests
		 * its provision key.
		 */
		@Override
		public void attach(Linker linker) {
			dailyRewardManager = (Binding<DailyRewardManager>) linker.requestBinding("com.solvotec.logic.dailyreward.DailyRewardManager", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(dailyRewardManager);
		}

		/**
		 * Called once per graph; the cached adapter serves later requests.
		 */
		@Override
		public DailyRewardAdapter get() {
			return module.provideDailyRewardManager(dailyRewardManager.get());
		}
	}

	/**
	 * Builds a new FillQualifyInfoSceneHandler per request around the FillQualifyInfoHandler
	 * binding.
	 */
	public static final class ProvideFillQualifyInfoHandlerProvidesAdapter extends ProvidesBinding<FillQualifyInfoSceneHandler> implements Provider<FillQualifyInfoSceneHandler> {
		private final MainActivityModule module;
		private Binding<FillQualifyInfoHandler> handler;

		public ProvideFillQualifyInfoHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.tv.FillQualifyInfoSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideFillQualifyInfoHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * The logic-layer FillQualifyInfoHandler key must be bound outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<FillQualifyInfoHandler>) linker.requestBinding("com.solvotec.logic.tv.FillQualifyInfoHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Hands the resolved handler to provideFillQualifyInfoHandler.
		 */
		@Override
		public FillQualifyInfoSceneHandler get() {
			return module.provideFillQualifyInfoHandler(handler.get());
		}
	}

	/**
	 * Singleton FeedHeaderCardHelper with no dependencies; provideHeaderCardHelper runs only on
	 * the first request.
	 */
	public static final class ProvideHeaderCardHelperProvidesAdapter extends ProvidesBinding<FeedHeaderCardHelper> implements Provider<FeedHeaderCardHelper> {
		private final MainActivityModule module;

		public ProvideHeaderCardHelperProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.card.FeedHeaderCardHelper", true, "com.solvotec.ui.client.module.MainActivityModule", "provideHeaderCardHelper");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * There are no bindings to resolve, so this calls the module method directly.
		 */
		@Override
		public FeedHeaderCardHelper get() {
			return module.provideHeaderCardHelper();
		}
	}

	/**
	 * Non-singleton: a new RotationSceneHandler per request, built from the RotationHandler key in
	 * the ui.rotation package, which differs from the provided key's ui.core.rotation package.
	 */
	public static final class ProvideRotationHandlerProvidesAdapter extends ProvidesBinding<RotationSceneHandler> implements Provider<RotationSceneHandler> {
		private final MainActivityModule module;
		private Binding<RotationHandler> rotationHandler;

		public ProvideRotationHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.core.rotation.RotationSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideRotationHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * RotationHandler is resolved elsewhere in the graph.
		 */
		@Override
		public void attach(Linker linker) {
			rotationHandler = (Binding<RotationHandler>) linker.requestBinding("com.solvotec.ui.rotation.RotationHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(rotationHandler);
		}

		/**
		 * Passes the rotation handler to provideRotationHandler.
		 */
		@Override
		public RotationSceneHandler get() {
			return module.provideRotationHandler(rotationHandler.get());
		}
	}

	/**
	 * Singleton. The Toaster key yields one instance per graph, built from the SolvoTecToaster
	 * binding. Code that requests SolvoTecToaster directly (line 569) does not go through
	 * provideToaster.
	 */
	public static final class ProvideToasterProvidesAdapter extends ProvidesBinding<Toaster> implements Provider<Toaster> {
		private final MainActivityModule module;
		/**
		 * Bound outside this module. provideToaster receives it once per graph because this
		 * adapter is a singleton.
		 */
		private Binding<SolvoTecToaster> toaster;

		public ProvideToasterProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.Toaster", true, "com.solvotec.ui.client.module.MainActivityModule", "provideToaster");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * Only the SolvoTecToaster key is looked up from the rest of the graph; this module
		 * contributes only the Toaster key.
		 */
		@Override
		public void attach(Linker linker) {
			toaster = (Binding<SolvoTecToaster>) linker.requestBinding("com.solvotec.ui.SolvoTecToaster", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(toaster);
		}

		/**
		 * Reached only on the first Toaster request; later injections get the cached result.
		 */
		@Override
		public Toaster get() {
			return module.provideToaster(toaster.get());
		}
	}

	/**
	 * Not a singleton. It serves the Notifier key from the DeleteConfirmationDialogs
	 * binding.
	 */
	public static final class ProvideDeleteDialogPresenterProvidesAdapter extends ProvidesBinding<Notifier> implements Provider<Notifier> {
		private final MainActivityModule module;
		/**
		 * Resolved from the DeleteConfirmationDialogs key, which this module does not bind.
		 */
		private Binding<DeleteConfirmationDialogs> deleteConfirmationDialogs;

		public ProvideDeleteDialogPresenterProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.logic.Notifier", false, "com.solvotec.ui.client.module.MainActivityModule", "provideDeleteDialogPresenter");
			this.module = module;
			setLibrary(false);
		}

		@Override
		public void attach(Linker linker) {
			deleteConfirmationDialogs = (Binding<DeleteConfirmationDialogs>) linker.requestBinding("com.solvotec.logic.feed.DeleteConfirmationDialogs", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(deleteConfirmationDialogs);
		}

		/**
		 * Each request calls provideDeleteDialogPresenter afresh with the current
		 * DeleteConfirmationDialogs value.
		 */
		@Override
		public Notifier get() {
			return module.provideDeleteDialogPresenter(deleteConfirmationDialogs.get());
		}
	}

	/**
	 * Provides CountListener under the ILiveChatAnalytics key by passing the LiveChatAnalytics
	 * binding to provideLiveChatAnalytics. It is not a singleton.
	 */
	public static final class ProvideLiveChatAnalyticsProvidesAdapter extends ProvidesBinding<CountListener> implements Provider<CountListener> {
		private final MainActivityModule module;
		private Binding<LiveChatAnalytics> liveChatAnalytics;

		public ProvideLiveChatAnalyticsProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.logic.livechat.mqtt.ILiveChatAnalytics", false, "com.solvotec.ui.client.module.MainActivityModule", "provideLiveChatAnalytics");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * LiveChatAnalytics is a separate key from the ILiveChatAnalytics key this adapter serves,
		 * so the adapter does not depend on itself.
		 */
		@Override
		public void attach(Linker linker) {
			liveChatAnalytics = (Binding<LiveChatAnalytics>) linker.requestBinding("com.solvotec.logic.livechat.LiveChatAnalytics", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(liveChatAnalytics);
		}

		/**
		 * Builds a fresh listener for every request.
		 */
		@Override
		public CountListener get() {
			return module.provideLiveChatAnalytics(liveChatAnalytics.get());
		}
	}

	/**
	 * Provides FeedItemActionTracker under the FeedItemActionAnalyticsI key, built per request
	 * from the FeedItemActionAnalytics binding.
	 */
	public static final class ProvideFeedItemActionAnalyticsProvidesAdapter extends ProvidesBinding<FeedItemActionTracker> implements Provider<FeedItemActionTracker> {
		private final MainActivityModule module;
		private Binding<FeedItemActionAnalytics> feedItemActionAnalytics;

		public ProvideFeedItemActionAnalyticsProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.logic.feed.analytics.FeedItemActionAnalyticsI", false, "com.solvotec.ui.client.module.MainActivityModule", "provideFeedItemActionAnalytics");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * Depends on the key without the trailing I, which must be bound elsewhere in the graph.
		 */
		@Override
		public void attach(Linker linker) {
			feedItemActionAnalytics = (Binding<FeedItemActionAnalytics>) linker.requestBinding("com.solvotec.logic.feed.analytics.FeedItemActionAnalytics", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(feedItemActionAnalytics);
		}

		/**
		 * Forwards the analytics object to provideFeedItemActionAnalytics.
		 */
		@Override
		public FeedItemActionTracker get() {
			return module.provideFeedItemActionAnalytics(feedItemActionAnalytics.get());
		}
	}

	/**
	 * Non-singleton adapter that turns TournamentRankingsHandler into
	 * TournamentRankingsSceneHandler through provideTournamentLeaderBoard.
	 */
	public static final class ProvideTournamentLeaderBoardProvidesAdapter extends ProvidesBinding<TournamentRankingsSceneHandler> implements Provider<TournamentRankingsSceneHandler> {
		private final MainActivityModule module;
		private Binding<TournamentRankingsHandler> handler;

		public ProvideTournamentLeaderBoardProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.rankings.TournamentRankingsSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideTournamentLeaderBoard");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * The logic-layer rankings handler key is resolved outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<TournamentRankingsHandler>) linker.requestBinding("com.solvotec.logic.rankings.TournamentRankingsHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Each request yields a new tournament rankings scene handler.
		 */
		@Override
		public TournamentRankingsSceneHandler get() {
			return module.provideTournamentLeaderBoard(handler.get());
		}
	}

	/**
	 * Not a singleton. It serves the RankingsSelectionListener key from the
	 * RankingsAnalyticsHandler binding.
	 */
	public static final class ProvideBaseRankingsAnalyticsHandlerProvidesAdapter extends ProvidesBinding<RankingsSelectionListener> implements Provider<RankingsSelectionListener> {
		private final MainActivityModule module;
		private Binding<RankingsAnalyticsHandler> handler;

		public ProvideBaseRankingsAnalyticsHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.logic.rankings.RankingsSelectionListener", false, "com.solvotec.ui.client.module.MainActivityModule", "provideBaseRankingsAnalyticsHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * The RankingsAnalyticsHandler key is resolved elsewhere; only the
		 * RankingsSelectionListener key is contributed here.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<RankingsAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.rankings.RankingsAnalyticsHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * A new listener is produced for every injection.
		 */
		@Override
		public RankingsSelectionListener get() {
			return module.provideBaseRankingsAnalyticsHandler(handler.get());
		}
	}

	/**
	 * Builds a new RankingsTabSceneHandler per request from the RankingsTabHandler binding.
	 */
	public static final class ProvideRankingsTabSceneHandlerProvidesAdapter extends ProvidesBinding<RankingsTabSceneHandler> implements Provider<RankingsTabSceneHandler> {
		private final MainActivityModule module;
		private Binding<RankingsTabHandler> handler;

		public ProvideRankingsTabSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.rankings.RankingsTabSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideRankingsTabSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * RankingsTabHandler must resolve outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<RankingsTabHandler>) linker.requestBinding("com.solvotec.logic.rankings.RankingsTabHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the tab handler to provideRankingsTabSceneHandler.
		 */
		@Override
		public RankingsTabSceneHandler get() {
			return module.provideRankingsTabSceneHandler(handler.get());
		}
	}

	/**
	 * Provides RankingsSceneHandler through provideLeaderboardHandler from the RankingsHandler
	 * binding, one instance per request.
	 */
	public static final class ProvideLeaderboardHandlerProvidesAdapter extends ProvidesBinding<RankingsSceneHandler> implements Provider<RankingsSceneHandler> {
		private final MainActivityModule module;
		private Binding<RankingsHandler> handler;

		public ProvideLeaderboardHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.rankings.RankingsSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideLeaderboardHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * RankingsHandler is looked up in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<RankingsHandler>) linker.requestBinding("com.solvotec.logic.rankings.RankingsHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Builds a new rankings scene handler on each call.
		 */
		@Override
		public RankingsSceneHandler get() {
			return module.provideLeaderboardHandler(handler.get());
		}
	}

	/**
	 * Singleton QuestionProgressionHelper built from the AudioPlayer binding, one helper per
	 * graph.
	 */
	public static final class ProvideQuestionProgressionHelperProvidesAdapter extends ProvidesBinding<QuestionProgressionHelper> implements Provider<QuestionProgressionHelper> {
		private final MainActivityModule module;
		private Binding<AudioPlayer> audioPlayer;

		public ProvideQuestionProgressionHelperProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.game.util.QuestionProgressionHelper", true, "com.solvotec.ui.client.module.MainActivityModule", "provideQuestionProgressionHelper");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * AudioPlayer comes from outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(audioPlayer);
		}

		/**
		 * Runs once; the helper and the AudioPlayer passed here are then reused for every
		 * injection.
		 */
		@Override
		public QuestionProgressionHelper get() {
			return module.provideQuestionProgressionHelper(audioPlayer.get());
		}
	}

	/**
	 * Singleton adapter for AchievementPopupNotificationsListHandler that calls the
	 * providePopupNotificationsListHandler overload taking an
	 * AchievementPopupNotificationsLayerHandler.
	 */
	public static final class ProvidePopupNotificationsListHandlerProvidesAdapter2 extends ProvidesBinding<AchievementPopupNotificationsListHandler> implements Provider<AchievementPopupNotificationsListHandler> {
		private final MainActivityModule module;
		private Binding<AchievementPopupNotificationsLayerHandler> handler;

		public ProvidePopupNotificationsListHandlerProvidesAdapter2(MainActivityModule module) {
			// The method-name string matches the other list-handler adapter's; only the key and
			// the parameter type separate them.
			super("com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler", true, "com.solvotec.ui.client.module.MainActivityModule", "providePopupNotificationsListHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * The achievement layer handler key must be bound outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<AchievementPopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.AchievementPopupNotificationsLayerHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Overload resolution on the argument's static type picks the achievement variant of the
		 * module method.
		 */
		@Override
		public AchievementPopupNotificationsListHandler get() {
			return module.providePopupNotificationsListHandler(handler.get());
		}
	}

	/**
	 * Singleton PopupNotificationsListHandler, shared by the MysteryBoxManager, tier scene, quest
	 * reward, Branch and consent adapters in this module adapter.
	 */
	public static final class ProvidePopupNotificationsListHandlerProvidesAdapter extends ProvidesBinding<PopupNotificationsListHandler> implements Provider<PopupNotificationsListHandler> {
		private final MainActivityModule module;
		private Binding<PopupNotificationsLayerHandler> handler;

		public ProvidePopupNotificationsListHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", true, "com.solvotec.ui.client.module.MainActivityModule", "providePopupNotificationsListHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * Built from the PopupNotificationsLayerHandler binding, which the upsell adapter also
		 * requests directly.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Called once per graph; every dependent adapter receives the cached handler.
		 */
		@Override
		public PopupNotificationsListHandler get() {
			return module.providePopupNotificationsListHandler(handler.get());
		}
	}

	/**
	 * Dependency-free, non-singleton adapter, so every ToolTip request runs provideShowcaseToolTip
	 * again.
	 */
	public static final class ProvideShowcaseToolTipProvidesAdapter extends ProvidesBinding<ToolTip> implements Provider<ToolTip> {
		private final MainActivityModule module;

		public ProvideShowcaseToolTipProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.tooltip.ToolTip", false, "com.solvotec.ui.client.module.MainActivityModule", "provideShowcaseToolTip");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * No linking step; the module method is called directly.
		 */
		@Override
		public ToolTip get() {
			return module.provideShowcaseToolTip();
		}
	}

	/**
	 * Builds a new EmailSignUpSceneHandler per request from the EmailSignUpHandler binding in the
	 * logic.signup package.
	 */
	public static final class ProvideEmailSignUpSceneHandlerProvidesAdapter extends ProvidesBinding<EmailSignUpSceneHandler> implements Provider<EmailSignUpSceneHandler> {
		private final MainActivityModule module;
		private Binding<EmailSignUpHandler> handler;

		public ProvideEmailSignUpSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.login.ui.emsignup.EmailSignUpSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideEmailSignUpSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * EmailSignUpHandler is resolved in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<EmailSignUpHandler>) linker.requestBinding("com.solvotec.logic.signup.EmailSignUpHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the sign-up handler to provideEmailSignUpSceneHandler.
		 */
		@Override
		public EmailSignUpSceneHandler get() {
			return module.provideEmailSignUpSceneHandler(handler.get());
		}
	}

	/**
	 * Uses fully qualified names for both the provided scene handler and its logic handler, since
	 * neither type is imported. The keys are the same fully qualified strings.
	 */
	public static final class ProvideEditPasswordSceneHandlerProvidesAdapter extends ProvidesBinding<com.solvotec.ui.settings.password.EditPasswordSceneHandler> implements Provider<com.solvotec.ui.settings.password.EditPasswordSceneHandler> {
		private final MainActivityModule module;
		private Binding<com.solvotec.logic.settings.password.EditPasswordHandler> handler;

		public ProvideEditPasswordSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.settings.password.EditPasswordSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideEditPasswordSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * Requests the EditPasswordHandler key from outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<com.solvotec.logic.settings.password.EditPasswordHandler>) linker.requestBinding("com.solvotec.logic.settings.password.EditPasswordHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Each request builds a new password scene handler.
		 */
		@Override
		public com.solvotec.ui.settings.password.EditPasswordSceneHandler get() {
			return module.provideEditPasswordSceneHandler(handler.get());
		}
	}

	/**
	 * Non-singleton: provideChangeTitleSceneHandler builds a ChangeTitleSceneHandler for each
	 * request from the ChangeTitleHandler binding. Both types are written fully qualified because
	 * they are not imported.
	 */
	public static final class ProvideChangeTitleSceneHandlerProvidesAdapter extends ProvidesBinding<com.solvotec.ui.settings.title.ChangeTitleSceneHandler> implements Provider<com.solvotec.ui.settings.title.ChangeTitleSceneHandler> {
		private final MainActivityModule module;
		private Binding<com.solvotec.logic.settings.title.ChangeTitleHandler> handler;

		public ProvideChangeTitleSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.settings.title.ChangeTitleSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideChangeTitleSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * ChangeTitleHandler must resolve outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<com.solvotec.logic.settings.title.ChangeTitleHandler>) linker.requestBinding("com.solvotec.logic.settings.title.ChangeTitleHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Returns a fresh title scene handler per request.
		 */
		@Override
		public com.solvotec.ui.settings.title.ChangeTitleSceneHandler get() {
			return module.provideChangeTitleSceneHandler(handler.get());
		}
	}

	/**
	 * Non-singleton adapter for NotificationSettingsSceneHandler, built from the
	 * NotificationSettingsHandler binding; both types are named fully qualified.
	 */
	public static final class ProvideNotificationSettingsSceneHandlerProvidesAdapter extends ProvidesBinding<com.solvotec.ui.settings.notifications.NotificationSettingsSceneHandler> implements Provider<com.solvotec.ui.settings.notifications.NotificationSettingsSceneHandler> {
		private final MainActivityModule module;
		private Binding<com.solvotec.logic.settings.notifications.NotificationSettingsHandler> handler;

		public ProvideNotificationSettingsSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.settings.notifications.NotificationSettingsSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideNotificationSettingsSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * The notification settings handler key is looked up in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<com.solvotec.logic.settings.notifications.NotificationSettingsHandler>) linker.requestBinding("com.solvotec.logic.settings.notifications.NotificationSettingsHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Builds a new notification settings scene handler on each call.
		 */
		@Override
		public com.solvotec.ui.settings.notifications.NotificationSettingsSceneHandler get() {
			return module.provideNotificationSettingsSceneHandler(handler.get());
		}
	}

	/**
	 * Serves the ChangePrivacySceneHandler key through providePrivacySettingsSceneHandler, using
	 * the ChangePrivacyHandler binding.
	 */
	public static final class ProvidePrivacySettingsSceneHandlerProvidesAdapter extends ProvidesBinding<ChangePrivacySceneHandler> implements Provider<ChangePrivacySceneHandler> {
		private final MainActivityModule module;
		private Binding<ChangePrivacyHandler> handler;

		public ProvidePrivacySettingsSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.settings.privacy.ChangePrivacySceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "providePrivacySettingsSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * ChangePrivacyHandler is resolved outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<ChangePrivacyHandler>) linker.requestBinding("com.solvotec.logic.settings.privacy.ChangePrivacyHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * One new privacy scene handler per request.
		 */
		@Override
		public ChangePrivacySceneHandler get() {
			return module.providePrivacySettingsSceneHandler(handler.get());
		}
	}

	/**
	 * Builds a ManyFeedItemsSceneHandler per request from ManyFeedItemsHandler, whose key sits in
	 * the logic.location package.
	 */
	public static final class ProvideManyFeedItemsSceneHandlerProvidesAdapter extends ProvidesBinding<ManyFeedItemsSceneHandler> implements Provider<ManyFeedItemsSceneHandler> {
		private final MainActivityModule module;
		private Binding<ManyFeedItemsHandler> handler;

		public ProvideManyFeedItemsSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.home.many.ManyFeedItemsSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideManyFeedItemsSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * The key's package is logic.location, which matches the import; a handler bound under
		 * another package string would not be found.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<ManyFeedItemsHandler>) linker.requestBinding("com.solvotec.logic.location.ManyFeedItemsHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the handler to provideManyFeedItemsSceneHandler.
		 */
		@Override
		public ManyFeedItemsSceneHandler get() {
			return module.provideManyFeedItemsSceneHandler(handler.get());
		}
	}

	/**
	 * Non-singleton adapter from ConversationHandler to ConversationSceneHandler.
	 */
	public static final class ProvideConversationSceneHandlerProvidesAdapter extends ProvidesBinding<ConversationSceneHandler> implements Provider<ConversationSceneHandler> {
		private final MainActivityModule module;
		private Binding<ConversationHandler> handler;

		public ProvideConversationSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.chat.ConversationSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideConversationSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * ConversationHandler must come from the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<ConversationHandler>) linker.requestBinding("com.solvotec.logic.chat.ConversationHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Builds a new conversation scene handler per request.
		 */
		@Override
		public ConversationSceneHandler get() {
			return module.provideConversationSceneHandler(handler.get());
		}
	}

	/**
	 * Builds a LiveChatPlayersSceneHandler per request from the LiveChatPlayersHandler binding.
	 */
	public static final class ProvideLiveChatPlayersSceneHandlerProvidesAdapter extends ProvidesBinding<LiveChatPlayersSceneHandler> implements Provider<LiveChatPlayersSceneHandler> {
		private final MainActivityModule module;
		private Binding<LiveChatPlayersHandler> handler;

		public ProvideLiveChatPlayersSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.livechat.LiveChatPlayersSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideLiveChatPlayersSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * The players handler key is resolved outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<LiveChatPlayersHandler>) linker.requestBinding("com.solvotec.logic.livechat.LiveChatPlayersHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards to provideLiveChatPlayersSceneHandler on every request.
		 */
		@Override
		public LiveChatPlayersSceneHandler get() {
			return module.provideLiveChatPlayersSceneHandler(handler.get());
		}
	}

	/**
	 * Non-singleton adapter for LiveChatSceneHandler, built from the LiveChatHandler binding.
	 */
	public static final class ProvideLiveChatSceneHandlerProvidesAdapter extends ProvidesBinding<LiveChatSceneHandler> implements Provider<LiveChatSceneHandler> {
		private final MainActivityModule module;
		private Binding<LiveChatHandler> handler;

		public ProvideLiveChatSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.livechat.LiveChatSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideLiveChatSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * LiveChatHandler is looked up in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<LiveChatHandler>) linker.requestBinding("com.solvotec.logic.livechat.LiveChatHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Returns a new live chat scene handler each time.
		 */
		@Override
		public LiveChatSceneHandler get() {
			return module.provideLiveChatSceneHandler(handler.get());
		}
	}

	/**
	 * Builds a ChatSceneHandler per request from the ChatHandler binding.
	 */
	public static final class ProvideChatSceneHandlerProvidesAdapter extends ProvidesBinding<ChatSceneHandler> implements Provider<ChatSceneHandler> {
		private final MainActivityModule module;
		private Binding<ChatHandler> handler;

		public ProvideChatSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.chat.ChatSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideChatSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * ChatHandler must resolve outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<ChatHandler>) linker.requestBinding("com.solvotec.logic.chat.ChatHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the chat handler to provideChatSceneHandler.
		 */
		@Override
		public ChatSceneHandler get() {
			return module.provideChatSceneHandler(handler.get());
		}
	}

	/**
	 * Dependency-free, non-singleton NavigatorWidget adapter; provideNavigator runs on every
	 * request.
	 */
	public static final class ProvideNavigatorProvidesAdapter extends ProvidesBinding<NavigatorWidget> implements Provider<NavigatorWidget> {
		private final MainActivityModule module;

		public ProvideNavigatorProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.widget.navigator.NavigatorWidget", false, "com.solvotec.ui.client.module.MainActivityModule", "provideNavigator");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * Calls the module method directly because there is nothing to link.
		 */
		@Override
		public NavigatorWidget get() {
			return module.provideNavigator();
		}
	}

	/**
	 * Not a singleton. It serves the ErrorHandler key from the SolvoTecErrorHandler binding.
	 */
	public static final class ProvideErrorHandlerProvidesAdapter extends ProvidesBinding<ErrorHandler> implements Provider<ErrorHandler> {
		private final MainActivityModule module;
		private Binding<SolvoTecErrorHandler> errorHandler;

		public ProvideErrorHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.logic.ErrorHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideErrorHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * SolvoTecErrorHandler is resolved outside this module; only the ErrorHandler interface
		 * key is bound here.
		 */
		@Override
		public void attach(Linker linker) {
			errorHandler = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(errorHandler);
		}

		/**
		 * Each request calls provideErrorHandler with the current SolvoTecErrorHandler value.
		 */
		@Override
		public ErrorHandler get() {
			return module.provideErrorHandler(errorHandler.get());
		}
	}

	/**
	 * Singleton Router built from nine dependencies. Only the banner container is bound in this
	 * module; the others, including the unqualified Context, come from elsewhere in the graph.
	 * Because the Router is cached, provideRouter sees exactly one set of these values per graph.
	 */
	public static final class ProvideRouterProvidesAdapter extends ProvidesBinding<Router> implements Provider<Router> {
		private final MainActivityModule module;
		private Binding<TrackingNavigationInfo> navigationInfo;
		private Binding<PlayerManager> playerManager;
		private Binding<Bundler> bundler;
		/**
		 * SharedPreferences without a qualifier; a qualified preferences binding would not satisfy
		 * it.
		 */
		private Binding<SharedPreferences> preferences;
		/**
		 * Plain Context key without the ForActivity qualifier, so it does not match
		 * provideActivityContext.
		 */
		private Binding<Context> context;
		private Binding<Tracker> tracker;
		/**
		 * Served by the non-singleton providePersistentBannerContainer, but fetched only once here
		 * because the Router itself is built once.
		 */
		private Binding<MoPubBannerAdViewContainer> moPubBannerAdViewContainer;
		private Binding<AdvertisementManager> advertisementManager;
		private Binding<AdFactoryProvider> adFactoryProvider;

		public ProvideRouterProvidesAdapter(MainActivityModule module) {
			// Singleton flag true, so the upsell, tier scene and quest reward adapters all receive
			// this one Router.
			super("com.solvotec.ui.router.Router", true, "com.solvotec.ui.client.module.MainActivityModule", "provideRouter");
			this.module = module;
			setLibrary(false);
		}

		@Override
		public void attach(Linker linker) {
			navigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", MainActivityModule.class, getClass().getClassLoader());
			playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", MainActivityModule.class, getClass().getClassLoader());
			bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", MainActivityModule.class, getClass().getClassLoader());
			preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", MainActivityModule.class, getClass().getClassLoader());
			context = (Binding<Context>) linker.requestBinding("android.content.Context", MainActivityModule.class, getClass().getClassLoader());
			tracker = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", MainActivityModule.class, getClass().getClassLoader());
			moPubBannerAdViewContainer = (Binding<MoPubBannerAdViewContainer>) linker.requestBinding("com.solvotec.ui.ads.MoPubBannerAdViewContainer", MainActivityModule.class, getClass().getClassLoader());
			advertisementManager = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", MainActivityModule.class, getClass().getClassLoader());
			adFactoryProvider = (Binding<AdFactoryProvider>) linker.requestBinding("com.solvotec.ui.ads.AdFactoryProvider", MainActivityModule.class, getClass().getClassLoader());
		}

		/**
		 * Nine provision dependencies in provideRouter's parameter order.
		 */
		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(navigationInfo);
			getBindings.add(playerManager);
			getBindings.add(bundler);
			getBindings.add(preferences);
			getBindings.add(context);
			getBindings.add(tracker);
			getBindings.add(moPubBannerAdViewContainer);
			getBindings.add(advertisementManager);
			getBindings.add(adFactoryProvider);
		}

		/**
		 * Building the Router also builds a banner container, which in turn fetches MainActivity,
		 * so the first Router request also triggers provideMainActivity.
		 */
		@Override
		public Router get() {
			return module.provideRouter(navigationInfo.get(), playerManager.get(), bundler.get(), preferences.get(), context.get(), tracker.get(), moPubBannerAdViewContainer.get(), advertisementManager.get(), adFactoryProvider.get());
		}
	}

	/**
	 * Singleton BannerAdHolder produced by provideMoPubAdDestroyer from MainActivity. The activity
	 * fetched at its first build is the only one it receives in this graph.
	 */
	public static final class ProvideMoPubAdDestroyerProvidesAdapter extends ProvidesBinding<BannerAdHolder> implements Provider<BannerAdHolder> {
		private final MainActivityModule module;
		private Binding<MainActivity> mainActivity;

		public ProvideMoPubAdDestroyerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.logic.BannerAdHolder", true, "com.solvotec.ui.client.module.MainActivityModule", "provideMoPubAdDestroyer");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * The MainActivity key is contributed by this module.
		 */
		@Override
		public void attach(Linker linker) {
			mainActivity = (Binding<MainActivity>) linker.requestBinding("com.solvotec.ui.client.activity.MainActivity", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(mainActivity);
		}

		/**
		 * Runs once per graph; the cached holder serves later requests.
		 */
		@Override
		public BannerAdHolder get() {
			return module.provideMoPubAdDestroyer(mainActivity.get());
		}
	}

	/**
	 * Dependency-free, non-singleton adapter for the ForActivity-qualified Context; each request
	 * calls provideActivityContext.
	 */
	public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
		private final MainActivityModule module;

		public ProvideActivityContextProvidesAdapter(MainActivityModule module) {
			// The qualifier is written exactly as "@com.solvotec.logic.ForActivity()/", including
			// the parentheses. Requesters must use the identical string.
			super("@com.solvotec.logic.ForActivity()/android.content.Context", false, "com.solvotec.ui.client.module.MainActivityModule", "provideActivityContext");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * Within this module adapter, the chat client is the requester of this key.
		 */
		@Override
		public Context get() {
			return module.provideActivityContext();
		}
	}

	/**
	 * Plain Activity key. It is not a singleton, so the module method runs for each of its
	 * requesters: the upsell handler, Branch and consent adapters.
	 */
	public static final class ProvideActivityProvidesAdapter extends ProvidesBinding<Activity> implements Provider<Activity> {
		private final MainActivityModule module;

		public ProvideActivityProvidesAdapter(MainActivityModule module) {
			super("android.app.Activity", false, "com.solvotec.ui.client.module.MainActivityModule", "provideActivity");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * No dependencies; the module decides which Activity object comes back.
		 */
		@Override
		public Activity get() {
			return module.provideActivity();
		}
	}

	/**
	 * MainActivity key with no dependencies, requested here by the MysteryBoxManager, banner
	 * container and BannerAdHolder adapters.
	 */
	public static final class ProvideMainActivityProvidesAdapter extends ProvidesBinding<MainActivity> implements Provider<MainActivity> {
		private final MainActivityModule module;

		public ProvideMainActivityProvidesAdapter(MainActivityModule module) {
			// Not a singleton, so whether requesters share one activity object depends only on
			// what provideMainActivity returns.
			super("com.solvotec.ui.client.activity.MainActivity", false, "com.solvotec.ui.client.module.MainActivityModule", "provideMainActivity");
			this.module = module;
			setLibrary(false);
		}

		@Override
		public MainActivity get() {
			return module.provideMainActivity();
		}
	}

	/**
	 * Singleton RateMeNotificationCardHandler built from the RateMeCardHandler binding.
	 */
	public static final class ProvideRateMeNotificationCardHandlerProvidesAdapter extends ProvidesBinding<RateMeNotificationCardHandler> implements Provider<RateMeNotificationCardHandler> {
		private final MainActivityModule module;
		private Binding<RateMeCardHandler> handler;

		public ProvideRateMeNotificationCardHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.card.notification.clientnotification.RateMeNotificationCardHandler", true, "com.solvotec.ui.client.module.MainActivityModule", "provideRateMeNotificationCardHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * The RateMeCardHandler key is resolved in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<RateMeCardHandler>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.rateme.RateMeCardHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Called once; the cached card handler is reused afterwards.
		 */
		@Override
		public RateMeNotificationCardHandler get() {
			return module.provideRateMeNotificationCardHandler(handler.get());
		}
	}

	/**
	 * Builds a ChangeLocationSceneHandler per request from the ChangeLocationHandler binding.
	 */
	public static final class ProvideChangeLocationHandlerProvidesAdapter extends ProvidesBinding<ChangeLocationSceneHandler> implements Provider<ChangeLocationSceneHandler> {
		private final MainActivityModule module;
		private Binding<ChangeLocationHandler> handler;

		public ProvideChangeLocationHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.settings.location.ChangeLocationSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideChangeLocationHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * ChangeLocationHandler must resolve outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<ChangeLocationHandler>) linker.requestBinding("com.solvotec.logic.settings.location.ChangeLocationHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the handler to provideChangeLocationHandler.
		 */
		@Override
		public ChangeLocationSceneHandler get() {
			return module.provideChangeLocationHandler(handler.get());
		}
	}

	/**
	 * Serves TvTopicsListSceneHandler through provideTvTopicListHandler, built per request from
	 * the TvTopicsListHandler binding.
	 */
	public static final class ProvideTvTopicListHandlerProvidesAdapter extends ProvidesBinding<TvTopicsListSceneHandler> implements Provider<TvTopicsListSceneHandler> {
		private final MainActivityModule module;
		private Binding<TvTopicsListHandler> handler;

		public ProvideTvTopicListHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.tv.TvTopicsListSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideTvTopicListHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * The TV topics list handler key is looked up in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<TvTopicsListHandler>) linker.requestBinding("com.solvotec.logic.tv.TvTopicsListHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Returns a new TV topics list scene handler each time.
		 */
		@Override
		public TvTopicsListSceneHandler get() {
			return module.provideTvTopicListHandler(handler.get());
		}
	}

	/**
	 * Non-singleton adapter from AboutHandler to AboutSceneHandler.
	 */
	public static final class ProvideAboutHandlerProvidesAdapter extends ProvidesBinding<AboutSceneHandler> implements Provider<AboutSceneHandler> {
		private final MainActivityModule module;
		private Binding<AboutHandler> handler;

		public ProvideAboutHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.settings.about.AboutSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideAboutHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * AboutHandler is resolved outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<AboutHandler>) linker.requestBinding("com.solvotec.logic.settings.about.AboutHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Builds a new about scene handler per request.
		 */
		@Override
		public AboutSceneHandler get() {
			return module.provideAboutHandler(handler.get());
		}
	}

	/**
	 * Builds an EditProfileSceneHandler per request from the EditProfileHandler binding.
	 */
	public static final class ProvideEditProfileHandlerProvidesAdapter extends ProvidesBinding<EditProfileSceneHandler> implements Provider<EditProfileSceneHandler> {
		private final MainActivityModule module;
		private Binding<EditProfileHandler> handler;

		public ProvideEditProfileHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.settings.profile.EditProfileSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideEditProfileHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * EditProfileHandler must come from the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<EditProfileHandler>) linker.requestBinding("com.solvotec.logic.settings.profile.EditProfileHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the handler to provideEditProfileHandler.
		 */
		@Override
		public EditProfileSceneHandler get() {
			return module.provideEditProfileHandler(handler.get());
		}
	}

	/**
	 * Serves ChangeLocaleSceneHandler through provideLanguageHandler from the ChangeLocaleHandler
	 * binding, one instance per request.
	 */
	public static final class ProvideLanguageHandlerProvidesAdapter extends ProvidesBinding<ChangeLocaleSceneHandler> implements Provider<ChangeLocaleSceneHandler> {
		private final MainActivityModule module;
		private Binding<ChangeLocaleHandler> handler;

		public ProvideLanguageHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.settings.language.ChangeLocaleSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideLanguageHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * ChangeLocaleHandler is resolved outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<ChangeLocaleHandler>) linker.requestBinding("com.solvotec.logic.settings.language.ChangeLocaleHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Builds a new locale scene handler on each call.
		 */
		@Override
		public ChangeLocaleSceneHandler get() {
			return module.provideLanguageHandler(handler.get());
		}
	}

	/**
	 * Non-singleton adapter from OptionsHandler to OptionsSceneHandler.
	 */
	public static final class ProvideOptionsHandlerProvidesAdapter extends ProvidesBinding<OptionsSceneHandler> implements Provider<OptionsSceneHandler> {
		private final MainActivityModule module;
		private Binding<OptionsHandler> handler;

		public ProvideOptionsHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.settings.options.OptionsSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideOptionsHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * OptionsHandler must resolve elsewhere in the graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<OptionsHandler>) linker.requestBinding("com.solvotec.logic.settings.options.OptionsHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Returns a fresh options scene handler per request.
		 */
		@Override
		public OptionsSceneHandler get() {
			return module.provideOptionsHandler(handler.get());
		}
	}

	/**
	 * Builds an AboutTopicSceneHandler per request from the AboutTopicHandler binding in the
	 * logic.topic package.
	 */
	public static final class ProvideAboutTopicHandlerProvidesAdapter extends ProvidesBinding<AboutTopicSceneHandler> implements Provider<AboutTopicSceneHandler> {
		private final MainActivityModule module;
		private Binding<AboutTopicHandler> handler;

		public ProvideAboutTopicHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.abouttopic.AboutTopicSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideAboutTopicHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * AboutTopicHandler is looked up in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<AboutTopicHandler>) linker.requestBinding("com.solvotec.logic.topic.AboutTopicHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the handler to provideAboutTopicHandler.
		 */
		@Override
		public AboutTopicSceneHandler get() {
			return module.provideAboutTopicHandler(handler.get());
		}
	}

	/**
	 * Non-singleton adapter from TopicListHandler to TopicListSceneHandler.
	 */
	public static final class ProvideTopicListHandlerProvidesAdapter extends ProvidesBinding<TopicListSceneHandler> implements Provider<TopicListSceneHandler> {
		private final MainActivityModule module;
		private Binding<TopicListHandler> handler;

		public ProvideTopicListHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.topiclist.TopicListSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideTopicListHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * TopicListHandler must be bound outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<TopicListHandler>) linker.requestBinding("com.solvotec.logic.topiclist.TopicListHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Builds a new topic list scene handler each time.
		 */
		@Override
		public TopicListSceneHandler get() {
			return module.provideTopicListHandler(handler.get());
		}
	}

	/**
	 * Builds a TopicSceneHandler per request from the TopicHandler binding.
	 */
	public static final class ProvideTopicHandlerProvidesAdapter extends ProvidesBinding<TopicSceneHandler> implements Provider<TopicSceneHandler> {
		private final MainActivityModule module;
		private Binding<TopicHandler> handler;

		public ProvideTopicHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.topic.TopicSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideTopicHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * TopicHandler is resolved in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<TopicHandler>) linker.requestBinding("com.solvotec.logic.topic.TopicHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the handler to provideTopicHandler.
		 */
		@Override
		public TopicSceneHandler get() {
			return module.provideTopicHandler(handler.get());
		}
	}

	/**
	 * Non-singleton adapter from EpisodesHandler to EpisodesSceneHandler.
	 */
	public static final class ProvideEpisodesSceneHandlerProvidesAdapter extends ProvidesBinding<EpisodesSceneHandler> implements Provider<EpisodesSceneHandler> {
		private final MainActivityModule module;
		private Binding<EpisodesHandler> handler;

		public ProvideEpisodesSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.tv.EpisodesSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideEpisodesSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * EpisodesHandler must come from outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<EpisodesHandler>) linker.requestBinding("com.solvotec.logic.tv.EpisodesHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Returns a fresh episodes scene handler per request.
		 */
		@Override
		public EpisodesSceneHandler get() {
			return module.provideEpisodesSceneHandler(handler.get());
		}
	}

	/**
	 * Builds a PlayTopicSceneHandler per request from the PlayTopicHandler binding.
	 */
	public static final class ProvidePlayTopicSceneHandlerProvidesAdapter extends ProvidesBinding<PlayTopicSceneHandler> implements Provider<PlayTopicSceneHandler> {
		private final MainActivityModule module;
		private Binding<PlayTopicHandler> handler;

		public ProvidePlayTopicSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.play.topic.PlayTopicSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "providePlayTopicSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * PlayTopicHandler is resolved in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<PlayTopicHandler>) linker.requestBinding("com.solvotec.logic.play.PlayTopicHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the handler to providePlayTopicSceneHandler.
		 */
		@Override
		public PlayTopicSceneHandler get() {
			return module.providePlayTopicSceneHandler(handler.get());
		}
	}

	/**
	 * Serves UpsellPopUpSceneHandler through provideUpsellEnergySceneHandler from the
	 * UpsellPopUpHandler binding, one instance per request.
	 */
	public static final class ProvideUpsellEnergySceneHandlerProvidesAdapter extends ProvidesBinding<UpsellPopUpSceneHandler> implements Provider<UpsellPopUpSceneHandler> {
		private final MainActivityModule module;
		private Binding<UpsellPopUpHandler> handler;

		public ProvideUpsellEnergySceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.upsell.UpsellPopUpSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideUpsellEnergySceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * UpsellPopUpHandler must be bound outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<UpsellPopUpHandler>) linker.requestBinding("com.solvotec.logic.upsell.UpsellPopUpHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Builds a new upsell scene handler on each call.
		 */
		@Override
		public UpsellPopUpSceneHandler get() {
			return module.provideUpsellEnergySceneHandler(handler.get());
		}
	}

	/**
	 * Non-singleton adapter from PlayUserHandler to PlayUserSceneHandler.
	 */
	public static final class ProvidePlayUserSceneHandlerProvidesAdapter extends ProvidesBinding<PlayUserSceneHandler> implements Provider<PlayUserSceneHandler> {
		private final MainActivityModule module;
		private Binding<PlayUserHandler> handler;

		public ProvidePlayUserSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.play.user.PlayUserSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "providePlayUserSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * PlayUserHandler is looked up in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<PlayUserHandler>) linker.requestBinding("com.solvotec.logic.play.PlayUserHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Returns a fresh play-user scene handler per request.
		 */
		@Override
		public PlayUserSceneHandler get() {
			return module.providePlayUserSceneHandler(handler.get());
		}
	}

	/**
	 * Builds a PopupDialogHandler per request from the PopupHandler binding in the logic.profile
	 * package.
	 */
	public static final class ProvidePopupDialogHandlerProvidesAdapter extends ProvidesBinding<PopupDialogHandler> implements Provider<PopupDialogHandler> {
		private final MainActivityModule module;
		private Binding<PopupHandler> handler;

		public ProvidePopupDialogHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.profile.PopupDialogHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "providePopupDialogHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * PopupHandler must resolve outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<PopupHandler>) linker.requestBinding("com.solvotec.logic.profile.PopupHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the handler to providePopupDialogHandler.
		 */
		@Override
		public PopupDialogHandler get() {
			return module.providePopupDialogHandler(handler.get());
		}
	}

	/**
	 * Serves NotificationsSceneHandler through provideNewNotificationHandler, built per request
	 * from the NotificationsHandler binding.
	 */
	public static final class ProvideNewNotificationHandlerProvidesAdapter extends ProvidesBinding<NotificationsSceneHandler> implements Provider<NotificationsSceneHandler> {
		private final MainActivityModule module;
		private Binding<NotificationsHandler> handler;

		public ProvideNewNotificationHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.notifications.NotificationsSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideNewNotificationHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * NotificationsHandler is resolved in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<NotificationsHandler>) linker.requestBinding("com.solvotec.logic.notifications.NotificationsHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Builds a new notifications scene handler each time.
		 */
		@Override
		public NotificationsSceneHandler get() {
			return module.provideNewNotificationHandler(handler.get());
		}
	}

	/**
	 * Singleton, unlike most scene handlers here: the StoreSceneHandler built from StoreHandler is
	 * shared by every requester in the graph.
	 */
	public static final class ProvideStoreSceneHandlerProvidesAdapter extends ProvidesBinding<StoreSceneHandler> implements Provider<StoreSceneHandler> {
		private final MainActivityModule module;
		private Binding<StoreHandler> handler;

		public ProvideStoreSceneHandlerProvidesAdapter(MainActivityModule module) {
			// Singleton flag true, so provideStoreSceneHandler runs at most once per graph.
			super("com.solvotec.ui.store.StoreSceneHandler", true, "com.solvotec.ui.client.module.MainActivityModule", "provideStoreSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * StoreHandler must be bound outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<StoreHandler>) linker.requestBinding("com.solvotec.logic.store.StoreHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Only the first request reaches this; later ones get the cached store scene handler.
		 */
		@Override
		public StoreSceneHandler get() {
			return module.provideStoreSceneHandler(handler.get());
		}
	}

	/**
	 * Serves EmailLoginSceneHandler through provideLoginWithEmailSceneHandler from the
	 * LoginWithEmailHandler binding, one instance per request.
	 */
	public static final class ProvideLoginWithEmailSceneHandlerProvidesAdapter extends ProvidesBinding<EmailLoginSceneHandler> implements Provider<EmailLoginSceneHandler> {
		private final MainActivityModule module;
		private Binding<LoginWithEmailHandler> loginHandler;

		public ProvideLoginWithEmailSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.login.ui.emlogin.EmailLoginSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideLoginWithEmailSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * LoginWithEmailHandler is resolved in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			loginHandler = (Binding<LoginWithEmailHandler>) linker.requestBinding("com.solvotec.logic.login.LoginWithEmailHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(loginHandler);
		}

		/**
		 * Builds a new email login scene handler on each call.
		 */
		@Override
		public EmailLoginSceneHandler get() {
			return module.provideLoginWithEmailSceneHandler(loginHandler.get());
		}
	}

	/**
	 * Non-singleton adapter from TopicsHandler to TopicsSceneHandler.
	 */
	public static final class ProvideTopicsHandlerProvidesAdapter extends ProvidesBinding<TopicsSceneHandler> implements Provider<TopicsSceneHandler> {
		private final MainActivityModule module;
		/**
		 * Holds the TopicsHandler binding, despite the field name.
		 */
		private Binding<TopicsHandler> topicsModHandler;

		public ProvideTopicsHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.topics.TopicsSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideTopicsHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * TopicsHandler must come from outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			topicsModHandler = (Binding<TopicsHandler>) linker.requestBinding("com.solvotec.logic.topics.TopicsHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(topicsModHandler);
		}

		/**
		 * Forwards the handler to provideTopicsHandler.
		 */
		@Override
		public TopicsSceneHandler get() {
			return module.provideTopicsHandler(topicsModHandler.get());
		}
	}

	/**
	 * Singleton GameEndedSceneHandler, built once per graph by provideEndGameSceneHandler from the
	 * GameEndedHandler binding.
	 */
	public static final class ProvideEndGameSceneHandlerProvidesAdapter extends ProvidesBinding<GameEndedSceneHandler> implements Provider<GameEndedSceneHandler> {
		private final MainActivityModule module;
		private Binding<GameEndedHandler> endGameHandler;

		public ProvideEndGameSceneHandlerProvidesAdapter(MainActivityModule module) {
			// Singleton flag true, so every requester shares the one end-game scene handler.
			super("com.solvotec.ui.endgame.GameEndedSceneHandler", true, "com.solvotec.ui.client.module.MainActivityModule", "provideEndGameSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * GameEndedHandler is resolved outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			endGameHandler = (Binding<GameEndedHandler>) linker.requestBinding("com.solvotec.logic.endgame.GameEndedHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(endGameHandler);
		}

		/**
		 * Runs only for the first request; the cached handler serves the rest.
		 */
		@Override
		public GameEndedSceneHandler get() {
			return module.provideEndGameSceneHandler(endGameHandler.get());
		}
	}

	/**
	 * Serves HomeSceneHandler through provideFeedSceneHandler from the HomeHandler binding, which
	 * lives in the logic.feed package.
	 */
	public static final class ProvideFeedSceneHandlerProvidesAdapter extends ProvidesBinding<HomeSceneHandler> implements Provider<HomeSceneHandler> {
		private final MainActivityModule module;
		private Binding<HomeHandler> feedHandler;

		public ProvideFeedSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.home.HomeSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideFeedSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * The HomeHandler key uses the logic.feed package string.
		 */
		@Override
		public void attach(Linker linker) {
			feedHandler = (Binding<HomeHandler>) linker.requestBinding("com.solvotec.logic.feed.HomeHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(feedHandler);
		}

		/**
		 * Builds a new home scene handler per request.
		 */
		@Override
		public HomeSceneHandler get() {
			return module.provideFeedSceneHandler(feedHandler.get());
		}
	}

	/**
	 * Non-singleton adapter from TopBarHandler to TopBarWidgetHandler.
	 */
	public static final class ProvideTopBarWidgetHandlerProvidesAdapter extends ProvidesBinding<TopBarWidgetHandler> implements Provider<TopBarWidgetHandler> {
		private final MainActivityModule module;
		private Binding<TopBarHandler> topBarHandler;

		public ProvideTopBarWidgetHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.widget.topbar.TopBarWidgetHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideTopBarWidgetHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * TopBarHandler must be bound outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			topBarHandler = (Binding<TopBarHandler>) linker.requestBinding("com.solvotec.logic.widget.TopBarHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(topBarHandler);
		}

		/**
		 * Forwards the handler to provideTopBarWidgetHandler.
		 */
		@Override
		public TopBarWidgetHandler get() {
			return module.provideTopBarWidgetHandler(topBarHandler.get());
		}
	}

	/**
	 * Dependency-free, non-singleton TopBarWidgetAdapter; each request, including each inventory
	 * scene handler build, calls provideTopBarWidgetAdapter again.
	 */
	public static final class ProvideTopBarWidgetAdapterProvidesAdapter extends ProvidesBinding<TopBarWidgetAdapter> implements Provider<TopBarWidgetAdapter> {
		private final MainActivityModule module;

		public ProvideTopBarWidgetAdapterProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", false, "com.solvotec.ui.client.module.MainActivityModule", "provideTopBarWidgetAdapter");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * Nothing to link, so the module method is called directly.
		 */
		@Override
		public TopBarWidgetAdapter get() {
			return module.provideTopBarWidgetAdapter();
		}
	}

	/**
	 * Builds a ProfileSceneHandler per request from the ProfileHandler binding.
	 */
	public static final class ProvideProfileHandlerProvidesAdapter extends ProvidesBinding<ProfileSceneHandler> implements Provider<ProfileSceneHandler> {
		private final MainActivityModule module;
		private Binding<ProfileHandler> profileHandler;

		public ProvideProfileHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.profile.ProfileSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideProfileHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * ProfileHandler is resolved in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			profileHandler = (Binding<ProfileHandler>) linker.requestBinding("com.solvotec.logic.profile.ProfileHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(profileHandler);
		}

		/**
		 * Forwards the handler to provideProfileHandler.
		 */
		@Override
		public ProfileSceneHandler get() {
			return module.provideProfileHandler(profileHandler.get());
		}
	}

	/**
	 * Serves LikersSceneHandler through provideFollowerSceneHandler2 from the LikersHandler
	 * binding, one instance per request.
	 */
	public static final class ProvideFollowerSceneHandler2ProvidesAdapter extends ProvidesBinding<LikersSceneHandler> implements Provider<LikersSceneHandler> {
		private final MainActivityModule module;
		private Binding<LikersHandler> handler;

		public ProvideFollowerSceneHandler2ProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.comments.LikersSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideFollowerSceneHandler2");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * LikersHandler must come from outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<LikersHandler>) linker.requestBinding("com.solvotec.logic.comments.LikersHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Builds a new likers scene handler on each call.
		 */
		@Override
		public LikersSceneHandler get() {
			return module.provideFollowerSceneHandler2(handler.get());
		}
	}

	/**
	 * Non-singleton adapter from FellowHandler to FellowSceneHandler.
	 */
	public static final class ProvideFellowSceneHandlerProvidesAdapter extends ProvidesBinding<FellowSceneHandler> implements Provider<FellowSceneHandler> {
		private final MainActivityModule module;
		private Binding<FellowHandler> handler;

		public ProvideFellowSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.fellow.FellowSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideFellowSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * FellowHandler is looked up in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<FellowHandler>) linker.requestBinding("com.solvotec.logic.fellow.FellowHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Returns a fresh fellow scene handler per request.
		 */
		@Override
		public FellowSceneHandler get() {
			return module.provideFellowSceneHandler(handler.get());
		}
	}

	/**
	 * Serves CommentsSceneHandler through provideCommentSceneHandler from the CommentsHandler
	 * binding, one instance per request.
	 */
	public static final class ProvideCommentSceneHandlerProvidesAdapter extends ProvidesBinding<CommentsSceneHandler> implements Provider<CommentsSceneHandler> {
		private final MainActivityModule module;
		private Binding<CommentsHandler> handler;

		public ProvideCommentSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.comments.CommentsSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideCommentSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * CommentsHandler must be bound outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<CommentsHandler>) linker.requestBinding("com.solvotec.logic.comments.CommentsHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the handler to provideCommentSceneHandler.
		 */
		@Override
		public CommentsSceneHandler get() {
			return module.provideCommentSceneHandler(handler.get());
		}
	}

	/**
	 * Builds a ComposerDestinationSceneHandler per request from the ComposerDestinationHandler
	 * binding.
	 */
	public static final class ProvideComposerDestinationSceneHandlerProvidesAdapter extends ProvidesBinding<ComposerDestinationSceneHandler> implements Provider<ComposerDestinationSceneHandler> {
		private final MainActivityModule module;
		private Binding<ComposerDestinationHandler> handler;

		public ProvideComposerDestinationSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.post.ComposerDestinationSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideComposerDestinationSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * ComposerDestinationHandler is resolved in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<ComposerDestinationHandler>) linker.requestBinding("com.solvotec.logic.post.ComposerDestinationHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Builds a new composer destination scene handler each time.
		 */
		@Override
		public ComposerDestinationSceneHandler get() {
			return module.provideComposerDestinationSceneHandler(handler.get());
		}
	}

	/**
	 * Non-singleton adapter from ComposerHandler to ComposerSceneHandler.
	 */
	public static final class ProvideComposerSceneHandlerProvidesAdapter extends ProvidesBinding<ComposerSceneHandler> implements Provider<ComposerSceneHandler> {
		private final MainActivityModule module;
		private Binding<ComposerHandler> handler;

		public ProvideComposerSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.post.ComposerSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideComposerSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * ComposerHandler must come from outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<ComposerHandler>) linker.requestBinding("com.solvotec.logic.post.ComposerHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the handler to provideComposerSceneHandler.
		 */
		@Override
		public ComposerSceneHandler get() {
			return module.provideComposerSceneHandler(handler.get());
		}
	}

	/**
	 * Not a singleton: each request builds a new SolvoTecSceneHandler.
	 */
	public static final class ProvideSolvoTecSceneHandlerProvidesAdapter extends ProvidesBinding<SolvoTecSceneHandler> implements Provider<SolvoTecSceneHandler> {
		private final MainActivityModule module;
		private Binding<SolvoTecHandler> handler;

		public ProvideSolvoTecSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.solvotec.SolvoTecSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideSolvoTecSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * SolvoTecHandler is resolved in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<SolvoTecHandler>) linker.requestBinding("com.solvotec.logic.solvotec.SolvoTecHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Passes the handler to provideSolvoTecSceneHandler on every request.
		 */
		@Override
		public SolvoTecSceneHandler get() {
			return module.provideSolvoTecSceneHandler(handler.get());
		}
	}

	/**
	 * Builds an OmniSearchSceneHandler per request from the OmniSearchHandler binding.
	 */
	public static final class ProvideOmniSearchHandlerProvidesAdapter extends ProvidesBinding<OmniSearchSceneHandler> implements Provider<OmniSearchSceneHandler> {
		private final MainActivityModule module;
		private Binding<OmniSearchHandler> handler;

		public ProvideOmniSearchHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.omnisearch.OmniSearchSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideOmniSearchHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * OmniSearchHandler must be bound outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<OmniSearchHandler>) linker.requestBinding("com.solvotec.logic.omnisearch.OmniSearchHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the handler to provideOmniSearchHandler.
		 */
		@Override
		public OmniSearchSceneHandler get() {
			return module.provideOmniSearchHandler(handler.get());
		}
	}

	/**
	 * Non-singleton adapter from GamesHistoryHandler to GamesHistorySceneHandler.
	 */
	public static final class ProvideGamesHistoryHandlerProvidesAdapter extends ProvidesBinding<GamesHistorySceneHandler> implements Provider<GamesHistorySceneHandler> {
		private final MainActivityModule module;
		private Binding<GamesHistoryHandler> handler;

		public ProvideGamesHistoryHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.ui.gameshistory.GamesHistorySceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideGamesHistoryHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * GamesHistoryHandler is looked up in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<GamesHistoryHandler>) linker.requestBinding("com.solvotec.logic.gameshistory.GamesHistoryHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Returns a fresh games history scene handler per request.
		 */
		@Override
		public GamesHistorySceneHandler get() {
			return module.provideGamesHistoryHandler(handler.get());
		}
	}

	/**
	 * Builds a WelcomeSceneHandler per request from the WelcomeHandler binding in the
	 * logic.onboarding package.
	 */
	public static final class ProvideWelcomeSceneHandlerProvidesAdapter extends ProvidesBinding<WelcomeSceneHandler> implements Provider<WelcomeSceneHandler> {
		private final MainActivityModule module;
		private Binding<WelcomeHandler> handler;

		public ProvideWelcomeSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.login.ui.welcome.WelcomeSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideWelcomeSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * WelcomeHandler must resolve outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<WelcomeHandler>) linker.requestBinding("com.solvotec.logic.onboarding.WelcomeHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the handler to provideWelcomeSceneHandler.
		 */
		@Override
		public WelcomeSceneHandler get() {
			return module.provideWelcomeSceneHandler(handler.get());
		}
	}

	/**
	 * Non-singleton adapter from FindTopicHandler to FindTopicSceneHandler.
	 */
	public static final class ProvideFindTopicSceneHandlerProvidesAdapter extends ProvidesBinding<FindTopicSceneHandler> implements Provider<FindTopicSceneHandler> {
		private final MainActivityModule module;
		private Binding<FindTopicHandler> handler;

		public ProvideFindTopicSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.login.ui.findtopic.FindTopicSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideFindTopicSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * FindTopicHandler is resolved in the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<FindTopicHandler>) linker.requestBinding("com.solvotec.logic.onboarding.FindTopicHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Builds a new find-topic scene handler each time.
		 */
		@Override
		public FindTopicSceneHandler get() {
			return module.provideFindTopicSceneHandler(handler.get());
		}
	}

	/**
	 * Builds an ExistingUserSceneHandler per request from the ExistingUserHandler binding.
	 */
	public static final class ProvideExistingUserSceneHandlerProvidesAdapter extends ProvidesBinding<ExistingUserSceneHandler> implements Provider<ExistingUserSceneHandler> {
		private final MainActivityModule module;
		private Binding<ExistingUserHandler> handler;

		public ProvideExistingUserSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.login.ui.signin.ExistingUserSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideExistingUserSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * ExistingUserHandler must come from outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<ExistingUserHandler>) linker.requestBinding("com.solvotec.logic.onboarding.ExistingUserHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Forwards the handler to provideExistingUserSceneHandler.
		 */
		@Override
		public ExistingUserSceneHandler get() {
			return module.provideExistingUserSceneHandler(handler.get());
		}
	}

	/**
	 * Provides the SignUpSceneHandler key through provideSignInSceneHandler, passing the
	 * SignUpHandler binding; one instance per request.
	 */
	public static final class ProvideSignInSceneHandlerProvidesAdapter extends ProvidesBinding<SignUpSceneHandler> implements Provider<SignUpSceneHandler> {
		private final MainActivityModule module;
		private Binding<SignUpHandler> handler;

		public ProvideSignInSceneHandlerProvidesAdapter(MainActivityModule module) {
			super("com.solvotec.login.ui.signin.SignUpSceneHandler", false, "com.solvotec.ui.client.module.MainActivityModule", "provideSignInSceneHandler");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * SignUpHandler is looked up in the logic.onboarding package of the wider graph.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<SignUpHandler>) linker.requestBinding("com.solvotec.logic.onboarding.SignUpHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Builds a new sign-up scene handler on each call.
		 */
		@Override
		public SignUpSceneHandler get() {
			return module.provideSignInSceneHandler(handler.get());
		}
	}

	/**
	 * Singleton LoginAndSignUpHelper built by providesLoginAndSignUpHelper, whose name starts with
	 * "provides", from the LoginAndSignUpHandler binding.
	 */
	public static final class ProvidesLoginAndSignUpHelperProvidesAdapter extends ProvidesBinding<LoginAndSignUpHelper> implements Provider<LoginAndSignUpHelper> {
		private final MainActivityModule module;
		private Binding<LoginAndSignUpHandler> handler;

		public ProvidesLoginAndSignUpHelperProvidesAdapter(MainActivityModule module) {
			// Singleton flag true, so the helper is shared by everything in the graph that
			// requests it.
			super("com.solvotec.logic.login.LoginAndSignUpHelper", true, "com.solvotec.ui.client.module.MainActivityModule", "providesLoginAndSignUpHelper");
			this.module = module;
			setLibrary(false);
		}

		/**
		 * LoginAndSignUpHandler must be bound outside this module.
		 */
		@Override
		public void attach(Linker linker) {
			handler = (Binding<LoginAndSignUpHandler>) linker.requestBinding("com.solvotec.logic.login.LoginAndSignUpHandler", MainActivityModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			getBindings.add(handler);
		}

		/**
		 * Runs on the first request only; the singleton wrapper returns the cached helper
		 * afterwards.
		 */
		@Override
		public LoginAndSignUpHelper get() {
			return module.providesLoginAndSignUpHelper(handler.get());
		}
	}
}
