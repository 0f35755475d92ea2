/*
 * Feed-item picture slot holding five image views (big round, big square, medium, small round,
 * small square) plus a flag. Each setter shows one combination, hides the rest, and then loads
 * images through the given Picasso. Round images go through ProfilePictureTransformation with the
 * red profile color, and square ones through RoundedTransformation. setOnClickListeners tags the
 * clickable views so that one listener can tell them apart by getTag.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.ui.ProfilePictureTransformation;
import com.solvotec.ui.R;
import com.solvotec.ui.core.imageview.TintableImageView;
import com.solvotec.ui.game.util.RoundedTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class FeedImageView extends RelativeLayout {


    /**
     * Tags stored on the clickable views; a shared click listener reads getTag to learn which
     * image was tapped.
     */
    public enum FeedImageTag {
        BIG_ROUND,
        MEDIUM_ROUND,
        SMALL_ROUND
    }

    private final ImageView bigRound;
    private final ImageView bigSquare;
    private final ImageView medium;
    private final ImageView smallRound;
    private final ImageView smallSquare;
    private final ImageView flag;
    /**
     * Red primary color, resolved once in the constructor and passed to every
     * ProfilePictureTransformation.
     */
    private final int profileColor;

    public FeedImageView(Context context) {
        this(context, null);
    }

    public FeedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_feed_item_picture, this, true);
        bigRound = (ImageView) findViewById(R.id.big_round_image);
        bigSquare = (ImageView) findViewById(R.id.big_square_image);
        medium = (ImageView) findViewById(R.id.medium_image);
        smallRound = (ImageView) findViewById(R.id.small_round_image);
        smallSquare = (ImageView) findViewById(R.id.small_square_image);
        flag = (ImageView) findViewById(R.id.flag);
        // The flag is tinted blue once and starts hidden; only setMediumAndSmallSquare and
        // setMediumAndSmallRound can show it, using the caller's visibility value.
        flag.setColorFilter(context.getResources().getColor(R.color.blue_primary));
        flag.setVisibility(GONE);
        profileColor = getResources().getColor(R.color.red_primary);
    }

    /**
     * The cast requires the layout to declare medium_image as a TintableImageView; otherwise it
     * throws ClassCastException.
     */
    public TintableImageView getMedium() {
        return (TintableImageView) medium;
    }

    public TintableImageView getBigRound() {
        return (TintableImageView) bigRound;
    }

    public void setBigSquare(Picasso picasso, String url) {
        bigRound.setVisibility(GONE);
        medium.setVisibility(GONE);
        smallRound.setVisibility(GONE);
        smallSquare.setVisibility(GONE);
        flag.setVisibility(GONE);
        bigSquare.setVisibility(VISIBLE);
        picasso.load(url).fit().transform(new RoundedTransformation(10, 0)).into(bigSquare);
    }

    public void setBigRound(Picasso picasso, String url) {
        bigSquare.setVisibility(GONE);
        medium.setVisibility(GONE);
        smallRound.setVisibility(GONE);
        smallSquare.setVisibility(GONE);
        flag.setVisibility(GONE);
        bigRound.setVisibility(VISIBLE);
        picasso.load(url).transform(new ProfilePictureTransformation(profileColor)).fit().into(bigRound);
    }

    /**
     * smallImageVisibility is applied to the flag view, not to the small square image, which is
     * always made visible here; pass View.VISIBLE, INVISIBLE or GONE.
     */
    public void setMediumAndSmallSquare(Picasso picasso, String mediumUrl, String smallUrl, int smallImageVisibility) {
        medium.setVisibility(VISIBLE);
        smallSquare.setVisibility(VISIBLE);
        bigRound.setVisibility(GONE);
        bigSquare.setVisibility(GONE);
        smallRound.setVisibility(GONE);
        flag.setVisibility(smallImageVisibility);
        picasso.load(mediumUrl).transform(new ProfilePictureTransformation(profileColor)).fit().into(medium);
        picasso.load(smallUrl).fit().transform(new RoundedTransformation(10, 0)).into(smallSquare);
    }

    public void setMediumAndSmallRound(Picasso picasso, String mediumUrl, String smallUrl, int smallImageVisibility, boolean smallImageShouldBeTransformed) {
        medium.setVisibility(VISIBLE);
        smallRound.setVisibility(VISIBLE);
        bigRound.setVisibility(GONE);
        bigSquare.setVisibility(GONE);
        smallSquare.setVisibility(GONE);
        flag.setVisibility(smallImageVisibility);
        // One transformation instance serves both requests. The small round image uses it only
        // when smallImageShouldBeTransformed is true; otherwise it is only fitted.
        ProfilePictureTransformation profilePictureTransformation = new ProfilePictureTransformation(profileColor);
        picasso.load(mediumUrl).transform(profilePictureTransformation).fit().into(medium);
        RequestCreator flagRequestCreator = picasso.load(smallUrl).fit();
        if (smallImageShouldBeTransformed) {
            flagRequestCreator.transform(profilePictureTransformation);
        }
        flagRequestCreator.into(smallRound);
    }

    /**
     * Only the big round, medium and small round views get the listener and a tag; the two square
     * views get neither here.
     */
    public void setOnClickListeners(View.OnClickListener listener) {
        bigRound.setOnClickListener(listener);
        bigRound.setTag(FeedImageTag.BIG_ROUND);

        medium.setOnClickListener(listener);
        medium.setTag(FeedImageTag.MEDIUM_ROUND);

        smallRound.setOnClickListener(listener);
        smallRound.setTag(FeedImageTag.SMALL_ROUND);

    }

}
