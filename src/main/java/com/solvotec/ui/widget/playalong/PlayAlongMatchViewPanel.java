/*
 * Builds the match screen panel: it inflates its layout into itself and looks up the time bar,
 * both players' pictures, names and scores, the remaining-time text and label, the question and
 * four answer buttons. Getters expose these views so callers drive the screen directly. Every
 * field is assigned only in init, so construction must finish before any other call. Text fitters
 * wrap the question view and the four answer text views, and setQuestionText replaces the question
 * fitter whenever the text changes.
 */
package com.solvotec.ui.widget.playalong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.RoundedImageView;
import com.solvotec.ui.widget.AnswerButton;
import com.solvotec.ui.widget.ProgressIndicator;
import com.solvotec.ui.widget.SimpleGridLayout;

public class PlayAlongMatchViewPanel extends FrameLayout {

    /**
     * Progress scale for the time bar runs from 0 to 10000, so one step is a ten-thousandth of the
     * full range.
     */
    private static final int PROGRESS_BAR_VALUE_MIN = 0;
    private static final int TIME_PROGRESS_BAR_VALUE_MAX = 10000;

    /**
     * One fitter for the question text and one for all four answer texts as a group; the question
     * fitter is replaced on each setQuestionText call.
     */
    private TextViewFitter questionTextFitWrapper;
    private TextViewFitter answereButtonsTextFitWrapper;

    private GothamTextView questionText;
    private ProgressIndicator timeBar;
    /**
     * Holds exactly four entries, filled in init from the answer button ids in order one to four.
     */
    private AnswerButton[] answerButtons;
    private SimpleGridLayout answerButtonsContainer;
    private RoundedImageView playerProfileImage;
    private RoundedImageView opponentProfileImage;
    private GothamTextView playerScoreTextView;
    private GothamTextView opponentScoreTextView;
    private GothamTextView timeRemainingTextView;
    private GothamTextView playerNameTextView;
    private GothamTextView opponentNameTextView;
    private GothamTextView timeRemainingLabelTextView;

    public PlayAlongMatchViewPanel(Context context) {
        this(context, null);
    }

    public PlayAlongMatchViewPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here with null attributes and style 0, so
     * init runs once on every construction path.
     */
    public PlayAlongMatchViewPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this panel as root attaches the layout's views to the panel, and inflate
        // then returns the panel itself, so every lookup below searches the panel's children.
        View parentView = layoutInflater.inflate(R.layout.play_along_match_view, this);

        timeBar = (ProgressIndicator) parentView.findViewById(R.id.time_bar);

        playerProfileImage = (RoundedImageView) parentView.findViewById(R.id.player_profile_picture);
        opponentProfileImage = (RoundedImageView) parentView.findViewById(R.id.opponent_profile_picture);

        playerNameTextView = (GothamTextView) parentView.findViewById(R.id.player_name_text_view);
        opponentNameTextView = (GothamTextView) parentView.findViewById(R.id.opponent_name_text_view);

        playerScoreTextView = (GothamTextView) parentView.findViewById(R.id.player_score_text_view);
        opponentScoreTextView = (GothamTextView) parentView.findViewById(R.id.opponent_score_text_view);

        timeRemainingTextView = (GothamTextView) parentView.findViewById(R.id.time_remaining_text_view);

        timeRemainingLabelTextView = (GothamTextView) parentView.findViewById(R.id.time_remaining_label_text_view);

        // The array is filled before the answer fitter is built below, because
        // answerButtonsTextViews reads each entry.
        answerButtons = new AnswerButton[4];
        answerButtonsContainer = (SimpleGridLayout) parentView.findViewById(R.id.answer_buttons_container);
        answerButtons[0] = (AnswerButton) parentView.findViewById(R.id.answer_button_one);
        answerButtons[1] = (AnswerButton) parentView.findViewById(R.id.answer_button_two);
        answerButtons[2] = (AnswerButton) parentView.findViewById(R.id.answer_button_three);
        answerButtons[3] = (AnswerButton) parentView.findViewById(R.id.answer_button_four);

        questionText = (GothamTextView) parentView.findViewById(R.id.question_text_view);

        // The first question fitter gets only a maximum size; the one built in setQuestionText
        // also gets a minimum.
        questionTextFitWrapper = new TextViewFitter(questionText, getResources().getDimension(R.dimen.match_question_max_text_size));
        answereButtonsTextFitWrapper = new TextViewFitter(answerButtonsTextViews(), getResources().getDimension(R.dimen.answer_button_max_text_size), getResources().getDimension(R.dimen.answer_button_min_text_size));
    }

    /**
     * Copies each answer button's text view into a new array, index for index, so the answer
     * fitter can handle all four as one group.
     */
    private TextView[] answerButtonsTextViews() {
        TextView[] answerTextViews = new TextView[answerButtons.length];
        for (int i = 0; i < answerButtons.length; i++) {
            answerTextViews[i] = answerButtons[i].getButtonTextView();
        }
        return answerTextViews;
    }

    /**
     * The text is set at once, but the fitter is rebuilt in a Runnable posted to the view's queue,
     * so it runs after this call returns. Ellipsizing is then turned off, so overflowing text is
     * not cut with an ellipsis.
     */
    public void setQuestionText(String questionStr) {
        questionText.setText(questionStr);
        // Refit once the new text has been laid out
        questionText.post(new Runnable() {
            @Override
            public void run() {
                questionTextFitWrapper = new TextViewFitter(questionText, getResources().getDimension(R.dimen.match_question_max_text_size), getResources().getDimension(R.dimen.match_question_min_text_size));
                questionText.setEllipsize(null);
            }
        });
    }

    public ProgressIndicator getTimeBar() {
        return timeBar;
    }

    /**
     * Returns the internal array itself, so a caller that replaces an entry changes what the panel
     * holds.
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
     * Sets the scale to 0..10000, fills the primary progress to the maximum of 10000 (the full
     * range) and sets the secondary progress to 0.
     */
    public void initTimeProgressBar() {
        getTimeBar().setMax(TIME_PROGRESS_BAR_VALUE_MAX);
        getTimeBar().setProgress(TIME_PROGRESS_BAR_VALUE_MAX);
        getTimeBar().setSecondaryProgress(PROGRESS_BAR_VALUE_MIN);
    }

    public void setPlayerNameTextView(String name) {
        playerNameTextView.setText(name);
    }

    public void setOpponentNameTextView(String name) {
        opponentNameTextView.setText(name);
    }

    public GothamTextView getQuestionTextView() {
        return questionText;
    }
}
