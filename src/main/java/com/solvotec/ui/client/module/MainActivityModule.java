/*
 * Builds the activity-level Dagger 1 object graph for MainActivity. The module is constructed with
 * the activity and added on top of the application graph, so the objects provided here can reach
 * the activity, its views and the application's bindings. Most providers map a scene-facing
 * interface to its handler implementation by returning the injected object, so the scenes listed
 * in injects depend only on interfaces. A smaller group builds objects by hand: the tracking
 * router, the Quizzy and mystery-box handlers, the consent and referral handlers, and the chat
 * client. These share graph-wide singletons such as the Router, the popup-notification list
 * handler, MysteryBoxManager and the inventory cache. Bindings marked @Singleton are created once
 * per graph built from this module, while unscoped provider methods run again on every request.
 */
package com.solvotec.ui.client.module;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solvotec.Tracker;
import com.solvotec.google.GoogleModule;
import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.Notifier;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.SurveyMonkeyController;
import com.solvotec.logic.BannerAdHolder;
import com.solvotec.logic.TextProvider;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.BannerPresenter;
import com.solvotec.logic.base.module.InstanceModule;
import com.solvotec.logic.base.module.SettingsModule;
import com.solvotec.logic.chat.ChatHandler;
import com.solvotec.logic.chat.ConversationHandler;
import com.solvotec.logic.comments.CommentsHandler;
import com.solvotec.logic.comments.LikersHandler;
import com.solvotec.logic.consent.ConsentManager;
import com.solvotec.logic.dailyreward.DailyRewardManager;
import com.solvotec.logic.endgame.GameEndedHandler;
import com.solvotec.logic.endgame.GameEndedPopupManager;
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
import com.solvotec.logic.quests.QuestRewardHandler;
import com.solvotec.logic.solvotec.SolvoTecHandler;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.quizzy.QuizzyInventoryHandler;
import com.solvotec.logic.quizzy.QuizzyTierHandler;
import com.solvotec.logic.rankings.RankingsAnalyticsHandler;
import com.solvotec.logic.rankings.RankingsHandler;
import com.solvotec.logic.rankings.RankingsSelectionListener;
import com.solvotec.logic.rankings.RankingsTabHandler;
import com.solvotec.logic.rankings.TournamentRankingsHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.router.TrackingRouterWrapper;
import com.solvotec.logic.settings.about.AboutHandler;
import com.solvotec.logic.settings.language.ChangeLocaleHandler;
import com.solvotec.logic.settings.location.ChangeLocationHandler;
import com.solvotec.logic.settings.options.OptionsHandler;
import com.solvotec.logic.settings.privacy.ChangePrivacyHandler;
import com.solvotec.logic.settings.profile.EditProfileHandler;
import com.solvotec.logic.share.ShareHelper;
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
import com.solvotec.logic.upsell.MysteryBoxUpsellHandler;
import com.solvotec.logic.upsell.UpsellPopUpHandler;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.widget.TopBarHandler;
import com.solvotec.login.ui.emlogin.EmailLoginScene;
import com.solvotec.login.ui.emlogin.EmailLoginSceneHandler;
import com.solvotec.login.ui.emsignup.EmailSignUpScene;
import com.solvotec.login.ui.emsignup.EmailSignUpSceneHandler;
import com.solvotec.login.ui.findtopic.FindTopicScene;
import com.solvotec.login.ui.findtopic.FindTopicSceneHandler;
import com.solvotec.login.ui.signin.ExistingUserScene;
import com.solvotec.login.ui.signin.ExistingUserSceneHandler;
import com.solvotec.login.ui.signin.SignUpScene;
import com.solvotec.login.ui.signin.SignUpSceneHandler;
import com.solvotec.login.ui.welcome.WelcomeScene;
import com.solvotec.login.ui.welcome.WelcomeSceneHandler;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.mysterybox.MysteryBoxService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.quizzy.api.QuizzyService;
import com.solvotec.service.model.quizzy.api.response.InventoryResponse;
import com.solvotec.service.model.store.api.StoreService;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.store.PlayStorePurchaser;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.PlayAlongHandlerAnalytics;
import com.solvotec.tracking.TrackingModule;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.SolvoTecRouter;
import com.solvotec.ui.SolvoTecToaster;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.TournamentRewardAdapter;
import com.solvotec.ui.abouttopic.AboutTopicScene;
import com.solvotec.ui.abouttopic.AboutTopicSceneHandler;
import com.solvotec.ui.ads.AdFactoryProvider;
import com.solvotec.ui.ads.AdUiModule;
import com.solvotec.ui.ads.MoPubBannerAdViewContainer;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.calendar.LoginCalendarScene;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.card.feed.ImageFullScreenPopup;
import com.solvotec.ui.card.notification.clientnotification.RateMeNotificationCardHandler;
import com.solvotec.ui.chat.ChatScene;
import com.solvotec.ui.chat.ChatSceneHandler;
import com.solvotec.ui.chat.ConversationScene;
import com.solvotec.ui.chat.ConversationSceneHandler;
import com.solvotec.ui.client.R;
import com.solvotec.ui.client.activity.MainActivity;
import com.solvotec.ui.comments.CommentsScene;
import com.solvotec.ui.comments.CommentsSceneHandler;
import com.solvotec.ui.comments.LikersScene;
import com.solvotec.ui.comments.LikersSceneHandler;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.loading.LoadingScene;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.prefs.IntPreference;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.widget.toggle.ToggleButton;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;
import com.solvotec.ui.endgame.GameDetailsScene;
import com.solvotec.ui.endgame.GameEndedScene;
import com.solvotec.ui.endgame.GameEndedSceneHandler;
import com.solvotec.ui.endgame.GameQuestionsScene;
import com.solvotec.ui.endgame.GameResultsScene;
import com.solvotec.ui.endgame.GameResultsSceneWithMissions;
import com.solvotec.ui.fellow.FellowScene;
import com.solvotec.ui.fellow.FellowSceneHandler;
import com.solvotec.ui.game.util.QuestionProgressionHelper;
import com.solvotec.ui.gameshistory.GamesHistoryScene;
import com.solvotec.ui.gameshistory.GamesHistorySceneHandler;
import com.solvotec.ui.home.HomeScene;
import com.solvotec.ui.home.HomeSceneHandler;
import com.solvotec.ui.home.many.ManyFeedItemsScene;
import com.solvotec.ui.home.many.ManyFeedItemsSceneHandler;
import com.solvotec.ui.levelup.LevelupPopupScene;
import com.solvotec.ui.levelup.LevelupPopupSceneHandler;
import com.solvotec.ui.livechat.LiveChatPlayersScene;
import com.solvotec.ui.livechat.LiveChatPlayersSceneHandler;
import com.solvotec.ui.livechat.LiveChatScene;
import com.solvotec.ui.livechat.LiveChatSceneHandler;
import com.solvotec.ui.notifications.NotificationsScene;
import com.solvotec.ui.notifications.NotificationsSceneHandler;
import com.solvotec.ui.omnisearch.OmniSearchScene;
import com.solvotec.ui.omnisearch.OmniSearchSceneHandler;
import com.solvotec.ui.onboarding.OnBoardingPopupScene;
import com.solvotec.ui.onboarding.OnBoardingPopupSceneHandler;
import com.solvotec.ui.play.topic.PlayTopicScene;
import com.solvotec.ui.play.topic.PlayTopicSceneHandler;
import com.solvotec.ui.play.user.PlayUserScene;
import com.solvotec.ui.play.user.PlayUserSceneHandler;
import com.solvotec.ui.playalong.PlayAlongScene;
import com.solvotec.ui.playalong.PlayAlongSceneHandler;
import com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.post.ComposerDestinationScene;
import com.solvotec.ui.post.ComposerDestinationSceneHandler;
import com.solvotec.ui.post.ComposerScene;
import com.solvotec.ui.post.ComposerSceneHandler;
import com.solvotec.ui.post.PostPicturePopUpDialog;
import com.solvotec.ui.profile.PopupDialogHandler;
import com.solvotec.ui.profile.ProfilePopupDialog;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.profile.ProfileSceneHandler;
import com.solvotec.ui.quests.QuestRewardClaimer;
import com.solvotec.ui.solvotec.SolvoTecScene;
import com.solvotec.ui.solvotec.SolvoTecSceneHandler;
import com.solvotec.ui.quizzy.QuizzyInventoryScene;
import com.solvotec.ui.quizzy.QuizzyInventorySceneHandler;
import com.solvotec.ui.quizzy.tier.QuizzyTierScene;
import com.solvotec.ui.quizzy.tier.QuizzyTierSceneHandler;
import com.solvotec.ui.rankings.RankingsScene;
import com.solvotec.ui.rankings.RankingsSceneHandler;
import com.solvotec.ui.rankings.RankingsTabScene;
import com.solvotec.ui.rankings.RankingsTabSceneHandler;
import com.solvotec.ui.rankings.TournamentRankingsScene;
import com.solvotec.ui.rankings.TournamentRankingsSceneHandler;
import com.solvotec.ui.rotation.RotationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.about.AboutScene;
import com.solvotec.ui.settings.about.AboutSceneHandler;
import com.solvotec.ui.settings.language.ChangeLocaleScene;
import com.solvotec.ui.settings.language.ChangeLocaleSceneHandler;
import com.solvotec.ui.settings.location.ChangeLocationScene;
import com.solvotec.ui.settings.location.ChangeLocationSceneHandler;
import com.solvotec.ui.settings.options.OptionsScene;
import com.solvotec.ui.settings.options.OptionsSceneHandler;
import com.solvotec.ui.settings.password.EditPasswordScene;
import com.solvotec.ui.settings.password.EditPasswordSceneHandler;
import com.solvotec.logic.settings.password.EditPasswordHandler;
import com.solvotec.ui.settings.privacy.ChangePrivacyScene;
import com.solvotec.ui.settings.privacy.ChangePrivacySceneHandler;
import com.solvotec.ui.settings.profile.EditProfileScene;
import com.solvotec.ui.settings.profile.EditProfileSceneHandler;
import com.solvotec.ui.settings.title.ChangeTitleScene;
import com.solvotec.ui.settings.notifications.NotificationSettingsScene;
import com.solvotec.ui.settings.notifications.NotificationSettingsSceneHandler;
import com.solvotec.logic.settings.notifications.NotificationSettingsHandler;
import com.solvotec.ui.settings.title.ChangeTitleSceneHandler;
import com.solvotec.logic.settings.title.ChangeTitleHandler;
import com.solvotec.ui.store.StoreScene;
import com.solvotec.ui.store.StoreSceneHandler;
import com.solvotec.ui.tooltip.ShowcaseToolTip;
import com.solvotec.ui.tooltip.ToolTip;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.topic.TopicSceneHandler;
import com.solvotec.ui.topiclist.TopicListScene;
import com.solvotec.ui.topiclist.TopicListSceneHandler;
import com.solvotec.ui.topics.TopicsScene;
import com.solvotec.ui.topics.TopicsSceneHandler;
import com.solvotec.ui.tv.EpisodesScene;
import com.solvotec.ui.tv.EpisodesSceneHandler;
import com.solvotec.ui.tv.FillQualifyInfoScene;
import com.solvotec.ui.tv.FillQualifyInfoSceneHandler;
import com.solvotec.ui.tv.HowToPlayScene;
import com.solvotec.ui.tv.HowToPlaySceneHandler;
import com.solvotec.ui.tv.TvTopicsListScene;
import com.solvotec.ui.tv.TvTopicsListSceneHandler;
import com.solvotec.ui.upsell.MysteryBoxUpsellPopUpScene;
import com.solvotec.ui.upsell.MysteryBoxUpsellPopUpSceneHandler;
import com.solvotec.ui.upsell.UpsellPopUpScene;
import com.solvotec.ui.upsell.UpsellPopUpSceneHandler;
import com.solvotec.ui.widget.navigator.NavigatorWidget;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;
import com.solvotec.ui.widget.topbar.TopBarWidgetHandler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import app.events.BranchReferralHandler;
import app.events.CountListener;
import app.events.IronBankCache;
import app.events.MqttChatClient;
import app.events.Player;

