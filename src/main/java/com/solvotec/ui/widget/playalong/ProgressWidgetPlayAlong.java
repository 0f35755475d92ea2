/*
 * Draws one round of a play-along progress row: a circle tinted by the round's result, a result
 * label, path lines to the neighbouring rounds, a topic icon and the player's picture. The
 * constructors only inflate the layout. init must then be called with a Picasso instance and the
 * round's data, and it looks up the views before anything else uses them. setColorAndResult tints
 * the circle, label and left line with the round's own color and the right line with the next
 * round's color. setTopicIcon and setProfilePicture show, hide or load images according to the
 * same result.
 */
package com.solvotec.ui.widget.playalong;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.RandomColorBitmap;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.playalong.entities.ProgressWidgetPlayAlongUi;
import com.solvotec.ui.playalong.util.CircleTransform;
import com.solvotec.ui.widget.shadow.ShadowView;
import com.squareup.picasso.Picasso;

public class ProgressWidgetPlayAlong extends RelativeLayout {

    /**
     * Outcome of a round. Every switch in this class handles all five values, and UN_PLAYED is the
     * only one that hides the picture and topic icon and shows the round number instead.
     */
    public enum Result {
        WIN, LOSS, TIE, MISSED_THE_GAME, UN_PLAYED
    }

    private ImageView profilePicture;
    private ImageView leftPathLine;
    private ImageView rightPathLine;
    private ImageView circleBackground;
    private GothamTextView resultText;

    private TextView roundCircleNumber;

    /**
     * Stored by init for setProfilePicture; it stays null until init is called.
     */
    private Picasso picasso;

