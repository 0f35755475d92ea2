/*
 * Runs the onboarding topic-picker screen as a fragment. setupView inflates a card list and sends
 * the "lets do it" and "done" clicks to FindTopicSceneHandler, which drives the scene back through
 * the adapter methods. Those calls replace cards, swap the label and done-button state by
 * selection count, and fade the scene out. A posted runnable measures the layout, parks the top
 * bar and card list above the screen and shrinks the background. animateViewsIn then plays an
 * intro, and showTopicList slides the hidden parts in. One AnimationHelper is shared, and its
 * single end listener is set in turn by showTopicList and fadeOutScene. onStop restores the
 * starting layout and replays the intro.
 */
package com.solvotec.ui.findtopic;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.FrameLayout4Animation;
import com.solvotec.ui.core.misc.ViewHelper;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;

import java.util.List;

import o.Inject;

@SceneInfo(NavigationInfo.SceneType.ONBOARDING_SELECT_TOPICS_PROMPT)
public class FindTopicScene extends MainBaseFragment implements FindTopicSceneAdapter, IRoutable {

    /**
     * Passed as durations to AnimationHelper; the background resize and the card list slide use
     * twice this value.
     */
    private static final int ANIMATION_DURATION = 500;
    /**
     * Milliseconds, since it is handed to View.postDelayed before the intro starts.
     */
    private static final int ANIMATE_BEGIN_DELAY = 250;
    /**
     * Step between the three intro fade-ins: multiplied by 1, 2 and 3, giving 250, 500 and 750 for
     * the three texts.
     */
    private static final int FADEIN_SEQUENCE_DELAY = 250;

    @Inject
    FindTopicSceneHandler sceneHandler;
    @Inject
    TranslationHandler translationHandler;
    private FrameLayout4Animation fl4aCardList;
    private FrameLayout4Animation fl4aTopBar;
    private FrameLayout4Animation fl4aBackgroundImage;
    private View view;
    private AnimationHelper animationHelper;
    /**
     * Full background size measured after the first layout; it is the target of the grow
     * animation, while 90% of it is the start size.
     */
    private int initialBackgroundWidth;
    private int initialBackgroundHeight;

    private CardRecyclerAdapter cardRecyclerAdapter;

    @VisibleForTesting
    protected TextView gtvDone;

    public FindTopicScene() {
        super(R.layout.scene_find_topic);
    }

    @VisibleForTesting
    protected View gtvDontWorryBeHappy;
    @VisibleForTesting
    protected TextView gtvTrivaAbout;
    @VisibleForTesting
    protected View gtvLetsDoIt;
    @VisibleForTesting
    protected TextView gtvTopLabel;

    private CardRecyclerView cardRecyclerView;