import rx.Scheduler;

/**
 * Dagger 1 only accepts members injection or get() for the classes named in injects, so a new
 * scene, dialog or helper that injects itself from this graph must be added to this list, or the
 * graph rejects the request. addsTo makes this an extension of the ApplicationModule graph, so
 * dependencies not bound here are looked up there. overrides = true lets the bindings below
 * replace bindings with the same key from the included modules. The list mixes UI classes with
 * managers such as PEngineManager, MysteryBoxManager and TournamentManager, which are injected the
 * same way.
 */
@SuppressWarnings("unused") @Module(
        addsTo = ApplicationModule.class,
        includes = { FacebookModule.class, CardModule.class, SettingsModule.class, TrackingModule.class, InstanceModule.class, AdUiModule.class,
                GoogleModule.class },
        injects = {
                // SCENES
                HomeScene.class, WelcomeScene.class, SignUpScene.class, ExistingUserScene.class, EmailSignUpScene.class,
                FillQualifyInfoScene.class,
                EmailLoginScene.class,
                LoadingScene.class, SolvoTecScene.class, TopicsScene.class, TopicListScene.class, FindTopicScene.class, ManyFeedItemsScene.class,
                ProfileScene.class, StoreScene.class, NotificationsScene.class, FellowScene.class, MainActivity.class,
                OmniSearchScene.class,
                LiveChatScene.class,
                ChatScene.class, ConversationScene.class, LiveChatPlayersScene.class,
                EpisodesScene.class,
                TvTopicsListScene.class,
                PlayAlongScene.class,

                // SETTINGS
                OptionsScene.class, ChangeLocaleScene.class, EditProfileScene.class, EditPasswordScene.class, ChangeLocationScene.class,
                ChangeTitleScene.class, ChangePrivacyScene.class, NotificationSettingsScene.class,
                AboutScene.class,
                // Fragments
                LoginCalendarScene.class,
                // POPUPS
                ProfilePopupDialog.class, ImageFullScreenPopup.class, GameEndedPopupManager.class, DailyRewardManager.class, RankingsScene.class,
                PostPicturePopUpDialog.class,
                OnBoardingPopupScene.class,
                LevelupPopupScene.class,

                // PLAY
                PlayUserScene.class, PlayTopicScene.class,
                // END GAME
                GameEndedScene.class, GameResultsSceneWithMissions.class, GameResultsScene.class, GameDetailsScene.class, GameQuestionsScene.class,
                // TOPIC SHOW
                TopicScene.class,
                AboutTopicScene.class,
                // POST
                ComposerScene.class, ComposerDestinationScene.class,
                // COMMENTS
                CommentsScene.class, LikersScene.class,
                // GAMES HISTORY
                GamesHistoryScene.class,
                // TOOLTIP
                ShowcaseToolTip.class,
                // TOGGLE
                ToggleButton.class,
                // POPUP NOTIFICATIONS
                PopupNotificationsLayer.class,
                // Hero System
                QuizzyInventoryScene.class,
                QuizzyTierScene.class,
                MysteryBoxUpsellPopUpScene.class,
                // Tools Class
                ShareHelper.class,
                BaseFragment.class,

                SurveyMonkeyController.class,

                PEngineManager.class,
                MysteryBoxManager.class,
                UpsellPopUpScene.class,
                TournamentManager.class,
                TournamentRewardManager.class,
                TournamentRankingsScene.class,
                RankingsTabScene.class,
                HowToPlayScene.class
        },
        overrides = true
)
public class MainActivityModule {

