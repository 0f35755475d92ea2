/*
 * Shows a rate-me notification card with three animated buttons and moves it through a two-step
 * flow. A first tap on the left or middle button reshapes the card into a follow-up prompt, and a
 * tap on the reshaped left button asks the handler to act. Each button's tag holds the
 * ButtonAction that onClick switches on, so updateButton is where a button's behaviour changes.
 * Dismiss goes straight to the handler. Every handler call also receives the shown text, and all
 * view access goes through the holder stored in setupCardView, which must run before any click or
 * animation.
 */
package com.solvotec.ui.card.notification.clientnotification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.notification.clientnotification.entities.NotificationRateMeUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.solvotec.ui.notifications.RateMeButton;

import java.util.Timer;
import java.util.TimerTask;

public class NotificationRateMeCard
        extends BaseCardView<NotificationRateMeUi, RateMeNotificationCardHandler, NotificationRateMeCard.ViewHolder> implements View
        .OnClickListener {

    public NotificationRateMeCard(Context context, NotificationRateMeUi uiData,
                                  BaseCardHandlerProvider<RateMeNotificationCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_notification_rate_me_maybe, uiData, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder cardViewHolder) {
        this.cardViewHolder = cardViewHolder;
        this.cardViewHolder.setIsRecyclable(false);

        // The local named btnRight holds the holder's left button; it starts with the love-it
        // label and the SHOW_REVIEW_APP action.
        RateMeButton btnRight = this.cardViewHolder.btnLeft;
        btnRight.setOnClickListener(this);
        updateButton(btnRight, "[[notifications-scene.love-it]]", R.color.red_primary, R.drawable.love_it,
                ButtonAction.SHOW_REVIEW_APP);

        RateMeButton btnMiddle = this.cardViewHolder.btnMiddle;
        btnMiddle.setOnClickListener(this);
        updateButton(btnMiddle, "[[notifications-scene.hate-it]]", R.color.blue_primary, R.drawable.its_crap,
                ButtonAction.SHOW_FEEDBACK);

        RateMeButton btnDismiss = this.cardViewHolder.btnDismiss;
        btnDismiss.setOnClickListener(this);
        // The dismiss button gets a null tag; onClick catches it by view id before reading any
        // tag, so the switch never receives this null.
        updateButton(btnDismiss, "[[notifications-scene.dismiss]]", R.color.gray_primary_lighter, R.drawable.dismiss,
                null);

        this.cardViewHolder.tvCopyText.setText("[[notifications-scene.rate-me-maybe]]");

        // All three buttons start fully transparent and fade in one after another, 200 ms apart
        // (at 1000, 1200 and 1400 ms), each growing through its spring as it appears.
        btnRight.setAlpha(0);
        btnMiddle.setAlpha(0);
        btnDismiss.setAlpha(0);
        animateButtonIn(btnRight, 1000);
        animateButtonIn(btnMiddle, 1200);
        animateButtonIn(btnDismiss, 1400);

        // The copy text fades in over 400 ms after a 400 ms delay, so it is fully shown at 800 ms,
        // before the first button starts at 1000 ms.
        this.cardViewHolder.tvCopyText.setAlpha(0);
        this.cardViewHolder.tvCopyText
                .animate()
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setStartDelay(400)
                    .setDuration(400)
                        .alpha(1);
    }

    /**
     * Fades the view in over 400 ms after the given delay. When the fade starts, the spring's end
     * value is set to 1, and every spring update copies its current value into both scale axes, so
     * the button grows while it becomes visible. Each call creates its own spring system, with
     * tension 500 and friction 20.
     */
    private void animateButtonIn(final View buttonToAnimate, final long delay) {
        final Spring springButton = SpringSystem.create().createSpring().addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                final float scaleValue = (float) spring.getCurrentValue();
                buttonToAnimate.setScaleX(scaleValue);
                buttonToAnimate.setScaleY(scaleValue);
            }
        }).setSpringConfig(new SpringConfig(500, 20));
        buttonToAnimate.animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setStartDelay(delay)
                .setDuration(400)
                .alpha(1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        springButton.setEndValue(1);
                    }
                }).start();
    }

    /**
     * Only defers to the base update; this override changes nothing in the card's buttons or text.
     */
    @Override
    protected void updateCardView() {
        super.updateCardView();
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int cardType) {
        final LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false applies the parent's layout params and leaves
        // attaching the view to the RecyclerView.
        final View cardView = inflater.inflate(layoutId, parent, false);
        return new NotificationRateMeCard.ViewHolder(cardView);
    }

    @Override
    public CardType getCardType() {
        return CardType.NotificationRateMe;
    }

    @Override
    public void onClick(View _v) {
        // The text is read before any transition starts, so the handler gets the prompt shown at
        // the moment of the tap; the fade-out only swaps the text when it ends.
        final String copyText = cardViewHolder.tvCopyText.getText().toString();
        // Dismiss is matched by view id and returns early, because its tag is null.
        if (_v.getId() == cardViewHolder.btnDismiss.getId()) {
            getCardHandler().onDismiss(this, copyText);
            return;
        }

        // The tag set by updateButton picks the action, so the same left button first does
        // SHOW_REVIEW_APP and, after a transition, REVIEW_APP or GIVE_FEEDBACK.
        final ButtonAction currentButtonAction = (ButtonAction) _v.getTag();

        switch (currentButtonAction) {
            // For both first-step actions, the layout animation is started before the handler is
            // told.
            case SHOW_FEEDBACK:
                setFeedBackLayout();
                getCardHandler().onShowFeedback(this, copyText);
                break;
            case SHOW_REVIEW_APP:
                setAskUserToReviewLayout();
                getCardHandler().onShowReview(this, copyText);
                break;
            case GIVE_FEEDBACK:
                getCardHandler().onGiveFeedback(this, copyText);
                break;
            case REVIEW_APP:
                getCardHandler().onReviewApp(this, copyText);
                break;
            default:
                // no-op
                break;
        }
    }

    /**
     * Reshapes the card for feedback: the left button comes back purple, with the feedback icon
     * and the GIVE_FEEDBACK action, and the copy text switches to the feedback prompt.
     */
    private void setFeedBackLayout() {
        animateLayoutTransition(
                R.color.purple_primary,
                R.drawable.feedback,
                ButtonAction.GIVE_FEEDBACK,
                "[[notifications-scene.ask-for-feedback]]",
                "[[notifications-scene.feedback]]"
        );
    }

    /**
     * Reshapes the card for a review: the left button comes back yellow, with the review icon and
     * the REVIEW_APP action, and the copy text switches to the review prompt.
     */
    private void setAskUserToReviewLayout() {
        animateLayoutTransition(
                R.color.yellow_primary,
                R.drawable.review,
                ButtonAction.REVIEW_APP,
                "[[notifications-scene.ask-for-review]]",
                "[[notifications-scene.review]]"
        );
    }

    /**
     * Switches the card to a one-button follow-up. The dismiss button springs left, the left and
     * middle buttons fade out over 200 ms, and the text fades out over 400 ms. Afterwards the left
     * button is restyled, moved right and faded back in, and the middle button is hidden.
     * newMiddleCopyText becomes the card's copy text, and newLeftCopyText labels the left button.
     */
    private void animateLayoutTransition(@ColorRes int newLeftColor, @DrawableRes int newLeftDrawable, ButtonAction
            newLeftButtonAction, String newMiddleCopyText, String newLeftCopyText) {
        bounceDismissButton();

        final ObjectAnimator leftButtonAnimator = createLeftButtonAnimator(newLeftCopyText, newLeftColor,
                newLeftDrawable, newLeftButtonAction);
        final ObjectAnimator middleButtonAnimator = createMiddleButtonAnimator();
        final ObjectAnimator fadeOutAnimator = createTextFadeOutAnimator(newMiddleCopyText);
        final ObjectAnimator fadeInAnimator = createTextFadeInAnimator();

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(leftButtonAnimator, middleButtonAnimator, fadeOutAnimator);
        // Chaining with after makes the fade-in wait for the 400 ms fade-out; with its own 200 ms
        // start delay, the new text begins to appear about 600 ms into the transition.
        animatorSet.play(fadeInAnimator).after(fadeOutAnimator);

        animatorSet.start();
    }

    /**
     * Slides the dismiss button left by half its width plus half its left padding. Example: at x
     * 300, with width 200 and left padding 20, the target is 300 - (100 + 10) = 190.
     */
    private void bounceDismissButton() {
        final RateMeButton btnDismiss = cardViewHolder.btnDismiss;

        final float dismissX = btnDismiss.getX();
        final float finalDismissXPosition =
                dismissX - (btnDismiss.getWidth() / 2f + (btnDismiss.getPaddingLeft() / 2f));

        final Spring spring = SpringSystem.create()
                .createSpring()
                .addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        float value = (float) spring.getCurrentValue();
                        btnDismiss.setX(value);
                    }
                })
                .setSpringConfig(new SpringConfig(500, 15));

        // Seeding the spring with the current x means its updates move the button from where it
        // already is rather than from the spring's start value.
        spring.setCurrentValue(dismissX);

        // The 600 ms delay matches when the left button starts fading back in: its 200 ms fade-out
        // plus its 400 ms start delay.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                spring.setEndValue(finalDismissXPosition);
            }
        }, 600);
    }

    /**
     * Sets the label, colour, icon and action tag together; onClick reads the tag, so a null
     * action may only go on the dismiss button, which is matched by id first.
     */
    private void updateButton(RateMeButton button, String buttonText, @ColorRes int buttonTextColor,
                              @DrawableRes int buttonIcon, ButtonAction buttonAction) {
        button.setText(buttonText);
        button.setTextColor(buttonTextColor);
        button.setTag(buttonAction);
        button.setImage(buttonIcon);
    }

    private ObjectAnimator createLeftButtonAnimator(final String newCopyText, final @ColorRes int
            newTextColor, final @DrawableRes int newImage, final ButtonAction newButtonAction) {
        final RateMeButton btnLeft = cardViewHolder.btnLeft;

        // The left button's target is its current x plus half its width and half its right
        // padding, mirroring the dismiss shift. Example: at x 40, with width 200 and right padding
        // 20, it lands at 40 + 110 = 150.
        final float difference = btnLeft.getWidth() / 2f + (btnLeft.getPaddingRight() / 2f);
        final float newLeftButtonPosition = btnLeft.getX() + difference;

        final ObjectAnimator anim = ObjectAnimator
                .ofFloat(btnLeft, "alpha", 1f, 0f)
                .setDuration(200);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Restyling waits until the button is fully transparent, so the old label never shows with
        // the new colour or icon; the button then fades in again after 400 ms and grows through a
        // new spring.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                updateButton(btnLeft, newCopyText, newTextColor, newImage, newButtonAction);
                btnLeft.setX(newLeftButtonPosition);
                animateButtonIn(btnLeft, 400);
            }
        });
        return anim;
    }

    private ObjectAnimator createMiddleButtonAnimator() {
        final ObjectAnimator anim = ObjectAnimator
                .ofFloat(cardViewHolder.btnMiddle, "alpha", 1f, 0f)
                .setDuration(200);
        // INVISIBLE keeps the button's space in the layout but stops it from receiving clicks, so
        // its SHOW_FEEDBACK tag cannot fire again.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cardViewHolder.btnMiddle.setVisibility(View.INVISIBLE);
            }
        });
        return anim;
    }

    private ObjectAnimator createTextFadeOutAnimator(final String newText) {
        final ObjectAnimator anim = ObjectAnimator
                .ofFloat(cardViewHolder.tvCopyText, "alpha", 1f, 0f)
                .setDuration(400);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        // The new text is swapped in only once the old text is fully faded out; the fade-in
        // animator is chained to run after this one ends.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cardViewHolder.tvCopyText.setText(newText);
            }
        });
        return anim;
    }

    private ObjectAnimator createTextFadeInAnimator() {
        final ObjectAnimator anim = ObjectAnimator
                .ofFloat(cardViewHolder.tvCopyText, "alpha", 0f, 1f)
                .setDuration(400);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setStartDelay(200);
        return anim;
    }

    /**
     * The two SHOW actions are first-step taps that reshape the card; REVIEW_APP and GIVE_FEEDBACK
     * are only put on the left button by a transition and go straight to the handler.
     */
    private enum ButtonAction {
        SHOW_FEEDBACK, SHOW_REVIEW_APP, REVIEW_APP, GIVE_FEEDBACK
    }

    /**
     * Caches the copy text and the three buttons from the inflated layout; the casts assume that
     * the layout ids are these view types.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCopyText;
        private RateMeButton btnLeft;
        private RateMeButton btnMiddle;
        private RateMeButton btnDismiss;

        public ViewHolder(View view) {
            super(view);
            tvCopyText = (TextView) view.findViewById(R.id.tvRateMeCopy);
            btnLeft = (RateMeButton) view.findViewById(R.id.btnLeft);
            btnMiddle = (RateMeButton) view.findViewById(R.id.btnMiddle);
            btnDismiss = (RateMeButton) view.findViewById(R.id.btnDismiss);
        }
    }

}
