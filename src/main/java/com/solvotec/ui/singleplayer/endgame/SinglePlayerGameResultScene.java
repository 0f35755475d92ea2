/*
 * Fragment that shows the single-player end-of-game screen. It covers the played topic, a strip of
 * four progress widgets centred on the player's score, friends at neighbouring scores, profile and
 * quizzy images, the XP level halo and the score breakdown. A GameResult is stored in the
 * arguments by init and read back in onCreateView, which also builds the progress widgets. onStart
 * then fills the views and tells the injected scene handler that the fragment is ready. The
 * handler-facing adapter methods are animateResultViews, setXPLevelWheelData and animateBuffXp;
 * when animateResultViews runs, the result views fade in and the halo animation is chained to the
 * end of the fade. Background music is stopped on pause unless the player chose to play again, and
 * always on detach.
 */
package com.solvotec.ui.singleplayer.endgame;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.ProfilePictureTransformation;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.endgame.BaseEndGamePagerFragment;
import com.solvotec.ui.endgame.widget.GameResultsBreakdownWidget;
import com.solvotec.ui.game.util.SinglePlayerAnimationHelper;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.singleplayer.R;
import com.solvotec.ui.singleplayer.entity.other.GameResult;
import com.solvotec.ui.singleplayer.widget.ProgressWidgetSinglePlayer;
import com.solvotec.ui.widget.HaloWidget;
import com.solvotec.ui.widget.ShadowLayerText;
import com.squareup.picasso.Picasso;

