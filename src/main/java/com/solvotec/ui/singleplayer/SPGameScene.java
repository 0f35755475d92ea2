/*
 * Hosts the single-player quiz game as an activity with a top bar (timer, coins, score, profile
 * picture), a column of six progress widgets, and a container where it swaps the match, continue,
 * curveball and answer-incorrect fragments. The injected SPGameSceneHandler runs the game and
 * calls back through SPGameSceneAdapter after onStart registers this activity with onAddScene.
 * Many of those calls are forwarded to whichever fragment adapter has registered through its
 * onAdd/onRemove callback. The fragments report player choices through their handler interfaces,
 * and the activity passes them on to the game handler or to switchBetweenFragments. Each fragment
 * switch, and some match steps, also post a scene event to an optional SceneEventHandler.
 */
package com.solvotec.ui.singleplayer;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.ModuleBroker;
import com.solvotec.ui.ProfilePictureTransformation;
import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseActivity;
import com.solvotec.ui.core.event.SceneEvent;
import com.solvotec.ui.core.event.SceneEventHandler;
import com.solvotec.ui.core.event.SceneEventSupport;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.game.entity.Question;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.singleplayer.entity.FriendHighScore;
import com.solvotec.ui.singleplayer.entity.SPCurveballDataUi;
import com.solvotec.ui.singleplayer.entity.SPGameSetup;
import com.solvotec.ui.singleplayer.entity.SPTopicDataUi;
import com.solvotec.ui.singleplayer.fragment.AnswerIncorrectScene;
import com.solvotec.ui.singleplayer.fragment.AnswerIncorrectSceneAdapter;
import com.solvotec.ui.singleplayer.fragment.AnswerIncorrectSceneHandler;
import com.solvotec.ui.singleplayer.fragment.ContinueScene;
import com.solvotec.ui.singleplayer.fragment.ContinueSceneAdapter;
import com.solvotec.ui.singleplayer.fragment.ContinueSceneHandler;
import com.solvotec.ui.singleplayer.fragment.CurveballScene;
import com.solvotec.ui.singleplayer.fragment.CurveballSceneAdapter;
import com.solvotec.ui.singleplayer.fragment.CurveballSceneHandler;
import com.solvotec.ui.singleplayer.fragment.SPMatchScene;
import com.solvotec.ui.singleplayer.fragment.SPMatchSceneAdapter;
import com.solvotec.ui.singleplayer.fragment.SPMatchSceneHandler;
import com.solvotec.ui.singleplayer.widget.ProgressWidget;
import com.solvotec.ui.singleplayer.widget.ProgressWidgetHolder;
import com.solvotec.ui.widget.AnswerButton;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SPGameScene extends BaseActivity implements SPMatchSceneHandler, SPGameSceneAdapter, ContinueSceneHandler, AnswerIncorrectSceneHandler, CurveballSceneHandler, SceneEventSupport, IRoutable {

    /**
     * Assigned by SPGameScene$$InjectAdapter, which is why it is not private.
     * shutdownSinglePlayerGameScene sets it to null, so several callbacks check it before use.
     */
    @Inject
    SPGameSceneHandler gameSceneHandler;
    /**
     * The fragment adapter fields, including matchSceneAdapter and curveballSceneAdapter, are set
     * by each fragment's onAdd callback and cleared by its onRemove callback, so each is null
     * while its fragment is not registered.
     */
    private AnswerIncorrectSceneAdapter answerIncorrectSceneAdapter;
    private ContinueSceneAdapter continueSceneAdapter;

    private TextView tvTimer;
    private ImageView ivTimer;
    private TextView tvCoins;
    private ImageView ivCoins;
    private ProgressBar pbTimer;
    private TextView tvHighScore;
    private ImageView ivHighScore;
    private ImageView profilePicture;
    private RelativeLayout widgetSinglePlayerTop;

    private ProgressWidget progressWidget1;
    private ProgressWidget progressWidget2;
    private ProgressWidget progressWidget3;
    private ProgressWidget progressWidget4;
    private ProgressWidget progressWidget5;
    private ProgressWidget progressWidget6;

    /**
     * Number written to the timer when a topic or curveball screen resets the top bar; the running
     * countdown itself arrives through onUpdateCountDown.
     */
    private final int secondsToAnswer = 10;
    /**
     * False until the first leveling-up animation starts; onAnimateLevelingUp uses it to choose
     * between revealing names and shifting widgets.
     */
    private boolean hasAnimateProgressForFirstTime;
    private SPMatchSceneAdapter matchSceneAdapter;

    /**
     * Setup from the latest showMatchScene call, kept so that prepareMatchScene can hand its
     * player to the match fragment.
     */
    private SPGameSetup spGameSetup;

    private CurveballSceneAdapter curveballSceneAdapter;
    /**
     * Last list passed to showFriendNames, reused when widget 6 is readied during a leveling-up
     * animation; null before the first call.
     */
    private List<FriendHighScore> friendNames;
    /**
     * Optional receiver for scene events, set through setSceneEventHandler; readyToRelay reports
     * whether it is present.
     */
    private SceneEventHandler sceneEventHandler;

    /**
     * Each value is used as a scene event type, and the fragment-switching ones are also the
     * fragment tags that switchBetweenFragments looks up and replaces with.
     */
    public static class SinglePlayerSceneEvent {
        public static final String SHOW_QUESTION = "SHOW_QUESTION";
        public static final String SHOW_ANSWERS = "SHOW_ANSWERS";
        public static final String SHOW_CORRECT_ANSWER = "SHOW_CORRECT_ANSWER";
        public static final String SHOW_NEXT_QUESTION_SCENE = "NEXT_QUESTION_SCENE";
        public static final String SHOW_MATCH_SCENE = "SHOW_MATCH_SCENE";
        public static final String SHOW_CURVEBALL_SCENE = "SHOW_CURVEBALL_SCENE";
        public static final String SHOW_INCORRECT_SCENE = "SHOW_INCORRECT_SCENE";
    }

    /**
     * Binds the views and sets the bold font on the three top-bar texts; the game handler is not
     * contacted until onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_single_player_game);
        tvTimer = (TextView) findViewById(R.id.tvTimer);
        ivTimer = (ImageView) findViewById(R.id.ivTimer);
        tvCoins = (TextView) findViewById(R.id.tvCoins);
        ivCoins = (ImageView) findViewById(R.id.ivCoins);
        pbTimer = (ProgressBar) findViewById(R.id.pbTimer);
        tvHighScore = (TextView) findViewById(R.id.tvHighScore);
        ivHighScore = (ImageView) findViewById(R.id.ivHighScore);
        profilePicture = (ImageView) findViewById(R.id.profile_picture);

        tvTimer.setTypeface(FontManager.getTypeface(this, FontManager.FontName.GOTHAM_BOLD));
        tvCoins.setTypeface(FontManager.getTypeface(this, FontManager.FontName.GOTHAM_BOLD));
        tvHighScore.setTypeface(FontManager.getTypeface(this, FontManager.FontName.GOTHAM_BOLD));

        widgetSinglePlayerTop = (RelativeLayout) findViewById(R.id.single_player_top_bar);
        // Kept hidden until animateTopWidget's slide-in starts, so the bar does not show before it
        // animates in.
        widgetSinglePlayerTop.setVisibility(View.INVISIBLE);
        progressWidget1 = (ProgressWidget) findViewById(R.id.progressWidget1);
        progressWidget2 = (ProgressWidget) findViewById(R.id.progressWidget2);
        progressWidget3 = (ProgressWidget) findViewById(R.id.progressWidget3);
        progressWidget4 = (ProgressWidget) findViewById(R.id.progressWidget4);
        progressWidget5 = (ProgressWidget) findViewById(R.id.progressWidget5);
        progressWidget6 = (ProgressWidget) findViewById(R.id.progressWidget6);
    }

    /**
     * Extras of the launching intent, handed to the handler on every onStart; Intent.getExtras
     * returns null when the intent carried none.
     */
    private Bundle getBundle() {
        Intent startingIntent = getIntent();
        return startingIntent.getExtras();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity with the handler each time it becomes visible; onStop removes it
        // again.
        gameSceneHandler.onAddScene(this, getBundle());
    }

    /**
     * First arguments are 0, 0, 1, 2, 3, 4 and third arguments are 0 to 5, so widgets 1 and 2
     * start with the same first value.
     */
    private void initProgressWidgets() {
        progressWidget1.init(0, "", 0);
        progressWidget2.init(0, "", 1);
        progressWidget3.init(1, "", 2);
        progressWidget4.init(2, "", 3);
        progressWidget5.init(3, "", 4);
        progressWidget6.init(4, "", 5);
    }

    @Override
    public Object[] getModules() {
        // The application object must implement ModuleBroker, or this cast throws
        // ClassCastException.
        return ((ModuleBroker) this.getApplication()).getActivityModule(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Guarded because shutdownSinglePlayerGameScene nulls the handler before finish(), and
        // onStop can still run afterwards.
        if (gameSceneHandler != null)
            gameSceneHandler.onRemoveScene();
    }

    @Override
    public void onAddContinueScene(ContinueSceneAdapter continueSceneAdapter) {
        this.continueSceneAdapter = continueSceneAdapter;
    }

    @Override
    public void onRemoveContinueScene() {
        this.continueSceneAdapter = null;
    }

    @Override
    public void onContinueToNextQuestion() {
        switchBetweenFragments(SinglePlayerSceneEvent.SHOW_MATCH_SCENE);
    }

    @Override
    public void onAnswerIncorrectScene(AnswerIncorrectSceneAdapter answerIncorrectSceneAdapter) {
        this.answerIncorrectSceneAdapter = answerIncorrectSceneAdapter;
    }

    @Override
    public void onRemoveAnswerIncorrectScene() {
        this.answerIncorrectSceneAdapter = null;
    }

    @Override
    public void onUseCoins() {
        // The coins are paid through the handler before asking which screen follows: the curveball
        // topic picker or straight back to the match.
        gameSceneHandler.useCoinsToContinue();
        if (gameSceneHandler.shouldContinueToCurveBallScene()) {
            switchBetweenFragments(SinglePlayerSceneEvent.SHOW_CURVEBALL_SCENE);
        } else {
            switchBetweenFragments(SinglePlayerSceneEvent.SHOW_MATCH_SCENE);
        }
    }

    @Override
    public void onEndGame() {
        gameSceneHandler.onPlayerEndedGame();
    }

    @Override
    public void onAddCurveBallScene(CurveballSceneAdapter curveballSceneAdapter) {
        this.curveballSceneAdapter = curveballSceneAdapter;
    }

    @Override
    public void onRemoveCurveBallScene() {
        this.curveballSceneAdapter = null;
    }

    @Override
    public void onContinueToCurveballQuestion(int chosenTopic) {
        // The chosen topic is stored before the match fragment is shown.
        gameSceneHandler.setCurveBallTopicIndex(chosenTopic);
        switchBetweenFragments(SinglePlayerSceneEvent.SHOW_MATCH_SCENE);
    }

    @Override
    public SPCurveballDataUi onGetSPCurveballData() {
        // The top bar is reset from the same data. Coins use US number grouping, so 12345 shows as
        // ×12,345. The score is written as is, and the timer bar is refilled to its max with the
        // text set to 10.
        SPCurveballDataUi curveballData = gameSceneHandler.getSPCurveballData();
        tvCoins.setText("\u00D7" + NumberFormat.getNumberInstance(Locale.US).format(curveballData.coinStatus));
        tvHighScore.setText(String.valueOf(curveballData.playerScore));
        pbTimer.setProgress(pbTimer.getMax());
        tvTimer.setText(String.valueOf(secondsToAnswer));
        return curveballData;
    }

    @Override
    public SPTopicDataUi onGetSPTopicData() {
        // Same top-bar reset as onGetSPCurveballData, taken from the topic data.
        SPTopicDataUi topicData = gameSceneHandler.getSPTopicData();
        tvCoins.setText("\u00D7" + NumberFormat.getNumberInstance(Locale.US).format(topicData.coinStatus));
        tvHighScore.setText(String.valueOf(topicData.playerScore));
        pbTimer.setProgress(pbTimer.getMax());
        tvTimer.setText(String.valueOf(secondsToAnswer));
        return topicData;
    }

    @Override
    public void onUpdateCountDown(long millisUntilFinished, String updatedTimer) {
        tvTimer.setText(updatedTimer);
        // Progress is set to the raw remaining milliseconds, so the bar's max has to be on the
        // same scale; for example, with a max of 10000, 4000 ms left fills 40% of the bar.
        pbTimer.setProgress((int) millisUntilFinished);
    }

    private void animateTopWidget() {
        // The bar is made visible when the animation starts, not before. reset and clearAnimation
        // let a repeated call restart the slide from the beginning.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.sp_matchupscene_topbar_slide_in_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                widgetSinglePlayerTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animation animation) {

            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }
        });
        animation.reset();
        widgetSinglePlayerTop.clearAnimation();
        widgetSinglePlayerTop.startAnimation(animation);
    }

    private void animateLevelingUp() {
        // The whole widget holder is animated. The per-widget changes happen in the listener that
        // onAnimateLevelingUp attaches, when the animation starts.
        final ProgressWidgetHolder progressHolderWidget = (ProgressWidgetHolder) findViewById(R.id.progressWidgetHolder);
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.sp_matchscene_leveling_up_progress_anim);
        onAnimateLevelingUp(animation);
        animation.reset();
        progressHolderWidget.clearAnimation();
        progressHolderWidget.startAnimation(animation);
    }

    private void onAnimateLevelingUp(Animation animation) {
        animation.setAnimationListener(
                new Animation.AnimationListener() {

                    public void onAnimationEnd(Animation arg0) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation arg0) {
                        // The first run calls changeVisibiltyForNamesAfterAnimation on widgets 1
                        // to 5 and sets the flag. Every later run re-initialises each of widgets 1
                        // to 5 from the next one up, so widget 1 takes on widget 2. In both cases
                        // widget 6 is then readied from widget 5 and friendNames, which is still
                        // null if showFriendNames has not been called.
                        if (hasAnimateProgressForFirstTime) {
                            progressWidget1.initAs(progressWidget2);
                            progressWidget2.initAs(progressWidget3);
                            progressWidget3.initAs(progressWidget4);
                            progressWidget4.initAs(progressWidget5);
                            progressWidget5.initAs(progressWidget6);
                        } else {
                            progressWidget1.changeVisibiltyForNamesAfterAnimation();
                            progressWidget2.changeVisibiltyForNamesAfterAnimation();
                            progressWidget3.changeVisibiltyForNamesAfterAnimation();
                            progressWidget4.changeVisibiltyForNamesAfterAnimation();
                            progressWidget5.changeVisibiltyForNamesAfterAnimation();
                            hasAnimateProgressForFirstTime = true;
                        }
                        progressWidget6.setNextProgressWidgetReady(progressWidget5, friendNames);
                    }
                }
        );

    }

    @Override
    public void startRound(int roundNumber, long secondsToScore, boolean levelingUp) {
        // The leveling-up animation is started before the round begins. The match fragment must
        // already be registered, because matchSceneAdapter is used here without a check.
        if (levelingUp)
            animateLevelingUp();
        matchSceneAdapter.beginRound(roundNumber, secondsToScore);
    }

    @Override
    public void showQuestion(Question question) {
        // The fragment is updated first; listeners then receive a SHOW_QUESTION scene event.
        matchSceneAdapter.showQuestion(question);
        triggerSceneEvent(SinglePlayerSceneEvent.SHOW_QUESTION);
    }

    @Override
    public void showAnswers() {
        matchSceneAdapter.showAnswers();
        triggerSceneEvent(SinglePlayerSceneEvent.SHOW_ANSWERS);
    }

    @Override
    public void answerPeriodStarted() {
        matchSceneAdapter.answerPeriodStarted();
    }

    @Override
    public void answerPeriodEnded() {
        matchSceneAdapter.answerPeriodEnded();
    }

    @Override
    public void setPlayerResult(boolean playerCorrect, int playerScore, Integer playerAnswerIndex) {
        // Show feedback instantly so the player knows whether the answer was right or wrong
        if (playerAnswerIndex != null)
            matchSceneAdapter.setPlayerAnswerButtonResult(playerAnswerIndex, playerCorrect? AnswerButton.IndicatorStatus.CORRECT : AnswerButton.IndicatorStatus.WRONG);

        // The score is updated even when no answer index was given.
        matchSceneAdapter.setPlayerScore(playerScore);
    }

    @Override
    public void showCorrectAnswer(int answerIndex) {
        matchSceneAdapter.showCorrectAnswer(answerIndex);
        triggerSceneEvent(SinglePlayerSceneEvent.SHOW_CORRECT_ANSWER);
    }

    @Override
    public void showMatchScene(SPGameSetup spGameSetup) {
        this.spGameSetup = spGameSetup;
        Uri uri = null;
        String urlToLoad = spGameSetup.player.profilePictureUrl;

        // Any exception from parsing the URL, such as a null URL, falls back to a fixed default
        // picture address.
        try {
            uri = Uri.parse(urlToLoad);
        } catch (Exception e) {
            uri = Uri.parse("http://cdn.pictures.example/default/mini.jpg");
        }

        ProfilePictureTransformation transformation = new ProfilePictureTransformation(-1);
        // Picasso loads the picture asynchronously and applies the transformation before placing
        // it in the top-bar view.
        Picasso.with(this)
                .load(uri)
                .transform(transformation)
                .into(profilePicture);

        // The order is: reset the widgets, slide in the top bar, then replace the current fragment
        // with the match fragment.
        initProgressWidgets();
        animateTopWidget();
        switchBetweenFragments(SinglePlayerSceneEvent.SHOW_MATCH_SCENE);
    }

    @Override
    public void showNextQuestionScene() {
        // The fragment is switched first, then the progress column animates up a level;
        // showCurveballScene does the same.
        switchBetweenFragments(SinglePlayerSceneEvent.SHOW_NEXT_QUESTION_SCENE);
        animateLevelingUp();
    }

    @Override
    public void showAnswerIncorrectScene() {
        switchBetweenFragments(SinglePlayerSceneEvent.SHOW_INCORRECT_SCENE);
    }

    @Override
    public void showCurveballScene() {
        switchBetweenFragments(SinglePlayerSceneEvent.SHOW_CURVEBALL_SCENE);
        animateLevelingUp();
    }

    @Override
    public void shutdownSinglePlayerGameScene() {
        // References are cleared before finish() so that onStop and the guarded callbacks skip the
        // handler after shutdown. The curveball and answer-incorrect adapters are not cleared here
        // but by their fragments' onRemove callbacks.
        matchSceneAdapter = null;
        gameSceneHandler = null;
        continueSceneAdapter = null;
        finish();
    }

    @Override
    public void showFriendNames(List<FriendHighScore> friendNames) {
        this.friendNames = friendNames;

        List<String> names1 = new ArrayList<String>();
        List<String> names2 = new ArrayList<String>();
        List<String> names3 = new ArrayList<String>();
        List<String> names4 = new ArrayList<String>();
        List<String> names5 = new ArrayList<String>();
        List<String> names6 = new ArrayList<String>();

        // Each widget's roundNumber is the score that friends are matched against.
        int score1 = progressWidget1.roundNumber;
        int score2 = progressWidget2.roundNumber;
        int score3 = progressWidget3.roundNumber;
        int score4 = progressWidget4.roundNumber;
        int score5 = progressWidget5.roundNumber;
        int score6 = progressWidget6.roundNumber;

        // Each friend goes only to the first widget whose roundNumber equals their score, and
        // friends who match no widget are not shown. For example, if the roundNumbers were 0, 0,
        // 1, 2, 3, 4, a score of 0 would land under widget 1 only, and a score of 2 under widget
        // 4.
        for (FriendHighScore friend : friendNames) {

            if (friend.score == score1) {
                names1.add(friend.name);
                continue;
            }

            if (friend.score == score2) {
                names2.add(friend.name);
                continue;
            }

            if (friend.score == score3) {
                names3.add(friend.name);
                continue;
            }

            if (friend.score == score4) {
                names4.add(friend.name);
                continue;
            }

            if (friend.score == score5) {
                names5.add(friend.name);
                continue;
            }

            if (friend.score == score6) {
                names6.add(friend.name);
            }
        }

        // Every widget receives its list, including empty lists.
        progressWidget1.initFriendTextWithData(names1);
        progressWidget2.initFriendTextWithData(names2);
        progressWidget3.initFriendTextWithData(names3);
        progressWidget4.initFriendTextWithData(names4);
        progressWidget5.initFriendTextWithData(names5);
        progressWidget6.initFriendTextWithData(names6);
    }

    @Override
    public void onBackPressed() {
        // While the match fragment is registered, it decides what back does. Otherwise the handler
        // is first asked whether cancelling is allowed, and only then is the game cancelled.
        // super.onBackPressed is never called, so back does not close the activity by itself.
        if (matchSceneAdapter != null) {
            matchSceneAdapter.backButtonPressed();
        } else if (gameSceneHandler != null) {
            if (gameSceneHandler.onPlayerRequestingCancel()) {
                gameSceneHandler.onPlayerCancelledGame();
            }
        }
    }

    @Override
    public void prepareMatchScene() {
        // Each step is skipped when its target is null; the player comes from the setup stored by
        // showMatchScene.
        if (matchSceneAdapter != null) {
            matchSceneAdapter.setPlayer(spGameSetup.player);
        }

        if (gameSceneHandler != null) {
            gameSceneHandler.onMatchScenePrepared();
        }
    }

    private void switchBetweenFragments(String nameFragment) {
        // A fragment already added with this tag is reused; otherwise a new fragment is created
        // for the tag.
        Fragment fragment = getFragmentManager().findFragmentByTag(nameFragment);

        if (fragment == null) {
            if (nameFragment.equals(SinglePlayerSceneEvent.SHOW_NEXT_QUESTION_SCENE)) {
                fragment = new ContinueScene();
            } else if (nameFragment.equals(SinglePlayerSceneEvent.SHOW_MATCH_SCENE)) {
                fragment = new SPMatchScene();
            } else if (nameFragment.equals(SinglePlayerSceneEvent.SHOW_CURVEBALL_SCENE)) {
                fragment = new CurveballScene();
            } else if (nameFragment.equals(SinglePlayerSceneEvent.SHOW_INCORRECT_SCENE)) {
                fragment = new AnswerIncorrectScene();
            }
        }
        // commitAllowingStateLoss allows the switch even after the activity state has been saved.
        // The commit is scheduled rather than run at once, so the scene event below can fire
        // before the new fragment is attached.
        getFragmentManager().beginTransaction()
                .replace(R.id.scene_container, fragment, nameFragment)
                .commitAllowingStateLoss();
        triggerSceneEvent(nameFragment);
    }

    @Override
    public void onMatchUserWant2Cancel() {
        // The dialog cannot be dismissed by back or by touching outside, so the player must
        // choose: Yes cancels the game through the handler, No only closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setMessage("Are you sure you want to cancel?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        gameSceneHandler.onPlayerCancelledGame();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onAddMatch(SPMatchSceneAdapter sceneAdapter) {
        this.matchSceneAdapter = sceneAdapter;
    }

    @Override
    public void onRemoveMatch() {
        this.matchSceneAdapter = null;
    }

    @Override
    public void onPlayerAnswered(Object correctAnswer, Object playerAnswer, long timeTakenInMillis, int playerScore) {
        // Skipped after shutdown, when the handler is null.
        if (gameSceneHandler != null)
            gameSceneHandler.onPlayerAnswered(correctAnswer, playerAnswer, timeTakenInMillis, playerScore);
    }

    @Override
    public void debugMode(boolean debugMode) {
        // Not implemented.
    }

    @Override
    public void onPoppedBackFromStack() {
        // Restores the top bar before resuming the game when this scene returns to the top of the
        // back stack.
        gameSceneHandler.onSetTopBar();
        gameSceneHandler.onResumeScene();
    }

    @Override
    public boolean readyToRelay() {
        // True once a SceneEventHandler has been set.
        return sceneEventHandler != null;
    }

    @Override
    public void relaySceneEvent(SceneEvent sceneEvent) {
        if (sceneEventHandler != null) {
            sceneEventHandler.onSceneEvent(sceneEvent);
        }
    }

    @Override
    public void setSceneEventHandler(SceneEventHandler sceneEventHandler) {
        this.sceneEventHandler = sceneEventHandler;
    }

    private void triggerSceneEvent(String sceneEventType) {
        // Posts with whatever handler is currently set, which may be null;
        // SceneEvent.postSceneEvent decides how that case is handled.
        SceneEvent.postSceneEvent(sceneEventHandler, sceneEventType, SPGameScene.class);
    }

}
