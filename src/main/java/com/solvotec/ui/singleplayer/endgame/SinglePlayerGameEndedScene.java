/*
 * Hosts the end-of-game screen: a vertical pager with two pages, game results at position 0 and
 * rankings at position 1, plus a drop-down bar that shows level progress. The handler calls
 * setSinglePlayerGameDataReady to build both pages and attach the pager adapter, and later results
 * and rankings calls are forwarded to the matching page. Each page change plays a sound and tells
 * both pages which one is now shown. The stored percentile is pushed to the rankings page only
 * when that page comes into view. The host activity must implement
 * SinglePlayerGameEndedTransition.
 */
package com.solvotec.ui.singleplayer.endgame;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.singleplayer.R;
import com.solvotec.ui.singleplayer.entity.other.GameResult;
import com.solvotec.ui.widget.CustomSnackBar;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SinglePlayerGameEndedScene extends BaseFragment implements IRoutable, SinglePlayerGameEndedSceneAdapter {
    /**
     * Number of pages; also used as the offscreen page limit and as the upper bound that setScene
     * checks.
     */
    public static final int CHILD_FRAGMENTS_COUNT = 2;
    SinglePlayerGameEndedSceneVerticalPagerAdapter singlePlayerGameEndedSceneVerticalPagerAdapter;
    private VerticalViewPager verticalViewPager;
    SinglePlayerGameEndedTransition gameEndedTransition;
    private SinglePlayerGameResultScene gameResultsScene;
    private SinglePlayerGameRankingsScene gameRankingsScene;
    /**
     * Held until the rankings page is selected; stays 0 if setPercentile was never called.
     */
    private int percentile;
    @Inject
    SinglePlayerGameEndedSceneHandler gameEndedHandler;
    @Inject
    AudioPlayer audioPlayer;
    /**
     * Values read from the fragment arguments in onStart and handed to the drop-down bar.
     */
    private long ulp;
    private long cumulativeXp;
    private long nextLevelXp;
    private CustomSnackBar dropDown;

    public SinglePlayerGameEndedScene() {
        super(R.layout.scene_single_player_game_ended);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Bundle.getLong yields 0 for a missing key, so absent arguments leave nextLevelXp at 0
        // and the progress bar is skipped.
        ulp = getArguments().getLong("ARG_UNIFIED_LEVEL");
        cumulativeXp = getArguments().getLong("ARG_CUMULATIVE_XP");
        nextLevelXp = getArguments().getLong("ARG_NEXTLEVEL_XP");
        showULPprogress();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Preloaded so the page-select sound (played by the pager listener) and the exit sound
        // (played by the rankings close button) are ready when first needed.
        audioPlayer.preLoad(AudioEvent.END_GAME_PAGE_SELECT);
        audioPlayer.preLoad(AudioEvent.END_GAME_EXIT);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return gameEndedHandler;
    }

    @Override
    public void onDetach() {
        audioPlayer.stopBackgroundMusic();
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Removes the pager's views and listener and nulls the pager and page references, so after
        // this no field of the scene refers to them; onDestroy repeats the same steps, and this
        // null check makes the second pass skip the pager.
        if (verticalViewPager != null) {
            verticalViewPager.removeAllViews();
            verticalViewPager.setOnPageChangeListener(null);
            verticalViewPager.onFinishTemporaryDetach();
            verticalViewPager.destroyDrawingCache();
            verticalViewPager = null;
            gameEndedTransition = null;
        }
        gameRankingsScene = null;
        gameResultsScene = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (verticalViewPager != null) {
            verticalViewPager.removeAllViews();
            verticalViewPager.setOnPageChangeListener(null);
            verticalViewPager.onFinishTemporaryDetach();
            verticalViewPager.destroyDrawingCache();
            verticalViewPager = null;
            gameEndedTransition = null;
        }
        gameRankingsScene = null;
        gameResultsScene = null;
        // Requests a garbage collection once the references above are cleared; the JVM may ignore
        // the request.
        Runtime.getRuntime().gc();
    }

    @Override
    protected void setupView(final View view) {
        verticalViewPager = (VerticalViewPager) view.findViewById(R.id.verticalPager);
        // With two pages, a limit of 2 keeps both pages instantiated, so neither is rebuilt when
        // the user swipes back.
        verticalViewPager.setOffscreenPageLimit(CHILD_FRAGMENTS_COUNT);
        verticalViewPager.setOnPageChangeListener(new SinglePlayerGameEndedFragmentChangeListener());
        dropDown = (CustomSnackBar) view.findViewById(R.id.dropdown_bar_endgame);
        // Assumes the activity implements SinglePlayerGameEndedTransition, which onAttach has
        // already checked.
        gameEndedTransition = (SinglePlayerGameEndedTransition) getActivity();

    }

    /**
     * Depends on setupView having set dropDown. A nextLevelXp of 0 or less shows nothing, for
     * example when the arguments lacked that value.
     */
    public void showULPprogress(){
        if(nextLevelXp > 0) {
            dropDown.set(ulp, cumulativeXp, nextLevelXp);
            dropDown.playDropDownAnimation();
        }
    }

    /**
     * Runs when page 1 becomes current; only at this point does the percentile stored by
     * setPercentile reach the rankings page.
     */
    private void gameDetailsSceneSelected() {
        gameResultsScene.onOtherFragmentSelected();
        gameRankingsScene.onThisFragmentSelected();
        gameRankingsScene.setPercentile(percentile);
    }

    private void gameResultsSceneSelected() {
        gameResultsScene.onThisFragmentSelected();
        gameRankingsScene.onOtherFragmentSelected();
    }

    private class SinglePlayerGameEndedSceneVerticalPagerAdapter extends FragmentStatePagerAdapter {
        public SinglePlayerGameEndedSceneVerticalPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return gameResultsScene;
                case 1:
                    return gameRankingsScene;
                default:
                    throw new IllegalStateException("Do not have more items");
            }
        }

        @Override
        public int getCount() {
            return CHILD_FRAGMENTS_COUNT;
        }


    }

    private class SinglePlayerGameEndedFragmentChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            audioPlayer.playEvent(AudioEvent.END_GAME_PAGE_SELECT);
            if (position == 0) {
                gameResultsSceneSelected();
            } else if (position == 1) {
                gameDetailsSceneSelected();
            }
        }
    }

    @Override
    public void setSinglePlayerGameDataReady(GameResult gameResult) {
        gameResultsScene = new SinglePlayerGameResultScene();
        gameResultsScene.init(gameResult);
        gameRankingsScene = SinglePlayerGameRankingsScene.newInstance(gameResult);
        // Marks the results page as the shown one before the adapter is set, matching the pager's
        // starting position 0.
        gameResultsSceneSelected();
        // Needs verticalViewPager from setupView, so this call only works after the view is set
        // up.
        verticalViewPager.setAdapter(new SinglePlayerGameEndedSceneVerticalPagerAdapter(getFragmentManagerForPager()));
    }


    @Override
    public void crossfadeTubeMap() {
        gameEndedTransition.setCrossfade();
    }

    @Override
    public void showGameResultData() {
        gameEndedHandler.populateWidgetsWithGameData();
    }

    @Override
    public void setScene(int position) {
        // Accepts only 0 or 1; for example, setScene(2) throws because 2 equals
        // CHILD_FRAGMENTS_COUNT.
        if (position < 0 || position >= CHILD_FRAGMENTS_COUNT) {
            throw new IllegalStateException("Do not have more items");
        }
        verticalViewPager.setCurrentItem(position);
    }

    @Override
    public void setXPLevelWheelData(int currentLevel, int startXp, int endXp, int gameXP,
                                    Map<Integer, Integer> levelRewardMap) {
        // The results page exists only after setSinglePlayerGameDataReady, so any call made before
        // that is silently dropped.
        if (gameResultsScene != null) {
            gameResultsScene.setXPLevelWheelData(currentLevel, startXp, endXp, gameXP, levelRewardMap);
        }
    }

    @Override
    public void animateResultViews(final String playerName, final String opponentName, final String opponentImageUrl, final String scoreText, final String shareChallengeText) {
        if (gameResultsScene != null) {
            gameResultsScene.animateResultViews(playerName, opponentName, opponentImageUrl, scoreText, shareChallengeText);
        }
    }

    @Override
    public void animateBuffXp(int buffXp, int preScoreXp) {
        if (gameResultsScene != null) {
            gameResultsScene.animateBuffXp(buffXp, preScoreXp);
        }
    }

    @Override
    public void setRankings(List<RankingData> rankings, boolean topPlayers) {
        // Forwards to the rankings page, which ignores the call until its list view exists.
        gameRankingsScene.setRankings(rankings, topPlayers);
    }

    @Override
    public void setPercentile(int percentile) {
        // Only stored here; it is applied in gameDetailsSceneSelected when page 1 is shown.
        this.percentile = percentile;
    }

    @Override
    public void debugMode(boolean enabled) {
        return;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Keeps the activity as the transition target and tells it this scene has been added.
            // An activity of another type is rethrown as a ClassCastException that names the
            // activity.
            gameEndedTransition = (SinglePlayerGameEndedTransition) activity;
            gameEndedTransition.onAddGameEndedScene();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement NextQuestionSceneHandler");
        }
    }

   
}
