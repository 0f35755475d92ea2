/*
 * Hosts the end-of-game screen as a full-screen fragment whose vertical pager moves between three
 * child pages: results, details and questions. setupView reads the arguments and wires the close
 * button and the pager, but the child pages exist only after setGameDataReady builds them, marks
 * results as the active page and installs the pager adapter. The GameEndedSceneAdapter callbacks
 * from sceneHandler mostly forward to the results page and assume that call has already happened.
 * On each page change all three children are told which one is selected. Interstitial ads and
 * immersive system UI are handled alongside the fragment lifecycle.
 */
package com.solvotec.ui.endgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.ui.R;
import com.solvotec.ui.ads.AdFactoryProvider;
import com.solvotec.ui.ads.AdHandler;
import com.solvotec.ui.ads.InterstitialAd;
import com.solvotec.ui.ads.InterstitialAdPresenter;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.loading.LoadingScene;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.game.entity.QuestionUi;
import com.solvotec.ui.play.fullscreen.FullScreenFragment;
import com.solvotec.ui.play.fullscreen.FullScreenSceneWrapper;
import com.solvotec.ui.quests.QuestData;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.widget.score.Score;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GameEndedScene extends FullScreenFragment implements
        View.OnClickListener, GameEndedSceneAdapter, IRoutable {

    public static final String ARG_GAME_ID_KEY = "ARG_GAME_ID_KEY";
    public static final String ARG_IMMERSIVE_MODE = "ARG_IMMERSIVE_MODE";
    public static final String ARG_GAME_BUNDLE = "ARG_GAME_BUNDLE";
    public static final String ARG_REMATCH_SCENE_WAS_SHOWN = "rematch scene was shown";
    public static final String ARG_SHOW_END_GAME_CHAT = "show end game chat";
    public static final String ARG_IS_TOURNAMENT = "show tournament game";
    public static final String ARG_SHOW_TOURNAMENT_RESULT_SCENE = "show tournament result scene";
    public static final String ARG_AD_WAS_DISPLAYED_IN_REMATCH_SCENE = "ad was displayed in previous scene";
    public static final String CHILD_FRAGMENTS_COUNT_TAG = "child fragments count";
    public static String ARG_IS_QUICK_PLAY = "ARG_IS_QUICK_PLAY";

    /**
     * Tag set on the close button in setupView; onClick checks the clicked view's tag against it
     * to recognise a close.
     */
    private static final String TAG_CLOSE = "close";

    @Inject GameEndedSceneHandler sceneHandler;
    @Inject AudioPlayer audioPlayer;
    @Inject AdvertisementManager advertisementManager;

    /**
     * The three child pages below stay null until createFragments runs from setGameDataReady, so
     * delegating methods called before then throw NullPointerException.
     */
    private GameResultsSceneAdapterFragment gameResultsScene;
    private GameDetailsScene gameDetailsScene;
    private GameQuestionsScene gameQuestionsScene;
    private View loadingWidget;
    private LoadingScene loadingScene;
    private boolean immersiveMode;
    private boolean showEndGameChat;
    private GameData gameData;

    private VerticalViewPager verticalViewPager;
    private View closeButton;

    @Nullable
    private InterstitialAd interstitialAd;
    /**
     * Kept from onAttach and never cleared here, so toggleImmersive can still reach the window
     * during onDetach after super.onDetach has run.
     */
    private Activity activity;

    @Inject
    AdFactoryProvider adFactoryProvider;
    private GameData gameDateForRank;

    public GameEndedScene() {
        super(R.layout.scene_end_game);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(View v) {
        Bundle arguments = getArguments();
        immersiveMode = arguments.getBoolean(ARG_IMMERSIVE_MODE, false);
        // The gameData read from the arguments here is replaced when setGameDataReady delivers its
        // own copy.
        gameData = arguments.getParcelable("ARG_MATCH_DATA_KEY");

        initLoadingWidget(v);
        closeButton = v.findViewById(R.id.close_btn);

        closeButton.setTag(TAG_CLOSE);
        closeButton.setOnClickListener(this);

        verticalViewPager = ((VerticalViewPager) v.findViewById(R.id.verticalPager));
        // A limit of 2 keeps both pages beside the current one alive, so with three pages all of
        // them stay created while the pager is shown.
        verticalViewPager.setOffscreenPageLimit(2);
        verticalViewPager.setOnPageChangeListener(new EndGameFragmentChangeListener());
    }

    private void initLoadingWidget(View v) {
        loadingScene = new LoadingScene();
        loadingWidget = v.findViewById(R.id.end_game_loading_widget);

        // The loading scene is added through getFragmentManager() into the container found in this
        // layout; commitAllowingStateLoss lets the add go ahead even after state was saved, at the
        // cost of the add not being restored.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.end_game_loading_widget, loadingScene);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, so the window mode follows the ARG_IMMERSIVE_MODE value read in
        // setupView.
        toggleImmersive(immersiveMode);
    }

    @Override
    public void onDetach() {
        // Music stops and the window returns to non-immersive mode whenever the scene leaves its
        // activity, whatever ARG_IMMERSIVE_MODE held.
        audioPlayer.stopBackgroundMusic();
        super.onDetach();
        toggleImmersive(false);
    }

    @SuppressLint("InlinedApi")
    private void toggleImmersive(boolean isImmersive) {
        // Does nothing before onAttach has stored an activity.
        if (activity == null) {
            return;
        }
        int uiOptions;
        if (isImmersive) {
            // Below KitKat the window gets FLAG_FULLSCREEN and only the low-profile flag; from
            // KitKat on, the status and navigation bars are hidden with sticky immersion, so a
            // swipe shows them only for a moment.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
            } else {
                // Pre-KitKat has no "View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY"
                // @formatter:off
                uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                // @formatter:on
            }
        } else {
            // Turning immersion off clears FLAG_FULLSCREEN on every API level, which undoes the
            // pre-KitKat branch, and resets the visibility flags to visible.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Written into the arguments before the superclass callback runs, so the count of three
        // pages is already there when super.onActivityCreated executes.
        getArguments().putInt(CHILD_FRAGMENTS_COUNT_TAG, 3);
        super.onActivityCreated(savedInstanceState);
        // Sounds for question progress, page changes and the close button are preloaded so that
        // their first playback is not held up by loading.
        audioPlayer.preLoad(AudioEvent.END_GAME_QUESTION_PROGRESS);
        audioPlayer.preLoad(AudioEvent.END_GAME_PAGE_SELECT);
        audioPlayer.preLoad(AudioEvent.END_GAME_EXIT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad is released together with the view and the field is nulled, so a later view
        // creation starts without it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Each selector tells exactly one child that it is selected and the other two that another
     * page is; the three variants differ only in which child is chosen.
     */
    private void gameQuestionsSceneSelected() {
        gameResultsScene.onOtherFragmentSelected();
        gameDetailsScene.onOtherFragmentSelected();
        gameQuestionsScene.onThisFragmentSelected();
    }

    private void gameDetailsSceneSelected() {
        gameResultsScene.onOtherFragmentSelected();
        gameDetailsScene.onThisFragmentSelected();
        gameQuestionsScene.onOtherFragmentSelected();
    }

    private void gameResultsSceneSelected() {
        gameResultsScene.onThisFragmentSelected();
        gameDetailsScene.onOtherFragmentSelected();
        gameQuestionsScene.onOtherFragmentSelected();
    }

    private void createFragments() {
        Bundle arguments = getArguments();
        boolean rematchSceneIsShown = arguments.getBoolean(ARG_REMATCH_SCENE_WAS_SHOWN);

        // With quests enabled the results page comes from the missions variant and no tournament
        // or quick-play flags are passed; otherwise the classic results page receives both flags
        // from sceneHandler.
        if (sceneHandler.isQuestEnabled()) {
            gameResultsScene = GameResultsSceneWithMissionsKt
                    .newInstance(gameData, rematchSceneIsShown, showEndGameChat);
        } else {
            boolean isTournament = sceneHandler.isTournament();
            boolean isQuickPlay = sceneHandler.getIsQuickPlay();
            gameResultsScene = GameResultsScene.newInstance(gameData, rematchSceneIsShown,
                    showEndGameChat, isTournament, isQuickPlay);
        }

        gameDetailsScene = GameDetailsScene.newInstance(gameData);
        gameQuestionsScene = GameQuestionsScene.newInstance(gameData);
    }

    @Override
    public void setRankingsData(List<List<RankingData>> rankingsData) {
        gameDetailsScene.setRankingsData(rankingsData);
    }

    @Override
    public void showNewQuestionsCount(int count) {
        gameResultsScene.showNewQuestionsCount(count);
    }

    @Override
    public void hideNewQuestionsCount() {
        gameResultsScene.hideNewQuestionsCount();
    }

    @Override
    public void showTopicProgress(int userId, int position) {
        gameResultsScene.showTopicProgress(userId, position);
    }

    @Override
    public void setGameDataReady(GameData gameData, boolean showEndGameChat) {
        // Order matters: the children must exist before gameResultsSceneSelected notifies them and
        // before the adapter, whose getItem returns these instances, is installed. Calling this
        // again builds new children and a new adapter.
        this.gameData = gameData;
        this.showEndGameChat = showEndGameChat;
        createFragments();
        gameResultsSceneSelected();
        verticalViewPager.setAdapter(new EndGameSceneVerticalPagerAdapter(getFragmentManagerForPager()));
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Only the visibility changes; the LoadingScene added in initLoadingWidget stays attached
        // while it is hidden.
        loadingWidget.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setScene(int i) {
        // Only indices 0 to 2 are accepted; for example, setScene(3) throws IllegalStateException
        // before the pager is touched.
        if (i < 0 || i >= 3) {
            throw new IllegalStateException("Do not have more items");
        }
        verticalViewPager.setCurrentItem(i);
    }

    @Override
    public void animateResultsSceneProfileImages() {
        gameResultsScene.animateResultsSceneProfileImages();
    }

    @Override
    public void animateResultsSceneViews() {
        // Both methods that reveal the results also reveal the close button.
        closeButton.setVisibility(View.VISIBLE);
        gameResultsScene.animateResultsSceneViews();
    }

    @Override
    public void makeResultsSceneViewsVisible(boolean shouldShowAllViews) {
        closeButton.setVisibility(View.VISIBLE);
        gameResultsScene.makeResultsSceneViewsVisible(shouldShowAllViews);
    }

    @Override
    public void chatMessageSent() {
        gameResultsScene.chatMessageSent();
    }

    @Override
    public void chatMessageNotSent() {
        gameResultsScene.chatMessageNotSent();
    }

    @Override
    public void showMission(QuestData quest) {
        gameResultsScene.showMission(quest);
    }

    @Override
    public void showLevel(int xp) {
        gameResultsScene.showLevel(xp);
    }

    @Override
    public void showGameResults(Score score) {
        gameResultsScene.showGameResults(score);
    }

    @Override
    public void showGameResults(String player1, String player2, String gameResult1,
                                String gameResult2, String result) {
        gameResultsScene.showGameResults(player1, player2, gameResult1, gameResult2, result);
    }

    @Override
    public void showEarnedBuffXpAnimation(int xp, int buffPercentage) {
        gameResultsScene.showEarnedBuffXpAnimation(xp, buffPercentage);
    }

    @Override
    public void showEarnedXpAnimation(int mxp, int sxp, int currentLevel, int progress,
                                      Map<Integer, Integer> progressArray) {
        gameResultsScene.showEarnedXpAnimation(mxp, sxp, currentLevel, progress, progressArray);
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();

        // The exit sound is skipped when the scene was opened from history, but onCloseClicked is
        // reported in both cases.
        if (tag == TAG_CLOSE) {
            if (!sceneHandler.isComingFromHistory()) {
                audioPlayer.playEvent(AudioEvent.END_GAME_EXIT);
            }
            sceneHandler.onCloseClicked();
        }
    }

    @Override
    public void debugMode(boolean debugMode) {

    }

    @Override
    public void loadAdUsingHandler(AdHandler adHandler) throws Exception {
        // Loads through advertisementManager using the interstitial type and the PVP_END_GAME
        // placement.
        advertisementManager.advertising.load(
                "interstitial", "PVP_END_GAME", null
        );
    }

    @Override
    public boolean adIsReady() {
        // Returns false instead of throwing when injection has not supplied a manager.
        return advertisementManager != null
                && advertisementManager.isAdReady(
                "interstitial", "PVP_END_GAME", null);
    }

    @Override
    public void showLoadedAd(@NonNull InterstitialAdPresenter.Callback adCallback) {
        // The callback is registered with the manager only when an ad is ready, so when none is
        // loaded nothing is shown and adCallback is never installed.
        if (adIsReady()) {
            advertisementManager.setInterstitialCallback(adCallback);
            advertisementManager.advertising.show(
                    "interstitial", "PVP_END_GAME", null);
        }
    }

    @Override
    public void onChatFieldFocusChanged(boolean hasFocus) {
        gameResultsScene.onChatFieldFocusChanged(hasFocus);
    }

    @Override
    public void onSendChatMessage(@NotNull String message, @NotNull String chatId) {
        gameResultsScene.onSendChatMessage(message, chatId);
    }

    @Override
    public void showULPprogress(@NotNull GameData g) {
        gameResultsScene.showULPprogress(g);
    }

    @Override
    public void showQuickPlayResult(@NotNull GameData gameData) {
        gameResultsScene.showQuickPlayResult(gameData);
    }

    @Override
    public String getCurrentQuestionId() {
        return gameQuestionsScene.getCurrentQuestionId();
    }

    @Override
    public QuestionUi getCurrentQuestion() {
        return gameQuestionsScene.getCurrentQuestion();
    }

    @Override
    public boolean onBackPressed() {
        // Back handling is passed to sceneHandler, and false is returned in all cases.
        sceneHandler.onBackPressed();
        return false;
    }

    @Override
    public void setGameDataForRank(@NotNull GameData g) {
        gameDateForRank = g;
    }

    /**
     * Wrapper whose createFragment supplies a new GameEndedScene for the full-screen popup
     * container with id fullscreen_popup_game_ended_scene.
     */
    public static class FullScreen extends FullScreenSceneWrapper {

        public FullScreen(Bundle args) {
            super(args);
        }

        @Override
        protected BaseFragment createFragment() {
            return new GameEndedScene();
        }

        @Override
        protected int getId() {
            return R.id.fullscreen_popup_game_ended_scene;
        }
    }

    /**
     * Plays the page-select sound on every page change and then notifies the children; a position
     * outside 0 to 2 only plays the sound.
     */
    private class EndGameFragmentChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            audioPlayer.playEvent(AudioEvent.END_GAME_PAGE_SELECT);

            if (position == 0) {
                gameResultsSceneSelected();
            } else if (position == 1) {
                gameDetailsSceneSelected();
            } else if (position == 2) {
                gameQuestionsSceneSelected();
            }
        }
    }

    /**
     * State-based pager adapter that returns the instances built by createFragments instead of
     * making new ones.
     */
    private class EndGameSceneVerticalPagerAdapter extends FragmentStatePagerAdapter {

        public EndGameSceneVerticalPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return (Fragment) gameResultsScene;
                case 1:
                    return gameDetailsScene;
                case 2:
                    return gameQuestionsScene;
                default:
                    throw new IllegalStateException("Do not have more items");
            }
        }

        @Override
        public int getCount() {
            // Quick-play games show only the results page; for example, getIsQuickPlay() returning
            // true gives a count of 1, so positions 1 and 2 are never requested.
            return sceneHandler.getIsQuickPlay() ? 1 : 3;
        }
    }
}
