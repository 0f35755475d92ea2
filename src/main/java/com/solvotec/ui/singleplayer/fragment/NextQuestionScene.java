/*
 * Shows the screen before each single-player question: the question number, the topic's name,
 * category and rounded image, and a pulsing ready button. The host activity must implement
 * NextQuestionSceneHandler; onStart reads the topic and question number from it, fills the views,
 * asks it for confetti and motivational text and may schedule auto-play. A ready click or the
 * auto-play timer stops the button animation and calls onContinueToNextQuestion, while cancel
 * calls userWantstocancleGame. onDetach clears the handler, which the delayed task checks before
 * acting.
 */
package com.solvotec.ui.singleplayer.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.singleplayer.R;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class NextQuestionScene extends BaseFragment implements View.OnClickListener {

    @SuppressWarnings("unused")
    private final String LOGTAG = NextQuestionScene.class.getSimpleName();

    @Inject
    TranslationHandler translationHandler;
    @Inject
    Picasso picasso;
    @Inject
    AudioPlayer audioPlayer;

    private TextView questionNumberTextView;
    private TextView topicNameTextView;
    private TextView topicCategoryTextView;
    private ImageView topicImageView;
    private TextView motivationTextView;
    private SolvoTecButton cancleButton;
    private SolvoTecButton readyButton;
    /**
     * Read from the handler in each onStart; 1 marks the first question, which gets the start-game
     * label.
     */
    private int questionNumber;
    private TopicUi topicData;
    private View topicImageDivider;
    private float questionNumberTextSize;

    private NextQuestionSceneHandler handler;

    public NextQuestionScene() {
        super(R.layout.scene_sp_game_fragment_next_question);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(View view) {
        questionNumberTextView = (TextView) view.findViewById(R.id.round_number_text_view);
        topicNameTextView = (TextView) view.findViewById(R.id.topic_name_text_view);
        topicCategoryTextView = (TextView) view.findViewById(R.id.category_name_text_view);
        topicImageView = (ImageView) view.findViewById(R.id.topic_image_view);
        cancleButton = (SolvoTecButton) view.findViewById(R.id.cancel_btn);

        readyButton = (SolvoTecButton) view.findViewById(R.id.ready_btn);

        readyButton.setOnClickListener(this);
        cancleButton.setOnClickListener(this);
    }

    /**
     * false yields INVISIBLE rather than GONE, so hidden views keep their layout space.
     */
    private void setViewsVisibility(boolean visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both values are re-read on every start; setTopic dereferences topicData, so the handler
        // must return non-null here.
        topicData = handler.getTopicData();
        questionNumber = handler.getQuestionNumber();

        // setTopic and setReadyButtonAnimation both use questionNumber, so they must follow the
        // assignment above.
        setTopic();

        setReadyButtonAnimation();

        setViewsVisibility(true, questionNumberTextView, topicNameTextView, topicCategoryTextView, topicImageView);

        // The integer fills the translated template, so question 3 shows that template with 3 in
        // it.
        questionNumberTextView.setText(translationHandler.translate("[[single-player-next-round-panel.question-number]]", questionNumber));

        handler.showConfettiIfPassedHighScore();
        handler.showMotivationalText();

        performAutoPlayIfNecessary(handler.isAutoPlayEnabled());

    }

    private void performAutoPlayIfNecessary(boolean isEnabled) {
        if (isEnabled) {
            // Fires once after 1000 ms on the Looper of the thread calling onStart; it relies on
            // the animation started in setReadyButtonAnimation, since View.getAnimation returns
            // null when none is set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (handler != null) {
                        audioPlayer.playEvent(AudioEvent.BUTTON_PRESSED);
                        readyButton.getAnimation().cancel();
                        handler.onContinueToNextQuestion();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (handler == null || handler.getTopicData()== null) {
            getActivity().finish();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setReadyButtonAnimation() {
        // clearAnimation drops any animation left from an earlier onStart before the freshly
        // loaded one is started.
        Animation btnAniMation = AnimationUtils.loadAnimation(getActivity(), R.anim.sp_continue_btn_waiting_anim);

        btnAniMation.reset();
        readyButton.clearAnimation();
        readyButton.startAnimation(btnAniMation);
        if (questionNumber == 1) {
            readyButton.setText("[[single-player-next-round-panel.start-game]]");
        }
    }

    private void setTopic() {
        if (questionNumber != 1) {
            handler.getInbetweenRoundsText();
        }

        topicNameTextView.setText(topicData.name);
        topicCategoryTextView.setText(topicData.category);
        // The placeholder is seeded with the URL's hashCode, so the same URL always passes the
        // same seed and a null URL passes 0; placeholder and image both use the 0.08 corner ratio.
        picasso.load(topicData.imageUrl)
                .placeholder(new RandomColorDrawable(getActivity(), 0.08f, topicData.imageUrl != null ? topicData.imageUrl.hashCode() : 0))
                .transform(new RoundCornerTransformation(0.08F))
                .into(topicImageView);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            handler = (NextQuestionSceneHandler) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NextQuestionSceneHandler");
        }
    }

    @Override
    public void onDetach() {
        // handler is nulled after stopping confetti so a pending auto-play task sees null and does
        // nothing.
        super.onDetach();
        handler.stopConfettiIfNeeded();
        handler = null;
    }

    @Override
    public void onClick(View v) {
        // Any click not on cancel is treated as ready; cancelling the animation assumes onStart
        // already started it.
        if (v.equals(cancleButton)) {
            handler.userWantstocancleGame();
        } else {
            audioPlayer.playEvent(AudioEvent.BUTTON_PRESSED);
            readyButton.getAnimation().cancel();
            handler.onContinueToNextQuestion();
        }
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }
}