    // The one activity this graph serves. Several providers hand out this same reference: the
    // MainActivity, Activity and Context bindings, the two banner bindings, the router and the
    // tool tip. Objects built from any of them therefore hold this activity.
    private final MainActivity activity;

    // The module must be given the activity before the graph is created. The top-bar binding looks
    // its view up only when it is requested, not here, so it resolves against whatever layout the
    // activity has at that moment.
    public MainActivityModule(MainActivity activity) {
        this.activity = activity;
    }

    @Provides
    TopBarWidgetAdapter provideTopBarWidgetAdapter() {
        // Unscoped, so findViewById runs on every request. If the current layout has no view with
        // this id the result is null. If the view with this id is not a TopBarWidgetAdapter, the
        // cast throws ClassCastException.
        return (TopBarWidgetAdapter)activity.findViewById(R.id.top_bar);
    }

    // MainActivity, Activity and Context all resolve to the same object. ConsentManager,
    // BranchReferralHandler, MysteryBoxManager and the chat client receive the activity through
    // these bindings rather than from the field.
    @Provides
    MainActivity provideMainActivity() {
        return activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    Context provideActivityContext() {
        // Context is the activity here, not the application. The chat client and every other class
        // taking Context from this graph therefore get an activity context.
        return activity;
    }

    // One router per activity graph. The tracking wrapper delegates to SolvoTecRouter, so every
    // navigation goes through the tracking layer first. Code that asks for Router always gets the
    // wrapper, never the bare SolvoTecRouter.
    @Provides
    @Singleton
    Router provideRouter(TrackingNavigationInfo trackingNavigationInfo, PlayerManager playerManager, Bundler bundler,
                         SharedPreferences sharedPreferences, Context context, Tracker tracker, MoPubBannerAdViewContainer bannerAdViewContainer,
                         AdvertisementManager advertisementManager, AdFactoryProvider adFactoryProvider) {
        // Built inside the router provider and never bound on its own, so the only BannerPresenter
        // in this graph is the one the router owns. Because the router is @Singleton, this line
        // runs once per graph.
        BannerPresenter banner = new BannerPresenter(advertisementManager, adFactoryProvider);
        // SolvoTecRouter receives the activity field directly, so it is bound to this activity
        // whichever Context the graph supplies.
        return new TrackingRouterWrapper(new SolvoTecRouter(activity, banner, bannerAdViewContainer, sharedPreferences),
                tracker, trackingNavigationInfo, playerManager, bundler);
    }

    @Provides
    NavigatorWidget provideNavigator() {
        // Asks the activity for its navigator on every request; nothing is cached in this module.
        return activity.getNavigator();
    }

    @Provides
    ToolTip provideShowcaseToolTip(){
        // Unscoped, so each request for ToolTip builds a fresh ShowcaseToolTip tied to the
        // module's activity.
        return new ShowcaseToolTip(activity);
    }

    @Provides @Singleton
    QuestionProgressionHelper provideQuestionProgressionHelper(AudioPlayer audioPlayer) {
        // Scoped, so every class that needs question progression shares one helper for the life of
        // this graph. That helper keeps the AudioPlayer it was given on first request.
        return new QuestionProgressionHelper(audioPlayer);
    }

    @Provides @Singleton
    FeedHeaderCardHelper provideHeaderCardHelper() {
        // One FeedHeaderCardHelper per graph, created with no dependencies.
        return new FeedHeaderCardHelper();
    }

    @Provides @Singleton
    ConsentManager provideConsentManager(Activity activity, AnalyticsManager analyticsManager,
                                         PopupNotificationsLayerAdapter popupNotificationsLayerAdapter,
                                         PopupNotificationsListHandler popupNotificationsLayerHandler, PEngineManager pEngineManager) {
        // The activity parameter comes from the Activity binding above and is the same object as
        // the field. The list handler is the scoped PopupNotificationsListHandler alias further
        // down, so ConsentManager shares that one handler with the other callers in this graph.
        return new ConsentManager(activity,analyticsManager,popupNotificationsLayerAdapter,
                popupNotificationsLayerHandler, pEngineManager);
    }

    @Provides @Singleton
    BranchReferralHandler provideBranchSdkManager(Activity activity, PlayerManager playerManager,StoreService storeService,PlayerStore playerStore,
                                                  PopupNotificationsLayerAdapter pNLAdapter,PopupNotificationsListHandler pNLHandler,TranslationHandler translationHandler
            ,AnalyticsManager analyticsManager) {
        // Singleton per graph: one referral handler built from the activity plus the player,
        // store, translation and analytics bindings. It reuses the same popup adapter and list
        // handler pair that ConsentManager gets.
        return new BranchReferralHandler(activity,playerManager,storeService,playerStore,pNLAdapter,pNLHandler,translationHandler,analyticsManager);
    }

    @Provides
    MqttChatClient provideChatClient(Context context, Player player, Gson gson, TranslationHandler translationHandler){
        // Unscoped, so each injection builds a new MqttChatClient with the activity as its
        // Context. Only player.id is passed, read once when the client is built, so a later change
        // to that field does not reach an existing client.
        return new MqttChatClient(context,gson,player.id,translationHandler);
    }

    @Provides
    PlayAlongShowEventFactory providePlayAlongHandler() {
        // Shares its name with the PlayAlongSceneHandler provider near the end. Java allows the
        // overload because the parameter lists differ, and Dagger keys each binding by its return
        // type, so the two do not clash. Unscoped: a new factory per request.
        return new PlayAlongShowEventFactory();
    }

    @Provides QuestRewardClaimer provideQuestRewardClaimer(QuestManager questManager, Router router, @MainScheduler Scheduler mainScheduler,
                                                           TranslationHandler translationHandler, PopupNotificationsLayerAdapter pNLAdapter,
                                                           PopupNotificationsListHandler pNLHandler){
        // Binds QuestRewardClaimer by constructing a QuestRewardHandler here instead of aliasing
        // an injected one. Each claimer is new, but all of them share the singleton Router and the
        // scoped popup list handler.
        return new QuestRewardHandler(questManager, router, mainScheduler, translationHandler, pNLAdapter, pNLHandler);
    }

    // Unscoped, so each injection builds a new handler. It shares the same
    // IronBankCache<InventoryResponse> binding as the tier handler and MysteryBoxManager, so
    // inventory cached by one is visible to the others through that store.
    @Provides
    QuizzyInventorySceneHandler provideQuizzyInventoryHandler(ProfileCardFactory cardFactory, TopBarWidgetAdapter topBarWidget,
                                                              QuizzyService quizzyService, PlayerManager playerManager,
                                                              @MainScheduler Scheduler mainScheduler, IntPreference quizzyHelpTooltipShown,
                                                              IronBankCache<InventoryResponse> fileCacheStore){
        // quizzyHelpTooltipShown carries no qualifier, so it receives whichever unqualified
        // IntPreference binding the graph holds. The topBarWidget argument comes from the unscoped
        // findViewById lookup above.
        return new QuizzyInventoryHandler(cardFactory, topBarWidget, quizzyService, playerManager,
                mainScheduler, quizzyHelpTooltipShown, fileCacheStore);
    }

    // Unscoped: a new QuizzyTierHandler per injection. It takes SolvoTecToaster directly, not the
    // Toaster binding, so it does not go through provideToaster.
    @Provides
    QuizzyTierSceneHandler provideQuizzyTierSceneHandler(@MainScheduler Scheduler mainScheduler,
                                        PlayerManager playerManager,
                                        SolvoTecToaster solvoTecToaster,
                                        Router router,
                                        BuffsManager buffsManager,
                                        PlayerService playerService,
                                        WalletManager walletManager,
                                        AnalyticsManager analyticsManager,
                                        TextProvider textProvider,
                                        QuizzyService quizzyService,
                                        PopupNotificationsLayerAdapter pnlAdapter,
                                        QuizzyStaticConfigManager staticConfigManager,TranslationHandler translationHandler,
                                        PopupNotificationsListHandler pNLHandler,
                                        IronBankCache<InventoryResponse> fileCacheStore,
                                        MysteryBoxManager mysteryBoxManager
    ){
        // Sixteen positional arguments, so this call must stay in step with the QuizzyTierHandler
        // constructor order. The MysteryBoxManager passed here is the graph singleton provided
        // next, so the tier handler and the upsell handler work with the same manager.
        return new QuizzyTierHandler(mainScheduler,playerManager,solvoTecToaster,router,
                buffsManager,playerService,walletManager,analyticsManager,textProvider,quizzyService,pnlAdapter,staticConfigManager,translationHandler,pNLHandler,
                fileCacheStore,mysteryBoxManager);
    }

    @Provides @Singleton
    MysteryBoxManager provideMysteryBoxManager(MainActivity mainActivity,
                                               MysteryBoxService mysteryBoxService,
                                               PlayerManager playerManager,
                                               PopupNotificationsListHandler pnlHandler,
                                               PopupNotificationsLayerAdapter layerAdapter,
                                               QuizzyStaticConfigManager staticConfigManager,
                                               WalletManager walletManager,
                                               TranslationHandler translationHandler,
                                               AnalyticsManager analyticsManager,
                                               IronBankCache<InventoryResponse> fileCacheStore
    ) {
        // Scoped, so this is the single MysteryBoxManager given to the tier handler, the upsell
        // handler and any class that asks for MysteryBoxManager from this graph. It takes
        // MainActivity rather than Activity; both resolve to the same object.
        return new MysteryBoxManager(mainActivity, mysteryBoxService, playerManager,
                pnlHandler, layerAdapter, staticConfigManager, walletManager, translationHandler, analyticsManager, fileCacheStore);
    }


    @Provides
    MysteryBoxUpsellPopUpSceneHandler provideMysteryBoxUpsellPopUpHandler(Router router, ProductManager productManager,
                                                                          WalletManager walletManager, Toaster toaster,
                                                                          MysteryBoxManager mysteryBoxManager, AnalyticsManager analyticsManager,
                                                                          TextProvider textProvider, SolvotecConfigManager solvotecConfigManager,
                                                                          PopupNotificationsLayerHandler pNLHandler,
                                                                          PopupNotificationsLayerAdapter pNLAdapter, Activity activity) {

        // Unscoped: a new upsell handler per request. It asks for the concrete
        // PopupNotificationsLayerHandler rather than the PopupNotificationsListHandler alias, so
        // whether it shares that scoped instance depends on PopupNotificationsLayerHandler's own
        // binding. Its Toaster is the scoped SolvoTecToaster alias.
        return new MysteryBoxUpsellHandler(router, productManager, walletManager,
                toaster, mysteryBoxManager, analyticsManager, textProvider, solvotecConfigManager, pNLHandler, pNLAdapter, activity);
    }

    @Provides
    ChatSceneHandler provideChatSceneHandler(ChatHandler chatHandler) {
        // From here on, most providers only alias an interface to its implementation by returning
        // the argument. Dagger resolves the argument through the implementation's own binding. An
        // unscoped alias therefore yields whatever that binding yields, shared or new. An alias
        // marked @Singleton caches the first object it gets and returns that object for every
        // later request of the interface type.
        return chatHandler;
    }

    @Provides
    ConversationSceneHandler provideConversationSceneHandler(ConversationHandler conversationHandler) {
        // ConversationSceneHandler resolves to ConversationHandler, with sharing decided by that
        // class's binding.
        return conversationHandler;
    }

    @Provides
    CommentsSceneHandler provideCommentSceneHandler(CommentsHandler encoreHandler) {
        // Only the CommentsSceneHandler return type keys this binding; the parameter name plays no
        // part.
        return encoreHandler;
    }

    @Provides
    ComposerSceneHandler provideComposerSceneHandler(ComposerHandler composerHandler) {
        // ComposerSceneHandler is served by ComposerHandler.
        return composerHandler;
    }


    @Provides
    Notifier provideDeleteDialogPresenter(DeleteConfirmationDialogs deleteConfirmationDialogs) {
        // Any class asking for Notifier in this graph receives a DeleteConfirmationDialogs. The
        // provider's method name has no effect on the binding.
        return deleteConfirmationDialogs;
    }

    @Provides
    ExistingUserSceneHandler provideExistingUserSceneHandler(ExistingUserHandler existingUserHandler) {
        // ExistingUserSceneHandler is served by ExistingUserHandler; unscoped alias.
        return existingUserHandler;
    }

    @Provides
    FeedItemActionTracker provideFeedItemActionAnalytics(FeedItemActionAnalytics feedItemActionAnalytics) {
        // FeedItemActionTracker consumers receive FeedItemActionAnalytics. Whether that object is
        // shared depends on its own binding.
        return feedItemActionAnalytics;
    }

    @Provides
    HomeSceneHandler provideFeedSceneHandler(HomeHandler homeHandler) {
        // The home scene's handler interface resolves to HomeHandler.
        return homeHandler;
    }

    @Provides
    FindTopicSceneHandler provideFindTopicSceneHandler(FindTopicHandler findTopicHandler) {
        // FindTopicSceneHandler is answered by FindTopicHandler.
        return findTopicHandler;
    }

    @Provides
    ManyFeedItemsSceneHandler provideManyFeedItemsSceneHandler(ManyFeedItemsHandler feedGroupHandler) {
        // ManyFeedItemsSceneHandler is answered by ManyFeedItemsHandler.
        return feedGroupHandler;
    }

    @Provides
    LikersSceneHandler provideFollowerSceneHandler2(LikersHandler encoreHandler) {
        // Binds LikersSceneHandler to LikersHandler. Dagger uses only the return type, so the
        // unrelated method name does not matter.
        return encoreHandler;
    }

    @Provides @Singleton
    BannerAdHolder provideMoPubAdDestroyer(MainActivity activity) {
        // BannerAdHolder is the activity itself. @Singleton only caches that same reference, so
        // identity is unchanged: it is always this module's activity.
        return activity;
    }

    @Provides
    MoPubBannerAdViewContainer providePersistentBannerContainer(MainActivity activity) {
        // The banner container is the activity as well. The router provider passes this binding to
        // SolvoTecRouter.
        return activity;
    }

    @Provides
    OmniSearchSceneHandler provideOmniSearchHandler(OmniSearchHandler omniSearchHandler) {
        // OmniSearchSceneHandler resolves to OmniSearchHandler.
        return omniSearchHandler;
    }

    @Provides
    PlayTopicSceneHandler providePlayTopicSceneHandler(PlayTopicHandler game) {
        // PlayTopicSceneHandler resolves to PlayTopicHandler.
        return game;
    }


    @Provides
    EmailSignUpSceneHandler provideEmailSignUpSceneHandler(EmailSignUpHandler signUpHandler) {
        // EmailSignUpSceneHandler is served by EmailSignUpHandler.
        return signUpHandler;
    }

    @Provides
    WelcomeSceneHandler provideWelcomeSceneHandler(WelcomeHandler welcomeHandler){
        // WelcomeSceneHandler is served by WelcomeHandler.
        return welcomeHandler;
    }

    @Provides @Singleton
    LoginAndSignUpHelper providesLoginAndSignUpHelper(LoginAndSignUpHandler loginAndSignUpHandler) {
        // Scoped alias: every request for LoginAndSignUpHelper returns the first
        // LoginAndSignUpHandler obtained. A direct request for LoginAndSignUpHandler may still
        // give a different object if that class is unscoped.
        return loginAndSignUpHandler;
    }


    @Provides
    ErrorHandler provideErrorHandler(SolvoTecErrorHandler handler) {
        // ErrorHandler requests get a SolvoTecErrorHandler; unscoped.
        return handler;
    }


    // SCENE AND SCENE HANDLERS

    @Provides
    PlayUserSceneHandler providePlayUserSceneHandler(PlayUserHandler playUserHandler) {
        // PlayUserSceneHandler resolves to PlayUserHandler.
        return playUserHandler;
    }


    @Provides
    ComposerDestinationSceneHandler provideComposerDestinationSceneHandler(ComposerDestinationHandler composerDestinationHandler){
        // ComposerDestinationSceneHandler resolves to ComposerDestinationHandler.
        return composerDestinationHandler;
    }


    @Provides @Singleton
    GameEndedSceneHandler provideEndGameSceneHandler(GameEndedHandler handler) {
        // Scoped: the game-ended scene gets the same handler on every injection within this graph,
        // so whatever state that handler holds carries over between end-game screens.
        return handler;
    }

    @Provides
    GamesHistorySceneHandler provideGamesHistoryHandler(GamesHistoryHandler helpHandler) {
        // GamesHistorySceneHandler is served by GamesHistoryHandler.
        return helpHandler;
    }

    @Provides
    FellowSceneHandler provideFellowSceneHandler(FellowHandler fellowHandler) {
        // FellowSceneHandler is served by FellowHandler.
        return fellowHandler;
    }

    @Provides
    AboutSceneHandler provideAboutHandler(AboutHandler aboutHandler) {
        // AboutSceneHandler is served by AboutHandler.
        return aboutHandler;
    }

    @Provides
    FillQualifyInfoSceneHandler provideFillQualifyInfoHandler(FillQualifyInfoHandler handler){
        // FillQualifyInfoSceneHandler is served by FillQualifyInfoHandler.
        return handler;
    }

    @Provides
    SolvoTecSceneHandler provideSolvoTecSceneHandler(SolvoTecHandler solvoTecHandler) {
        // SolvoTecSceneHandler is served by SolvoTecHandler.
        return solvoTecHandler;
    }

    @Provides
    RankingsSceneHandler provideLeaderboardHandler(RankingsHandler encoreHandler) {
        // RankingsSceneHandler is served by RankingsHandler, despite the method's name.
        return encoreHandler;
    }

    @Provides
    RankingsTabSceneHandler provideRankingsTabSceneHandler(RankingsTabHandler handler){
        // RankingsTabSceneHandler is served by RankingsTabHandler.
        return handler;
    }

    @Provides
    ProfileSceneHandler provideProfileHandler(ProfileHandler profileHandler) {
        // ProfileSceneHandler is served by ProfileHandler.
        return profileHandler;
    }

    @Provides
    SignUpSceneHandler provideSignInSceneHandler(SignUpHandler signUpHandler) {
        // SignUpSceneHandler is served by SignUpHandler.
        return signUpHandler;
    }

    @Provides @Singleton
    StoreSceneHandler provideStoreSceneHandler(StoreHandler storeHandler) {
        // Scoped: one StoreHandler is cached as the StoreSceneHandler for this graph.
        return storeHandler;
    }

    @Provides
    NotificationsSceneHandler provideNewNotificationHandler(NotificationsHandler notificationsHandler) {
        // NotificationsSceneHandler resolves to NotificationsHandler.
        return notificationsHandler;
    }

    @Provides
    CountListener provideLiveChatAnalytics(LiveChatAnalytics analytics) {
        // CountListener is answered by LiveChatAnalytics throughout this graph.
        return analytics;
    }

    @Provides
    LiveChatSceneHandler provideLiveChatSceneHandler(LiveChatHandler handler) {
        // LiveChatSceneHandler resolves to LiveChatHandler.
        return handler;
    }

    @Provides
    LiveChatPlayersSceneHandler provideLiveChatPlayersSceneHandler(LiveChatPlayersHandler handler){
        // LiveChatPlayersSceneHandler resolves to LiveChatPlayersHandler.
        return handler;
    }

    @Provides @Singleton
    AchievementPopupNotificationsListHandler providePopupNotificationsListHandler(AchievementPopupNotificationsLayerHandler handler){
        // Shares its name with the next method but binds a different key,
        // AchievementPopupNotificationsListHandler. Each of the two is cached once per graph.
        return handler;
    }

    @Provides @Singleton
    PopupNotificationsListHandler providePopupNotificationsListHandler(PopupNotificationsLayerHandler handler) {
        // Scoped: this is the one PopupNotificationsListHandler that ConsentManager,
        // BranchReferralHandler, QuestRewardHandler, QuizzyTierHandler and MysteryBoxManager
        // receive in this graph.
        return handler;
    }

    @Provides @Singleton
    RateMeNotificationCardHandler provideRateMeNotificationCardHandler(RateMeCardHandler handler) {
        // One RateMeCardHandler is cached as the RateMeNotificationCardHandler for the graph.
        return handler;
    }

    @Provides
    TopicsSceneHandler provideTopicsHandler(TopicsHandler topicsHandler) {
        // TopicsSceneHandler resolves to TopicsHandler.
        return topicsHandler;
    }

    @Provides
    TopicListSceneHandler provideTopicListHandler(TopicListHandler topicListHandler) {
        // TopicListSceneHandler resolves to TopicListHandler.
        return topicListHandler;
    }


    @Provides
    TopicSceneHandler provideTopicHandler(TopicHandler topicHandler) {
        // TopicSceneHandler resolves to TopicHandler.
        return topicHandler;
    }

    @Provides
    AboutTopicSceneHandler provideAboutTopicHandler(AboutTopicHandler aboutTopicHandler){
        // AboutTopicSceneHandler resolves to AboutTopicHandler.
        return aboutTopicHandler;
    }

    @Provides
    OptionsSceneHandler provideOptionsHandler(OptionsHandler optionsHandler) {
        // Settings scene handlers from here down are unscoped aliases to their logic-package
        // implementations.
        return optionsHandler;
    }

    @Provides
    ChangeLocaleSceneHandler provideLanguageHandler(ChangeLocaleHandler changeLocaleHandler) {
        // ChangeLocaleSceneHandler is served by ChangeLocaleHandler.
        return changeLocaleHandler;
    }

    @Provides
    ChangeLocationSceneHandler provideChangeLocationHandler(ChangeLocationHandler changeLocationHandler) {
        // ChangeLocationSceneHandler is served by ChangeLocationHandler.
        return changeLocationHandler;
    }

    @Provides
    EditProfileSceneHandler provideEditProfileHandler(EditProfileHandler editProfileHandler) {
        // EditProfileSceneHandler is served by EditProfileHandler.
        return editProfileHandler;
    }

    @Provides
    ChangePrivacySceneHandler providePrivacySettingsSceneHandler(ChangePrivacyHandler privacySettingsHandler) {
        // ChangePrivacySceneHandler is served by ChangePrivacyHandler.
        return privacySettingsHandler;
    }

    @Provides
    EditPasswordSceneHandler provideEditPasswordSceneHandler(EditPasswordHandler editPasswordHandler) {
        // EditPasswordSceneHandler is served by EditPasswordHandler.
        return editPasswordHandler;
    }

    @Provides
    ChangeTitleSceneHandler provideChangeTitleSceneHandler(ChangeTitleHandler changeTitleHandler) {
        // ChangeTitleSceneHandler is served by ChangeTitleHandler.
        return changeTitleHandler;
    }

    @Provides
    NotificationSettingsSceneHandler provideNotificationSettingsSceneHandler(NotificationSettingsHandler notificationSettingsHandler) {
        // NotificationSettingsSceneHandler is served by NotificationSettingsHandler.
        return notificationSettingsHandler;
    }

    @Provides
    EmailLoginSceneHandler provideLoginWithEmailSceneHandler(LoginWithEmailHandler encoreHandler) {
        // EmailLoginSceneHandler is served by LoginWithEmailHandler.
        return encoreHandler;
    }

    // Scoped alias: Toaster resolves to one cached SolvoTecToaster for this graph. Direct injections
    // of SolvoTecToaster follow that class's own binding instead.
    @Provides @Singleton
    Toaster provideToaster(SolvoTecToaster toaster) {
        return toaster;
    }

    // UI COMPONENT HANDLERS
    @Provides
    RotationSceneHandler provideRotationHandler(RotationHandler rotationHandler) {
        // RotationSceneHandler resolves to RotationHandler; unscoped.
        return rotationHandler;
    }

    @Provides
    PopupDialogHandler providePopupDialogHandler(PopupHandler popupHandler) {
        // PopupDialogHandler resolves to PopupHandler; unscoped.
        return popupHandler;
    }

    @Provides
    TopBarWidgetHandler provideTopBarWidgetHandler(TopBarHandler topBarHandler) {
        // TopBarWidgetHandler resolves to TopBarHandler. It is separate from the
        // TopBarWidgetAdapter view binding at the top of the module.
        return topBarHandler;
    }

    @Provides @Singleton
    OnBoardingPopupSceneHandler provideOnBoardingPopupSceneHandler(OnBoardingPopupHandler handler) {
        // Scoped: the onboarding popup scene reuses one handler for the whole graph.
        return handler;
    }


    @Provides @Singleton
    LevelupPopupSceneHandler provideLevelupPopupSceneHandler(LevelupPopupHandler handler) {
        // Scoped: the level-up popup scene reuses one handler for the whole graph.
        return handler;
    }

    @Provides
    PlayAlongSceneHandler providePlayAlongHandler (PlayAlongHandler handler){
        // The second providePlayAlongHandler overload; this one binds PlayAlongSceneHandler to
        // PlayAlongHandler.
        return handler;
    }


    @Provides
    PlayAlongAnalyticsHandler providePlayAlongAnalyticsHandler (PlayAlongHandlerAnalytics handlerAnalytics){
        // PlayAlongAnalyticsHandler is answered by PlayAlongHandlerAnalytics from the tracking
        // package.
        return handlerAnalytics;
    }

    @Provides @Singleton
    InAppPurchaser provideInAppPurchaser(PlayStorePurchaser purchaser){
        // Scoped: every InAppPurchaser request in this graph gets one PlayStorePurchaser.
        return purchaser;
    }

    @Provides
    EpisodesSceneHandler provideEpisodesSceneHandler(EpisodesHandler handler){
        // EpisodesSceneHandler resolves to EpisodesHandler.
        return handler;
    }

    @Provides
    TvTopicsListSceneHandler provideTvTopicListHandler(TvTopicsListHandler handler){
        // TvTopicsListSceneHandler resolves to TvTopicsListHandler.
        return handler;
    }

    @Provides
    HowToPlaySceneHandler provideHowToPlayHandler(HowToPlayHandler handler){
        // HowToPlaySceneHandler resolves to HowToPlayHandler.
        return handler;
    }

    @Provides
    RankingsSelectionListener provideBaseRankingsAnalyticsHandler(RankingsAnalyticsHandler rankingsHandler) {
        // RankingsSelectionListener is served by RankingsAnalyticsHandler.
        return rankingsHandler;
    }

    @Provides @Singleton
    TournamentRewardAdapter provideTournamentRewardAdapter(TournamentRewardManager tournamentRewardManager) {
        // Scoped alias: the first TournamentRewardManager obtained is cached as the
        // TournamentRewardAdapter. TournamentRewardManager is also listed in injects.
        return tournamentRewardManager;
    }

    @Provides @Singleton
    DailyRewardAdapter provideDailyRewardManager(DailyRewardManager rewardManager) {
        // Scoped alias: the first DailyRewardManager obtained is cached as the DailyRewardAdapter.
        // DailyRewardManager is also listed in injects.
        return rewardManager;
    }

    @Provides
    TournamentRankingsSceneHandler provideTournamentLeaderBoard(TournamentRankingsHandler rankingsHandler) {
        // TournamentRankingsSceneHandler resolves to TournamentRankingsHandler; unscoped.
        return rankingsHandler;
    }

    @Provides
    UpsellPopUpSceneHandler provideUpsellEnergySceneHandler(UpsellPopUpHandler upsellEnergyHandler) {
        // UpsellPopUpSceneHandler resolves to UpsellPopUpHandler. This is separate from the
        // hand-built mystery-box upsell handler above.
        return upsellEnergyHandler;
    }

}
