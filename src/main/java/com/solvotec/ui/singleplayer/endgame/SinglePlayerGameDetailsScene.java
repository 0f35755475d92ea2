/*
 * An end-of-game pager page for single-player results. newInstance stores a GameResult in the
 * fragment's argument bundle, and onCreateView inflates the details layout. Once the host activity
 * exists, onActivityCreated builds a four-entry friend score list and then runs the ranking,
 * topic-progress, chart-label and player steps in that order. The scene handler reference is
 * dropped when the fragment detaches.
 */
package com.solvotec.ui.singleplayer.endgame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.endgame.BaseEndGamePagerFragment;
import com.solvotec.ui.singleplayer.R;
import com.solvotec.ui.singleplayer.entity.FriendHighScore;
import com.solvotec.ui.singleplayer.entity.other.GameResult;

import java.util.ArrayList;
import java.util.List;

public class SinglePlayerGameDetailsScene extends BaseEndGamePagerFragment implements
        SinglePlayerGameEndedDetailsSceneAdapter {
    private static final String LOGTAG = SinglePlayerGameDetailsScene.class.getSimpleName();
    private SinglePlayerGameEndedSceneHandler sceneHandler;

    private TextView yLabelOfChart;

    /**
     * A static factory is used instead of a constructor argument because the system rebuilds
     * fragments through the no-argument constructor and restores only the arguments bundle. Any
     * code reading the result back must use the same "ARG_MATCH_DATA_KEY" key.
     */
    public static SinglePlayerGameDetailsScene newInstance(final GameResult gameResult) {
        SinglePlayerGameDetailsScene scene = new SinglePlayerGameDetailsScene();

        Bundle args = new Bundle();
        args.putParcelable("ARG_MATCH_DATA_KEY", gameResult);
        scene.setArguments(args);

        return scene;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.scene_single_player_game_details, container, false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sample friend rankings
        List<FriendHighScore> highScores = new ArrayList<>();
        highScores.add(new FriendHighScore("Alex", 10, "", "id"));
        highScores.add(new FriendHighScore("Sam", 4, "", "id"));
        highScores.add(new FriendHighScore("Robin", 3, "", "id"));
        highScores.add(new FriendHighScore("Kim", 5, "", "id"));

        // The list goes in unsorted, with scores 10, 4, 3 and 5, and 12 is passed separately as
        // placeToDraw.
        setFriendRankings(highScores, 12);
        setTopicProgress();
        rotateYLabelOfChart();
        updatePlayer();
    }

    @Override
    public void debugMode(boolean isInDebugMode){
    }

    private void setTopicProgress() {

    }

    private void setFriendRankings(List<FriendHighScore> highScores, int placeToDraw) {

    }
    private void rotateYLabelOfChart() {

    }

    private void updatePlayer() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the field on detach keeps the fragment from holding a reference after it leaves
        // its host.
        this.sceneHandler= null;
    }
}
