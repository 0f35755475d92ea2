/*
 * Rankings page of the end-game pager, showing the player's picture, name and best score, a
 * percentile pyramid and a leaderboard list. newInstance stores the GameResult in the arguments,
 * onCreateView binds the views and reads the result back, and onStart fills the views before
 * signalling the handler that this page is ready. The host scene pushes rankings and the
 * percentile in through setRankings and setPercentile, and each of these does nothing while its
 * view is absent.
 */
package com.solvotec.ui.singleplayer.endgame;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.endgame.BaseEndGamePagerFragment;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.singleplayer.R;
import com.solvotec.ui.singleplayer.entity.other.GameResult;
import com.solvotec.ui.widget.ProfilePicture;
import com.solvotec.ui.widget.PyramidPercentage;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class SinglePlayerGameRankingsScene extends BaseEndGamePagerFragment implements View.OnClickListener, SinglePlayerGameEndedRankingsSceneAdapter {
    private final static String LOGTAG = SinglePlayerGameRankingsScene.class.getSimpleName();
    View closeButton;
    @Inject
    TranslationHandler translationHandler;
    @Inject
    SinglePlayerGameEndedSceneHandler sceneHandler;
    @Inject
    AudioPlayer audioPlayer;
    @Inject
    Picasso picasso;
    private SinglePlayerRankingsListLayout rankingsList;
    private PyramidPercentage pyramid;
    private ProfilePicture profilePicture;
    private TextView playerName;
    private TextView highScore;
    private GameResult gameResult;
    private GothamTextView leaderboardHeaderText;

    public static SinglePlayerGameRankingsScene newInstance(GameResult gameResult) {
        SinglePlayerGameRankingsScene instance = new SinglePlayerGameRankingsScene();
        Bundle args = new Bundle();
        // Read back under the same key in onCreateView; a fragment created without newInstance has
        // no arguments there.
        args.putParcelable("ARG_MATCH_DATA_KEY", gameResult);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        audioPlayer.stopBackgroundMusic();
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scene_single_player_game_rankings, container, false);
        closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        rankingsList = (SinglePlayerRankingsListLayout)view.findViewById(R.id.rankings_list);
        pyramid = (PyramidPercentage) view.findViewById(R.id.pyramid);
        playerName = (TextView) view.findViewById(R.id.player_name);
        profilePicture = (ProfilePicture) view.findViewById(R.id.sp_profile_picture);
        // gameResult is used only by getHighScore, which onStart calls after this.
        gameResult = getArguments().getParcelable("ARG_MATCH_DATA_KEY");
        highScore = (TextView) view.findViewById(R.id.high_score);
        leaderboardHeaderText = (GothamTextView)view.findViewById(R.id.rankings_header_text);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        pyramid.setColor(getResources().getColor(R.color.green_pyramid));
        initProfilePicture();
        playerName.setText(sceneHandler.getPlayerName());
        highScore.setText(String.valueOf(getHighScore()));
        // Called last, after every view is filled, so whatever the handler does in response finds
        // the page populated.
        sceneHandler.onChildFragmentReady();
    }

    private void initProfilePicture() {
        profilePicture.setPicture(picasso, sceneHandler.getPlayerImageUrl(), R.color.blue_primary);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the click listener and the pyramid's child views, then drops the pyramid and the
        // handler; after this, setPercentile skips its work because pyramid is null.
        if(closeButton != null) {
            closeButton.setOnClickListener(null);
        }
        if(pyramid != null) {
            pyramid.removeAllViews();
            pyramid.removeAllViewsInLayout();
            pyramid = null;
        }
        sceneHandler = null;
    }

    @Override
    public void onClick(@NonNull View view) {
        int id = view.getId();
        // Close plays the exit sound, which the host scene preloaded, and then finishes the
        // activity.
        if (id == R.id.close_btn) {
            audioPlayer.playEvent(AudioEvent.END_GAME_EXIT);
            getActivity().finish();
        } else if (id == R.id.topic_name_text_view) {
            sceneHandler.onTopicNameClicked(getActivity());
        }
    }

    /**
     * Returns the larger of the stored high score and this game's score; for example, a high score
     * of 1200 and a score of 1500 yields 1500, so a new best shows at once.
     */
    private int getHighScore() {
        return gameResult.highScore > gameResult.scoreResult.score ? gameResult.highScore : gameResult.scoreResult.score;
    }

    /**
     * taken chooses the header text: true shows the top-players text and false the top-following
     * text. Nothing changes before onCreateView sets rankingsList.
     */
    protected void setRankings(List<RankingData> rankingDataList, boolean taken) {
        if (rankingsList != null) {
            rankingsList.update(rankingDataList, picasso);
            if(taken) {
                leaderboardHeaderText.setText("[[single-player-endgame-scene.top-players]]");
            }
            else {
                leaderboardHeaderText.setText("[[single-player-endgame-scene.top-following]]");
            }
        }
    }

    @Override
    public void setPercentile(int percentile) {
       // pyramid is null before the view exists and after onDetach, in which case the percentile
       // is dropped.
       if(pyramid  != null) {
           pyramid.addFilterToRank(percentile);
       }
    }

    


    @Override
    public void debugMode(boolean debug) {
        return;
    }


}
