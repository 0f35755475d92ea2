/*
 * Builds the play-along match screen from one layout: both players' names, pictures, scores and
 * score bars, a time bar with remaining-time text, and four answer buttons in a grid. The view
 * holds no game state of its own. Callers fetch the child widgets through the getters and update
 * them, and use initTimeProgressBar and initScoreProgressBars to reset the bars to their starting
 * values. The children are looked up once in init, so each getter returns the same instance for
 * the life of the view.
 */
package com.solvotec.ui.widget.playalong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.widget.AnswerButton;
import com.solvotec.ui.widget.ProgressIndicator;
import com.solvotec.ui.widget.RoundedImageView;
import com.solvotec.ui.widget.SimpleGridLayout;

public class PlayAlongMatchView extends FrameLayout {

    /**
     * Maximum of the time bar. initTimeProgressBar also uses it as the starting progress so the
     * bar begins full.
     */
    private static final int TIME_PROGRESS_BAR_VALUE_MAX = 10000;

    /**
     * Maximum shared by both score bars, which start at PROGRESS_BAR_VALUE_MIN.
     */
    private static final int SCORE_PROGRESS_BAR_VALUE_MAX = 160;

    /**
     * Starting value for the score bars and for every bar's secondary progress.
     */
    private static final int PROGRESS_BAR_VALUE_MIN = 0;

    private ProgressIndicator timeBar;

    private ProgressIndicator playerScoreBar;

    private ProgressIndicator opponentScoreBar;

    private RoundedImageView playerProfileImage;

    private RoundedImageView opponentProfileImage;

    private GothamTextView playerNameTextView;

    private GothamTextView opponentNameTextView;

    private GothamTextView playerScoreTextView;

    private GothamTextView opponentScoreTextView;

    private GothamTextView timeRemainingTextView;

    private GothamTextView timeRemainingLabelTextView;

    /**
     * Fixed at four entries filled in init, with index 0 to 3 matching the layout's answer buttons
     * one to four.
     */
    private AnswerButton[] answerButtons;

    private SimpleGridLayout answerButtonsContainer;

    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once per
     * instance.
     */
    public PlayAlongMatchView(Context context) {
        this(context, null);
    }

    public PlayAlongMatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayAlongMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this as root adds the layout's children to this FrameLayout. If the layout
     * holds a widget of another type under one of these ids, that cast throws ClassCastException
     * during construction.
     */
    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.play_along_match_view, this);
        timeBar = (ProgressIndicator) view.findViewById(R.id.time_bar);
        playerScoreBar = (ProgressIndicator) view.findViewById(R.id.player_score_bar);
        opponentScoreBar = (ProgressIndicator) view.findViewById(R.id.opponent_score_bar);
        playerProfileImage = (RoundedImageView) view.findViewById(R.id.player_profile_picture);
        opponentProfileImage = (RoundedImageView) view.findViewById(R.id.opponent_profile_picture);
        playerNameTextView = (GothamTextView) view.findViewById(R.id.player_name_text_view);
        opponentNameTextView = (GothamTextView) view.findViewById(R.id.opponent_name_text_view);
        playerScoreTextView = (GothamTextView) view.findViewById(R.id.player_score_text_view);
        opponentScoreTextView = (GothamTextView) view.findViewById(R.id.opponent_score_text_view);
        timeRemainingTextView = (GothamTextView) view.findViewById(R.id.time_remaining_text_view);
        timeRemainingLabelTextView = (GothamTextView) view.findViewById(R.id.time_remaining_label_text_view);
        answerButtons = new AnswerButton[4];
        answerButtonsContainer = (SimpleGridLayout) view.findViewById(R.id.answer_buttons_container);
        answerButtons[0] = (AnswerButton) view.findViewById(R.id.answer_button_one);
        answerButtons[1] = (AnswerButton) view.findViewById(R.id.answer_button_two);
        answerButtons[2] = (AnswerButton) view.findViewById(R.id.answer_button_three);
        answerButtons[3] = (AnswerButton) view.findViewById(R.id.answer_button_four);
    }

    public ProgressIndicator getTimeBar() {
        return timeBar;
    }

    public ProgressIndicator getPlayerScoreBar() {
        return playerScoreBar;
    }

    public ProgressIndicator getOpponentScoreBar() {
        return opponentScoreBar;
    }

    /**
     * Returns the array field itself, so a caller writing into it changes what this view holds.
     */
    public AnswerButton[] getAnswerButtons() {
        return answerButtons;
    }

    public SimpleGridLayout getAnswerButtonsContainer() {
        return answerButtonsContainer;
    }

    public RoundedImageView getPlayerProfileImage() {
        return playerProfileImage;
    }

    public RoundedImageView getOpponentProfileImage() {
        return opponentProfileImage;
    }

    public GothamTextView getPlayerScoreTextView() {
        return playerScoreTextView;
    }

    public GothamTextView getOpponentScoreTextView() {
        return opponentScoreTextView;
    }

    public GothamTextView getTimeRemainingTextView() {
        return timeRemainingTextView;
    }

    public GothamTextView getPlayerNameTextView() {
        return playerNameTextView;
    }

    public GothamTextView getOpponentNameTextView() {
        return opponentNameTextView;
    }

    public GothamTextView getTimeRemainingLabelTextView() {
        return timeRemainingLabelTextView;
    }

    /**
     * Sets max and progress to the same value so the time bar starts full, for example 10000 of
     * 10000, with no secondary progress.
     */
    public void initTimeProgressBar() {
        getTimeBar().setMax(TIME_PROGRESS_BAR_VALUE_MAX);
        getTimeBar().setProgress(TIME_PROGRESS_BAR_VALUE_MAX);
        getTimeBar().setSecondaryProgress(PROGRESS_BAR_VALUE_MIN);
    }

    /**
     * Resets both score bars to 0 of 160 for a new match. Call it before feeding scores so the
     * scale matches.
     */
    public void initScoreProgressBars() {
        getPlayerScoreBar().setMax(SCORE_PROGRESS_BAR_VALUE_MAX);
        getPlayerScoreBar().setProgress(PROGRESS_BAR_VALUE_MIN);
        getPlayerScoreBar().setSecondaryProgress(PROGRESS_BAR_VALUE_MIN);
        getOpponentScoreBar().setMax(SCORE_PROGRESS_BAR_VALUE_MAX);
        getOpponentScoreBar().setProgress(PROGRESS_BAR_VALUE_MIN);
        getOpponentScoreBar().setSecondaryProgress(PROGRESS_BAR_VALUE_MIN);
    }

    /**
     * Writes the given name into the existing text view; the view reference itself is unchanged.
     */
    public void setPlayerNameTextView(String playerName) {
        playerNameTextView.setText(playerName);
    }

    public void setOpponentNameTextView(String opponentName) {
        opponentNameTextView.setText(opponentName);
    }

}
