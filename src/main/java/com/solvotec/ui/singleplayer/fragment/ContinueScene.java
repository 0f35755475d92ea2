/*
 * The screen shown between single-player questions names the next topic with its category and
 * image, shows either a first-question layout or an in-between-rounds message, and offers a
 * pulsing continue button. The host activity must implement ContinueSceneHandler. onAttach casts
 * the host and registers the scene; onActivityCreated pulls the topic and question number from the
 * handler, or finishes the activity if either the handler or the topic is missing; onDetach
 * unregisters the scene. A click plays a sound, stops the button animation and asks the handler to
 * advance.
 */
package com.solvotec.ui.singleplayer.fragment;

import android.app.Activity;
import android.os.Bundle;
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
import com.squareup.picasso.RequestCreator;

import o.Inject;

public class ContinueScene extends BaseFragment implements View.OnClickListener, ContinueSceneAdapter {
    private final String LOGTAG = ContinueScene.class.getSimpleName();

    /**
     * TextView.setTextSize(float) reads this value as scaled pixels (sp).
     */
    private final int QUESTION_LABEL_TEXT_SIZE = 48;

    /**
     * The inject adapter sets these three fields directly after construction, which is why they
     * are package-visible rather than private.
     */
    @Inject TranslationHandler translationHandler;
    @Inject AudioPlayer audioPlayer;
    @Inject Picasso picasso;

    /**
     * This holds the host activity from onAttach until onDetach, and is null outside that window.
     */
    private ContinueSceneHandler handler;

    private TextView questionNumberTextView;
    private TextView topicNameTextView;
    private TextView topicCategoryTextView;

    private View topicImageDivider;
    private ImageView topicImageView;
    private TextView motivationTextView;
    private SolvoTecButton continueButton;

    private int questionNumber;
    private TopicUi topicData;

    public ContinueScene() {
        super(R.layout.scene_sp_game_fragment_continue);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }

    @Override
    protected void setupView(View view) {
        questionNumberTextView = (TextView)view.findViewById(R.id.round_number_text_view);
        topicNameTextView  = (TextView)view.findViewById(R.id.topic_name_text_view);
        topicCategoryTextView = (TextView)view.findViewById(R.id.category_name_text_view);
        motivationTextView = (TextView)view.findViewById(R.id.motivation_text_view);
        topicImageView = (ImageView)view.findViewById(R.id.topic_image_view);
        topicImageDivider = view.findViewById(R.id.topic_image_divider);


        continueButton = (SolvoTecButton)view.findViewById(R.id.continue_btn);
        // The scene is its own click listener, so onClick is the only path to the next question.
        continueButton.setOnClickListener(this);
    }

    /**
     * Hidden views are set to INVISIBLE rather than GONE, so they keep their layout space.
     */
    private void setViewsVisibility(boolean shouldSet, View... views) {
        for (View view : views) {
            view.setVisibility(shouldSet ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a handler or a topic there is nothing to display, so the whole activity is
        // finished, and the return keeps the later steps from using null topic data.
        if (handler == null || handler.getSPTopicData() == null) {
            getActivity().finish();
            return;
        }

        this.topicData = handler.getSPTopicData();
        this.questionNumber = handler.getQuestionNumber();

        // questionNumber must be assigned before these calls, since setTopic and
        // setContinueButtonAnimation both branch on whether it equals 1.
        setTopic();
        setContinueButtonAnimation();
        setViewsVisibility(true, questionNumberTextView, topicNameTextView, topicCategoryTextView, topicImageView);

        // The question number is passed to translate as an argument for the key's text.
        questionNumberTextView.setText(translationHandler.translate("[[single-player-next-round-panel.question-number]]", questionNumber));
        questionNumberTextView.setTextSize(QUESTION_LABEL_TEXT_SIZE);
    }

    private void setContinueButtonAnimation() {
        // The animation is loaded fresh on each call, and reset plus clearAnimation make it start
        // from the beginning instead of continuing an animation already on the button.
        Animation continueBtnWaitingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.sp_continuescene_continue_btn_waiting_anim);
        continueBtnWaitingAnim.reset();
        continueButton.clearAnimation();
        continueButton.startAnimation(continueBtnWaitingAnim);

        if (questionNumber == 1) {
            continueButton.setText("[[single-player-next-round-panel.start-game]]");
        }
    }

    private void setTopic() {
        // On question 1 the motivation text is hidden, the divider is shown and the image is drawn
        // at double scale. Later questions show the handler's in-between-rounds text and leave the
        // divider and scale as they are.
        if (questionNumber == 1) {
            motivationTextView.setVisibility(View.GONE);
            topicImageDivider.setVisibility(View.VISIBLE);

            topicImageView.setScaleX(2f);
            topicImageView.setScaleY(2f);
        } else {
            motivationTextView.setVisibility(View.VISIBLE);

            String motivation = handler.getInbetweenRoundsText();
            motivationTextView.setText(motivation);
        }

        topicNameTextView.setText(topicData.name);
        topicCategoryTextView.setText(topicData.category);

        // With a URL, Picasso loads the image with a 0.08 corner transformation, and the
        // placeholder is built from the URL's hash code so a given URL always passes the same
        // value. Without a URL, a drawable built with 0 is shown instead.
        if(topicData.imageUrl != null) {
            RequestCreator creator = picasso.load(topicData.imageUrl)
                    .placeholder(new RandomColorDrawable(getActivity(), 0.08f, topicData.imageUrl.hashCode()));
            creator.transform(new RoundCornerTransformation(0.08f));
            // The null callback means nothing is notified when the load succeeds or fails.
            creator.into(topicImageView, null);
        } else {
            topicImageView.setImageDrawable(new RandomColorDrawable(getActivity(), 0.08f, 0));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast checks that the host implements the handler, and the scene registers right
            // away so the handler can reach it.
            handler = (ContinueSceneHandler) activity;
            handler.onAddContinueScene(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement NextQuestionSceneHandler");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This unregisters the scene before the reference is cleared. The call is unguarded, so it
        // relies on onAttach having set handler.
        handler.onRemoveContinueScene();
        handler = null;
    }

    @Override
    public void onClick(View v) {
        audioPlayer.playEvent(AudioEvent.BUTTON_PRESSED);
        // This cancels the waiting animation started in setContinueButtonAnimation before the
        // handler moves on.
        continueButton.getAnimation().cancel();
        handler.onContinueToNextQuestion();
    }
}
