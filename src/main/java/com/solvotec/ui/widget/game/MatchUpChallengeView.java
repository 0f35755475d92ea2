/*
 * Inflates a layout holding two phone images, a sliding loader bar, a spinning phone loader, a
 * status icon and a message, then drives a pre-match sequence of property animations over them.
 * startInitialAnimations fades the phones in, runs the message animator and then starts two
 * endlessly repeating loaders. Those keep running until onNotificationDelivered or
 * onNotificationFailed cancels them through the two stored animators, fades them out and swaps in
 * a success or failure icon. animateHidingOfViews fades the rest out and returns how long that
 * takes, so a caller can wait before moving on.
 */
package com.solvotec.ui.widget.game;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;

public class MatchUpChallengeView extends FrameLayout implements PreMatchSceneAdapter {
    /**
     * Durations in milliseconds: one full loader sweep, one full turn of the phone loader, and the
     * whole hide animation.
     */
    public static final int LOADER_REPEAT_DURATION = 2500;
    public static final int PHONE_LOADER_DURATION = 1000;
    public static final int HIDE_ANIM_DURATION = 500;

    ImageView leftPhone;
    ImageView rightPhone;
    ImageView loaderView;

    ImageView phoneLoader;
    ImageView phoneStatus;
    TextView statusMessage;

    /**
     * Both animators repeat forever, so they are stored in order to be cancelled later; they stay
     * null until startInitialAnimations runs.
     */
    private ObjectAnimator loaderRepeatAnimator;
    private ObjectAnimator phoneLoaderRotationAnimator;

    public MatchUpChallengeView(Context context) {
        this(context, null);
    }

    public MatchUpChallengeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchUpChallengeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated views become children of this FrameLayout, which
        // is why findViewById on this view finds them below.
        LayoutInflater.from(context).inflate(R.layout.pre_game_challenge, this, true);

        leftPhone = (ImageView) findViewById(R.id.match_loading_left_phone);
        rightPhone = (ImageView) findViewById(R.id.match_loading_right_phone);
        loaderView = (ImageView) findViewById(R.id.match_loading_loader);

