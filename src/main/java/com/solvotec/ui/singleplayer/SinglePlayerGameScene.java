/*
 * Hosts a single-player quiz game, in a normal mode and a tournament mode selected by the
 * "SP_TOURNAMENT" tournament type, and turns calls from an injected game handler into on-screen
 * changes. onCreate either starts a new game or resumes a retained one through the lifecycle
 * manager, and the returned handler then drives the scene through the SinglePlayerGameSceneAdapter
 * methods. Each phase is its own fragment (loading, match, wildcard, milestone, wrong answer,
 * tournament game over, end game, error), and switchBetweenFragments, keyed by the
 * SinglePlayerSceneEvent tags, is the one place that swaps them. A shared top widget (tube map,
 * six progress widgets, timer, scores) stays outside the fragments and is animated between phases.
 * Native, banner and interstitial ads are shown around these transitions, and onDestroy releases
 * listeners, dialogs and injected references.
 */
package com.solvotec.ui.singleplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.plattysoft.leonids.ParticleSystem;
import com.solvotec.logic.PurchasePopupListener;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.service.model.singleplayer.api.response.BRTWrongAnswerResponse;
import com.solvotec.service.model.singleplayer.api.response.WrongAnswerResponse;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.BundleKeys;
import com.solvotec.ui.ModuleBroker;
import com.solvotec.ui.ProfilePictureTransformation;
import com.solvotec.ui.ads.AdFactoryProvider;
import com.solvotec.ui.ads.AdHandler;
import com.solvotec.ui.ads.BannerAutoRefreshController;
import com.solvotec.ui.ads.FeedAdPresenter;
import com.solvotec.ui.ads.InterstitialAdPresenter;
import com.solvotec.ui.ads.MoPubBannerAdViewContainer;
import com.solvotec.ui.ads.MoPubBannerAdViewDestroyer;
import com.solvotec.ui.core.ConfettiManager;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.base.BaseActivity;
import com.solvotec.ui.core.dialog.AbstractSolvoTecDialog;
import com.solvotec.ui.core.dialog.RetryDialog;
import com.solvotec.ui.core.dialog.RetryShuffleDialog;
import com.solvotec.ui.core.imageview.TintableImageView;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.translation.format.FormatHelper;
import com.solvotec.ui.game.entity.PreMatchEvent;
import com.solvotec.ui.game.entity.QuestionUi;
import com.solvotec.ui.game.fragment.MatchErrorAdapter;
import com.solvotec.ui.game.fragment.MatchErrorHandler;
import com.solvotec.ui.game.fragment.MatchErrorScene;
import com.solvotec.ui.game.fragment.MatchLoadingAdapter;
import com.solvotec.ui.game.fragment.MatchLoadingHandler;
import com.solvotec.ui.game.fragment.MatchLoadingScene;
import com.solvotec.ui.game.util.MatchSceneAnimationsTracker;
import com.solvotec.ui.game.util.SinglePlayerAnimationHelper;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.popupnotifications.PopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.TournamentExpiredHandler;
import com.solvotec.ui.popupnotifications.TournamentExpiredPopup;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.rankings.entity.TournamentRankingData;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.router.SceneInfo;
import com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedScene;
import com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedTransition;
import com.solvotec.ui.singleplayer.entity.WildCardDataUi;
import com.solvotec.ui.singleplayer.fragment.BRTGameOverScene;
import com.solvotec.ui.singleplayer.fragment.BRTGameOverSceneAdapter;
import com.solvotec.ui.singleplayer.fragment.BRTGameOverSceneHandler;
import com.solvotec.ui.singleplayer.fragment.MilestoneScene;
import com.solvotec.ui.singleplayer.fragment.MilestoneSceneHandler;
import com.solvotec.ui.singleplayer.fragment.NextQuestionScene;
import com.solvotec.ui.singleplayer.fragment.NextQuestionSceneHandler;
import com.solvotec.ui.singleplayer.fragment.SinglePlayerMatchScene;
import com.solvotec.ui.singleplayer.fragment.SinglePlayerMatchSceneAdapter;
import com.solvotec.ui.singleplayer.fragment.SinglePlayerMatchSceneHandler;
import com.solvotec.ui.singleplayer.fragment.UpsellHandler;
import com.solvotec.ui.singleplayer.fragment.WildcardScene;
import com.solvotec.ui.singleplayer.fragment.WildcardSceneAdapter;
import com.solvotec.ui.singleplayer.fragment.WildcardSceneHandler;
import com.solvotec.ui.singleplayer.fragment.WrongAnswerScene;
import com.solvotec.ui.singleplayer.fragment.WrongAnswerSceneAdapter;
import com.solvotec.ui.singleplayer.fragment.WrongAnswerSceneHandler;
import com.solvotec.ui.singleplayer.widget.ProgressWidgetHolder;
import com.solvotec.ui.singleplayer.widget.ProgressWidgetSinglePlayer;
import com.solvotec.ui.widget.AnswerButton;
import com.solvotec.ui.widget.CustomSnackBar;
import com.solvotec.ui.widget.ShadowLayerText;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

import app.events.ConsumableConfig;
import app.events.EquippedQuizzyAndBuff;
import app.events.FollowerScore;
import app.events.OfferResponseEvent;
import app.events.ProductType;
import app.events.StoreProduct;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Plays two roles: the game handler calls into it through SinglePlayerGameSceneAdapter, and each
 * phase fragment calls back through its own handler interface. Those fragments register and
 * unregister their adapters through the add and remove methods, so every adapter field may be null
 * whenever its fragment is not attached.
 */
