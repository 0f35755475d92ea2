/*
 * Compound quiz-answer view that inflates its own layout and forwards clicks on the inner
 * rlAnswerButton layout to an optional AnswerButtonListener. Results are shown by recolouring the
 * text and by giving one shared overlay, answerButtonIndicator, a background and an alpha of 0 or
 * 1. The player and opponent calls both write to that overlay, so the last call decides its look.
 * The last statuses passed in are kept so that highlightAnswerButton(false) can replay them after
 * a correct-answer highlight. The play-along methods show profile pictures instead of the triangle
 * indicators, and clearPlayAlongAnswerButton hides them again.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.squareup.picasso.Picasso;

public class AnswerButton extends FrameLayout {


    /**
     * UNSPECIFIED hides the related indicator and makes the overlay fully transparent, WRONG tints
     * it red and CORRECT tints it green.
     */
    public enum IndicatorStatus {
        UNSPECIFIED, WRONG, CORRECT
    }

    private RelativeLayout answerButton;
    private AnswerButtonListener listener;
    private RelativeLayout answerButtonIndicator;
    private TextView buttonText;
    private AnswerSelectionIndicator playerIndicator;
    private AnswerSelectionIndicator opponentIndicator;
    /**
     * Both statuses start as UNSPECIFIED and hold the last value given to the setter methods,
     * which the highlight methods replay.
     */
    private IndicatorStatus playerIndicatorStatus;
    private IndicatorStatus opponentIndicatorStatus;
    private ProfilePicture leftProfilePictureIndicator;
    private ProfilePicture rightProfilePictureIndicator;
    /**
     * Kept separately from View's own tag and read back only through getAnswerButtonTag.
     */
    private Object tag;

    public AnswerButtonListener getListener() {
        return listener;
    }

    public void setListener(AnswerButtonListener listener) {
        this.listener = listener;
    }

    public AnswerButton(Context context) {
        super(context);
        inflateLayout(context);
    }

    public AnswerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public AnswerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout to this FrameLayout, and the
        // returned view is this, so the lookups below search its new children.
        View inflatedView = inflater.inflate(R.layout.widget_answerbutton, this);

        answerButtonIndicator = (RelativeLayout) inflatedView.findViewById(R.id.answer_button_indicator);
        buttonText = (TextView) inflatedView.findViewById(R.id.btnButtonText);
        playerIndicator = (AnswerSelectionIndicator) inflatedView.findViewById(R.id.llPlayerIndicator);
        opponentIndicator = (AnswerSelectionIndicator) inflatedView.findViewById(R.id.llOpponentIndicator);
        // The opponent arrow points left, and the player arrow keeps the indicator's default of
        // RIGHT.
        opponentIndicator.setDirection(AnswerSelectionIndicator.Direction.LEFT);
        answerButton = (RelativeLayout) inflatedView.findViewById(R.id.rlAnswerButton);
        // Clicks are caught on the inner layout because it covers the button. With no listener
        // set, a click does nothing.
        answerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAnswerButtonClicked(AnswerButton.this);
                }
            }
        });
        leftProfilePictureIndicator = (ProfilePicture) inflatedView.findViewById(R.id.left_profile_picture);
        rightProfilePictureIndicator = (ProfilePicture) inflatedView.findViewById(R.id.right_profile_picture);

        playerIndicatorStatus = IndicatorStatus.UNSPECIFIED;
        opponentIndicatorStatus = IndicatorStatus.UNSPECIFIED;
        // Starts INVISIBLE, which keeps layout space, while a later UNSPECIFIED status uses GONE
        // instead.
        playerIndicator.setVisibility(View.INVISIBLE);
        opponentIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Calls the rlAnswerButton onClick
     */
    @Override
    public boolean callOnClick() {
        // Fires the inner layout's handler, which notifies the listener, and then any listener set
        // on this view. Only the second result is returned.
        answerButton.callOnClick();
        return super.callOnClick();
    }

    public AnswerButton setAnswerText(String text) {
        buttonText.setText(text);
        return this;
    }

    public Object getAnswerButtonTag() {
        return tag;
    }

    public AnswerButton setAnswerButtonTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void setTextSize(float answerTextSize) {
        // The size is in raw pixels, not sp, so callers must pass an already scaled value.
        buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, answerTextSize);
    }

    /**
     * The branches are separate ifs, so a value runs at most one of them. For null none runs, and
     * only the stored status changes.
     */
    public AnswerButton setPlayerAnswerResultIndicator(IndicatorStatus playerAnswerIndicator) {
        this.playerIndicatorStatus = playerAnswerIndicator;
        if (playerAnswerIndicator == IndicatorStatus.UNSPECIFIED) {
            playerIndicator.setVisibility(GONE);
            answerButtonIndicator.setAlpha(0f);
            buttonText.setTextColor(getResources().getColor(R.color.gray_primary));
        }
        if (playerAnswerIndicator == IndicatorStatus.WRONG) {
            playerIndicator.setVisibility(VISIBLE);
            buttonText.setTextColor(getResources().getColor(R.color.white));
            answerButtonIndicator.setBackgroundResource(R.drawable.rounded_background_dark_red);
            answerButtonIndicator.setAlpha(1f);
        }
        if (playerAnswerIndicator == IndicatorStatus.CORRECT) {
            playerIndicator.setVisibility(VISIBLE);
            buttonText.setTextColor(getResources().getColor(R.color.white));
            answerButtonIndicator.setBackgroundResource(R.drawable.rounded_background_dark_green);
            answerButtonIndicator.setAlpha(1f);
        }
        return this;
    }

    public void setPlayAlongPlayerAnswerResultIndicator(Picasso picasso, String iconUrl) {
        leftProfilePictureIndicator.setVisibility(VISIBLE);
        answerButtonIndicator.setBackgroundResource(R.drawable.rounded_background_white_low_radius);
        answerButtonIndicator.setAlpha(1f);
        // -1 is forwarded as given to ProfilePicture.
        leftProfilePictureIndicator.setPictureWithShadow(picasso, iconUrl, -1);
    }

    public void setPlayAlongOpponentAnswerResultIndicator(Picasso picasso, String iconUrl) {
        rightProfilePictureIndicator.setVisibility(VISIBLE);
        answerButtonIndicator.setBackgroundResource(R.drawable.rounded_background_white_low_radius);
        answerButtonIndicator.setAlpha(1f);
        rightProfilePictureIndicator.setPictureWithShadow(picasso, iconUrl, -1);
    }

    public void setButtonTextGrey() {
        buttonText.setTextColor(getResources().getColor(R.color.gray_primary_darker));
    }

    public void setButtonTextLightGrey() {
        buttonText.setTextColor(getResources().getColor(R.color.gray_secondary));
    }

    public void setBlackTransparentBackground() {
        answerButtonIndicator.setBackgroundResource(R.color.black_transparent_80);
        answerButtonIndicator.setAlpha(1f);
    }

    public void setPlayAlongTransparentBackground() {
        answerButtonIndicator.setBackgroundResource(R.color.black_transparent_40);
        answerButtonIndicator.setAlpha(1f);
    }

    /**
     * Same styling as setPlayerAnswerResultIndicator, except that WRONG and CORRECT leave
     * playerIndicator's visibility as it is.
     */
    public AnswerButton setSinglePlayerAnswerResult(IndicatorStatus playerAnswerIndicator) {
        this.playerIndicatorStatus = playerAnswerIndicator;
        if (playerAnswerIndicator == IndicatorStatus.UNSPECIFIED) {
            playerIndicator.setVisibility(GONE);
            answerButtonIndicator.setAlpha(0f);
            buttonText.setTextColor(getResources().getColor(R.color.gray_primary));
        } else if (playerAnswerIndicator == IndicatorStatus.WRONG) {
            buttonText.setTextColor(getResources().getColor(R.color.white));
            answerButtonIndicator.setBackgroundResource(R.drawable.rounded_background_dark_red);
            answerButtonIndicator.setAlpha(1f);
        } else if (playerAnswerIndicator == IndicatorStatus.CORRECT) {
            buttonText.setTextColor(getResources().getColor(R.color.white));
            answerButtonIndicator.setBackgroundResource(R.drawable.rounded_background_dark_green);
            answerButtonIndicator.setAlpha(1f);
        }
        return this;
    }

    /**
     * Because the overlay and text colour are shared, UNSPECIFIED here clears whatever a previous
     * player status drew.
     */
    public AnswerButton setOpponentAnswerResultIndicator(IndicatorStatus opponentAnswerIndicator) {
        this.opponentIndicatorStatus = opponentAnswerIndicator;
        if (opponentAnswerIndicator == IndicatorStatus.UNSPECIFIED) {
            opponentIndicator.setVisibility(GONE);
            answerButtonIndicator.setAlpha(0f);
            buttonText.setTextColor(getResources().getColor(R.color.gray_primary));
        }
        if (opponentAnswerIndicator == IndicatorStatus.WRONG) {
            opponentIndicator.setVisibility(VISIBLE);
            buttonText.setTextColor(getResources().getColor(R.color.white));
            answerButtonIndicator.setBackgroundResource(R.drawable.rounded_background_dark_red);
            answerButtonIndicator.setAlpha(1f);
        }
        if (opponentAnswerIndicator == IndicatorStatus.CORRECT) {
            opponentIndicator.setVisibility(VISIBLE);
            buttonText.setTextColor(getResources().getColor(R.color.white));
            answerButtonIndicator.setBackgroundResource(R.drawable.rounded_background_dark_green);
            answerButtonIndicator.setAlpha(1f);
        }
        return this;
    }

    public AnswerButton highlightAnswerButton(boolean isHeighlight) {
        if (!isHeighlight) {
            // The opponent call runs last and wins on the overlay. Example: player CORRECT with
            // opponent UNSPECIFIED ends with alpha 0 and grey text.
            setPlayerAnswerResultIndicator(playerIndicatorStatus);
            setOpponentAnswerResultIndicator(opponentIndicatorStatus);
        } else {
            setCorrectAnswerHighlight();
        }
        return this;
    }

    /**
     * Play-along mode has no opponent arrow, so only the player status is replayed.
     */
    public AnswerButton highlightPlayAlongAnswerButton(boolean isHeighlight) {
        if (!isHeighlight) {
            setPlayerAnswerResultIndicator(playerIndicatorStatus);
        } else {
            setCorrectAnswerHighlight();
        }
        return this;
    }

    /**
     * Matches the CORRECT styling but leaves indicator visibility and the stored statuses
     * untouched, so a later un-highlight can restore them.
     */
    public void setCorrectAnswerHighlight() {
        buttonText.setTextColor(getResources().getColor(R.color.white));
        answerButtonIndicator.setBackgroundResource(R.drawable.rounded_background_dark_green);
        answerButtonIndicator.setAlpha(1f);
    }

    /**
     * The overlay's background resource is left in place, but it is hidden by alpha 0.
     */
    public void clearPlayAlongAnswerButton() {
        answerButtonIndicator.setAlpha(0f);
        buttonText.setTextColor(getResources().getColor(R.color.gray_primary));
        leftProfilePictureIndicator.setVisibility(GONE);
        rightProfilePictureIndicator.setVisibility(GONE);
    }

    public TextView getButtonTextView() {
        return buttonText;
    }

    public void setAnswerTextForPlayAlong(String text) {
        // getDimension returns pixels as a float, which the cast truncates. Vertical padding is
        // reset to zero.
        int padding = (int) getResources().getDimension(R.dimen.answer_button_text_padding_play_along);
        buttonText.setPadding(padding, 0, padding, 0);
        setAnswerText(text);
    }

    public interface AnswerButtonListener {
        void onAnswerButtonClicked(AnswerButton answerButton);
    }
}
