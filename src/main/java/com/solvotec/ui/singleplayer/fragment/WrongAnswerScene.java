/*
 * Fragment shown after a wrong answer, offering three choices: continue by paying gems, continue
 * by watching a rewarded ad, or end the game. The hosting activity must implement
 * WrongAnswerSceneHandler. onAttach casts the activity to that handler and registers this scene as
 * its WrongAnswerSceneAdapter, and the handler then calls back through animateGems,
 * setIsRewardedAdAvailable and enableButtonsAfterAdFailure. A click makes all three buttons
 * unclickable, and each outcome path re-enables only the buttons it allows. A successful gem
 * payment can be followed by animateGems, which flies up to ten gem images from the inventory icon
 * to the cost button. When the last gem lands, the scene tells the handler to continue and
 * refreshes the gem count.
 */
package com.solvotec.ui.singleplayer.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.game.util.SinglePlayerAnimationHelper;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.singleplayer.R;
import com.solvotec.ui.singleplayer.widget.SinglePlayerCostButton;
import com.solvotec.ui.singleplayer.widget.SinglePlayerInventory;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import app.events.ProductType;

public class WrongAnswerScene
        extends BaseFragment
        implements View.OnClickListener, WrongAnswerSceneAdapter {

    /**
     * Set in onAttach and cleared in onDetach, so null means the fragment is no longer attached to
     * its activity.
     */
    private WrongAnswerSceneHandler         handler;

    @Inject AudioPlayer                     audioPlayer;
    @Inject Context                         context;
    @Inject SinglePlayerAnimationHelper     animationHelper;
    @Inject TranslationHandler              translationHandler;
    @Inject Picasso                         picasso;

    private RelativeLayout                  baseView;
    private View                            endGame;

    private TextView                        continueLabel;
    private SinglePlayerCostButton          continueWithGemsBtn;
    private SolvoTecButton                    continueWithAdBtn;

    private SinglePlayerInventory           inventory;
    private ImageView                       inventoryGemIcon;
    private ImageView                       continueGemIcon;
    /**
     * Overwritten from the fragment arguments in setupView, so the default of true only holds
     * before the view is set up.
     */
    private boolean                         showRewardedAdButton = true;

    /**
     * Holds only the animator of the most recently started gem, which onDetach cancels.
     */
    private ViewPropertyAnimator            gemAnimation;

    public WrongAnswerScene() {
        super(R.layout.scene_sp_game_fragment_wrong_answer);
    }

    @Override
    protected void setupView(View view) {

        // Assumes the fragment was created with an arguments Bundle; a missing key reads as false
        // and hides the ad button.
        showRewardedAdButton = getArguments().getBoolean("show rewarded ad button");
        baseView = (RelativeLayout) view;

        endGame = view.findViewById(R.id.end_game_btn);
        endGame.setOnClickListener(this);
        continueWithGemsBtn = (SinglePlayerCostButton) view.findViewById(R.id.continue_with_gems_button);
        continueWithGemsBtn.setOnClickListener(this);
        continueWithAdBtn = (SolvoTecButton) view.findViewById(R.id.continue_with_ad_button);
        continueWithAdBtn.setOnClickListener(this);

        continueLabel = (TextView) view.findViewById(R.id.wrong_answer_msg);
        inventory = (SinglePlayerInventory) view.findViewById(R.id.inventory_in_wrong_answer_scene);
        inventoryGemIcon = (ImageView) view.findViewById(R.id.gem_inventory);
        continueGemIcon = (ImageView) view.findViewById(R.id.gem_cost_button);
    }

    @Override
    public void onStart() {
        super.onStart();

        continueWithGemsBtn.setButtonText("[[generic-use]]");
        // Relies on onAttach having already set handler, since the cost and gem count come from
        // it.
        continueWithGemsBtn.setItemCost(handler.getContinueCost());
        inventory.setGemsOwned(handler.getNumberOfGemsOwned());
        audioPlayer.preLoad(AudioEvent.BUTTON_PRESSED);
        // The button is enabled from the handler first; changeTextIfNoAdIsAvailable then greys it
        // out and relabels it when no ad is available.
        continueWithAdBtn.setEnabled(handler.isRewardedAdAvailable());
        changeTextIfNoAdIsAvailable();
        animateViewsIn();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If no handler was attached, the hosting activity is finished instead of showing a scene
        // that has nothing to report its choices to.
        if(handler == null) {
            getActivity().finish();
        }
    }

    private void animateViewsIn() {

        animationHelper.fadeInViews(
                300,
                900,
                continueLabel,
                continueWithGemsBtn,
                continueWithAdBtn,
                endGame,
                inventory
        );

        // Hiding runs after the fade-in has been started, so with no ad allowed the button ends up
        // GONE even though it was passed to fadeInViews.
        if(!showRewardedAdButton) {
            continueWithAdBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        audioPlayer.playEvent(AudioEvent.BUTTON_PRESSED);

        // All three buttons are locked before dispatching so a second tap cannot start another
        // action while the first one is being handled.
        continueWithGemsBtn.setClickable(false);
        continueWithAdBtn.setClickable(false);
        endGame.setClickable(false);

        int id = v.getId();
        if(id == R.id.continue_with_gems_button) {
            onContinueWithGems();
        } else if(id == R.id.continue_with_ad_button) {
            onContinueWithAnAd();
        } else if(id == R.id.end_game_btn) {
            handler.endGame();
        }
    }

    private void onContinueWithAnAd() {
        handler.continueWithAd();

        // The gems and end-game buttons are unlocked 1000 ms after the ad request, while the ad
        // button stays unclickable. The Handler is created on the thread running onClick, normally
        // the main thread, so the Runnable touches views on that thread.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        continueWithGemsBtn.setClickable(true);
                        endGame.setClickable(true);
                    }
                },
                1000L
        );
    }

    @Override
    public void enableButtonsAfterAdFailure() {
        // Called when the ad could not be shown. It marks the ad button as unavailable and
        // re-enables the other two choices.
        continueWithAdBtn.setText(
                translationHandler.translate("[[single-player-wrong-answer-panel.no-ad]]"));
        continueWithAdBtn.setTextColor(getResources().getColor(R.color.gray_secondary));
        continueWithAdBtn.setEnabled(false);

        continueWithGemsBtn.setClickable(true);
        endGame.setClickable(true);
    }

    private void onContinueWithGems() {
        // A false result means the payment did not happen, so all three buttons are unlocked
        // again. On success they stay locked while the handler continues the game.
        if(!handler.payToContinue(ProductType.GemPack)) {
            continueWithAdBtn.setClickable(true);
            continueWithGemsBtn.setClickable(true);
            endGame.setClickable(true);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            handler = (WrongAnswerSceneHandler) activity;
            // Registering here hands the handler its callback target before any view exists, which
            // is why setIsRewardedAdAvailable checks for a null button.
            handler.addWrongAnswerScene(this);
        } catch(ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " must implement NextQuestionSceneHandler");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering must happen before handler is nulled, which means onDetach assumes
        // onAttach succeeded.
        handler.removeWrongAnswerScene();
        handler = null;
        if(gemAnimation != null) {
            gemAnimation.cancel();
        }
        if(continueWithAdBtn != null) {
            continueWithAdBtn.setOnClickListener(null);
        }
        if(continueWithAdBtn != null) {
            continueWithAdBtn.setOnClickListener(null);
        }
    }

    @Override
    public void animateGems(int gemCount) {

        // The number of flying gems is capped at 10; for example 25 gives 10 and 3 gives 3. A
        // count of 0 or less starts no animation, so no end listener is attached and the scene
        // does not continue from here.
        int animatingGemsCount = gemCount > 10 ? 10 : gemCount;
        int[] inventoryPosition = new int[2];
        int[] continuePosition = new int[2];
        int[] basePosition = new int[2];

        // Half the size difference between the two icons. For example, a 60 px cost icon and a 40
        // px inventory icon give dDiffX = 10.
        float dDiffX = (float) (continueGemIcon.getWidth() - inventoryGemIcon.getWidth()) / 2;
        float dDiffY = (float) (continueGemIcon.getHeight() - inventoryGemIcon.getHeight()) / 2;

        inventoryGemIcon.getLocationInWindow(inventoryPosition);
        continueGemIcon.getLocationInWindow(continuePosition);
        baseView.getLocationInWindow(basePosition);

        // The window positions are converted to offsets inside baseView, because the gems are
        // added to baseView and moved by translation. For example, an inventory icon at x 100 with
        // baseView at x 20 gives fromXDelta 80.
        float fromXDelta = inventoryPosition[0] - basePosition[0];
        float fromYDelta = inventoryPosition[1] - basePosition[1];
        float toXDelta = continuePosition[0] - basePosition[0];
        float toYDelta = continuePosition[1] - basePosition[1];

        // Adding the half-difference puts the centre of a gem of inventory-icon size over the
        // centre of the larger cost icon. With the numbers above, the gem's centre lands at the
        // target's left edge plus 10 plus 20, which equals the target's left edge plus half of 60.
        toXDelta += dDiffX;
        toYDelta += dDiffY;

        // Scale factors that grow a gem from the inventory icon's size to the cost icon's size;
        // for example 60 / 40 = 1.5.
        float xScale = (float) continueGemIcon.getWidth() / inventoryGemIcon.getWidth();
        float yScale = (float) continueGemIcon.getHeight() / inventoryGemIcon.getHeight();

        for(int gemIndex = 0; gemIndex < animatingGemsCount; gemIndex++) {

            // Each gem is a new ImageView of the inventory icon's size, placed over the inventory
            // icon before it is animated.
            ImageView currentGem = new ImageView(context);
            currentGem.setImageDrawable(getResources().getDrawable(R.drawable.gem_icon));
            currentGem.setLayoutParams(new RelativeLayout.LayoutParams(
                    inventoryGemIcon.getWidth(),
                    inventoryGemIcon.getHeight()
            ));

            currentGem.setTranslationX(fromXDelta);
            currentGem.setTranslationY(fromYDelta);

            baseView.addView(currentGem);
            // gemAnimation is overwritten on every pass, and gemIndex is passed to animateGem for
            // each gem.
            gemAnimation = animationHelper.animateGem(
                    toXDelta,
                    toYDelta,
                    xScale,
                    yScale,
                    currentGem,
                    gemIndex
            );

            // Only the last gem's animation gets the end listener, so the continue and inventory
            // refresh run once.
            if(gemIndex == animatingGemsCount - 1) {
                gemAnimation.setListener(getGemAnimationListener());
            }
        }
    }

    private Animator.AnimatorListener getGemAnimationListener() {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showNextQuestionAfterAnimation();
                updateInventory();
            }
        };
    }

    private void showNextQuestionAfterAnimation() {
        // The animation can finish after the fragment was detached and handler cleared, so both
        // callbacks skip the call when handler is null.
        if(handler != null) {
            handler.continueAfterWrongAnswer();
        }
    }

    private void updateInventory() {
        if(handler != null) {
            inventory.setGemsOwned(handler.getNumberOfGemsOwned());
        }
    }

    @Override
    public void setRankingsData(List<RankingData> rankings) {
    }

    private void changeTextIfNoAdIsAvailable() {
        // This only changes the button when no ad is available; it never restores the normal label
        // and colour when an ad becomes available again.
        if(!handler.isRewardedAdAvailable()) {
            continueWithAdBtn.setText(
                    translationHandler.translate("[[single-player-wrong-answer-panel.no-ad]]"));
            continueWithAdBtn.setTextColor(getResources().getColor(R.color.gray_secondary));
            continueWithAdBtn.setEnabled(false);
        }
    }

    @Override
    public void setIsRewardedAdAvailable(boolean isRewardedAdAvailable) {
        // The handler can call this before setupView has found the button, in which case the
        // update is skipped.
        if(continueWithAdBtn != null) {
            continueWithAdBtn.setEnabled(isRewardedAdAvailable);
            continueWithAdBtn.setClickable(isRewardedAdAvailable);
            changeTextIfNoAdIsAvailable();
        }
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }
}