        // phoneLoader is bound to the left status view and phoneStatus to the right one.
        phoneLoader = (ImageView) findViewById(R.id.match_loading_left_status);
        phoneStatus = (ImageView) findViewById(R.id.match_loading_right_status);
        statusMessage = (TextView) findViewById(R.id.match_loading_challenge_message);
    }

    /**
     * set up initial animations
     * @param listener animation listener
     */
    public void startInitialAnimations(AnimatorListener listener) {
        // loader animations
        final int containerWidth = getResources().getDimensionPixelSize(R.dimen.match_loading_container_width);
        // loaderView must already have a drawable from the layout. The sweep starts one drawable
        // width off the left edge and ends at the container width, so the bar fully enters and
        // leaves each cycle; a 40 px drawable in a 300 px container travels 340 px every 2500 ms.
        final int loaderDrawableWidth = loaderView.getDrawable().getIntrinsicWidth();

        ObjectAnimator leftPhoneIn = ObjectAnimator.ofFloat(leftPhone, ALPHA, 0, 1);
        ObjectAnimator rightPhoneIn = ObjectAnimator.ofFloat(rightPhone, ALPHA, 0, 1);
        ObjectAnimator loaderViewIn = ObjectAnimator.ofFloat(loaderView, ALPHA, 0, 1);
        loaderRepeatAnimator = ObjectAnimator.ofFloat(loaderView, TRANSLATION_X, -loaderDrawableWidth, containerWidth);
        loaderRepeatAnimator.setDuration(LOADER_REPEAT_DURATION);
        loaderRepeatAnimator.setInterpolator(new LinearInterpolator());
        loaderRepeatAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator phoneLoaderIn = ObjectAnimator.ofFloat(phoneLoader, ALPHA, 0, 1);
        phoneLoaderRotationAnimator = ObjectAnimator.ofFloat(phoneLoader, ROTATION, 0, 360);
        phoneLoaderRotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        phoneLoaderRotationAnimator.setDuration(PHONE_LOADER_DURATION);
        phoneLoaderRotationAnimator.setInterpolator(new LinearInterpolator());

        // Visibility is switched on as the fade begins, so both loader views appear from alpha 0
        // even if they were hidden before.
        loaderViewIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                loaderView.setVisibility(View.VISIBLE);
                phoneLoader.setVisibility(View.VISIBLE);
            }
        });
        // The caller's listener sits on the loader fade-in only, so its start and end mark that
        // step, not the whole set.
        loaderViewIn.addListener(listener);

        ObjectAnimator textIn = getMessageAnimator();

        // schedule the animations
        AnimatorSet set = new AnimatorSet();
        // With the default 300 ms per animator, the phones fade in over 0–300 ms, the message
        // animator runs over 300–600 ms, and the loader group starts at 600 ms.
        set.play(leftPhoneIn).with(rightPhoneIn);
        // The three with() partners start together with loaderViewIn, so the later after(textIn)
        // on the same animator delays the whole group. The set never ends because two of its
        // members repeat forever.
        set.play(loaderViewIn)
                .with(loaderRepeatAnimator)
                .with(phoneLoaderIn)
                .with(phoneLoaderRotationAnimator);
        set.play(textIn).after(leftPhoneIn);
        set.play(loaderViewIn).after(textIn);

        set.start();
    }

    /**
     * Plays the message animator forward to fade and slide the text away, swaps in the new text at
     * the repeat point while it is invisible, then runs in reverse to bring it back. A repeat
     * count of 1 with REVERSE gives exactly one forward and one backward run.
     */
    private void animateStatusMessage(final String message) {
        ObjectAnimator textIn = getMessageAnimator();
        textIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                statusMessage.setText(message);
                super.onAnimationRepeat(animation);
            }
        });

        textIn.setRepeatMode(ValueAnimator.REVERSE);
        textIn.setRepeatCount(1);

        textIn.start();
    }

    /**
     * Fades from 1 to 0 while moving down by 20 dp; at density 2 that is 40 px. A fresh animator
     * is built on each call, so listeners and repeat settings added by one caller do not reach the
     * others.
     */
    private ObjectAnimator getMessageAnimator() {
        final float density = getResources().getDisplayMetrics().density;
        final float transformation = 20.0f * density;
        PropertyValuesHolder textAlpha = PropertyValuesHolder.ofFloat(ALPHA, 1, 0);
        PropertyValuesHolder textTranslation = PropertyValuesHolder.ofFloat(TRANSLATION_Y, 0, transformation);
        return ObjectAnimator.ofPropertyValuesHolder(statusMessage, textAlpha, textTranslation);
    }

    /**
     * The result animations and the message swap start in the same frame and run side by side.
     */
    public void onNotificationDelivered(String message, AnimatorListener listener) {
        onNotificationResult(listener, true);
        animateStatusMessage(message);
    }

    private void onNotificationResult(AnimatorListener listener, boolean success) {
        // The repeating animators are stopped first; otherwise the bar would keep sweeping and the
        // loader spinning while they fade out. Does nothing for animators that were never created.
        cancelRepeatAnimations();

        ObjectAnimator status = ObjectAnimator.ofFloat(phoneStatus, ALPHA, 0, 1);
        phoneStatus.setImageResource(success ?
                R.drawable.match_loading_phone_worked :
                R.drawable.match_loading_phone_failed);
        ObjectAnimator loaderViewOut = ObjectAnimator.ofFloat(loaderView, ALPHA, 1, 0);
        ObjectAnimator phoneLoaderOut = ObjectAnimator.ofFloat(phoneLoader, ALPHA, 1, 0);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(status, loaderViewOut, phoneLoaderOut);
        // The listener is on the whole set, so it ends once the icon fade-in and both fade-outs
        // have finished.
        set.addListener(listener);

        set.start();
    }

    public void onNotificationFailed(String message, AnimatorListener listener) {
        onNotificationResult(listener, false);
        animateStatusMessage(message);
    }

    private void cancelRepeatAnimations() {
        if (loaderRepeatAnimator != null) {
            loaderRepeatAnimator.cancel();
        }
        if (phoneLoaderRotationAnimator != null) {
            phoneLoaderRotationAnimator.cancel();
        }
    }

    /**
     * animate out views
     */
    @Override
    public long animateHidingOfViews(){
        Log.d("MatchUpChallengeView", "hide animations");
        ObjectAnimator leftPhoneOut = ObjectAnimator.ofFloat(leftPhone, ALPHA, 1, 0);
        ObjectAnimator rightPhoneOut = ObjectAnimator.ofFloat(rightPhone, ALPHA, 1, 0);
        ObjectAnimator stateOut = ObjectAnimator.ofFloat(phoneStatus, ALPHA, 1, 0);

        ObjectAnimator textOut = getMessageAnimator();

        AnimatorSet set = new AnimatorSet();
        set.playTogether(leftPhoneOut, rightPhoneOut, textOut, stateOut);
        // A duration set on the AnimatorSet overrides each child's duration, so all four, the
        // message animator included, take 500 ms; the returned value matches that.
        set.setDuration(HIDE_ANIM_DURATION);
        set.start();

        return HIDE_ANIM_DURATION;
    }
}
