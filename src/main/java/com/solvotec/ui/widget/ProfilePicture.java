/*
 * Compound widget that shows an avatar loaded through Picasso with a colored border, plus an
 * optional rank badge, a crown medal and a laurel overlay, each sized as a fraction of the
 * widget's own layout params. Construction inflates the child layout and, outside edit mode, asks
 * the hosting Context, which must implement Injector, to fill placeHolderHelper. Each setPicture
 * variant resizes the avatar, stores the border color and then starts a Picasso load through
 * ProfilePictureTransformation; showRankBorder later tints the badge with that stored color. The
 * sizing methods read getLayoutParams() width and height directly, so layout params with concrete
 * pixel sizes must be set before any of them is called; MATCH_PARENT or WRAP_CONTENT would feed
 * negative numbers into the math.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.ui.ProfilePictureTransformation;
import com.solvotec.ui.core.R;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.imageview.TintableImageView;
import com.solvotec.ui.core.imgfilter.CastingShadowTransformation;
import com.solvotec.ui.core.imgfilter.PlaceHolderHelper;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import java.io.File;

import javax.inject.Inject;

import app.events.LaurelTier;
import app.events.Medal;

public class ProfilePicture extends RelativeLayout {
    private static final String TAG = ProfilePicture.class.getSimpleName();
    /**
     * Crown geometry: width is 35% of the container width, height is the container height times
     * 0.35 times 0.72, and the crown is pulled up and left by 20% of its own size.
     */
    private static final float CROWN_PIC_MARGIN_RATIO = 0.2f;
    private static final float CROWN_PIC_WIDTH_PROPORTION = 0.35f;
    private static final float CROWN_PIC_ASPECT_RATIO = 0.72f;
    private static final float PROFILE_PIC_PROPORTION = 0.9f;
    /**
     * The rank border margin is 8% of the badge side, and ranks of 100 or more are drawn at 75% of
     * the base text size.
     */
    public static final float RANKING_EDGE_PERCENTAGE_OF_LAYOUT_WIDTH = 0.08f;
    public static final float RANKING_TEXT_SIZE_SHRINKING_PERCENTAGE = 0.75f;
    private static final float RANKING_TEXT_SIZE_PROPORTION = 0.5f;
    private static final float CROWN_LAYOUT_PROPORTION = 0.7f;
    private static final float RANKING_LAYOUT_PROPORTION = 0.35f;

    private TintableImageView profilePicture;
    private ImageView crown;
    private ImageView laurelPicture;
    private RelativeLayout rankLayout;
    // The rank background is made of two layers; the outer one is tinted with the border color
    private ImageView innerRankBackground;
    private ImageView outerRankBackground;
    private GothamTextView rankNumber;
    /**
     * Last color passed to a picture loader; showRankBorder tints the outer badge layer with it,
     * and it stays 0 until a picture has been set.
     */
    private int borderColor;

    /**
     * Filled by the Injector in init and left null in edit mode, so createPlaceholder cannot work
     * in the layout preview.
     */
    @Inject
    public PlaceHolderHelper placeHolderHelper;

    public ProfilePicture(Context context) {
        super(context);
        init(context);
    }

    public ProfilePicture(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfilePicture(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Injection runs before inflation; the cast requires the widget's Context to implement
     * Injector and is skipped in the layout editor.
     */
    private void init(Context context) {
        if (!isInEditMode()) {
            ((Injector) getContext()).inject(this);
        }
        // Attaching to this RelativeLayout makes the inflated children its direct descendants,
        // which the findViewById lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.widget_profile_picture, this, true);

        profilePicture = (TintableImageView)findViewById(R.id.profile_pic);
        laurelPicture = (ImageView)findViewById(R.id.laurel_picture);
        rankLayout = (RelativeLayout)findViewById(R.id.profile_rank_layout);
        innerRankBackground = (ImageView)findViewById(R.id.profile_rank_inner_background);
        outerRankBackground = (ImageView)findViewById(R.id.profile_rank_outer_background);
        rankNumber = (GothamTextView)findViewById(R.id.profile_picture_rank_number);
        crown = (ImageView) findViewById(R.id.crown_default);
    }

    /**
     * Sizes the avatar to 90% of each container dimension, centered, and replaces its current
     * image with the default avatar. For example, a 200x200 container gives a 180x180 avatar.
     */
    private void setUpProfileLayout() {
        int containerHeight = getLayoutParams().height;
        int profilePictureWidth = (int)(getLayoutParams().width * PROFILE_PIC_PROPORTION);
        LayoutParams profileLayout = new LayoutParams(profilePictureWidth, (int)(containerHeight * PROFILE_PIC_PROPORTION)) ;
        profileLayout.addRule(CENTER_IN_PARENT);
        profilePicture.setImageResource(R.drawable.default_avatar);
        profilePicture.setLayoutParams(profileLayout);
    }

    /**
     * Every loader follows the same order: layout first, then the border color, then the Picasso
     * request. fit() defers decoding until the avatar view has been measured and scales the image
     * to that size.
     */
    public void setPicture(Picasso picasso, String url, int borderColor) {
        setUpProfileLayout();
        this.borderColor = borderColor;
        picasso.load(url)
                .placeholder(createPlaceholder(borderColor))
                .transform(new ProfilePictureTransformation(borderColor))
                .fit()
                .into(profilePicture);
    }

    /**
     * Same as the URL loader, but the given shadow transformation is added after the border
     * transformation, so the shadow is applied to the already-bordered image.
     */
    public void setPictureWithShadow(Picasso picasso, String url, int borderColor, CastingShadowTransformation castingShadowTransformation) {
        setUpProfileLayout();
        this.borderColor = borderColor;
        picasso.load(url)
                .placeholder(createPlaceholder(borderColor))
                .transform(new ProfilePictureTransformation(borderColor))
                .fit()
                .transform(castingShadowTransformation)
                .into(profilePicture);
    }

    /**
     * Builds its own CastingShadowTransformation, passing the URL joined to the border color as
     * its string argument; for example, URL "a.png" with color 5 gives "a.png5". The values 0.5f
     * and 70 are passed through as given.
     */
    public void setPictureWithShadow(Picasso picasso, String url, int borderColor) {
        setUpProfileLayout();
        this.borderColor = borderColor;
        picasso.load(url)
                .placeholder(createPlaceholder(borderColor))
                .transform(new ProfilePictureTransformation(borderColor))
                .fit()
                .transform(new CastingShadowTransformation(getContext(), url + borderColor, 0.5f, 70))
                .into(profilePicture);
    }
    /**
     * Resource variant with a caller-supplied shadow; unlike the URL, Uri and File loaders, it
     * requests no placeholder.
     */
    public void setPictureWithShadow(Picasso picasso, @DrawableRes int resourceId, int borderColor, CastingShadowTransformation castingShadowTransformation) {
        setUpProfileLayout();
        this.borderColor = borderColor;
        picasso.load(resourceId)
                .transform(new ProfilePictureTransformation(borderColor))
                .fit()
                .transform(castingShadowTransformation)
                .into(profilePicture);
    }

    /**
     * Plain resource variant, also without a placeholder.
     */
    public void setPicture(Picasso picasso, @DrawableRes int resourceId, int borderColor) {
        setUpProfileLayout();
        this.borderColor = borderColor;
        picasso.load(resourceId)
                .transform(new ProfilePictureTransformation(borderColor))
                .fit()
                .into(profilePicture);
    }

    public void setPicture(Picasso picasso, Uri uri, int borderColor) {
        setUpProfileLayout();
        this.borderColor = borderColor;
        picasso
                .load(uri)
                .placeholder(createPlaceholder(borderColor))
                .transform(new ProfilePictureTransformation(borderColor))
                .fit()
                .into(profilePicture);
    }
    
    /**
     * This loader omits fit(), so no resize to the view's bounds is requested before the border
     * transformation.
     */
    public void setPicture(Picasso picasso, File image, int borderColor) {
        setUpProfileLayout();
        this.borderColor = borderColor;
        picasso
                .load(image)
                .placeholder(createPlaceholder(borderColor))
                .transform(new ProfilePictureTransformation(borderColor))
                .into(profilePicture);
    }

    /**
     * Passes the class name and a generator to PlaceHolderHelper, which returns the drawable. The
     * generator draws the default avatar at 100x100 and runs it through the same border
     * transformation that the loaded images use.
     */
    public Drawable createPlaceholder(final int borderColor){
        return placeHolderHelper.getCachedBitmapDrawable(getContext(), ProfilePicture.class.getName(), new PlaceHolderHelper.BitmapGenerator() {
            @Override
            public Bitmap generate() {
                Bitmap bitmap = convertToBitmap(getContext().getResources().getDrawable(R.drawable.default_avatar), 100, 100);
                Bitmap transformedBitmap =  new ProfilePictureTransformation(borderColor).transform(bitmap);
                // Only the transformed bitmap is returned; the intermediate 100x100 bitmap is
                // released here.
                bitmap.recycle();
                return transformedBitmap;
            }
        });
    }

    /**
     * Renders the drawable into a new ARGB_8888 bitmap of exactly the requested size, stretching
     * it to those bounds; at 4 bytes per pixel, 100x100 takes 40,000 bytes.
     */
    private Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        drawable.setBounds(0, 0, widthPixels, heightPixels);
        drawable.draw(canvas);

        return mutableBitmap;
    }

    /**
     * Sets the bitmap directly and skips the layout, border and placeholder steps that the loaders
     * run.
     */
    public void setImageBitmap(Bitmap profileImage) {
        profilePicture.setImageBitmap(profileImage);
    }

    public void setColorFilter(ColorStateList filterColor) {
        profilePicture.setColorFilter(filterColor);
    }

    public TintableImageView getProfilePictureView() {
        return profilePicture;
    }

    /**
     * Displays the rank of the player. Contains a logic check to see if the rank is valid (int >= 1)
     * @param rank of the player, has to be >= 1
     * @param showScore if the border should be shown
     */
    public void showRank(final int rank, boolean showScore) {
        if (rank < 1) {
            Log.d(TAG, "skipping showing rank as it can't be lower than 1");
            return;
        }
        // Example: a 200 px tall container gives a 70 px badge (200 * 0.35) and a border margin of
        // 5 px (70 * 0.08 = 5.6, truncated).
        float profilePictureContainerHeight = getLayoutParams().height;
        int rankingContainerSize = (int) (profilePictureContainerHeight * RANKING_LAYOUT_PROPORTION);
        int rankingBackGroundMarginSize = (int) (rankingContainerSize * RANKING_EDGE_PERCENTAGE_OF_LAYOUT_WIDTH);
        int rankingVerticalMarginOffset = (int) (profilePictureContainerHeight * CROWN_LAYOUT_PROPORTION);

        setupRankLayout(rankingContainerSize, rankingVerticalMarginOffset);
        setRankNumberTextSize(rank, rankingContainerSize);
        // Without showScore the inner layer keeps its existing layout params and the outer layer
        // is not tinted.
        if(showScore)
            showRankBorder(rankingBackGroundMarginSize);

        // new Handler() binds to the calling thread's Looper, so showRank must be called on a
        // Looper thread such as the main thread. The text and the visibility change happen on a
        // later message, not inside this call.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                rankNumber.setText(String.valueOf(rank));
                //Make rankLayout visible once text is set
                rankLayout.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Positions the ranking layout in the bottom right corner
     * @param rankingContainerSize size of layout
     * @param rankingVerticalOffset not used
     */
    private void setupRankLayout(int rankingContainerSize, int rankingVerticalOffset) {
        // The badge is a square with the given side, anchored to the bottom-right corner of this
        // widget.
        RelativeLayout.LayoutParams rankingPosition = new RelativeLayout.LayoutParams(rankingContainerSize, rankingContainerSize);
        rankingPosition.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rankingPosition.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rankLayout.setLayoutParams(rankingPosition);
    }

    /**
     * Sets the margin of the two ranking background layers, size depends on profile picture
     * @param marginSize margin of the inner background on every side
     */
    private void showRankBorder(int marginSize) {
        // The inner layer fills the badge minus the margin on every side, so the tinted outer
        // layer shows as a border marginSize wide; a 70 px badge with a 5 px margin leaves a 60 px
        // inner square.
        RelativeLayout.LayoutParams rankingInnerBackgroundPosition = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rankingInnerBackgroundPosition.setMargins(marginSize, marginSize, marginSize, marginSize);
        innerRankBackground.setLayoutParams(rankingInnerBackgroundPosition);
        // Uses the color stored by the most recent picture loader.
        outerRankBackground.setColorFilter(borderColor);
    }

    /**
     * Sets text size depending on if its 2 or 3 digits
     * @param rank of player
     * @param rankingContainerSize size of the ranking layout
     */
    private void setRankNumberTextSize(int rank, int rankingContainerSize) {
        // The base size is half the badge side, in pixels; a 70 px badge gives 35 px text, and
        // ranks 1 to 99 keep that size.
        rankNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX,(rankingContainerSize * RANKING_TEXT_SIZE_PROPORTION));
        if(rank >= 100){
            shrinkRankText();
        }
    }

    /**
     * Shrinks ranking text size if its a number over 99
     */
    private void shrinkRankText() {
        // Reads back the pixel size that was just set, so this must run after the base size is
        // applied; a 35 px base becomes 26.25 px.
        float textSize = rankNumber.getTextSize();
        rankNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * RANKING_TEXT_SIZE_SHRINKING_PERCENTAGE);
    }


    /**
     * Example for a 200x200 container: width 70, height (int)(200 * 0.35 * 0.72) = 50, and offsets
     * -14 and -10. These place the crown over the avatar's top-left corner, partly outside it.
     */
    public void setUpCrownLayout(String tournamentMedal){
        // A null or unrecognized medal string hides the crown; matching uses equals against the
        // Medal constants' toString values, so it is case-sensitive.
        if(tournamentMedal != null) {
            int crownContainerHeight = (int)(getLayoutParams().height * CROWN_PIC_WIDTH_PROPORTION * CROWN_PIC_ASPECT_RATIO);
            int crownContainerWidth = (int) (getLayoutParams().width * CROWN_PIC_WIDTH_PROPORTION);
            int cornerHorizontalOffset = (int)(-1 * crownContainerWidth * CROWN_PIC_MARGIN_RATIO);
            int cornerVerticalOffset = (int)(-1 * crownContainerHeight * CROWN_PIC_MARGIN_RATIO);

            LayoutParams layoutParams = new LayoutParams(crownContainerWidth, crownContainerHeight);
            layoutParams.addRule(ALIGN_LEFT, profilePicture.getId());
            layoutParams.addRule(ALIGN_TOP, profilePicture.getId());

            // ALIGN_START is added only above API 16, since that rule exists from API 17.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
                layoutParams.addRule(ALIGN_START, profilePicture.getId());
            }

            layoutParams.setMargins(cornerHorizontalOffset, cornerVerticalOffset, 0, 0);
            crown.setLayoutParams(layoutParams);
            // The crown is made visible before the medal check, and the final else hides it again
            // for unknown values.
            crown.setVisibility(VISIBLE);

            if (tournamentMedal.equals(Medal.Gold.toString())) {
                crown.setImageResource(R.drawable.crown_gold);
            } else if (tournamentMedal.equals(Medal.Silver.toString())) {
                crown.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.crown_silver));
            } else if (tournamentMedal.equals(Medal.Bronze.toString())) {
                crown.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.crown_bronze));
            } else {
                crown.setVisibility(GONE);
            }
        } else {
            crown.setVisibility(GONE);
        }
    }

    /**
     * The laurel covers the full container size, centered, so it surrounds the 90% avatar; a null
     * or unknown tier hides it, matched against LaurelTier toString values.
     */
    public void setUpLaurelLayout(String tournamentLaurelTier) {
        if(tournamentLaurelTier != null) {
            int containerHeight = getLayoutParams().height;
            int containerWidth = getLayoutParams().width;
            LayoutParams layoutParams = new LayoutParams(containerWidth, containerHeight);
            layoutParams.addRule(CENTER_IN_PARENT);
            laurelPicture.setLayoutParams(layoutParams);
            laurelPicture.setVisibility(VISIBLE);

            if (tournamentLaurelTier.equals(LaurelTier.LaurelGold.toString())) {
                laurelPicture.setImageResource(R.drawable.tournament_laurel_gold);
            } else if (tournamentLaurelTier.equals(LaurelTier.LaurelSilver.toString())) {
                laurelPicture.setImageResource(R.drawable.tournament_laurel_silver);
            } else if (tournamentLaurelTier.equals(LaurelTier.LaurelBronze.toString())) {
                laurelPicture.setImageResource(R.drawable.tournament_laurel_bronze);
            } else {
                laurelPicture.setVisibility(GONE);
            }
        } else {
            laurelPicture.setVisibility(GONE);
        }
    }
}
