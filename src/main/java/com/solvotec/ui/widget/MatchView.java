/*
 * Quiz match screen that inflates the plain or scaled layout chosen by the scaled style attribute.
 * It keeps the time and score bars, question text and image, four answer buttons, and both
 * players' pictures, names and scores, and hands them out through getters for callers to fill.
 * TextViewFitter wrappers size the question and answer texts. Work that needs measured sizes,
 * refitting the question and sizing the question image, is posted to run after layout.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.imgix.ImgixAspectRatio;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.RoundedImageView;
import com.solvotec.ui.game.util.RoundedTransformation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class MatchView extends FrameLayout {

    private ProgressIndicator timeBar;
    private ProgressIndicator playerScoreBar;
    private ProgressIndicator opponentScoreBar;
    private ImageView questionImageView;
    private GothamTextView questionTextView;
    private SimpleGridLayout answerButtonsContainer;
    private RoundedImageView playerProfileImage;
    private RoundedImageView opponentProfileImage;
    private GothamTextView playerScoreTextView;
    private GothamTextView opponentScoreTextView;
    private GothamTextView timeRemainingTextView;
    private GothamTextView playerNameTextView;
    private GothamTextView opponentNameTextView;
    private GothamTextView timeRemainingLabelTextView;


    private TextViewFitter questionTextFitWrapper;
    private TextViewFitter answereButtonsTextFitWrapper;

    /**
     * init picks the layout from this, so the constructor reads it from attrs first. Views built
     * in code have no attrs and get the unscaled layout.
     */
    private boolean scaled = false;


    private AnswerButton[] answerButtons;

    public MatchView(Context context) {
        this(context, null);
    }

    public MatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Resolved against the theme with defStyle as the default style attribute. It is
            // recycled in finally so the TypedArray is released even if reading fails.
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.widget_match_view, defStyle, 0);
            try {
                scaled = typedArray.getBoolean(R.styleable.widget_match_view_scaled, false);
            } finally {
                typedArray.recycle();
            }
        }
        init();

    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        // Inflating with this as root attaches the children and returns this layout, so the
        // lookups below search the inflated children.
        if(scaled) {
            view = inflater.inflate(R.layout.match_view_scaled, this);
        } else {
            view = inflater.inflate(R.layout.match_view, this);
        }
        timeBar = (ProgressIndicator) view.findViewById(R.id.time_bar);
        playerScoreBar = (ProgressIndicator) view.findViewById(R.id.player_score_bar);
        opponentScoreBar = (ProgressIndicator) view.findViewById(R.id.opponent_score_bar);
        questionImageView = (ImageView) view.findViewById(R.id.question_image_view);
        questionTextView = (GothamTextView) view.findViewById(R.id.question_text_view);
        answerButtonsContainer = (SimpleGridLayout) view.findViewById(R.id.answer_buttons_container);
        playerProfileImage = (RoundedImageView) view.findViewById(R.id.player_profile_picture);
        opponentProfileImage = (RoundedImageView) view.findViewById(R.id.opponent_profile_picture);
        playerNameTextView = (GothamTextView) view.findViewById(R.id.player_name_text_view);
        opponentNameTextView = (GothamTextView) view.findViewById(R.id.opponent_name_text_view);
        playerScoreTextView = (GothamTextView) view.findViewById(R.id.player_score_text_view);
        opponentScoreTextView = (GothamTextView) view.findViewById(R.id.opponent_score_text_view);
        timeRemainingTextView = (GothamTextView) view.findViewById(R.id.time_remaining_text_view);
        timeRemainingLabelTextView = (GothamTextView) view.findViewById(R.id.time_remaining_label_text_view);
        // Always four, in button one to four order. answerButtonsTextViews calls into every slot,
        // so each id must exist in both layouts.
        answerButtons = new AnswerButton[4];
        answerButtons[0] = (AnswerButton) view.findViewById(R.id.answer_button_one);
        answerButtons[1] = (AnswerButton) view.findViewById(R.id.answer_button_two);
        answerButtons[2] = (AnswerButton) view.findViewById(R.id.answer_button_three);
        answerButtons[3] = (AnswerButton) view.findViewById(R.id.answer_button_four);

        // The first question fitter gets only the max size dimension, while the answer fitter gets
        // max and min. setQuestionText later replaces the question fitter with one that has both
        // bounds.
        questionTextFitWrapper = new TextViewFitter(questionTextView,
                getResources().getDimension(R.dimen.match_question_max_text_size));
        answereButtonsTextFitWrapper = new TextViewFitter(answerButtonsTextViews(),
                getResources().getDimension(R.dimen.answer_button_max_text_size),
                getResources().getDimension(R.dimen.answer_button_min_text_size));
    }

    private TextView[] answerButtonsTextViews() {
        // One text view per answer button, in the same order as answerButtons.
        TextView[] textViews = new TextView[answerButtons.length];
        for (int i = 0; i < answerButtons.length; i++) {
            textViews[i] = answerButtons[i].getButtonTextView();
        }
        return textViews;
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
     * Returns the array itself, so callers see and can replace its slots.
     */
    public AnswerButton[] getAnswerButtons() {
        return answerButtons;
    }

    public ImageView getQuestionImageView() {
        return questionImageView;
    }

    public void setQuestionText(String questionText) {
        questionTextView.setText(questionText);
        // Posted so the fitter is built after the new text is laid out. Each call creates a fresh
        // fitter with both bounds and clears ellipsizing so the text is not cut off with an
        // ellipsis.
        questionTextView.post(new Runnable() {
            @Override
            public void run() {
                questionTextFitWrapper = new TextViewFitter(questionTextView,
                        getResources().getDimension(R.dimen.match_question_max_text_size),
                        getResources().getDimension(R.dimen.match_question_min_text_size));
                questionTextView.setEllipsize(null);
            }
        });
    }

    public void loadQuestionImage(final Picasso picasso, final File imageFile, final Callback callback, final boolean isConsumablesEnabled) {
        // Posted so the image view has its laid-out width. The height is width times the aspect
        // ratio for the consumables setting, truncated, so width 600 at a ratio of 0.5 gives 300.
        questionImageView.post(new Runnable() {
            @Override
            public void run() {
                final int width = questionImageView.getWidth();
                int height = (int) (width * (isConsumablesEnabled? ImgixAspectRatio.ASPECT_QUESTION_IMAGES_WITH_CONSUMABLES : ImgixAspectRatio.ASPECT_QUESTION_IMAGES));
                ViewGroup.LayoutParams layoutParams = questionImageView.getLayoutParams();
                layoutParams.height = height;
                questionImageView.setLayoutParams(layoutParams);
                // A zero width or height skips the load and never calls the callback, though the
                // layout height has already been set.
                if ((width > 0) && (height > 0)) {
                    File file = new File(imageFile.getAbsolutePath());

                    // noFade shows the image without a fade-in, and skipMemoryCache makes Picasso
                    // neither read this image from nor save it to its memory cache.
                    picasso.load(file)
                            .noFade()
                            .transform(new RoundedTransformation((int) getResources().getDimension(R.dimen.match_question_image_round_corner), 0))
                            .skipMemoryCache()
                            .into(questionImageView, new Callback() {
                                @Override
                                public void onSuccess() {
                                    // On success, the answer grid is sized to the image width
                                    // before the caller's callback, which may be null, is told.
                                    answerButtonsContainer.setDesiredWidth(width);
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }

                                }

                                @Override
                                public void onError() {
                                    if (callback != null) {
                                        callback.onError();
                                    }
                                }
                            });
                }
            }
        });
    }

    public GothamTextView getQuestionTextView() {
        return questionTextView;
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

}
