/*
 * Drives the end-of-game chat bubble over the result panel: it centers the bubble, expands it into
 * an input field when tapped, sends the typed message and restores the compact layout. The
 * constructor binds the views and posts the centering; a tap on the chat box runs
 * runChatBoxAnimation, whose end callback wires the send button and opens the keyboard. The send
 * button runs animateAwayChatPane, which slides the bubble off screen and hands the text to
 * GameResultsSceneAdapter, while Back in the edit field calls resetToInitialPosition through
 * KeyboardDismissListener. Margins and heights saved during expansion are the values that reset
 * restores, and playMessageSent or playMessageNotSent show the outcome.
 */
package com.solvotec.ui.endgame.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.FrameLayout4Animation;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.RoundedImageView;
import com.solvotec.ui.endgame.GameResultsSceneAdapter;
import com.solvotec.ui.endgame.entity.GameData;
import com.squareup.picasso.Picasso;

public class EndGameChatViewController implements View.OnClickListener {

    /**
     * Shared duration of the expand, slide and fade steps; the send path also waits this plus 200
     * ms before sending.
     */
    private static final int ANIMATION_TIME_IN_MILLISEC = 750;
    /**
     * Alpha the dimming layer reaches while the chat box is expanded, and fades back from once a
     * result is shown.
     */
    private static final float TRANSPARENCY_LAYER_ALPHA = 0.8f;
    /**
     * Scale factor for the result text, so a 40 px default size grows to 54 px.
     */
    private static final float MESSAGE_SENT_EXPANSION = 1.35f;
    /**
     * Pause between requesting focus on the chat box and asking for the soft keyboard.
     */
    private static final int KEYBOARD_ACTION_DELAY_IN_MILLISEC = 200;
    private EndGameChatEditText chatBox;
    private GothamTextView endGameChatTitle;
    private GothamTextView endGameChatSentText;
    private GothamTextView endGameChatSend;
    private GameData gameData;
    private RoundedImageView playerProfileImage;
    private View resultPane;
    private FrameLayout4Animation chatPaneWrapper;
    private FrameLayout4Animation chatSentWrapper;
    private FrameLayout titleWrapper;
    private View rootView;
    private AnimationHelper animationHelper;
    private FrameLayout4Animation sendContainer;
    private LinearLayout transparencyLayer;
    private Context context;
    private GameResultsSceneAdapter gameResultsSceneAdapter;
    /**
     * Top margins computed by verticallyCenterChatBox; they stay zero until that posted task runs
     * after layout.
     */
    private int chatSentVerticalCenter;
    private int chatPaneVerticalCenter;
    /**
     * Captured in runChatBoxAnimation before the collapse and send-container animations change
     * them, then written back by resetToInitialPosition.
     */
    private int titleWrapperOriginalHeight;
    private int sendContainerOriginalLeftMargin;
    private int sendContainerOriginalRightMargin;
    /**
     * Pixel value read from a dimension resource and truncated to int; target left and right
     * margin of the send container while expanded.
     */
    private int sendContainerExpandMarginInDp;

    public EndGameChatViewController(final GameData gameData, final View rootView, final Picasso picasso, final TranslationHandler translationHandler, final GameResultsSceneAdapter gameResultsSceneAdapter) {
        this.rootView = rootView;
        this.gameResultsSceneAdapter = gameResultsSceneAdapter;
        this.gameData = gameData;
        final FrameLayout4Animation endGameChatPane = (FrameLayout4Animation) rootView.findViewById(R.id.end_game_chat_bubble_pane);
        this.chatPaneWrapper = endGameChatPane;
        this.chatPaneWrapper.setVisibility(View.VISIBLE);
        this.resultPane = rootView.findViewById(R.id.result_panel);
        this.endGameChatSentText = (GothamTextView) rootView.findViewById(R.id.end_game_chat_message_sent);
        this.chatSentWrapper = (FrameLayout4Animation) rootView.findViewById(R.id.end_game_chat_message_sent_wrapper);
        // Pixel text size taken before any animation; base of the grow effect in playMessageSent
        // and playMessageNotSent.
        this.chatSentTextDefaultSize = endGameChatSentText.getTextSize();
        this.sendContainer = (FrameLayout4Animation) rootView.findViewById(R.id.end_game_chat_send_container);
        this.titleWrapper = (FrameLayout) rootView.findViewById(R.id.end_game_chat_title_wrapper);
        this.transparencyLayer = (LinearLayout) rootView.findViewById(R.id.transparency_layer);
        this.playerProfileImage = (RoundedImageView) endGameChatPane.findViewById(R.id.player_profile_image);
        this.chatBox = (EndGameChatEditText) rootView.findViewById(R.id.end_game_chat_edit);
        // Back pressed in the edit field collapses the expanded chat back to its resting layout.
        this.chatBox.setDismissListener(new KeyboardDismissListener() {

            @Override
            public void onDismissed() {
                resetToInitialPosition();
            }
        });

        this.chatBox.setHint(translationHandler.translate(R.string.game_ended_scene_chat_tap_here));
        // Up to API 21 the background drawable gets a color filter; later versions use a tint
        // list, both turning it white.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            chatBox.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        } else {
            chatBox.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        }