    @Override
    protected void setupView(View view) {
        ((ViewStub) view.findViewById(R.id.vsCards)).inflate();

        cardRecyclerAdapter = (CardRecyclerAdapter) CardRecyclerViewFactory.inflateAndSetUp(view, R.id.cards, null, null).getAdapter();

        ViewHelper.build(view)
                .setOnClickListener(R.id.gtvLetsDoIt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sceneHandler.letsDoIt();
                    }
                }).setOnClickListener(R.id.gtvDone, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneHandler.done();
            }
        });

        gtvDontWorryBeHappy = view.findViewById(R.id.gtvDontWorryBeHappy);
        gtvTrivaAbout = (TextView) view.findViewById(R.id.gtvTrivaAbout);
        gtvLetsDoIt = view.findViewById(R.id.gtvLetsDoIt);
        cardRecyclerView = (CardRecyclerView) view.findViewById(R.id.cards);
        fl4aCardList = (FrameLayout4Animation) view.findViewById(R.id.fl4aCardList);
        fl4aTopBar = (FrameLayout4Animation) view.findViewById(R.id.fl4aTopBar);
        fl4aBackgroundImage = (FrameLayout4Animation) view.findViewById(R.id.fl4aBackgroundImage);
        gtvTopLabel = (TextView) view.findViewById(R.id.gtvPickTopicInterest);
        gtvDone = (TextView) view.findViewById(R.id.gtvDone);
        // Posted so it runs after layout, when the heights are known. The card list's height is
        // pinned before its margin changes. Negative margins then place both bars fully above the
        // top edge. For example, a card list of 800 and a top bar of 100 get margins of -900 and
        // -100. The background is cut to 90%, so a width of 1000 becomes 900.
        view.post(new Runnable() {
            @Override
            public void run() {
                fl4aCardList.setHeight(fl4aCardList.getHeight());
                fl4aCardList.setMarginTop(-(fl4aCardList.getHeight() + fl4aTopBar.getHeight()));
                fl4aTopBar.setMarginTop(-fl4aTopBar.getHeight());
                fl4aCardList.setVisibility(View.VISIBLE);
                fl4aTopBar.setVisibility(View.VISIBLE);
                initialBackgroundWidth = fl4aBackgroundImage.getWidth();
                fl4aBackgroundImage.setWidth((int) (initialBackgroundWidth * 0.9F));
                initialBackgroundHeight = fl4aBackgroundImage.getHeight();
                fl4aBackgroundImage.setHeight((int) (initialBackgroundHeight * 0.9F));
            }
        });
        // Kept for the later ViewHelper calls and for the fade-out and delayed posts that need the
        // root view.
        this.view = view;
        animationHelper = new AnimationHelper();
    }

    @Override
    public void debugMode(boolean debug) {}

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public void replaceCards(List<BaseCardView> topics) {
        cardRecyclerAdapter.replaceBaseCardViews(topics);
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        resetViewsToInitialState();
    }

    @VisibleForTesting
    protected void resetViewsToInitialState() {
        fl4aBackgroundImage.setAlpha(0.0F);
        view.setAlpha(1.0F);
        fl4aBackgroundImage.setWidth((int) (initialBackgroundWidth * 0.9F));
        fl4aBackgroundImage.setHeight((int) (initialBackgroundHeight * 0.9F));
        fl4aCardList.setMarginTop(-(fl4aCardList.getHeight() + fl4aTopBar.getHeight()));
        fl4aTopBar.setMarginTop(-fl4aTopBar.getHeight());
        ViewHelper.build(view)
                .alpha(R.id.gtvDontWorryBeHappy, 0.0F)
                .show(R.id.gtvDontWorryBeHappy)
                .alpha(R.id.gtvTrivaAbout, 0.0F)
                .show(R.id.gtvTrivaAbout)
                .alpha(R.id.gtvLetsDoIt, 0.0F)
                .show(R.id.gtvLetsDoIt);
        gtvLetsDoIt.setClickable(true);
        cardRecyclerView.scrollToPosition(0);
        animateViewsIn();
    }

    @Override
    public void showTopicList() {
        animationHelper.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {

            @Override
            public void animationEnded() {
                ViewHelper.build(view)
                        .hide(R.id.gtvDontWorryBeHappy)
                        .hide(R.id.gtvTrivaAbout)
                        .hide(R.id.gtvLetsDoIt);
                animationHelper.setAnimationHelperEventListener(null);
            }
        });

        animationHelper.animateViewFromTop(ANIMATION_DURATION, 0, fl4aTopBar, 0, AnimationHelper.Interpolator.DECELERATE);
        animationHelper.fadeOutViews(ANIMATION_DURATION, 0, gtvTrivaAbout, gtvDontWorryBeHappy, gtvLetsDoIt);
        animationHelper.animateViewFromTop(ANIMATION_DURATION * 2, ANIMATION_DURATION, fl4aCardList, 0, AnimationHelper.Interpolator.OVERSHOOT);

        // Blocks repeat letsDoIt calls until resetViewsToInitialState makes the button clickable
        // again.
        gtvLetsDoIt.setClickable(false);
    }

    @Override
    public void animateViewsIn() {
        // After a 250 ms wait, the background grows from its 90% size back to the measured size
        // while fading in, and the three texts fade in one after another.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationHelper.resizeView(2 * ANIMATION_DURATION, 0, fl4aBackgroundImage, initialBackgroundWidth, initialBackgroundHeight, AnimationHelper.Fading.FADEIN, AnimationHelper.Interpolator.DECELERATE);
                animationHelper.fadeInViews(ANIMATION_DURATION, FADEIN_SEQUENCE_DELAY, gtvTrivaAbout);
                animationHelper.fadeInViews(ANIMATION_DURATION, 2 * FADEIN_SEQUENCE_DELAY, gtvDontWorryBeHappy);
                animationHelper.fadeInViews(ANIMATION_DURATION, 3 * FADEIN_SEQUENCE_DELAY, gtvLetsDoIt);
            }
        }, ANIMATE_BEGIN_DELAY);
    }

    @Override
    public void fadeOutScene() {
        animationHelper.fadeOutViews(ANIMATION_DURATION, 0, view);
        animationHelper.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {

            @Override
            public void animationEnded() {
                sceneHandler.sceneFadedOut();
                animationHelper.setAnimationHelperEventListener(null);
            }
        });
    }

    @Override
    public void setUserIsUpgrading(boolean upgrading) {
        // Upgrading users see a different explanation string in the intro text.
        gtvTrivaAbout.setText(upgrading ? R.string.find_favorite_topics : R.string.find_topic_personal_interests);
    }

    @VisibleForTesting
    protected void setAnimationHelper(AnimationHelper animationHelper) {
        this.animationHelper = animationHelper;
    }

    @VisibleForTesting
    protected void setSceneHandler(FindTopicSceneHandler sceneHandler) {
        this.sceneHandler = sceneHandler;
    }

    @VisibleForTesting
    protected void setCardRecyclerAdapter(CardRecyclerAdapter cardRecyclerAdapter) {
        this.cardRecyclerAdapter = cardRecyclerAdapter;
    }

    @Override
    public void zeroTopicsSelected(int needed) {

        // The needed count fills the translation key's placeholder, and the done button stays
        // disabled.
        String translatedMessage = translationHandler.translate("[[create-account.follow-at-least-x-topics]]", needed);
        gtvTopLabel.setText(translatedMessage);

        disableDone();
    }

    @Override
    public void someTopicsSelected(int numOfMore, int needed) {
        // Both counts go to the translation in this order, and done stays disabled until
        // enoughTopicsSelected is called.
        String translatedMessage = translationHandler.translate("[[create-account.x-topics-followed]]", numOfMore, needed);
        gtvTopLabel.setText(translatedMessage);

        disableDone();
    }

    @Override
    public void enoughTopicsSelected() {
        // Only this state enables done.
        String translatedMessage = translationHandler.translate(R.string.find_topic_interest);
        gtvTopLabel.setText(translatedMessage);

        enableDone();
    }

    @VisibleForTesting
    protected void disableDone() {
        gtvDone.setEnabled(false);
        gtvDone.setTextColor(gtvDone.getResources().getColor(R.color.gray_secondary));

    }

    @VisibleForTesting
    protected void enableDone() {
        gtvDone.setEnabled(true);
        gtvDone.setTextColor(gtvDone.getResources().getColor(R.color.white));

    }

}