    public ProgressWidgetPlayAlong(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ProgressWidgetPlayAlong(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ProgressWidgetPlayAlong(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true places the layout's views under this widget, so the findViewById calls
        // in init find them.
        mInflater.inflate(R.layout.widget_progress_play_along, this, true);
    }

    public void init(Picasso picasso, ProgressWidgetPlayAlongUi data) {
        this.picasso = picasso;
        resultText = (GothamTextView) findViewById(R.id.play_along_result_text);
        profilePicture = (ImageView) findViewById(R.id.progress_profile_picture_play_along);
        leftPathLine = (ImageView) findViewById(R.id.pathLineLeft);
        rightPathLine = (ImageView) findViewById(R.id.pathLineRight);
        circleBackground = (ImageView) findViewById(R.id.progress_background_outer_circle);
        roundCircleNumber =(TextView) findViewById(R.id.round_number_circle);
        // The view lookups above must run first, because the calls below use those fields.
        // data.result must be non-null, since a switch on a null enum throws NullPointerException.
        initColorForPlayAlong();
        setColorAndResult(data.battleNumber, data.result, data.resultForNextProgressWidget);
        setTopicIcon(data);
        setProfilePicture(data);
    }

    private void setProfilePicture(ProgressWidgetPlayAlongUi data) {
        switch (data.result) {
            case UN_PLAYED:
                profilePicture.setVisibility(GONE);
                break;
            case MISSED_THE_GAME:
            case WIN:
            case LOSS:
            case TIE:
                profilePicture.setVisibility(VISIBLE);
                // The picture is loaded from the profile URL with CircleTransform applied, and
                // this happens for a missed game too.
                picasso.load(data.profileUrl).transform(new CircleTransform()).into(profilePicture);
                break;
        }
    }

    private void setTopicIcon(ProgressWidgetPlayAlongUi data) {
        ShadowView topicShadowView = (ShadowView) findViewById(R.id.widget_progress_topic_image_shadow_view);
        ImageView shadowForTopicImage = (ImageView) findViewById(R.id.shadow_for_topic_image);

        // All results other than UN_PLAYED show the topic icon. Only MISSED_THE_GAME also shows
        // the extra shadow image, and UN_PLAYED hides the icon without changing that image's
        // visibility.
        switch (data.result) {
            case MISSED_THE_GAME:
                topicShadowView.setVisibility(VISIBLE);
                shadowForTopicImage.setVisibility(VISIBLE);
                loadTopicImage(topicShadowView, data.topicIconUrl, data.topicSlug);
                break;
            case WIN:
            case LOSS:
            case TIE:
                topicShadowView.setVisibility(VISIBLE);
                shadowForTopicImage.setVisibility(GONE);
                loadTopicImage(topicShadowView, data.topicIconUrl, data.topicSlug);
                break;
            case UN_PLAYED:
                topicShadowView.setVisibility(GONE);
                break;
        }
    }

    private void loadTopicImage(ShadowView topicShadowView, String topicImageUrl, String topicSlug) {
        // A non-null URL is loaded with rounded corners. When the URL is null, topicSlug must be
        // non-null, because its hashCode is taken below.
        if (topicImageUrl != null) {
            topicShadowView.setImageWithShadowFromUri(topicImageUrl, ShadowView.Shape.ROUNDED_CORNERS, "battle-ended-tubemap-topic-icon");
        } else {
            // No icon available: fall back to a color derived from the topic slug
            Bitmap bg = new RandomColorBitmap().get(getContext(), 200, 200, topicSlug.hashCode());
            // The fallback bitmap is always 200x200 and uses the same rounded shape and tag as the
            // URL path. Equal slugs give equal String hash codes, so a topic always gets the same
            // seed.
            topicShadowView.setImageWithShadowFromBitmap(bg, ShadowView.Shape.ROUNDED_CORNERS, "battle-ended-tubemap-topic-icon");
        }
    }

    private void setColorAndResult(int battleNumber, Result result, Result resultForNextProgressWidget) {
        // Battle 1 hides its left line and battle 8 its right line, matching the ends of the
        // eight-round row. INVISIBLE still reserves the lines' space in the layout.
        if(battleNumber == 1) {
            leftPathLine.setVisibility(View.INVISIBLE);
        }
        if(battleNumber == 8) {
            rightPathLine.setVisibility(View.INVISIBLE);
        }
        // The round number is hidden first and made visible again only in the UN_PLAYED case.
        roundCircleNumber.setVisibility(View.GONE);
        // Each played result pairs a color with a label string, and the label stays visible.
        // UN_PLAYED uses white with an empty, invisible label and shows the battle number instead.
        // For example, battle 3 with LOSS gives a red circle, a red left line and the loss label.
        switch (result) {
            case MISSED_THE_GAME:
                int grayColor = getResources().getColor(R.color.gray_secondary);
                String notAvailable = getResources().getString(R.string.play_along_round_result_not_available);
                displayColorAndResult(notAvailable, true, grayColor);
                break;
            case WIN:
                int greenColor = getResources().getColor(R.color.green_primary);
                String win = getResources().getString(R.string.play_along_round_result_win);
                displayColorAndResult(win, true, greenColor);
                break;
            case LOSS:
                int redColor = getResources().getColor(R.color.red_primary);
                String loss = getResources().getString(R.string.play_along_round_result_loss);
                displayColorAndResult(loss, true, redColor);
                break;
            case TIE:
                int yellowColor = getResources().getColor(R.color.yellow_primary);
                String tie = getResources().getString(R.string.play_along_round_result_tie);
                displayColorAndResult(tie, true, yellowColor);
                break;
            case UN_PLAYED:
                displayColorAndResult("", false, getResources().getColor(R.color.white));
                roundCircleNumber.setText(String.valueOf(battleNumber));
                roundCircleNumber.setVisibility(View.VISIBLE);
                break;
        }
        // The right line takes the next round's color. A WIN followed by a LOSS therefore draws
        // green into this circle and red out of it. When the next result is null, the right line
        // keeps the color it already has.
        if(resultForNextProgressWidget != null) {
            switch (resultForNextProgressWidget) {
                case MISSED_THE_GAME:
                    rightPathLine.setBackgroundColor(getResources().getColor(R.color.gray_secondary));
                    break;
                case WIN:
                    rightPathLine.setBackgroundColor(getResources().getColor(R.color.green_primary));
                    break;
                case LOSS:
                    rightPathLine.setBackgroundColor(getResources().getColor(R.color.red_primary));
                    break;
                case TIE:
                    rightPathLine.setBackgroundColor(getResources().getColor(R.color.yellow_primary));
                    break;
                case UN_PLAYED:
                    rightPathLine.setBackgroundColor(getResources().getColor(R.color.white));
                    break;
            }
        }
    }

    /**
     * Applies one color to the label text, the circle background (as a color filter) and the left
     * path line, so the line leading into a circle always matches that circle's result.
     */
    private void displayColorAndResult(String resultTextStr, boolean displayResultTextFlag, int color) {
        resultText.setText(resultTextStr);
        resultText.setTextColor(color);
        setDisplayResultTextFlag(displayResultTextFlag);
        circleBackground.setColorFilter(color);
        leftPathLine.setBackgroundColor(color);
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space in the layout while hiding it.
     */
    private void setDisplayResultTextFlag(boolean displayResultTextFlag) {
        if (displayResultTextFlag) {
            resultText.setVisibility(View.VISIBLE);
        } else {
            resultText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tints the outline circle black with a color filter, whatever the result is.
     */
    private void initColorForPlayAlong() {
        ImageView progressCircleOutline = (ImageView) findViewById(R.id.progress_background_circle);
        int circleOutlineColor = getResources().getColor(R.color.black);
        progressCircleOutline.setColorFilter(circleOutlineColor);
    }
}