        this.endGameChatTitle = (GothamTextView) rootView.findViewById(R.id.end_game_chat_title);
        this.endGameChatSend = (GothamTextView) rootView.findViewById(R.id.end_game_chat_send);
        this.context = rootView.getContext();
        // Without a profile URL the image view keeps whatever the layout gives it.
        if (gameData.getPlayer().profilePictureUrl != null) {
            picasso.load(gameData.getPlayer().profilePictureUrl).into(this.playerProfileImage);
        }
        this.chatBox.setOnClickListener(this);
        verticallyCenterChatBox();
        this.animationHelper = new AnimationHelper();
        this.sendContainerExpandMarginInDp = (int) this.context.getResources().getDimension(R.dimen.end_game_chat_send_container_expand_margin);
    }

    private void verticallyCenterChatBox() {

        // Posting defers the work until the views are laid out, since heights and screen positions
        // read as zero before that.
        chatPaneWrapper.post(new Runnable() {

            @Override
            public void run() {
                chatPaneVerticalCenter = calcMarginTopToVerticallyCenterChatPane(resultPane, chatPaneWrapper);
                chatPaneWrapper.setMarginTop(chatPaneVerticalCenter);

                chatSentVerticalCenter = calcMarginTopToVerticallyCenterChatPane(resultPane, chatSentWrapper);
                chatSentWrapper.setMarginTop(chatSentVerticalCenter);
            }
        });
    }


    /**
     * Returns the top margin that puts the given view's center on the result panel's center, from
     * both views' screen positions. Example: panel top 400 and height 600 give center 700; a pane
     * at top 300 with height 200 gets 700 - 300 - 100 = 300. A negative result moves the view up.
     */
    private int calcMarginTopToVerticallyCenterChatPane(final View resultPane, final View chatPaneWrapper) {
        // Get the Y co-ordinate of the top of resultPane to center calculations
        final int[] chatPaneLocationOnScreen = new int[2];
        resultPane.getLocationOnScreen(chatPaneLocationOnScreen);
        final int resultPaneTop = chatPaneLocationOnScreen[1];
        final int resultPaneCenterY = resultPaneTop + resultPane.getHeight() / 2;

        final int[] bottomChatPaneLocationOnScreen = new int[2];
        chatPaneWrapper.getLocationOnScreen(bottomChatPaneLocationOnScreen);
        int chatPaneTop = bottomChatPaneLocationOnScreen[1];

        // Move the center of the chat pane to the center of the result pane
        return resultPaneCenterY - chatPaneTop - chatPaneWrapper.getHeight() / 2;
    }

    /**
     * Moves the left margin to minus the root width and the right margin to plus it, sliding the
     * pane fully off the left edge.
     */
    private void animateAwayChatPane() {
        animationHelper.animateLeftMargin(ANIMATION_TIME_IN_MILLISEC, 0,
                                          chatPaneWrapper, 0, -rootView.getWidth(), AnimationHelper.Interpolator.DEFAULT);
        animationHelper.animateRightMargin(
                ANIMATION_TIME_IN_MILLISEC, 0,
                chatPaneWrapper, 0, rootView.getWidth(), AnimationHelper.Interpolator.DEFAULT);

        // Wait for the animation above to finish
        chatBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 950 ms after the slide starts, so the message text is read only once the
                // pane is gone; the keyboard is hidden first, then the text goes to the adapter
                // with the opponent's player id.
                final InputMethodManager imm = ((InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(chatBox.getWindowToken(), 0);
                gameResultsSceneAdapter.onSendChatMessage(chatBox.getText().toString(), gameData.getOpponent().playerId);
            }
        }, ANIMATION_TIME_IN_MILLISEC + 200);

    }

    @Override
    public void onClick(final View v) {
        // Only the chat box is registered with this listener, so other views never start the
        // expansion.
        if (v == chatBox) {
            runChatBoxAnimation();
        }
    }

    private void runChatBoxAnimation() {
        // Tells the scene the field is active before any animation starts.
        gameResultsSceneAdapter.onChatFieldFocusChanged(true);
        // Drops the tap listener so repeated taps cannot restart the expansion;
        // resetToInitialPosition registers it again.
        chatPaneWrapper.findViewById(R.id.end_game_chat_edit).setOnClickListener(null);
        rootView.getHeight();
        // The pane grows by the title wrapper's height, e.g. 200 + 80 = 280 px, since the title
        // collapses to zero height below.
        final int chatPaneTargetHeight = chatPaneWrapper.getHeight() + titleWrapper.getHeight();
        titleWrapperOriginalHeight = titleWrapper.getHeight();

        // Title and avatar fade out while the send button fades in over the same 750 ms.
        animationHelper.fadeOutViews(ANIMATION_TIME_IN_MILLISEC, 0, endGameChatTitle, playerProfileImage);
        animationHelper.fadeInViews(ANIMATION_TIME_IN_MILLISEC, 0, endGameChatSend);

        animationHelper.animateViewVertically(
                ANIMATION_TIME_IN_MILLISEC, 0,
                chatPaneWrapper, chatPaneVerticalCenter, chatPaneTargetHeight,
                AnimationHelper.Interpolator.ACCELERATEDECELERATE);
        animationHelper.resizeView(ANIMATION_TIME_IN_MILLISEC, 0, titleWrapper,
                                   titleWrapper.getWidth(), 0, AnimationHelper.Fading.FADEOUT);

        final int targetMargin = sendContainerExpandMarginInDp;
        // Original margins are saved before the animations change them, so Back can restore them.
        sendContainerOriginalLeftMargin = getSendContainerLeftMargin(sendContainer);
        sendContainerOriginalRightMargin = getSendContainerRightMargin(sendContainer);

        animationHelper.animateLeftMargin(ANIMATION_TIME_IN_MILLISEC, 0, sendContainer,
                sendContainerOriginalLeftMargin,
                targetMargin,
                AnimationHelper.Interpolator.ACCELERATEDECELERATE);
        animationHelper.animateRightMargin(ANIMATION_TIME_IN_MILLISEC, 0, sendContainer,
                                           sendContainerOriginalRightMargin,
                                           targetMargin,
                                           AnimationHelper.Interpolator.ACCELERATEDECELERATE);
        // Dims the background layer from transparent to 0.8 alpha.
        animationHelper.changeAlphaForViews(ANIMATION_TIME_IN_MILLISEC, 0,
                                            0, TRANSPARENCY_LAYER_ALPHA, transparencyLayer);

        // End callback of this animation batch: sending is wired and the keyboard opened only once
        // the layout has settled.
        animationHelper.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {

            @Override
            public void animationEnded() {

                endGameChatSend.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        animateAwayChatPane();
                    }
                });

                // Set up for the EditText to accept a hard keyboard
                chatBox.setFocusable(true);
                chatBox.setFocusableInTouchMode(true);
                endGameChatTitle.setVisibility(View.GONE);
                // Focus has to be held before showSoftInput, which the delayed task calls.
                chatBox.requestFocus();
                // Allow some time for the requestFocus() to be recognised
                chatBox.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                        // Consume editor actions; sending goes through the send button
                        chatBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                                return true;
                            }
                        });

                        imm.showSoftInput(chatBox, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, KEYBOARD_ACTION_DELAY_IN_MILLISEC);
                // The helper holds one listener; clearing it keeps later animations, such as the
                // slide away, from running this setup again.
                animationHelper.setAnimationHelperEventListener(null);
            }
        });

    }

    /**
     * Undoes runChatBoxAnimation directly on layout params, without animation, using the margins
     * and heights it saved.
     */
    private void resetToInitialPosition() {
        gameResultsSceneAdapter.onChatFieldFocusChanged(false);
        final ViewGroup.MarginLayoutParams chatPaneLayoutParams = (ViewGroup.MarginLayoutParams) chatPaneWrapper.getLayoutParams();
        // Margin and bottom alignment are cleared first, so the saved centering margin is applied
        // from the top.
        chatPaneLayoutParams.topMargin = 0;
        removeBottomGravityFromLayoutParams(chatPaneLayoutParams);
        chatPaneWrapper.setLayoutParams(chatPaneLayoutParams);
        chatPaneWrapper.setMarginTop(chatPaneVerticalCenter);

        // The cast requires the title wrapper to sit in a LinearLayout.
        final LinearLayout.LayoutParams chatTitleWrapperLayoutParams = (LinearLayout.LayoutParams) titleWrapper.getLayoutParams();
        chatTitleWrapperLayoutParams.height = titleWrapperOriginalHeight;
        titleWrapper.setLayoutParams(chatTitleWrapperLayoutParams);
        titleWrapper.setAlpha(1f);
        titleWrapper.setVisibility(View.VISIBLE);

        endGameChatTitle.setAlpha(1f);
        endGameChatTitle.setVisibility(View.VISIBLE);
        playerProfileImage.setAlpha(1f);
        // The send button is hidden and unwired so it cannot send while collapsed.
        endGameChatSend.setAlpha(0f);
        endGameChatSend.setOnClickListener(null);
        chatBox.setOnClickListener(this);
        transparencyLayer.setAlpha(0f);

        // Stop the EditText accepting a hard keyboard
        chatBox.setFocusable(false);
        chatBox.setFocusableInTouchMode(false);
        setSendContainerLeftRightMargin(sendContainer, sendContainerOriginalLeftMargin, sendContainerOriginalRightMargin);
    }

    /**
     * Pins the view to its parent's bottom: gravity for FrameLayout params, ALIGN_PARENT_BOTTOM
     * for RelativeLayout params; other param types stay unchanged.
     */
    private void setBottomGravityInLayoutParams(final ViewGroup.MarginLayoutParams layoutParams) {
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.BOTTOM;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(
                    RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }

    /**
     * Mirror of setBottomGravityInLayoutParams; removeRule exists only from API 17, so
     * RelativeLayout params keep the rule below that.
     */
    private void removeBottomGravityFromLayoutParams(final ViewGroup.MarginLayoutParams layoutParams) {
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.NO_GRAVITY;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
        }
    }

    /**
     * Shows the sent label in blue, growing it to 1.35 times its default size with an overshoot,
     * then fades the dim layer from 0.8 to 0.
     */
    public void playMessageSent() {
        endGameChatSentText.setText(R.string.game_ended_scene_chat_sent);
        endGameChatSentText.setTextColor(context.getResources().getColor(R.color.blue_primary_darker));
        animationHelper.resizeTextSize(750, 0, endGameChatSentText,
                                       chatSentTextDefaultSize, chatSentTextDefaultSize * MESSAGE_SENT_EXPANSION,
                                       AnimationHelper.Fading.FADEIN, AnimationHelper.Interpolator.OVERSHOOT);
        chatBox.post(new Runnable() {
            @Override
            public void run() {
                animationHelper.changeAlphaForViews(ANIMATION_TIME_IN_MILLISEC, 0, TRANSPARENCY_LAYER_ALPHA, 0,
                                                    transparencyLayer);
            }
        });
    }

    /**
     * Same effect as playMessageSent, but with the not-sent text in red.
     */
    public void playMessageNotSent() {
        endGameChatSentText.setText(R.string.game_ended_scene_chat_not_sent);
        endGameChatSentText.setTextColor(context.getResources().getColor(R.color.red_primary));
        animationHelper.resizeTextSize(750, 0, endGameChatSentText,
                                       chatSentTextDefaultSize, chatSentTextDefaultSize * MESSAGE_SENT_EXPANSION,
                                       AnimationHelper.Fading.FADEIN, AnimationHelper.Interpolator.OVERSHOOT);
        chatBox.post(new Runnable() {
            @Override
            public void run() {
                animationHelper.changeAlphaForViews(ANIMATION_TIME_IN_MILLISEC, 0, TRANSPARENCY_LAYER_ALPHA, 0,
                                                    transparencyLayer);
            }
        });
    }

    /**
     * The cast requires the send container's parent to be a LinearLayout; any other parent throws
     * ClassCastException.
     */
    private int getSendContainerLeftMargin(final FrameLayout4Animation chatSendContainer) {
        final LinearLayout.LayoutParams chatSendParams = (LinearLayout.LayoutParams) chatSendContainer.getLayoutParams();
        return chatSendParams.leftMargin;
    }

    private int getSendContainerRightMargin(final FrameLayout4Animation chatSendContainer) {
        final LinearLayout.LayoutParams chatSendParams = (LinearLayout.LayoutParams) chatSendContainer.getLayoutParams();
        return chatSendParams.rightMargin;
    }

    /**
     * Setting the params back triggers a new layout with the restored margins.
     */
    private void setSendContainerLeftRightMargin(final FrameLayout4Animation chatSendContainer, final int leftMargin, final int rightMargin) {
        final LinearLayout.LayoutParams chatSendParams = (LinearLayout.LayoutParams) chatSendContainer.getLayoutParams();
        chatSendParams.leftMargin = leftMargin;
        chatSendParams.rightMargin = rightMargin;
        chatSendContainer.setLayoutParams(chatSendParams);
    }

    /**
     * Assigned in the constructor from the sent-text view.
     */
    private float chatSentTextDefaultSize;

    /**
     * Implemented by this controller and fired by EndGameChatEditText when Back is pressed in the
     * field.
     */
    public interface KeyboardDismissListener {

        public abstract void onDismissed();
    }
}