@SceneInfo(value = NavigationInfo.SceneType.SINGLE_PLAYER_PREAMBLE)
public class SinglePlayerGameScene extends BaseActivity implements FeedAdPresenter,
    MoPubBannerAdViewContainer, FormatHelper.FormatSupport, MatchErrorHandler,
    MatchLoadingHandler, IRoutable, SinglePlayerGameSceneAdapter, SinglePlayerGameEndedTransition,
    BRTGameOverSceneHandler, MilestoneSceneHandler, NextQuestionSceneHandler,
    SinglePlayerMatchSceneHandler, UpsellHandler, WildcardSceneHandler,
    WrongAnswerSceneHandler {
  /**
   * The injected fields are filled by the activity module that getModules returns, and onDestroy
   * sets most of them to null, so no callback may use them after the activity is destroyed.
   */
  @Inject SinglePlayerAnimationHelper animationHelper;
  @Inject TranslationHandler translationHandler;
  @Inject AdFactoryProvider adFactoryProvider;
  @Inject AudioPlayer audioPlayer;
  @Inject Router router;
  /**
   * Creates or resumes the game handler and decides whether its state is retained across activity
   * recreation; retaining starts with a new game and stops once the match scene is shown.
   */
  @Inject ISinglePlayerGameLifecycleManager singlePlayerGameLifecycleManager;
  @Inject ConfettiManager confettiManager;
  @Inject protected Picasso picasso;
  @Inject PopupNotificationsLayer popupNotificationsLayer;
  @Inject PopupNotificationsLayerAdapter popupNotificationsLayerAdapter;
  @Inject TournamentManager tournamentManager;
  @Inject AdvertisementManager advertisementManager;
  @Inject AnalyticsManager analyticsManager;

  private static final String LOGTAG = SinglePlayerGameScene.class.getName();

  /**
   * Read from the intent extras in onCreate; only the value "SP_TOURNAMENT" changes behaviour
   * anywhere in this class.
   */
  private String tournamentType;

  /**
   * Kept by loadAds so that showNativeAds can refresh the native ad with the same ad unit later;
   * stays null until loadAds runs, and then no refresh is requested.
   */
  AdHandler _pAdHandler;
  private NativeAdAdapter mAdapter;
  private MoPubRecyclerAdapter moPubRecyclerAdapter;
  private RecyclerView recyclerView;
  private RecyclerView.LayoutManager mLayoutManager;

  /**
   * FOURTH, FIFTH and SIXTH_FOR_ANIMATION are indexes into progressWidgets, which holds exactly
   * six widgets, so their valid range is 0 to 5.
   */
  final private int FOURTH = 3;
  final private int FIFTH = 4;
  final private int SIXTH_FOR_ANIMATION = 5;
  /**
   * Seconds the timer text shows when a question or wildcard is prepared; currentCountDownString
   * starts at the same value, so a first countdown tick of "10" does not rewrite the text.
   */
  final private int ANSWER_TIME = 10;
  private String currentCountDownString = String.valueOf(ANSWER_TIME);
  Animation levelUpProgressAnim;

  /**
   * Collects score animators so that all of them can be cancelled together when the end-game scene
   * is shown.
   */
  private MatchSceneAnimationsTracker animationsTracker = new MatchSceneAnimationsTracker();
  /**
   * Records whether the previous pack finished; it starts as true so that the first next-question
   * scene behaves as after a completed pack, and setPackCompleted updates it last so its branches
   * see the previous value.
   */
  private boolean lastPackCompleted = true;

  private View resultTextView;
  private TextView topicName;
  private TextView topicCategory;
  private ShadowLayerText shadowTextWidget;
  private TintableImageView closeBtn;
  private ImageView glow;
  private TextView tvTimer;
  private ProgressBar pbTimer;
  private TextView tvHighScore;
  private ImageView profilePicture;
  private ImageView quizzy;
  private String quizzyUrl;
  /**
   * Both are set by setPackCompleted in tournament mode and then passed to the milestone fragment
   * as its arguments.
   */
  public int xpPackCompletion;
  public int currentPack;
  private TextView xpScoreView;
  private RelativeLayout widgetTop, score_section_of_top_widget, tubeMap, topSectionOfWidgetTop;
  private CustomSnackBar dropDown;
  private ProgressWidgetHolder progressWidgetHolder;
  private RelativeLayout profileLayout;
  /**
   * Ordered list of the six progress widgets from the layout; the level-up animation shifts data
   * from each widget to the one before it, so the order matters.
   */
  private List<ProgressWidgetSinglePlayer> progressWidgets;
  @Nullable private ParticleSystem confettiLeft, confettiRight;
  /**
   * Once set by the end-game case of switchBetweenFragments, the back button finishes normally
   * instead of asking the handler to cancel the match.
   */
  private boolean isOnGameEndedScene = false;
  private List<DummyNativeAd> dummyNativeAdList = new ArrayList<DummyNativeAd>();
  /**
   * Every tube-map, crossfade and high-score animator is added here so that onDestroy can clear
   * their listeners and none of their end callbacks touches released fields.
   */
  private List<ViewPropertyAnimator> arrayOfViewPropertyAnimator = new ArrayList<>();
  private SinglePlayerGameSceneHandler gameSceneHandler;
  private SinglePlayerMatchSceneAdapter matchSceneAdapter;
  private MatchLoadingScene matchLoadingScene;
  private WildcardSceneAdapter wildcardSceneAdapter;
  private WrongAnswerSceneAdapter wrongAnswerSceneAdapter;
  private BRTGameOverSceneAdapter brtGameOverSceneAdapter;
  private List<FollowerScore> friendNames;
  private SinglePlayerGameEndedScene gameEndedScene;
  private BannerAutoRefreshController bannerAutoRefreshController;
  private ArrayList<StoreProduct> storeProducts;
  private RetryDialog retryDialog, retryRequestDialog;
  private RetryShuffleDialog retryShuffleDialog;
  private TextView currentScoreText;
  private RelativeLayout motivationalTextLayout;
  private TextView yourOnStreakNumber;
  /**
   * False until the first level-up animation; the first run only reveals friend names, and later
   * runs shift the widget data along by one.
   */
  private boolean hasAnimateProgressForFirstTime;
  private boolean showRewardedAdsButton;
  private boolean isRewardedAdAvailable;
  /**
   * Sum of the answer durations passed to onPlayerAnswered; together with answerCount it becomes
   * the time and final score shown on the tournament game-over scene.
   */
  private long totalTime;
  /**
   * Incremented on each correct answer and on each revive, so a revive counts toward the final
   * score and toward the milestone position computed from the pack size.
   */
  private int answerCount = 0;
  /**
   * switchBetweenFragments resets this on every switch and sets it again only for the tournament
   * game-over scene, so it is true exactly while that scene is the latest one shown.
   */
  private boolean isBRTScene = false;
  /**
   * Invoked when the tournament-expired popup fires: outside the game-over scene it jumps straight
   * to that scene, and while it is showing it only disables the restart and revive options there.
   */
  private TournamentExpiredHandler tournamentExpiredHandler = new TournamentExpiredHandler() {
    @Override
    public void onTournamentExpired() {
      if (!isBRTScene){
        showShadowTextWidget();
        switchBetweenFragments(SinglePlayerSceneEvent.SHOW_BRTGAMEOVER_SCENE);
      } else if (brtGameOverSceneAdapter != null){
        brtGameOverSceneAdapter.disableRestartRevive();
      }
    }
  };
  private TournamentExpiredPopup tournamentExpiredPopup;
  /**
   * Decides whether finish may show the interstitial in tournament mode; onCreate clears it and
   * only onPlayerEndedGame sets it.
   */
  private boolean showBRTEndGameAd;

  @Override
  public boolean isBRTScene() {
    return isBRTScene;
  }

  @Override
  public long getTotalTime() {
    return totalTime;
  }

  /**
   * String tags for the phase fragments; each value is both the requested event and the fragment
   * tag used to find an existing instance in the fragment manager.
   */
  public static class SinglePlayerSceneEvent {
    public static final String SHOW_NEXT_QUESTION_SCENE = "SHOW_NEXT_QUESTION_SCENE";
    public static final String SHOW_MATCH_SCENE = "SHOW_MATCH_SCENE";
    public static final String SHOW_LOADING_SCENE = "SHOW_LOADING_SCENE";
    public static final String SHOW_WILDCARD_SCENE = "SHOW_WILDCARD_SCENE";
    public static final String SHOW_MILESTONE_SCENE = "SHOW_MILESTONE_SCENE";
    public static final String SHOW_ENDGAME_SCENE = "SHOW_ENDGAME_SCENE";
    public static final String SHOW_WRONG_ANSWER_SCENE = "SHOW_WRONG_ANSWER_SCENE";
    /**
     * Its string value differs from the constant name, which matters when searching for this
     * fragment by tag.
     */
    public static final String SHOW_BRTGAMEOVER_SCENE = "SHOW_BRT_GAME_OVER_SCENE";
    public static final String SHOW_ERROR_SCENE = "SHOW_ERROR_SCENE";
  }

  @Override
  public void setStore(ArrayList<StoreProduct> storeProducts) {
    this.storeProducts = storeProducts;
  }

  /**
   * Posts to the UI thread, so the game handler may call this from any thread; the text is the
   * current game XP read at the moment the runnable runs.
   */
  @Override
  public void setXp() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        xpScoreView.setText(String.valueOf(getGameXP()));
      }
    });
  }

  @Override
  public void onRevive() {
    answerCount++;
  }

  /**
   * The views used by resumeSinglePlayerGame are looked up before handleSinglePlayerGameLifecycle,
   * because resuming shows widgetTop at once.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    totalTime = 0L;
    answerCount = 0;
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.scene_single_player_game);
    // getBundle returns the intent extras, so this and later getBundle calls assume the launching
    // intent carried extras.
    tournamentType = getBundle().getString("TOURNAMENT_TYPE");
    tvTimer = (TextView) findViewById(R.id.tvTimer);
    pbTimer = (ProgressBar) findViewById(R.id.pbTimer);
    tvHighScore = (TextView) findViewById(R.id.tvHighScore);
    quizzy = (ImageView) findViewById(R.id.quizzy_picture);
    profilePicture = (ImageView) findViewById(R.id.profile_picture);
    xpScoreView = (TextView) findViewById(R.id.tvXp);
    widgetTop = (RelativeLayout) findViewById(R.id.game_widget_top);
    score_section_of_top_widget = (RelativeLayout) findViewById(R.id.score_section_of_top_widget);
    tubeMap = (RelativeLayout) findViewById(R.id.tubeMap);
    topSectionOfWidgetTop = (RelativeLayout) findViewById(R.id.top_section_of_top_widget);
    dropDown = (CustomSnackBar) findViewById(R.id.dropdown_bar);

    progressWidgets = new ArrayList<>();
    progressWidgets.add((ProgressWidgetSinglePlayer) findViewById(R.id.progressWidget1));
    progressWidgets.add((ProgressWidgetSinglePlayer) findViewById(R.id.progressWidget2));
    progressWidgets.add((ProgressWidgetSinglePlayer) findViewById(R.id.progressWidget3));
    progressWidgets.add((ProgressWidgetSinglePlayer) findViewById(R.id.progressWidget4));
    progressWidgets.add((ProgressWidgetSinglePlayer) findViewById(R.id.progressWidget5));
    progressWidgets.add((ProgressWidgetSinglePlayer) findViewById(R.id.progressWidget6));

    progressWidgetHolder = (ProgressWidgetHolder) findViewById(R.id.progressWidgetHolder);
    profileLayout = (RelativeLayout) findViewById(R.id.profile_layout);
    currentScoreText = (TextView) findViewById(R.id.wining_streak_number);
    motivationalTextLayout = (RelativeLayout) findViewById(R.id.motivational_text_layout);
    yourOnStreakNumber = (TextView) findViewById(R.id.your_on_streak_number);

    // Starts or resumes the game; if no handler comes back this also finishes the activity, and
    // the rest of onCreate still runs with a null handler.
    handleSinglePlayerGameLifecycle(savedInstanceState);

    // The handler-dependent setup (popup layer, handler callbacks, banners, billing binding and
    // the top-widget views) runs only when a handler exists.
    if (gameSceneHandler != null) {
      popupNotificationsLayerAdapter.popupNotificationsLayer.onActivityCreated();
      gameSceneHandler.onCreateScene(this, getBundle(), savedInstanceState);
      audioPlayer.preLoad(AudioEvent.MATCH_FIVE_SEC_LEFT_STRESS_FADE);

      // With ad removal purchased, both banner views are destroyed; otherwise the top banner is
      // shown and the handler is asked for a persistent banner.
      if (gameSceneHandler != null && gameSceneHandler.isRemoveAdsPurchased()) {
        destroyMoPubAdBannerView();
      } else {
        getTopBannerView().setVisibility(View.VISIBLE);
        gameSceneHandler.queryPersistentBanner(this);
      }

      bannerAutoRefreshController = new BannerAutoRefreshController(this);
      bindInAppPurchaseService();
      resultTextView = findViewById(R.id.result_top_text);
      topicName = (TextView) findViewById(R.id.topic_name_text_view);
      topicCategory = (TextView) findViewById(R.id.topic_category);
      shadowTextWidget = (ShadowLayerText) findViewById(R.id.game_status_text);
      closeBtn = (TintableImageView) findViewById(R.id.close_btn);
      closeBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onPlayerEndedGame();
        }
      });
      glow = (ImageView)findViewById(R.id.glow);
    }

    // The recycler is looked up only here, after the lifecycle step, so any showNativeAds call
    // made while starting a game (the loading-scene switch) finds it null and returns early.
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

    // The adapter holds a single placeholder item, and the MoPub wrapper built from it below
    // places the native ad at position 0.
    mAdapter = new NativeAdAdapter(dummyNativeAdList);
    // Vertical scrolling is turned off so the single ad slot cannot be scrolled.
    mLayoutManager = new LinearLayoutManager(getApplicationContext()) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(mAdapter);
    prepareNativeAdList();

    moPubRecyclerAdapter = wrapAdapterForAds(mAdapter);

    // We don't show BRT end game ad if user exits using back button or navigate away in middle of game
    showBRTEndGameAd = false;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  /**
   * Builds the MoPub wrapper that places one native ad at fixed position 0 in front of the
   * adapter's items, rendered with the single-player card layout and the view IDs given to the
   * binder.
   */
  @NonNull
  protected MoPubRecyclerAdapter wrapAdapterForAds(NativeAdAdapter nativeAdAdapter) {
    final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.card_native_ad_single_player).titleId(R.id.native_ad_title)
        .textId(R.id.native_ad_text).iconImageId(R.id.native_ad_icon_image)
        .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
        .callToActionId(R.id.native_ad_call_to_action).build();
    final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
        viewBinder);
    // The placement position of the single native ad
    final MoPubNativeAdPositioning.MoPubClientPositioning moPubClientPositioning =
        new MoPubNativeAdPositioning.MoPubClientPositioning();
    moPubClientPositioning.addFixedPosition(0);

    final MoPubRecyclerAdapter moPubRecyclerAdapter = new MoPubRecyclerAdapter(this,
        nativeAdAdapter, moPubClientPositioning);
    moPubRecyclerAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);

    return moPubRecyclerAdapter;
  }

  /**
   * Requests title, text, icon and call-to-action assets using the handler's keywords and ad unit;
   * the handler is kept for later refreshes.
   */
  @Override
  public void loadAds(AdHandler adHandler) {
    _pAdHandler = adHandler;
    // Here, we are requesting that the ad response include a title, text, icon image and
    // CTA text.
    final EnumSet<RequestParameters.NativeAdAsset> desiredAssets =
        EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
            RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.ICON_IMAGE,
            RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
    final RequestParameters requestParameters =
        new RequestParameters.Builder().keywords(adHandler.getKeywords()).desiredAssets(
            desiredAssets).build();
    moPubRecyclerAdapter.loadAds(adHandler.getAdUnitID(), requestParameters);
  }

  /**
   * Adds the single placeholder entry that the adapter counts; its fields are never bound to a
   * view.
   */
  private void prepareNativeAdList() {
    DummyNativeAd dummyNativeAd = new DummyNativeAd("Mad Max: Fury Road", "Action & Adventure", "2015");
    dummyNativeAdList.add(dummyNativeAd);

    mAdapter.notifyDataSetChanged();
  }
  /**
   * A null saved state means a fresh launch, which starts a new game; any saved state means the
   * activity was recreated, which tries to resume the retained game.
   */
  private void handleSinglePlayerGameLifecycle(Bundle savedInstanceState) {
    final boolean startSinglePlayerGame = savedInstanceState == null;

    if (startSinglePlayerGame) {
      startSinglePlayerGame();
    } else {
      resumeSinglePlayerGame();
    }

    // Both the start and resume paths can leave the handler null; in that case the failure is
    // tracked and the activity finishes before any match begins.
    if (gameSceneHandler == null) {
      singlePlayerGameLifecycleManager.trackCantResume();
      closeSceneBeforeMatchBegan();
    }
  }

  /**
   * Retaining begins right after creation, so a recreated activity can resume this game until the
   * match scene stops retaining it.
   */
  private void startSinglePlayerGame() {
    gameSceneHandler = singlePlayerGameLifecycleManager.newSinglePlayerGame();
    // Start saving it
    singlePlayerGameLifecycleManager.startRetainingSinglePlayerGame();
    // Show the loading scene
    switchBetweenFragments(SinglePlayerSceneEvent.SHOW_LOADING_SCENE);
  }

  /**
   * The top widget is shown at once, because a resumed game skips the loading sequence that would
   * otherwise reveal it.
   */
  private void resumeSinglePlayerGame() {
    gameSceneHandler = singlePlayerGameLifecycleManager.resumeSinglePlayerGame();
    widgetTop.setVisibility(View.VISIBLE);
  }

  // -----------------------------------------------------------------------------------------------
  // in app billing service.
  private void bindInAppPurchaseService() {
    // Binds the billing service named by the intent action, limited to the named package, only
    // when the handler provides a connection; BIND_AUTO_CREATE starts the service if it is not
    // running.
    if (gameSceneHandler.getPurchaseServiceConnection() != null) {
      Intent purchaseServiceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
      purchaseServiceIntent.setPackage("com.android.vending");
      bindService(purchaseServiceIntent, gameSceneHandler.getPurchaseServiceConnection(), BIND_AUTO_CREATE);
    }
  }


  /**
   * Below KitKat only the fullscreen window flag and low-profile mode are available; from KitKat
   * on, sticky immersive mode hides both bars and lets them reappear only briefly after a swipe.
   */
  private void goFullscreen() {
    final View decorView = getWindow().getDecorView();
    int uiOptions;
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
      uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
    } else {
      uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }
    decorView.setSystemUiVisibility(uiOptions);
  }

  @Override
  public FormatHelper getFormatHelper() {
    return translationHandler.getFormatHelper();
  }

  @Override
  public Object[] getModules() {
    return ((ModuleBroker) getApplication()).getActivityModule(this);
  }

  private Bundle getBundle() {
    return getIntent().getExtras();
  }

  /**
   * Fullscreen is applied again on every resume because the system can show the bars again while
   * the activity is in the background.
   */
  @Override
  protected void onResume() {
    super.onResume();
    goFullscreen();
    audioPlayer.playBackgroundMusic(AudioEvent.GAME_MUSIC_SINGLE_PLAYER, 1f, true);
  }

  /**
   * With no handler the error scene is shown at each start; otherwise the handler is told that the
   * scene started.
   */
  @Override
  protected void onStart() {
    super.onStart();
    if (gameSceneHandler == null) {
      showMatchErrorScene();
    } else {
      gameSceneHandler.onStartScene();
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    MoPub.onRestart(this);
  }

  @Override
  protected void onStop() {
    super.onStop();

    if (gameSceneHandler != null) {
      gameSceneHandler.onStopScene();
    }
  }

  /**
   * Results go to the router first and then to the game handler.
   */
  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    router.onActivityResult(requestCode, resultCode, data, router);
    gameSceneHandler.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Tears everything down in order: ad adapters, banners and the billing binding first, then views
   * and drawables, then dialogs, animation listeners and injected references.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    matchSceneAdapter = null;

    // Clearing the ad-loaded listener before destroy stops any late ad callback from reaching this
    // destroyed activity.
    if (moPubRecyclerAdapter != null) {
      // Destroy the RecyclerAdapter to prevent any lingering ad requests in the background.
      moPubRecyclerAdapter.setAdLoadedListener(null);
      moPubRecyclerAdapter.destroy();
      moPubRecyclerAdapter = null;
    }

    if (mAdapter != null) {
      mAdapter.clearAllViews();
      mAdapter = null;
    }
    destroyMoPubAdBannerView();
    // The purchase connection is unbound before the handler is told the scene is destroyed and
    // dropped.
    if (gameSceneHandler != null) {
      unbindService(gameSceneHandler.getPurchaseServiceConnection());
      gameSceneHandler.onDestroyScene();
      gameSceneHandler = null;
    }

    if (recyclerView != null) {
      recyclerView.removeAllViews();
      recyclerView.removeAllViewsInLayout();
      recyclerView.setLayoutManager(null);
      recyclerView.setRecyclerListener(null);
    }
    mLayoutManager = null;
    // Detaches drawable callbacks and removes the child views of the whole content tree.
    unbindDrawables(findViewById(android.R.id.content));
    _pAdHandler = null;

    // Each dialog is torn down in its own try block, so a failure while dismissing one does not
    // stop the others or the rest of onDestroy.
    try {
      if (retryDialog != null) {
        retryDialog.setListener(null);
        retryDialog.dismiss();
        retryDialog = null;
      }
    } catch (Exception e){
    }

    try {
      if (retryShuffleDialog != null) {
        retryShuffleDialog.dismiss();
        retryShuffleDialog.setListener(null);
        retryShuffleDialog = null;
      }
    } catch (Exception e){
    }

    try {
      if (retryRequestDialog != null) {
        retryRequestDialog.dismiss();
        retryRequestDialog.setListener(null);
        retryRequestDialog = null;
      }
    } catch (Exception e){
    }

    if (levelUpProgressAnim != null){
      levelUpProgressAnim.setAnimationListener(null);
      levelUpProgressAnim = null;
    }

    // Only the listeners are cleared; the animators themselves are not cancelled, but their end
    // callbacks can no longer reach fields that were just set to null.
    for (ViewPropertyAnimator animator : arrayOfViewPropertyAnimator){
      if (animator != null) {
        animator.setListener(null);
      }
    }

    if (dummyNativeAdList != null){
      dummyNativeAdList.clear();
      dummyNativeAdList = null;
    }
    bannerAutoRefreshController = null;
    gameEndedScene = null;
    tournamentExpiredHandler = null;
    picasso = null;
    translationHandler = null;
    audioPlayer = null;
    animationHelper = null;
    router = null;
    confettiManager = null;
    singlePlayerGameLifecycleManager = null;
    // Notifications are removed before the adapter reference is dropped, because the reference is
    // needed to remove them.
    popupNotificationsLayerAdapter.removeAllNotifications();
    popupNotificationsLayerAdapter = null;
    advertisementManager = null;
    if (tournamentExpiredPopup != null) {
      tournamentExpiredPopup.removeListeners();
    }
    tournamentExpiredPopup = null;
    popupNotificationsLayer = null;
    tournamentManager = null;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

  /**
   * Widget 0 always gets round 0, and widget i for i from 1 to 5 gets firstRoundNum + i - 2; for
   * firstRoundNum 5 the rounds are 0, 4, 5, 6, 7, 8.
   */
  @Override
  public void initProgressWidgetsStartingOnRound(int firstRoundNum) {
    int firstProgressWidgetRound = firstRoundNum - 1;
    for (int i = 0; i < progressWidgets.size(); i++) {
      int round = i == 0 ? 0 : (i - 1) + firstProgressWidgetRound;
      progressWidgets.get(i).init(round, "", i);
    }
  }


  /**
   * After a completed pack the match scene follows directly; after an incomplete pack the player
   * is asked whether to retry.
   */
  @Override
  public void onContinueToNextQuestion() {
    showNativeAds(false);
    score_section_of_top_widget.setVisibility(View.VISIBLE);
    if (lastPackCompleted) {
      switchBetweenFragments(SinglePlayerSceneEvent.SHOW_MATCH_SCENE);
    } else {
      showRetryPackCompletedDialog();
    }
  }

  /**
   * Yes asks the handler to retry the pack-completed event and shows loading; No ends the game and
   * then calls the superclass back handling, skipping this class's onBackPressed, which would only
   * send a cancel request.
   */
  private void showRetryPackCompletedDialog() {
    retryDialog = RetryDialog.build();
    router.showSolvoTecDialog(retryDialog.setListener(new RetryDialog.Listener() {
      @Override
      public void onYes() {
        gameSceneHandler.retryPackCompletedEvent();
        switchBetweenFragments(SinglePlayerSceneEvent.SHOW_LOADING_SCENE);
      }

      @Override
      public void onNo() {
        SinglePlayerGameScene.this.onPlayerEndedGame();
        SinglePlayerGameScene.super.onBackPressed();
      }
    }));
  }

  @Override
  public void addWildcardScene(WildcardSceneAdapter wildcardSceneAdapter) {
    this.wildcardSceneAdapter = wildcardSceneAdapter;
  }

  /**
   * The fragment container is made visible here, because animateTubeMapDown hides it before this
   * scene is attached.
   */
  @Override
  public void addWrongAnswerScene(WrongAnswerSceneAdapter wrongAnswerSceneAdapter) {
    this.wrongAnswerSceneAdapter = wrongAnswerSceneAdapter;
    showFragmentContainer();
  }

  /**
   * Leaving the wildcard scene also stops any high-score confetti that was started for it.
   */
  @Override
  public void removeWildcardScene() {
    wildcardSceneAdapter = null;
    stopConfettiIfNeeded();
  }

  @Override
  public void removeWrongAnswerScene() {
    this.wrongAnswerSceneAdapter = null;
  }

  /**
   * The chosen wildcard index is stored in the handler before the match scene is created, so the
   * match reads the wildcard's question.
   */
  @Override
  public void continueToWildcardQuestion(int wildcardIndex) {
    gameSceneHandler.setWildcardIndex(wildcardIndex);
    switchBetweenFragments(SinglePlayerSceneEvent.SHOW_MATCH_SCENE);
  }

  /**
   * Returns null when there is no handler or no wildcard data; otherwise it also resets the timer
   * bar and text to a full answer period before returning the data.
   */
  @Override
  public WildCardDataUi getWildcardData() {
    if (gameSceneHandler == null || gameSceneHandler.getWildcardUiData() == null){
      return null;
    }
    WildCardDataUi wildCardDataUi = gameSceneHandler.getWildcardUiData();
    pbTimer.setProgress(pbTimer.getMax());
    tvTimer.setText(String.valueOf(ANSWER_TIME));
    return wildCardDataUi;
  }

  @Override
  public boolean shuffleWildcards() {
    return gameSceneHandler.onShuffleClicked();
  }

  /**
   * Same contract as getWildcardData: null when data is missing, otherwise the timer is reset to
   * full as a side effect.
   */
  @Override
  public TopicUi getTopicData() {
    if (gameSceneHandler == null || gameSceneHandler.getTopicUiData() == null) {
      return null;
    } else {
      TopicUi topicUi = gameSceneHandler.getTopicUiData();
      pbTimer.setProgress(pbTimer.getMax());
      tvTimer.setText(String.valueOf(ANSWER_TIME));
      return topicUi;
    }
  }

  @Override
  public int getContinueCost() {
    return gameSceneHandler.getContinueCost();
  }

  @Override
  public int getGameXP() {
    return gameSceneHandler.getGameXP();
  }

  @Override
  public int getRestartCost() {
    return gameSceneHandler.getRestartCost();
  }

  /**
   * Loading is shown first so that the scene is in place before the handler starts the continue
   * request.
   */
  @Override
  public void continueAfterWrongAnswer() {
    switchBetweenFragments(SinglePlayerSceneEvent.SHOW_LOADING_SCENE);
    gameSceneHandler.continueAfterWrongAnswer(false);
  }

  @Override
  public int getShuffleCost() {
    return gameSceneHandler.getShuffleCost();
  }

  @Override
  public boolean payToContinue(ProductType productType) {
    return gameSceneHandler.payToContinue(productType);
  }

  /**
   * The flag is stored for later queries and is passed on at once if the wrong-answer scene is
   * attached.
   */
  @Override
  public void setRewardedAdAvailable(boolean isRewardedAdAvailable) {
    this.isRewardedAdAvailable = isRewardedAdAvailable;
    if (wrongAnswerSceneAdapter != null){
      wrongAnswerSceneAdapter.setIsRewardedAdAvailable(isRewardedAdAvailable);
    }
  }

  @Override
  public void continueWithAd() {
    audioPlayer.stopBackgroundMusic();
    gameSceneHandler.continueWithAd();
  }

  @Override
  public void onCurrencyInsufficientResponse(PurchasePopupListener.PopupAction popupAction,
      String data) {
    gameSceneHandler.onCurrencyInsufficientResponse(popupAction, data);
  }

  @Override
  public void endGame() {
    onPlayerEndedGame();
  }

  @Override
  public Boolean restartBRT() {
    return gameSceneHandler.restartBRT();
  }

  /**
   * Sets the tournament end-game ad flag, fades out the top-widget parts (and the game-over
   * scene's root view when that fragment is present) with no delay, and then lets the handler end
   * the game.
   */
  private void onPlayerEndedGame() {
    audioPlayer.stopBackgroundMusic();
    showBRTEndGameAd = true;
    BRTGameOverScene scene =
        (BRTGameOverScene) getFragmentManager().findFragmentByTag(SinglePlayerSceneEvent.SHOW_BRTGAMEOVER_SCENE);
    if (scene != null) {
      animationHelper.fadeOutViews(0, 0, tubeMap, glow, resultTextView, shadowTextWidget,
          scene.parentView);
    } else {
      animationHelper.fadeOutViews(0, 0, tubeMap, glow, resultTextView, shadowTextWidget);
    }

    gameSceneHandler.onPlayerEndedGame();
  }

  @Override
  public int getQuestionNumber() {
    return gameSceneHandler.getQuestionProgressNumber();
  }

  @Override
  public String getInbetweenRoundsText() {
    return gameSceneHandler.getInbetweenQuestionsText();
  }

  @Override
  public String getStartMotivationalText() {
    return gameSceneHandler.getMotivationalStartMessage();
  }

  /**
   * Confetti starts only when the handler reports that the high score was passed for the first
   * time; the two emitters are kept so that stopConfettiIfNeeded can stop them.
   */
  @Override
  public void showConfettiIfPassedHighScore() {
    if (gameSceneHandler.didPassHighScoreForFirstTime()) {
      confettiLeft =
          confettiManager.show(SinglePlayerGameScene.this, findViewById(R.id.confetti_left),
              ConfettiManager.Color.WHITE, 180);
      confettiRight =
          confettiManager.show(SinglePlayerGameScene.this, findViewById(R.id.confetti_right),
              ConfettiManager.Color.PURPLE, 240);
    }
  }

  @Override
  public void stopConfettiIfNeeded() {
    if (confettiLeft != null) {
      confettiLeft.stopEmitting();
    }
    if (confettiRight != null) {
      confettiRight.stopEmitting();
    }
  }

  /**
   * The timer text changes only when the countdown string changes, for example from "9" to "8",
   * while the progress bar takes every timeLeft value cast to int.
   */
  @Override
  public void onUpdateCountDown(long timeLeft, String countdown) {
    if (!currentCountDownString.equals(countdown)) {
      tvTimer.setText(countdown);
      currentCountDownString = countdown;
    }
    pbTimer.setProgress((int) timeLeft);
  }

  /**
   * Hides the loading fragment's view before switching, so the next-question scene does not appear
   * over it, and then shows the top widget.
   */
  private void animateTopWidgetSlideIn() {
    if (matchLoadingScene != null && matchLoadingScene.getView() != null) {
      matchLoadingScene.getView().setVisibility(View.INVISIBLE);
    }
    switchBetweenFragments(SinglePlayerSceneEvent.SHOW_NEXT_QUESTION_SCENE);
    widgetTop.setVisibility(View.VISIBLE);
  }

  /**
   * Loads the animation again on each call, attaches listeners through onAnimateLevelingUp, and
   * restarts it on the progress holder after clearing any animation that is still running.
   */
  @Override
  public void animateLevelingUp() {
    levelUpProgressAnim = AnimationUtils.loadAnimation(this, R.anim.sp_matchscene_leveling_up_progress_anim);
    if (levelUpProgressAnim != null) {
      onAnimateLevelingUp();
      levelUpProgressAnim.reset();
      progressWidgetHolder.clearAnimation();
      progressWidgetHolder.startAnimation(levelUpProgressAnim);
    }
  }

  /**
   * Starts the high-score text update and sets the listener that shifts the progress widgets when
   * the slide begins and resets the score color when it ends.
   */
  private void onAnimateLevelingUp(){
    updateHighScoreIfApplicable();
    levelUpProgressAnim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        audioPlayer.playEvent(AudioEvent.SWISH_SIDEWAYS);
        // Later runs copy widget i+1 into widget i for i from 0 to 4, so every round moves one
        // slot toward the start; the first run only reveals the names already in place.
        if (hasAnimateProgressForFirstTime) {
          for (int i = 0; i < 5; i++) {
            progressWidgets.get(i).initAs(progressWidgets.get(i + 1));
          }
        } else {
          for (int i = 0; i < 5; i++) {
            progressWidgets.get(i).changeVisibiltyForNamesAfterAnimation();
          }
          hasAnimateProgressForFirstTime = true;
        }
        // The last widget is then prepared from the widget at index 4 with the stored friend
        // names, so it shows the next upcoming round.
        progressWidgets.get(SIXTH_FOR_ANIMATION).setNextProgressWidgetReady(progressWidgets.get(FIFTH),
            friendNames, translationHandler);
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // At the end the XP text is animated back to white and the high-score marker on the widget
        // at index 3 fades out; the animator is tracked so it can be cancelled.
        Animator scoreAnimator = animationHelper.animateSinglePlayerScoreTextColor(xpScoreView,
            getResources().getColor(R.color.white));
        progressWidgets.get(FOURTH).fadeOutHighScoreIndicator();
        animationsTracker.trackAnimation(scoreAnimator);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  /**
   * Shows updateColor, as given, as the new high-score number, fading the old text out over 300
   * ms, replacing it and fading back in; nothing happens unless the handler reports the high score
   * was passed.
   */
  private void updateHighScoreIfApplicable(final int updateColor){
    if (gameSceneHandler.didPassHighScore()) {
      final String newHighScore = String.valueOf(updateColor);
      ViewPropertyAnimator viewPropertyAnimator =
          tvHighScore.animate().alpha(0.0f).setDuration(300);
      viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          tvHighScore.setText(newHighScore);
          tvHighScore.animate().alpha(1.0f).setDuration(300);
        }
      });
      arrayOfViewPropertyAnimator.add(viewPropertyAnimator);
    }
  }

  /**
   * Same fade as the overload, but the number is the question progress, minus one in tournament
   * mode; progress 7 shows 6 in a tournament and 7 otherwise.
   */
  private void updateHighScoreIfApplicable() {
    // Animate score value fading out
    if (gameSceneHandler.didPassHighScore()) {
      final String newHighScore =
          String.valueOf("SP_TOURNAMENT".equals(tournamentType) ?
              gameSceneHandler.getQuestionProgressNumber() - 1 :
              gameSceneHandler.getQuestionProgressNumber());
      ViewPropertyAnimator viewPropertyAnimator =
          tvHighScore.animate().alpha(0.0f).setDuration(300);
      viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          tvHighScore.setText(newHighScore);
          tvHighScore.animate().alpha(1.0f).setDuration(300);
        }
      });
      arrayOfViewPropertyAnimator.add(viewPropertyAnimator);
    }
  }

  /**
   * Fills the topic name and category, and the result text; in tournament mode after the last
   * question, the final translation key is used instead of the handler's result string.
   */
  private void setTopWidgetData(boolean isEndGame) {
    TopicUi topicUi = gameSceneHandler.getTopicUiData();
    topicName.setText(topicUi.name);
    topicCategory.setText(topicUi.category);
    // At the end of the game the glow is removed, the shadow text gets wrap-content layout, the
    // result view is shown and the topic texts are hidden; otherwise the glow is tinted with the
    // current tube-map color and faded in with the result view.
    if (isEndGame){
      glow.setVisibility(View.GONE);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      shadowTextWidget.setLayoutParams(params);
      resultTextView.setVisibility(View.VISIBLE);
      topicName.setVisibility(View.GONE);
      topicCategory.setVisibility(View.GONE);
    } else {
      glow.setVisibility(View.INVISIBLE);
      glow.setColorFilter(getColorFromCurrentTubeMapWidget());
      animationHelper.fadeInViews(200, 0, resultTextView, glow);
    }
    if ("SP_TOURNAMENT".equals(tournamentType) && isBRTCompleted()){
      shadowTextWidget.setText("[[single-player-endgame-sccene.thats-all-folks]]");
    } else {
      shadowTextWidget.setText(getResultText());
    }
    shadowTextWidget.setShadowColor(getColorFromCurrentTubeMapWidget());
    shadowTextWidget.animateIn(animationHelper);
  }

  /**
   * Outside tournament mode the result view and glow are faded out and the result view hidden; in
   * all modes the shadow text is cleared and the glow removed.
   */
  private void hideTopWidgetData() {
    if (!("SP_TOURNAMENT".equals(tournamentType))) {
      animationHelper.fadeOutViews(200, 0, resultTextView, glow);
      resultTextView.setVisibility(View.GONE);
    }
    shadowTextWidget.setText("");
    glow.setVisibility(View.GONE);

  }

  /**
   * In tournament mode it restores the in-game heads-up display after a revive or a game-over
   * screen: the widget sections come back, and the result text, shadow text and close button are
   * hidden.
   */
  private void setBRTHudAfterRevive(){
    if ("SP_TOURNAMENT".equals(tournamentType)){
      widgetTop.setVisibility(View.VISIBLE);
      score_section_of_top_widget.setVisibility(View.VISIBLE);
      tubeMap.setVisibility(View.VISIBLE);
      topSectionOfWidgetTop.setVisibility(View.VISIBLE);
      resultTextView.setVisibility(View.GONE);
      shadowTextWidget.setVisibility(View.GONE);
      closeBtn.setVisibility(View.GONE);
    }
  }

  /**
   * Requires an attached match scene; the high-score number passed on is question_progress minus
   * one in tournament mode, so at progress 5 it shows 4.
   */
  @Override
  public void startRound(int question_progress, long answer_time) {
    matchSceneAdapter.beginRound(question_progress, answer_time);
    updateCurrentScoreValue(question_progress);
    if ("SP_TOURNAMENT".equals(tournamentType)){
      updateHighScoreIfApplicable(question_progress - 1);
    } else {
      updateHighScoreIfApplicable(question_progress);
    }
  }

  /**
   * Makes the fragment container visible and clickable again.
   */
  @Override
  public void hideLoadingScene() {
    Log.d(LOGTAG, "hideLoadingScene");
    RelativeLayout container = (RelativeLayout) findViewById(R.id.fragment_container);
    container.setVisibility(View.VISIBLE);
    container.setClickable(true);
  }

  @Override
  public void showLoadingScene() {
    Log.d(LOGTAG, "showLoadingScene");
    switchBetweenFragments(SinglePlayerSceneEvent.SHOW_LOADING_SCENE);
  }

  /**
   * Failures inside the match scene's question display are logged and swallowed, so the game flow
   * continues.
   */
  @Override
  public void showQuestion(QuestionUi questionUi) {
    try {
      matchSceneAdapter.showQuestion(questionUi);
    } catch (Exception e) {
      Log.e(LOGTAG, "Error in the object", e);
    }
  }

  @Override
  public void showAnswers() {
    matchSceneAdapter.showAnswers();
  }

  @Override
  public void answerPeriodStarted() {
    matchSceneAdapter.answerPeriodStarted();
  }

  @Override
  public void answerPeriodEnded() {
    matchSceneAdapter.answerPeriodEnded();
  }

  /**
   * A high score of 0 is displayed as 1, while the progress widgets still receive the raw value 0.
   */
  @Override
  public void setPlayerHighScore(int highScore) {
    int displayedHighScore = highScore;
    if (highScore == 0) {
      displayedHighScore = 1;
    }
    tvHighScore.setText(String.valueOf(displayedHighScore));
    for (ProgressWidgetSinglePlayer player : progressWidgets) {
      player.setPlayerHighScore(highScore);
    }
  }

  /**
   * A correct answer updates the high score and counts toward answerCount; the answer button is
   * marked only when an index is given, and the XP increase is animated in green for a correct
   * answer and red for a wrong one.
   */
  @Override
  public void setPlayerResult(final boolean isCorrect, int xp, Integer answerIndex) {
    if (isCorrect) {
      updateHighScoreIfApplicable();
      answerCount++;
    }
    if (answerIndex != null) {
      matchSceneAdapter.setPlayerAnswerButtonResult(answerIndex,
          isCorrect ? AnswerButton.IndicatorStatus.CORRECT : AnswerButton.IndicatorStatus.WRONG);
    }
    int color = isCorrect ? getResources().getColor(R.color.green_primary)
        : getResources().getColor(R.color.red_primary);
    // Animate the increment of points
    Animator mAnimator = animationHelper.animateSinglePlayerScoreIncrease(xpScoreView, xp, color);
    animationsTracker.trackAnimation(mAnimator);
  }

  @Override
  public void showCorrectAnswer(int correctAnswerIndex) {
    matchSceneAdapter.showCorrectAnswer(correctAnswerIndex);
  }

  /**
   * Stores the quizzy URL for the tournament game-over scene, loads both pictures into the tube
   * map, and then slides the top widget in, which switches to the next-question scene.
   */
  @Override
  public void showStartGameScene(String playerUrl, String quizzyPhotoUrl) {
    quizzyUrl = quizzyPhotoUrl;
    loadProfilePictureInTubeMap(playerUrl, quizzyPhotoUrl);
    animateTopWidgetSlideIn();
  }

  /**
   * Only the quizzy URL is kept here; the avatar argument is not used, and the tube map animates
   * up straight into the match scene.
   */
  @Override
  public void StartBRTGameScene(String avatarUrl, String quizzyAvatarUrl) {
    quizzyUrl = quizzyAvatarUrl;
    continueToMatchScene(false);

  }

  @Override
  public void updateCurrentScoreValue(int finalCurrentScoreValue) {
    int color = getResources().getColor(R.color.white);
    Animator animator = animationHelper.animateSinglePlayerScoreIncrease(currentScoreText,
        finalCurrentScoreValue, color);
    animationsTracker.trackAnimation(animator);
  }

  @Override
  public void setRankings(List<RankingData> rankingsData) {
    if (wrongAnswerSceneAdapter != null) {
      wrongAnswerSceneAdapter.setRankingsData(rankingsData);
    }
  }

  @Override
  public void setTournamentRankings(List<TournamentRankingData> rankingsData) {
    if (brtGameOverSceneAdapter != null) {
      brtGameOverSceneAdapter.setTournamentRankingsData(rankingsData);
    }
  }

  /**
   * The streak text is shown only from question 2 on; for question 1 the layout is hidden, while
   * the score counter is updated in both cases.
   */
  @Override
  public void showMotivationalText() {
    int numberOnStreak = getQuestionNumber();
    updateCurrentScoreValue(numberOnStreak);
    if (numberOnStreak > 1) {
      motivationalTextLayout.setVisibility(View.VISIBLE);
      yourOnStreakNumber.setText(translationHandler.translate("[[single-player.your-on-score]]",
          new Object[]{numberOnStreak}));
    } else {
      motivationalTextLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The profile picture gets a random-color placeholder and the profile transformation; the quizzy
   * image gets a placeholder only.
   */
  @Override
  public void loadProfilePictureInTubeMap(String profile_url, String quizzy_url) {
    ProfilePictureTransformation profilePictureTransformation = new ProfilePictureTransformation(-1);
    picasso.load(profile_url)
        .placeholder(new RandomColorDrawable(getBaseContext()))
        .transform(profilePictureTransformation)
        .into(profilePicture);

    picasso.load(quizzy_url)
        .placeholder(new RandomColorDrawable(getBaseContext()))
        .into(quizzy);
  }

  @Override
  public void showNextQuestionSceneAndAnimateTubeMap(boolean hasWildcard) {
    animateTubeMapUp(hasWildcard ? SinglePlayerSceneEvent.SHOW_WILDCARD_SCENE
        : SinglePlayerSceneEvent.SHOW_NEXT_QUESTION_SCENE);
  }

  /**
   * In tournament mode this goes straight to the match scene, or to the game-over scene once all
   * tournament questions are done; in normal mode it shows the next-question scene.
   */
  @Override
  public void showNextQuestionScene() {
    animationHelper.fadeInViews(10, 0, progressWidgetHolder, profileLayout);
    animateLevelingUp();
    if ("SP_TOURNAMENT".equals(tournamentType)) {
      if (isBRTCompleted()) {
        switchBetweenFragments(SinglePlayerSceneEvent.SHOW_BRTGAMEOVER_SCENE);
      } else {
        switchBetweenFragments(SinglePlayerSceneEvent.SHOW_MATCH_SCENE);
      }
    } else {
      switchBetweenFragments(SinglePlayerSceneEvent.SHOW_NEXT_QUESTION_SCENE);
    }
  }

  @Override
  public void showWildcardScene() {
    animateLevelingUp();
    switchBetweenFragments(SinglePlayerSceneEvent.SHOW_WILDCARD_SCENE);
  }

  @Override
  public void showMileStoneScene() {
    animateLevelingUp();
    switchBetweenFragments(SinglePlayerSceneEvent.SHOW_MILESTONE_SCENE);
  }

  /**
   * The ad-button flag must be stored before the switch, because the wrong-answer fragment is
   * given it as an argument when created.
   */
  @Override
  public void showWrongAnswerScene(boolean shouldShowAds) {
    this.showRewardedAdsButton = shouldShowAds;
    switchBetweenFragments(SinglePlayerSceneEvent.SHOW_WRONG_ANSWER_SCENE);
    animateTubeMapDown(false);
  }

  @Override
  public void showBRTGameOverScene() {
    switchBetweenFragments(SinglePlayerSceneEvent.SHOW_BRTGAMEOVER_SCENE);
    showShadowTextWidget();
  }

  /**
   * Hides the fragment container and tube map, shows the shadow text and close button, and fills
   * the top widget in its end-game form.
   */
  private void showShadowTextWidget(){
    RelativeLayout container = (RelativeLayout) findViewById(R.id.fragment_container);
    container.setVisibility(View.INVISIBLE);
    shadowTextWidget.setVisibility(View.VISIBLE);
    closeBtn.setVisibility(View.VISIBLE);
    tubeMap.setVisibility(View.GONE);
    setTopWidgetData(true);
  }

  @Override
  public void animateOnExitingGame() {
    animateTubeMapDown(true);
  }

  /**
   * With onExitingGame true the game ends at once with no animation; otherwise the container is
   * hidden, the tube map moves down, and when the move ends the top widget is filled and the
   * wrong-answer scene is requested.
   */
  private void animateTubeMapDown(final boolean onExitingGame) {
    RelativeLayout container = (RelativeLayout) findViewById(R.id.fragment_container);
    container.setVisibility(View.INVISIBLE);
    if (!onExitingGame) {
      animationHelper.fadeInViews(10, 0, progressWidgetHolder, profileLayout);
      ViewPropertyAnimator animator =
          animationHelper.animateTubeMapDown(tubeMap, topSectionOfWidgetTop, getScaleForTubemap(),
              getTranslationForTubemap());

      animator.setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animator) {
          shadowTextWidget.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
          setTopWidgetData(false);
          if (onExitingGame) {
            onPlayerEndedGame();
          } else {
            switchBetweenFragments(SinglePlayerSceneEvent.SHOW_WRONG_ANSWER_SCENE);
          }
        }
      });
      arrayOfViewPropertyAnimator.add(animator);
    } else {
      onPlayerEndedGame();
    }
  }

  @Override
  public void showEndGameScene() {
    switchBetweenFragments(SinglePlayerSceneEvent.SHOW_ENDGAME_SCENE);
  }

  /**
   * Both answers show loading first; Yes retries the request of the given type, and No ends the
   * game and uses the superclass back handling to leave.
   */
  @Override
  public void showRetryRequestDialog(final RetryDialog.RequestType type) {
    retryRequestDialog = RetryDialog.build();
    router.showSolvoTecDialog(retryRequestDialog.setListener(new RetryDialog.Listener() {
      @Override
      public void onYes() {
        switchBetweenFragments(SinglePlayerSceneEvent.SHOW_LOADING_SCENE);
        gameSceneHandler.retryDialogRequest(type);
      }
      @Override
      public void onNo() {
        switchBetweenFragments(SinglePlayerSceneEvent.SHOW_LOADING_SCENE);
        SinglePlayerGameScene.this.onPlayerEndedGame();
        SinglePlayerGameScene.super.onBackPressed();
      }
    }));
  }

  @Override
  public void showRetryShuffleRequestDialog() {
    retryShuffleDialog = RetryShuffleDialog.build();
    router.showSolvoTecDialog(retryShuffleDialog.setListener(new RetryShuffleDialog.Listener() {
      @Override
      public void onYes() {
        gameSceneHandler.onShuffleRetry();
      }
      @Override
      public void onNo() {
        //do nothing
      }
    }));

  }

  @Override
  public void showMatchErrorScene() {
    switchBetweenFragments(SinglePlayerSceneEvent.SHOW_ERROR_SCENE);
  }

  @Override
  public void closeSceneBeforeMatchBegan() {
    audioPlayer.stopBackgroundMusic();
    finish();
  }

  /**
   * Each follower whose score equals a widget's round number is given to the first matching widget
   * in list order; a follower matching none is skipped, and followers with the same score all go
   * to the same widget.
   */
  @Override
  public void showFriendNames(List<FollowerScore> friendNames) {
    this.friendNames = friendNames;
    int fifthRound = progressWidgets.get(0).roundNumber;
    int fourthRound = progressWidgets.get(1).roundNumber;
    int thirdRound = progressWidgets.get(2).roundNumber;
    int secondRound = progressWidgets.get(3).roundNumber;
    int firstRound = progressWidgets.get(4).roundNumber;
    int scoreRound = progressWidgets.get(5).roundNumber;
    for (FollowerScore follower : friendNames) {
      if (follower.score == fifthRound) {
        progressWidgets.get(0).initFriendTextWithData(follower, translationHandler);
      } else if (follower.score == fourthRound) {
        progressWidgets.get(1).initFriendTextWithData(follower, translationHandler);
      } else if (follower.score == thirdRound) {
        progressWidgets.get(2).initFriendTextWithData(follower, translationHandler);
      } else if (follower.score == secondRound) {
        progressWidgets.get(3).initFriendTextWithData(follower, translationHandler);
      } else if (follower.score == firstRound) {
        progressWidgets.get(4).initFriendTextWithData(follower, translationHandler);
      } else if (follower.score == scoreRound) {
        progressWidgets.get(5).initFriendTextWithData(follower, translationHandler);
      }
    }
  }

  /**
   * MoPub gets the back press first; during the end-game scene the activity goes back normally,
   * otherwise the handler is asked to cancel, and with no handler nothing else happens.
   */
  @Override
  public void onBackPressed() {
    MoPub.onBackPressed(this);
    if (isOnGameEndedScene) {
      super.onBackPressed();
    } else if (gameSceneHandler != null) {
      onMatchUserWant2Cancel();
    }
  }

  @Override
  public void prepareMatchScene() {
    if (gameSceneHandler != null) {
      gameSceneHandler.onMatchScenePrepared();
    }
  }

  /**
   * Showing sets the MoPub wrapper on the recycler and refreshes it if loadAds has stored a
   * handler; hiding clears its ads and removes the adapter.
   */
  private void showNativeAds(boolean shouldShow) {

    if (recyclerView == null) {
      return;
    }

    if (shouldShow) {
      recyclerView.setAdapter(moPubRecyclerAdapter);
      if (_pAdHandler != null)
        moPubRecyclerAdapter.refreshAds(_pAdHandler.getAdUnitID());
    } else {
      moPubRecyclerAdapter.clearAds();
      recyclerView.setAdapter(null);
    }
  }

  private void hideProgressHolderAndProfileLayout() {
    progressWidgetHolder.setVisibility(View.GONE);
    profileLayout.setVisibility(View.GONE);
    motivationalTextLayout.setVisibility(View.GONE);
  }

  /**
   * Every switch first hides native ads and clears the tournament game-over flag; only the loading
   * and next-question cases turn ads back on, and only the game-over case sets the flag again.
   */
  private void switchBetweenFragments(String event) {
    // The event string doubles as the fragment tag, so a scene already in the fragment manager is
    // found and reused instead of recreated.
    Fragment fragment = getFragmentManager().findFragmentByTag(event);
    showNativeAds(false);
    isBRTScene = false;

    if (fragment == null) {
      switch (event) {
        case SinglePlayerSceneEvent.SHOW_LOADING_SCENE:
          showNativeAds(true);
          matchLoadingScene = new MatchLoadingScene();
          matchLoadingScene.showWhiteRing(true);
          fragment = matchLoadingScene;
          break;
        case SinglePlayerSceneEvent.SHOW_NEXT_QUESTION_SCENE:
          showNativeAds(true);
          fragment = new NextQuestionScene();
          // Mystery boxes are offered on this scene only after a completed pack.
          if (lastPackCompleted){
            gameSceneHandler.showMisteryBoxes(isBRT(), MB_SOURCE_TYPE.PACK_COMPLETED);
          }
          break;
        case SinglePlayerSceneEvent.SHOW_MATCH_SCENE:
          hideProgressHolderAndProfileLayout();
          setBRTHudAfterRevive();
          // From the match scene on, the game is no longer retained, so a recreated activity
          // cannot resume it.
          singlePlayerGameLifecycleManager.stopRetainingSinglePlayerGame();
          fragment = new SinglePlayerMatchScene();
          fragment.setArguments(getBundle());
          break;
        case SinglePlayerSceneEvent.SHOW_WILDCARD_SCENE:
          fragment = new WildcardScene();
          break;
        case SinglePlayerSceneEvent.SHOW_MILESTONE_SCENE:
          hideProgressHolderAndProfileLayout();
          setBRTHudAfterRevive();
          fragment = new MilestoneScene();
          Bundle argKeys = new Bundle();
          argKeys.putInt("ARG_XP_PACK_COMPLETION", xpPackCompletion);
          argKeys.putInt("ARG_XP_PACK_NUMBER", currentPack);
          fragment.setArguments(argKeys);
          ((MilestoneScene) fragment).setStoreProducts(storeProducts);
          // Integer division of answers by pack size: 23 answers with packs of 10 gives position
          // 2; a pack size of 0 would throw ArithmeticException.
          int pos = answerCount / gameSceneHandler.getPackSize();
          OfferResponseEvent offerResponseEvent =
              new OfferResponseEvent().setCurrentScene("MILESTONE")
                  .setCurrentStreak(Integer.toString(getQuestionNumber() - 1))
                  .setPos(Integer.toString(pos))
                  .setXpSource(Integer.toString(xpPackCompletion));
          analyticsManager.trackEvent(EventNames.MILESTONE_UPSELL, offerResponseEvent);
          gameSceneHandler.showMisteryBoxes(isBRT(), MB_SOURCE_TYPE.PACK_COMPLETED);
          break;
        case SinglePlayerSceneEvent.SHOW_ENDGAME_SCENE:
          gameEndedScene = new SinglePlayerGameEndedScene();
          fragment = gameEndedScene;
          Bundle argKeys2 = new Bundle();
          argKeys2.putLong("ARG_CUMULATIVE_XP", gameSceneHandler.getULP().cumulativeXp);
          argKeys2.putLong("ARG_NEXTLEVEL_XP", gameSceneHandler.getULP().nextLevelXp);
          argKeys2.putLong("ARG_UNIFIED_LEVEL", gameSceneHandler.getULP().unifiedLevel);
          // Pass all match data to single player game ended scene
          argKeys2.putParcelable("ARG_MATCH_DATA_KEY", gameSceneHandler.getGameResult());
          fragment.setArguments(argKeys2);
          // Tracked score animations are cancelled so none keep running behind the end-game scene.
          animationsTracker.cancelAllAnimations();
          isOnGameEndedScene = true;
          gameSceneHandler.showMisteryBoxes(isBRT(), MB_SOURCE_TYPE.END_GAME);
          break;
        case SinglePlayerSceneEvent.SHOW_WRONG_ANSWER_SCENE:
          fragment = new WrongAnswerScene();
          Bundle rewardedAdData = new Bundle();
          rewardedAdData.putBoolean("show rewarded ad button", showRewardedAdsButton);
          fragment.setArguments(rewardedAdData);
          break;
        case SinglePlayerSceneEvent.SHOW_BRTGAMEOVER_SCENE:
          isBRTScene = true;
          // The game-over arguments are added to the intent-extras bundle, so they sit alongside
          // the launch extras.
          Bundle brtGameOver = getBundle();
          brtGameOver.putLong("ARG_TOTAL_TIME_KEY", totalTime);
          brtGameOver.putInt("ARG_FINAL_SCORE", answerCount);
          // The completion flag is read at the moment the scene is built, from the question number
          // compared with the tournament question count.
          brtGameOver.putBoolean("ARG_IS_COMPLETED", isBRTCompleted());
          brtGameOver.putString(BundleKeys.ARG_QUIZZY_URL, quizzyUrl);
          fragment = new BRTGameOverScene();
          fragment.setArguments(brtGameOver);
          gameSceneHandler.showMisteryBoxes(isBRT(), MB_SOURCE_TYPE.END_GAME);
          break;
        case SinglePlayerSceneEvent.SHOW_ERROR_SCENE:
          fragment = new MatchErrorScene();
          break;
      }
    } else {
      // When playing BRT, the existing match scene is restarted instead of being replaced
      if ("SP_TOURNAMENT".equals(tournamentType)  && event == SinglePlayerSceneEvent.SHOW_MATCH_SCENE) {
        hideProgressHolderAndProfileLayout();
        ((SinglePlayerMatchScene) fragment).restartFragment();
        return;
      }
    }

    // Replacing with the event as tag keeps later lookups working; commitAllowingStateLoss lets
    // the switch go through after the state has been saved, and an IllegalStateException, which
    // the fragment manager throws in states such as after destruction, is logged instead of
    // crashing.
    try{
    getFragmentManager().beginTransaction()
        .setCustomAnimations(R.animator.fragment_fade_in, R.animator.fragment_fade_out)
        .replace(R.id.fragment_container, fragment, event)
        .commitAllowingStateLoss();
    } catch (IllegalStateException e){
      Log.e(LOGTAG, "Trying to switch single player game fragments in an illegal state", e);
    }
  }

  /**
   * The tournament counts as expired once its remaining time, looked up by the topic slug, is zero
   * or negative.
   */
  @Override
  public boolean isTournamentExpired() {
    long timeRemaining = tournamentManager.getTimeRemainingInMillisFromSlug(gameSceneHandler.getTopicUiData().slug);
    return timeRemaining <=0;
  }

  /**
   * Each call creates a new popup bound to tournamentExpiredHandler, and the field keeps the
   * latest one so that onDestroy can remove its listeners.
   */
  @Override
  public void showTournamentExpiredPopup() {
    tournamentExpiredPopup = new TournamentExpiredPopup(popupNotificationsLayer.getPopupNotificationsListHandler(), tournamentExpiredHandler);
    popupNotificationsLayer.showNotificationCard(tournamentExpiredPopup);
  }

  /**
   * The level drop-down is filled and animated only when the next-level XP is positive; otherwise
   * nothing is shown.
   */
  @Override
  public void showULP(BRTWrongAnswerResponse response) {
    long unifiedLevel = response.gameEndedStatus.ulp.unifiedLevel;
    long cumulativeXp = response.gameEndedStatus.ulp.cumulativeXp;
    long nextLevelXp = response.gameEndedStatus.ulp.nextLevelXp;
    if (nextLevelXp > 0) {
      dropDown.set(unifiedLevel, cumulativeXp, nextLevelXp);
      dropDown.playDropDownAnimation();
    }
  }

  @Override
  public void showULP(WrongAnswerResponse response) {
    long unifiedLevel = response.gameEndedStatus.ulp.unifiedLevel;
    long cumulativeXp = response.gameEndedStatus.ulp.cumulativeXp;
    long nextLevelXp = response.gameEndedStatus.ulp.nextLevelXp;
    if (nextLevelXp > 0) {
      dropDown.set(unifiedLevel, cumulativeXp, nextLevelXp);
      dropDown.playDropDownAnimation();
    }
  }

  /**
   * Buff info can only be shown while a loading scene exists; a null buff is ignored.
   */
  @Override
  public void showEquippedBuff(EquippedQuizzyAndBuff quizzyAndBuff) {
    if (matchLoadingScene != null && quizzyAndBuff != null) {
      matchLoadingScene.showEquippedBuffInfo(quizzyAndBuff);
    }
  }

  /**
   * True once the question number passes the tournament question count; with 20 questions,
   * question number 21 counts as completed.
   */
  private boolean isBRTCompleted(){
    return getQuestionNumber() > gameSceneHandler.getBRTQuestionsCount();
  }

  @Override
  public void onMatchUserWant2Cancel() {
    gameSceneHandler.onPlayerRequestingCancel();
  }

  @Override
  public void userWantstocancleGame() {
    onMatchUserWant2Cancel();
  }

  @Override
  public void onAddMatch(SinglePlayerMatchSceneAdapter matchSceneAdapter) {
    this.matchSceneAdapter = matchSceneAdapter;
  }

  @Override
  public void onRemoveMatch() {
    this.matchSceneAdapter = null;
  }

  /**
   * Only adds to the tournament total time; the two-argument overload is the one that passes the
   * answer on to the handler.
   */
  @Override
  public void onPlayerAnswered(long questionDuration) {
    totalTime += questionDuration;
  }

  @Override
  public void onPlayerAnswered(long questionDuration, int answerButtonIndex) {
    if (gameSceneHandler != null) {
      gameSceneHandler.onPlayerAnswered(questionDuration, answerButtonIndex);
    }
  }

  /**
   * These queries return defaults when there is no handler: false, 0, null, "en" and false, and
   * the correct-answer id falls back to an empty string.
   */
  @Override
  public boolean isConsumablesAvailable() {
    return gameSceneHandler != null && gameSceneHandler.isConsumablesAvailable();
  }

  @Override
  public int getGemsOwned() {
    return (gameSceneHandler != null) ? gameSceneHandler.getGemsOwned() : 0;
  }

  @Override
  public ConsumableConfig getFiftyFiftyConsumableData() {
    return (gameSceneHandler != null) ? gameSceneHandler.getFiftyFiftyConsumableData() : null;
  }

  @Override
  public ConsumableConfig getTwoChoiceConsumableData() {
    return (gameSceneHandler != null) ? gameSceneHandler.getTwoChoiceConsumableData() : null;
  }

  @Override
  public ConsumableConfig getRightAnswerConsumableData() {
    return (gameSceneHandler != null) ? gameSceneHandler.getRightAnswerConsumableData() : null;
  }

  @Override
  public void onConsumableWidgetClicked(String consumableName, long forkName) {
    if (gameSceneHandler != null) {
      gameSceneHandler.onConsumableWidgetClicked(consumableName, forkName);
    }
  }

  @Override
  public String getCorrectAnswerId() {
    return (gameSceneHandler != null) ? gameSceneHandler.getCorrectAnswerId() : "";
  }

  @Override
  public String getLocale() {
    return (gameSceneHandler != null) ? gameSceneHandler.getLocale() : "en";
  }

  @Override
  public boolean isAutoPlayEnabled() {
    return (gameSceneHandler != null) && gameSceneHandler.isAutoPlayEnabled();
  }

  private void showFragmentContainer() {
    RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.fragment_container);
    if (relativeLayout != null) {
      relativeLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Raises the tube map and, when the animation ends, opens either the wildcard scene or the match
   * scene.
   */
  @Override
  public void continueToMatchScene(boolean hasWildcard) {
    animateTubeMapUp(hasWildcard ? SinglePlayerSceneEvent.SHOW_WILDCARD_SCENE
        : SinglePlayerSceneEvent.SHOW_MATCH_SCENE);
  }

  /**
   * When the animation starts the top widget data is hidden; when it ends the level-up runs, the
   * shadow text is hidden, the scene is switched and the tournament heads-up display is restored.
   */
  private void animateTubeMapUp(final String event) {
    animationHelper.fadeInViews(10, 0, progressWidgetHolder, profileLayout);
    ViewPropertyAnimator animator =
        animationHelper.animateTubeMapUp(tubeMap, topSectionOfWidgetTop);

    animator.setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        hideTopWidgetData();
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        animateLevelingUp();
        shadowTextWidget.setVisibility(View.GONE);
        switchBetweenFragments(event);
        setBRTHudAfterRevive();
      }
    });
    arrayOfViewPropertyAnimator.add(animator);
  }

  /**
   * Reads a float resource through TypedValue, because the value is a plain float rather than a
   * dimension.
   */
  private float getScaleForTubemap() {
    TypedValue typedValue = new TypedValue();
    getResources().getValue(R.dimen.tubemap_anim_scale, typedValue, true);
    return typedValue.getFloat();
  }

  /**
   * Result is the wrong-answer top margin in pixels multiplied by the float factor from resources.
   */
  private float getTranslationForTubemap() {
    TypedValue typedValue = new TypedValue();
    getResources().getValue(R.dimen.tubemap_translation, typedValue, true);
    return getResources().getDimension(R.dimen.results_text_wrong_answer_margin_top)
        * typedValue.getFloat();
  }

  @Override
  public void continueToMatchSceneWithoutAnimatingTubemap() {
    switchBetweenFragments(SinglePlayerSceneEvent.SHOW_MATCH_SCENE);
  }

  /**
   * Tournament mode: a completed pack stores the XP and pack number and, on the UI thread, opens
   * the milestone scene, or the game-over scene if no questions remain; an incomplete pack shows
   * the retry dialog.
   */
  @Override
  public void setPackCompleted(final boolean isPackCompleted, int xpPackCompletion,
      int currentPack) {
    if ("SP_TOURNAMENT".equals(tournamentType)){
      if (isPackCompleted) {
        this.xpPackCompletion = xpPackCompletion;
        this.currentPack = currentPack;
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (isBRTCompleted()) {
              switchBetweenFragments(SinglePlayerSceneEvent.SHOW_BRTGAMEOVER_SCENE);
              showShadowTextWidget();
            } else {
              switchBetweenFragments(SinglePlayerSceneEvent.SHOW_MILESTONE_SCENE);
            }
          }
        });
      } else {
        showRetryPackCompletedDialog();
      }
    } else {
      // Normal mode acts only if the previous pack was incomplete: completing it now opens the
      // match scene, and failing again shows the retry dialog; if the previous pack was complete
      // nothing is switched here.
      if (!lastPackCompleted && isPackCompleted) {
        switchBetweenFragments(SinglePlayerSceneEvent.SHOW_MATCH_SCENE);
      } else if (!lastPackCompleted && !isPackCompleted) {
        showRetryPackCompletedDialog();
      }
    }
    lastPackCompleted = isPackCompleted;
  }

  @Override
  public void updateWildcards() {
    // Requires an attached wildcard scene; getWildcardData also resets the timer display.
    wildcardSceneAdapter.updateWildcards(getWildcardData());
  }

  @Override
  public void flipOnly() {
    if (wildcardSceneAdapter != null) {
      wildcardSceneAdapter.flipOnly();
    }
  }

  @Override
  public void stopWildCardAnimation() {
    wildcardSceneAdapter.stopWildCardAnimation();
  }

  @Override
  public int getNumberOfGemsOwned() {
    return gameSceneHandler.getNumberOfGemsOwned();
  }

  @Override
  public void addBRTGameOverScene(BRTGameOverSceneAdapter brtGameOverSceneAdapter) {
    this.brtGameOverSceneAdapter = brtGameOverSceneAdapter;
    showFragmentContainer();
  }

  @Override
  public void removeBRTGameOverScene() {
    this.brtGameOverSceneAdapter = null;
  }

  @Override
  public String getResultText(){
    return gameSceneHandler.getResultString();
  }

  /**
   * Posted to the UI thread so the handler can report loading progress from any thread; progress
   * is dropped while no loading scene exists.
   */
  @Override
  public void addToLoadingQuestionProgress() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (matchLoadingScene != null) {
          matchLoadingScene.onStateChange(getQuestionLoadedEvent());
        }
      }
    });
  }

  /**
   * Builds a loading-questions event that asks for the progress bar and carries the handler's
   * current loading progress.
   */
  private PreMatchEvent getQuestionLoadedEvent() {
    PreMatchEvent preMatchEvent = PreMatchEvent.LOADING_QUESTIONS;
    PreMatchEvent.Data data = new PreMatchEvent.Data();
    data.shouldShowProgressbar = true;
    data.questionProgress = gameSceneHandler.getQuestionsLoadingProgress();
    preMatchEvent.addData(data);
    return preMatchEvent;
  }

  @Override
  public void onAddGameEndedScene() {
    showFragmentContainer();
  }

  /**
   * Removes the container's below rule so the fragment can lie under the top widget, moves the
   * end-game tube map, then crossfades from the in-game widget to the end-game widget, and only
   * after that tells the end-game scene to show its result data.
   */
  @Override
  public void setCrossfade() {
    RelativeLayout rl = (RelativeLayout) findViewById(R.id.fragment_container);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl.getLayoutParams();
    params.addRule(RelativeLayout.BELOW, 0); // remove layout below constraint
    rl.setLayoutParams(params);
    final RelativeLayout topWidgetInGame = (RelativeLayout) findViewById(R.id.game_widget_top);
    final RelativeLayout topWidgetInEndGame = (RelativeLayout) findViewById(R.id.end_game_top_widget);
    RelativeLayout endGameWidgetTubeMap = (RelativeLayout) topWidgetInEndGame.findViewById(R.id.tubeMap);
    ViewPropertyAnimator animator = animationHelper.animateTubeMapBeforeCrossfade(endGameWidgetTubeMap, getScaleForTubemap(), getTranslationForTubemap());
    animator.setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animator) {
        ViewPropertyAnimator crossfadeAnimator = animationHelper.crossfade(topWidgetInGame, topWidgetInEndGame);
        crossfadeAnimator.setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            if (gameEndedScene != null){
              gameEndedScene.showGameResultData();
            }
          }
        });
        arrayOfViewPropertyAnimator.add(crossfadeAnimator);
      }
    });
    arrayOfViewPropertyAnimator.add(animator);
  }

  @Override
  public void onMatchLoadingAdapterReady(MatchLoadingAdapter matchLoadingAdapter) {
    // no-op
  }

  /**
   * Passes translation keys for the title and message, not translated text.
   */
  @Override
  public void onErrorSceneReady(MatchErrorAdapter matchErrorAdapter) {
    matchErrorAdapter.setError("[[generic.error-message-oops]]",
        "[[single-player-game.error-creating-game-msg]]", true);
  }

  /**
   * Without a handler the click does nothing; otherwise game creation is retried and loading is
   * shown.
   */
  @Override
  public void onTryAgainClicked() {
    if (gameSceneHandler != null) {
      gameSceneHandler.retryCreateGameOnError();
      switchBetweenFragments(SinglePlayerSceneEvent.SHOW_LOADING_SCENE);
    }
  }

  @Override
  public void onCloseClick() {
    finish();
  }

  @Override
  public void animateGemsFromInventoryToShuffle(int inventory) {
    wildcardSceneAdapter.animateGems(inventory);
  }

  @Override
  public void animateGemsFromInventoryToContinue(int inventory) {
    wrongAnswerSceneAdapter.animateGems(inventory);
  }

  @Override
  public void updateInventoryInWildCardScene(int inventory) {
    wildcardSceneAdapter.updateInventoryWithoutAnimation(inventory);
  }

  /**
   * Uses the widget at index 2 while the question progress is 2, and index 3 for every other
   * progress.
   */
  @Override
  public int getColorFromCurrentTubeMapWidget() {
    int index = (gameSceneHandler.getQuestionProgressNumber() - 1) == 1 ? 2 : 3;
    return progressWidgets.get(index).getColor();
  }

  /**
   * A rewarded ad counts as available only when the stored flag is set and the handler says the ad
   * is ready; with no handler it is false.
   */
  @Override
  public boolean isRewardedAdAvailable() {
    boolean adAvailable = isRewardedAdAvailable;
    if (gameSceneHandler != null) {
      return (adAvailable && gameSceneHandler.isRewardedAdReady());
    } else {
      return false;
    }
  }

  @Override
  public void getGlobalLeaderBoard() {
    if (gameSceneHandler != null){
      gameSceneHandler.getGlobalLeaderBoard();
    }
  }

  // -----------------------------------------------------------------------------------------------
  public class NativeAdAdapter extends RecyclerView.Adapter<NativeAdAdapter.NativeAdViewHolder> {

    private List<DummyNativeAd> nativeAdList;

    public NativeAdAdapter(List<DummyNativeAd> nativeAdList) {
      this.nativeAdList = nativeAdList;
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
      public TextView title, description;

      public NativeAdViewHolder(View view) {
        super(view);
      }
    }

    @Override
    public NativeAdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty, parent, false);

      return new NativeAdViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NativeAdViewHolder holder, int position) {
      DummyNativeAd nativeAd = nativeAdList.get(position);
    }

    @Override
    public int getItemCount() {
      return nativeAdList.size();
    }

    /**
     * Empties the shared list, which is the same list object as dummyNativeAdList.
     */
    public void clearAllViews() {
      nativeAdList.clear();
    }
  }

  // -----------------------------------------------------------------------------------------------
  public class DummyNativeAd {
    private String title;
    private String description;

    public DummyNativeAd() {
    }

    public DummyNativeAd(String title, String description, String year) {
      this.title = title;
      this.description = description;
    }

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getDescription() {
      return description;
    }

    public void setDescription(String description) {
      this.description = description;
    }
  }

  /**
   * The interstitial is shown only when it is ready and either the game is not a tournament or the
   * player ended the game; the real finish then runs from the ad callback, and in every other case
   * it runs at once.
   */
  @Override
  public void finish() {
    if (adIsReady()) {
      if(!("SP_TOURNAMENT".equals(tournamentType))|| showBRTEndGameAd) {
      showLoadedAd(new InterstitialAdPresenter.Callback() {
        @Override
        public void complete() {
          SinglePlayerGameScene.super.finish();
        }
      });
    } else {
      super.finish();
    }
    } else {
      super.finish();
    }
  }

  /**
   * Tells showMisteryBoxes whether it was triggered by a completed pack or by the end of the game.
   */
  public enum MB_SOURCE_TYPE {
    PACK_COMPLETED, END_GAME
  }

  @Override
  public void showSolvoTecDialog(AbstractSolvoTecDialog dialog) {
    router.showSolvoTecDialog(dialog);
  }

  @Override
  public void showPopupNotification(PopupNotification<? extends RecyclerView.ViewHolder> popupNotification) {
    popupNotificationsLayerAdapter.showCard(popupNotification);
  }

  @Override
  public void removePopupNotification(PopupNotification<? extends RecyclerView.ViewHolder> popupNotification) {
    popupNotificationsLayerAdapter.popupNotificationsLayer.getPopupNotificationsListHandler()
        .removeCard(popupNotification);
  }

  /**
   * The given handler is not used; the interstitial is loaded through the advertisement manager
   * for the single-player end-game placement.
   */
  @Override
  public void loadAdUsingHandler(AdHandler adHandler) throws Exception {
    advertisementManager.advertising.load("interstitial", "SP_END_GAME", null);
  }

  /**
   * Returns false once onDestroy has cleared the advertisement manager, so a later finish skips
   * the ad.
   */
  @Override
  public boolean adIsReady() {
    return advertisementManager != null &&
        advertisementManager.isAdReady("interstitial", "SP_END_GAME", null);
  }

  /**
   * The callback is registered before show, so the manager can call it when the ad closes.
   */
  @Override
  public void showLoadedAd(@NotNull InterstitialAdPresenter.Callback noop) {
    advertisementManager.setInterstitialCallback(noop);
    advertisementManager.advertising.show("interstitial", "SP_END_GAME", null);
  }

  /**
   * Both top and bottom banner views are destroyed; onDestroy calls this even when onCreate
   * already did so because ad removal was purchased.
   */
  private void destroyMoPubAdBannerView() {
    new MoPubBannerAdViewDestroyer(getTopBannerView()).destroyBanner();
    new MoPubBannerAdViewDestroyer(getBottomBannerView()).destroyBanner();
  }

  @Nullable
  @Override
  public MoPubView getTopBannerView() {
    return (MoPubView) findViewById(R.id.ad_view_top);
  }

  @Nullable
  @Override
  public MoPubView getBottomBannerView() {
    return (MoPubView) findViewById(R.id.ad_view_bottom);
  }

  @Override
  public void debugMode(boolean showDebugInterFace) {
    // No-op in current scene
  }

  /**
   * Requires the controller created in onCreate when a handler existed; onDestroy clears it.
   */
  @Override
  public void setBannerAutoRefreshEnabled(boolean enabled) {
    bannerAutoRefreshController.setAutoRefreshEnabled(enabled);
  }

  @Override
  public void setTimeWaitedForChallengeOpponent(long time) {
    // No-Op for Single Player Game Scene
  }

  @Override
  public void onStartGameClick() {
    // No-Op for Single Player Game Scene
  }

  @Override
  public void enableWrongAnswerSceneButtonsAfterAdFailure() {
    if (wrongAnswerSceneAdapter != null) {
      wrongAnswerSceneAdapter.enableButtonsAfterAdFailure();
    }
  }

  @Override
  public void onBuyProduct(String productId, ProductType type) {
    if (gameSceneHandler != null) {
      gameSceneHandler.onBuyProduct(productId, type);
    }
  }

  @Override
  public Context getActivityContext() {
    return this;
  }

  /**
   * The null check adds nothing beyond the string comparison, which already returns false for
   * null.
   */
  public boolean isBRT(){
    return tournamentType != null && "SP_TOURNAMENT".equals(tournamentType);
  }

  /**
   * Releases drawable callbacks and removes child views recursively.
   */
  private void unbindDrawables(View view) {
    try {
      if(view.getBackground() != null ) {
        view.getBackground().setCallback(null);
      }
      // Adapter views are skipped because AdapterView.removeAllViews throws
      // UnsupportedOperationException; other groups are cleared depth-first after their children
      // are released.
      if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
          unbindDrawables(((ViewGroup) view).getChildAt(i));
        }
        ((ViewGroup) view).removeAllViews();
      }
    } catch (Exception e) {
      // Errors while unbinding are logged and ignored, so teardown carries on.
      Log.e(LOGTAG, "ERROR:"+e);
    }
  }
}
