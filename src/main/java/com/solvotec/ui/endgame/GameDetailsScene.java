/*
 * Shows the end-of-game details page: a per-round score chart for both sides and a swipeable set
 * of rankings lists with a radio-button page indicator. newInstance stores the GameData in the
 * arguments, and onCreateView reads it back, builds the views, picks a page-change listener by
 * whether a tournament is set and fills the chart. After the activity exists, injection through
 * the superclass runs before the GameEndedSceneHandler is told the page is ready. Rankings arrive
 * later through setRankingsData, which fills the nested pager adapter and rebuilds the indicator;
 * both clickable views report to the same handler.
 */
package com.solvotec.ui.endgame;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.endgame.entity.RoundStats;
import com.solvotec.ui.endgame.widget.GameStatSet;
import com.solvotec.ui.endgame.widget.GameStatsWidget;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.widget.PointerTextView;
import com.solvotec.ui.widget.game.RankingsListView;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class GameDetailsScene extends BaseEndGamePagerFragment implements View.OnClickListener, GameDetailsSceneAdapter {

    private enum Subject {PLAYER, OPPONENT}

    /**
     * These fields are set by the superclass's onActivityCreated, which runs after onCreateView,
     * so onCreateView itself only wires them into listeners.
     */
    @Inject
    GameEndedSceneHandler sceneHandler;
    @Inject
    AudioPlayer audioPlayer;
    @Inject
    Picasso picasso;
    @Inject
    TranslationHandler translationHandler;
    private RadioGroup rankingsRadioGroup;

    private PointerTextView nextViewButton;

    private TextView top5Label;
    @VisibleForTesting
    protected GameStatsWidget gameStatsWidget;
    private TextView rankingsLabel;
    private View rankingsButton;
    private RankingsAdapter rankingsAdapter;
    /**
     * Loaded once in onCreateView and swapped into rankingsLabel by the page-change listeners.
     */
    private String followingRankingsLabel;
    private String countryRankingsLabel;
    private String globalRankingsLabel;
    /**
     * Fixed position handed to sceneHandler.onArrowItemClicked when the next-scene pointer is
     * clicked.
     */
    private final int positionForNextItemInEndGameScene = 2;

    @VisibleForTesting
    protected GameData gameData;

    /**
     * The data travels in the arguments Bundle, which survives fragment recreation. The key here
     * must match the one onCreateView reads back.
     */
    public static GameDetailsScene newInstance(GameData gameData) {
        GameDetailsScene sceneFragment = new GameDetailsScene();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_MATCH_DATA_KEY", gameData);
        sceneFragment.setArguments(bundle);
        return sceneFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The strings come from the container's resources, so container must be non-null here.
        followingRankingsLabel = container.getResources().getString(R.string.rankings_message_following);
        countryRankingsLabel = container.getResources().getString(R.string.rankings_message_country);
        globalRankingsLabel = container.getResources().getString(R.string.rankings_message_global);

        View view = inflater.inflate(R.layout.scene_game_details, container, false);

        top5Label = (TextView) view.findViewById(R.id.top_5_label);

        gameStatsWidget = findGameStartWidget(view);

        rankingsLabel = (TextView) view.findViewById(R.id.rankings_message);

        rankingsButton = view.findViewById(R.id.rankings_button);
        rankingsButton.setOnClickListener(this);
        ViewPager rankingsPager = (ViewPager) view.findViewById(R.id.rankings_pager);
        rankingsAdapter = new RankingsAdapter(getActivity());
        rankingsPager.setAdapter(rankingsAdapter);
        rankingsRadioGroup = (RadioGroup) view.findViewById(R.id.rankings_radio_group);

        gameData = getArguments().getParcelable("ARG_MATCH_DATA_KEY");

        // A null tournament selects the three-page listener (following, country, global);
        // otherwise the two-page one (following, global) is used.
        if (gameData.getTournament() == null) {
            setRankingsOnPageChangedListener(rankingsPager);
        } else {
            setRankingsOnPageChangedListenerForTournament(rankingsPager);
        }

        nextViewButton = (PointerTextView) view.findViewById(R.id.next_scene_pointer);
        nextViewButton.setOnClickListener(this);

        showGameStatsWidget(gameData.getRoundStatsList());

        return view;
    }

    /**
     * Being protected, this lookup can be overridden to supply a different widget.
     */
    @VisibleForTesting
    protected GameStatsWidget findGameStartWidget(View view) {
        return (GameStatsWidget) view.findViewById(R.id.stats);
    }

    /**
     * Turns cumulative round totals into per-round scores for both sides and passes them, with
     * each side's status, to the widget. A null or empty list leaves the widget untouched.
     * Example: player totals 3, 7, 12 become rounds 3, 4, 5.
     */
    private void showGameStatsWidget(List<RoundStats> roundStatsList) {
        if (roundStatsList != null && roundStatsList.size() > 0) {

            GameStatSet playerStats = new GameStatSet();
            GameStatSet opponentStats = new GameStatSet();

            playerStats.addScores(roundStatsList.get(0).getPlayerScore());
            opponentStats.addScores(roundStatsList.get(0).getOpponentScore());

            // Round stats hold cumulative scores; add the per-round difference
            for (int i = 1; i < roundStatsList.size(); i++) {
                RoundStats previousRoundStats = roundStatsList.get(i - 1);
                RoundStats currentRoundStats = roundStatsList.get(i);

                int scoreDiff = currentRoundStats.getPlayerScore() - previousRoundStats.getPlayerScore();
                playerStats.addScores(scoreDiff);

                scoreDiff = currentRoundStats.getOpponentScore() - previousRoundStats.getOpponentScore();
                opponentStats.addScores(scoreDiff);
            }

            // The player's set goes in through setStats before the opponent's through addStats.
            // Both statuses derive from the same end state, seen from each side.
            gameStatsWidget.setStats(playerStats, resultStateToPlayerStatus(Subject.PLAYER, gameData.getResult().endState));
            gameStatsWidget.addStats(opponentStats, resultStateToPlayerStatus(Subject.OPPONENT, gameData.getResult().endState));
        }
    }

    /**
     * Player side: either player-surrender state gives SURRENDER, OPPONENT_WON gives LOOSER, ERROR
     * gives ERROR, and every other state gives WINNER. Opponent side: its surrender states give
     * SURRENDER, PLAYER_WON gives LOOSER, ASYNC_INITIAL and ASYNC_PLAYER_SURRENDERED give ASYNC,
     * DRAW gives DRAWER, ERROR gives ERROR, and anything else gives WINNER.
     */
    private GameStatsWidget.PlayerStatus resultStateToPlayerStatus(Subject subject, Result.State resultState) {
        GameStatsWidget.PlayerStatus playerStatus;
        switch (subject) {
            case PLAYER:
                if (resultState == Result.State.PLAYER_SURRENDERED || resultState == Result.State.ASYNC_PLAYER_SURRENDERED) {
                    playerStatus = GameStatsWidget.PlayerStatus.SURRENDER;
                } else if (resultState == Result.State.OPPONENT_WON) {
                    playerStatus = GameStatsWidget.PlayerStatus.LOOSER;
                } else if (resultState == Result.State.ERROR) {
                    playerStatus = GameStatsWidget.PlayerStatus.ERROR;
                } else {
                    playerStatus = GameStatsWidget.PlayerStatus.WINNER;
                }
                break;
            case OPPONENT:
            // Sharing the OPPONENT branch with default lets every path assign playerStatus, which
            // Java's definite-assignment rule requires before the return.
            default:
                if (resultState == Result.State.OPPONENT_SURRENDERED || resultState == Result.State.ASYNC_OPPONENT_SURRENDERED) {
                    playerStatus = GameStatsWidget.PlayerStatus.SURRENDER;
                } else if (resultState == Result.State.PLAYER_WON) {
                    playerStatus = GameStatsWidget.PlayerStatus.LOOSER;
                } else if (resultState == Result.State.ASYNC_INITIAL) {
                    playerStatus = GameStatsWidget.PlayerStatus.ASYNC;
                } else if (resultState == Result.State.ASYNC_PLAYER_SURRENDERED) {
                    playerStatus = GameStatsWidget.PlayerStatus.ASYNC;
                } else if (resultState == Result.State.DRAW) {
                    playerStatus = GameStatsWidget.PlayerStatus.DRAWER;
                } else if (resultState == Result.State.ERROR) {
                    playerStatus = GameStatsWidget.PlayerStatus.ERROR;
                } else {
                    playerStatus = GameStatsWidget.PlayerStatus.WINNER;
                }
                break;
        }

        return playerStatus;
    }

    /**
     * Each page change plays the selection sound and checks the indicator button with id position
     * + 1, matching the ids setRankingsData assigns. It then sets the label: 0 following, 1
     * country, 2 global; any other position keeps the old label.
     */
    private void setRankingsOnPageChangedListener(ViewPager rankingsPager) {
        rankingsPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                audioPlayer.playEvent(AudioEvent.END_GAME_PAGE_SELECT);
                rankingsRadioGroup.check(position + 1);
                switch (position) {
                    case 0:
                        rankingsLabel.setText(followingRankingsLabel);
                        break;
                    case 1:
                        rankingsLabel.setText(countryRankingsLabel);
                        break;
                    case 2:
                        rankingsLabel.setText(globalRankingsLabel);
                        break;
                }
            }
        });
    }

    /**
     * Tournament variant with two labelled pages, 0 following and 1 global, so the country label
     * is never shown.
     */
    private void setRankingsOnPageChangedListenerForTournament(ViewPager rankingsPager) {
        rankingsPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                audioPlayer.playEvent(AudioEvent.END_GAME_PAGE_SELECT);
                rankingsRadioGroup.check(position + 1);
                switch (position) {
                    case 0:
                        rankingsLabel.setText(followingRankingsLabel);
                        break;
                    case 1:
                        rankingsLabel.setText(globalRankingsLabel);
                        break;
                }
            }
        });
    }

    @Override
    public void setRankingsData(List<List<RankingData>> rankingsData) {
        rankingsAdapter.setRankingsData(rankingsData, picasso, translationHandler);
        rankingsAdapter.notifyDataSetChanged();
        // Clearing first keeps repeated calls from stacking old buttons.
        rankingsRadioGroup.removeAllViews();
        for (int i = 0; i < rankingsData.size(); i++) {
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setButtonDrawable(R.drawable.pager_indicator);
            radioButton.setText(null);
            radioButton.setId(i + 1);
            int radioButtonSize = getResources().getDimensionPixelSize(R.dimen.rankings_pager_indicator_size);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(radioButtonSize, radioButtonSize);
            // Only buttons after the first get a left margin, so the spacing falls between
            // buttons.
            if (i != 0) {
                int margin = getResources().getDimensionPixelSize(R.dimen.rankings_pager_indicator_margin);
                layoutParams.leftMargin = margin;
            }
            rankingsRadioGroup.addView(radioButton, layoutParams);
            rankingsRadioGroup.check(0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // super must run first because it performs injection; sceneHandler is null before it.
        sceneHandler.onChildFragmentReady();

        top5Label.setText(translationHandler.translate("[[game-ended-scene.top-x]]", new Object[]{Integer.valueOf(5)}));
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view identity; a click from any other view is ignored.
        if (v.equals(rankingsButton)) {
            sceneHandler.onRankingsClicked();
        } else if (v.equals(nextViewButton)) {
            sceneHandler.onArrowItemClicked(positionForNextItemInEndGameScene);
        }
    }

    /**
     * Pager adapter showing one RankingsListView per inner list. rankingsData stays null until
     * setRankingsData is called, so getCount returns 0 and no page is built. After setting data,
     * notifyDataSetChanged is needed to rebuild the pages.
     */
    static class RankingsAdapter extends PagerAdapter {

        Context context;
        List<List<RankingData>> rankingsData;
        Picasso picasso;
        TranslationHandler translationHandler;

        RankingsAdapter(Context context) {
            this.context = context;
        }

        public void setRankingsData(List<List<RankingData>> rankingsData, Picasso picasso,
                                    TranslationHandler translationHandler) {
            this.picasso = picasso;
            this.rankingsData = rankingsData;
            this.translationHandler = translationHandler;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            RankingsListView view = (RankingsListView) LayoutInflater.from(context)
                    .inflate(R.layout.widget_rankings_list, collection, false);
            view.update(rankingsData.get(position), picasso, translationHandler);
            collection.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return (rankingsData != null) ? rankingsData.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