import app.events.FollowerScore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SinglePlayerGameResultScene extends BaseEndGamePagerFragment implements View.OnClickListener, SinglePlayerGameResultSceneAdapter {
    /**
     * Package-visible so the inject adapter can assign them directly. They are null until
     * injection runs, which is why onDestroy checks animationHelper.
     */
    @Inject SinglePlayerGameEndedSceneHandler sceneHandler;
    @Inject AudioPlayer audioPlayer;
    @Inject Picasso picasso;
    @Inject SinglePlayerAnimationHelper animationHelper;
    @Inject TranslationHandler translationHandler;

    private static final String ARG_MATCH_DATA_KEY = "ARG_MATCH_DATA_KEY";

    private TextView topicName;
    private TextView topicCategory;
    private TextView nextScenePointer;
    private GameResultsBreakdownWidget resultsBreakdownWidget;
    private HaloWidget levelHalo;
    private View closeButton;
    /**
     * Set by the play-another click so that onPause leaves the background music running while the
     * next game starts.
     */
    private boolean playAgain;
    private SolvoTecButton playTopicButton;
    private TopicUi topicUi;
    private ShadowLayerText shadowTextWidget;
    private GameResult gameResult;
    private List<FollowerScore> friendsInTubemap;
    /**
     * Always four widgets after initTubeMap, ordered round 0, score-1, score, score+1. Index 2 is
     * the player's own result and supplies the accent colour.
     */
    private List<ProgressWidgetSinglePlayer> progressWidgets;
    private ImageView glow;
    private ImageView profilePicture;
    private ImageView quizzyPicture;

    /**
     * Must be called before the view is created: onCreateView reads the argument without a null
     * check, so a scene built without init fails there.
     */
    public void init(GameResult gameResult) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MATCH_DATA_KEY, gameResult);
        setArguments(args);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.scene_single_player_game_results, container,false);
        playTopicButton = (SolvoTecButton) view.findViewById(R.id.play_another_button);
        // Kept invisible but still laid out; it is one of the views later handed to fadeInViews.
        playTopicButton.setVisibility(View.INVISIBLE);
        resultsBreakdownWidget = (GameResultsBreakdownWidget) view.findViewById(R.id.match_results_breakdown);
        levelHalo = (HaloWidget) view.findViewById(R.id.level_halo_view);
        nextScenePointer = (TextView) view.findViewById(R.id.next_scene_pointer);
        nextScenePointer.setOnClickListener(this);

        profilePicture=(ImageView) view.findViewById(R.id.profile_picture);
        quizzyPicture=(ImageView) view.findViewById(R.id.quizzy_picture);

        // The GameResult travels through the argument Bundle as a Parcelable, so it is available
        // again whenever the view is recreated.
        gameResult = getArguments().getParcelable(ARG_MATCH_DATA_KEY);
        topicUi = gameResult.topicUi;

        // The topic is stored as the button's tag, and onClick reads it back instead of using the
        // field.
        playTopicButton.setTag(topicUi);
        playTopicButton.setOnClickListener(this);
        closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);

        friendsInTubemap = gameResult.friendsInTubemap;

        View topWidget= view.findViewById(R.id.result_top_text);
        topWidget.setVisibility(View.VISIBLE);
        topicName = (TextView) view.findViewById(R.id.topic_name_text_view);
        topicName.setOnClickListener(this);
        topicCategory = (TextView) view.findViewById(R.id.topic_category);
        shadowTextWidget = (ShadowLayerText) view.findViewById(R.id.game_status_text);

        glow =  (ImageView)view.findViewById(R.id.glow);
        glow.setVisibility(View.VISIBLE);

        // Has to run here, before onStart, because setTopWidgetData and showFriendNames both index
        // into progressWidgets.
        initTubeMap(gameResult.scoreResult.score,view);

        return view;
    }

    @Override
    public void onDetach() {
        // Stops music whatever the value of playAgain, unlike onPause.
        audioPlayer.stopBackgroundMusic();
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Listeners are dropped so the views no longer hold a reference to this fragment. Each
        // check allows for a destroy that happens before onCreateView assigned the view.
        if(topicName!=null)topicName.setOnClickListener(null);
        if(playTopicButton!=null)playTopicButton.setOnClickListener(null);

        // Clears the anonymous listener set in animateResultViews, which captures this fragment
        // through levelHalo.
        if(animationHelper!=null)animationHelper.setAnimationHelperEventListener(null);

        if(closeButton!=null)closeButton.setOnClickListener(null);

        if(nextScenePointer!=null)nextScenePointer.setOnClickListener(null);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Each step reads state from onCreateView. onChildFragmentReady comes last, so the handler
        // only reacts once the images and texts are already set.
        initProfilePicture();
        setTopWidgetData(gameResult.resultText);
        showFriendNames();

        picasso.load(sceneHandler.getQuizzyImageUrl()).placeholder(new RandomColorDrawable(getActivity())).into(quizzyPicture);
        sceneHandler.onChildFragmentReady();
    }

    private void initProfilePicture() {
        // The transformation is given Color.WHITE and applied only to the player's picture, not
        // the quizzy image.
        ProfilePictureTransformation profilePictureTransformation = new ProfilePictureTransformation(Color.WHITE);
        picasso.load(sceneHandler.getPlayerImageUrl()).transform(profilePictureTransformation).placeholder(new RandomColorDrawable(getActivity())).into(profilePicture);
    }

    /**
     * Called with gameResult.resultText. Glow and shadow take the colour of the widget at index 2,
     * so they match the player's own round.
     */
    private void setTopWidgetData(String playerName) {
        topicName.setText(topicUi.name);
        topicCategory.setText(topicUi.category);
        glow.setColorFilter(progressWidgets.get(2).getColor());
        shadowTextWidget.setText(playerName);
        shadowTextWidget.setShadowColor(progressWidgets.get(2).getColor());
        shadowTextWidget.showWithoutAnimation();
    }

    /**
     * Example: score 5 gives widgets for rounds 0, 4, 5 and 6, with the last one hidden. The third
     * init argument is a visibility, and 0 equals View.VISIBLE.
     */
    private void initTubeMap(int score, View view){
        View topSection = view.findViewById(R.id.top_section_of_top_widget);
        // The top section is hidden here, while the result_top_text widget is made visible in
        // onCreateView.
        topSection.setVisibility(View.INVISIBLE);
        progressWidgets = new ArrayList<>();
        progressWidgets.add((ProgressWidgetSinglePlayer) view.findViewById(R.id.progressWidget1));
        progressWidgets.add((ProgressWidgetSinglePlayer) view.findViewById(R.id.progressWidget2));
        progressWidgets.add((ProgressWidgetSinglePlayer) view.findViewById(R.id.progressWidget3));
        progressWidgets.add((ProgressWidgetSinglePlayer) view.findViewById(R.id.progressWidget4));
        progressWidgets.get(0).init(0, "", 0);
        progressWidgets.get(1).init(score - 1, "", 0);
        progressWidgets.get(2).init(score, "", 0);
        progressWidgets.get(3).init(score + 1, "", View.INVISIBLE);

        for(ProgressWidgetSinglePlayer progressWidget: progressWidgets){
            // Every widget gets the same high score, so each one can compare its round against it.
            progressWidget.setPlayerHighScore(gameResult.highScore);
        }
    }

    /**
     * Friends are only matched against widget 1 (score-1) and widget 3 (score+1). A friend with
     * exactly the player's score, or any other score, gets no label.
     */
    private void showFriendNames(){
        for( FollowerScore followerScore : friendsInTubemap ){
            // Compares against the widget's own roundNumber rather than recomputing score-1, so
            // the match stays consistent with what the widget was given.
            if(followerScore.score==progressWidgets.get(1).roundNumber){
                progressWidgets.get(1).initFriendTextWithData( followerScore, translationHandler );
            } else if(followerScore.score==progressWidgets.get(3).roundNumber){
                progressWidgets.get(3).initFriendTextWithData( followerScore, translationHandler );
            }
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        int id = view.getId();
        if( id == R.id.play_another_button){
            sceneHandler.playTopic(getActivity(), (TopicUi)playTopicButton.getTag());
            // The flag is set after playTopic so that the onPause this likely triggers skips
            // stopping the music.
            playAgain=true;
        }
        else if(view.getId() == R.id.close_btn){
            audioPlayer.playEvent(AudioEvent.END_GAME_EXIT);
            // Closing ends the whole hosting activity, not just this fragment.
            getActivity().finish();
        }else if( id == R.id.topic_name_text_view){
            sceneHandler.onTopicNameClicked(getActivity());
        }else if( id == R.id.next_scene_pointer){
            // The value 1 is passed to the handler as-is.
            sceneHandler.onArrowItemClicked(1);
        }
    }

    @Override
    public void onPause() {
        // A plain pause, such as leaving the app, stops the music. Only the play-again path keeps
        // it going.
        if(!playAgain) {
            audioPlayer.stopBackgroundMusic();
        }
        super.onPause();
    }

    @Override
    public void setXPLevelWheelData(int level, int levelStartXp, int nextLevelStartXp, int totalXp, Map<Integer, Integer> levelXPValues) {
        // The per-level XP map is given to the halo before setData, which passes the level and XP
        // bounds.
        levelHalo.setXpLevel(levelXPValues);
        levelHalo.setData(level, levelStartXp, nextLevelStartXp, totalXp);
    }

    @Override
    public void animateResultViews(String standardScore, String wildcardBonus, String highScoreBonus, String powerUpBonus, String totalScore) {
        // The widget is switched to its single-player text boxes first; then the chained setters
        // fill the five score strings in order.
        resultsBreakdownWidget.setTextBoxesForSinglePlayer();
        resultsBreakdownWidget.setMatchScore(standardScore).setWildcardBonus(wildcardBonus)
                .setHighScoreBonus(highScoreBonus).setPowerUpBonus(powerUpBonus).setTotalXp(totalScore);

        // Replaces any earlier listener on the shared helper, so only the most recent call's halo
        // is animated when the fades end.
        animationHelper.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
            @Override
            public void animationEnded() {
                //Start exp animation after other animations have ended
                levelHalo.startAnimation();
            }
        });
        // All five views fade together; playTopicButton and the others start hidden or unrevealed
        // until this call.
        animationHelper.fadeInViews(900, 0, closeButton, resultsBreakdownWidget, levelHalo,nextScenePointer, playTopicButton);
    }

    @Override
    public void animateBuffXp(int buffsUsed, int buffXpEarned){
        // Forwards buff counts straight to the breakdown widget, with no animation of its own
        // despite the name.
        resultsBreakdownWidget.setBuffXpAmount(buffsUsed, buffXpEarned);
    }
}
