/*
 * Profile picture with optional decorations: up to four ribbons placed around the circle from a
 * bit mask, a rank badge, and a crown and laurel chosen by matching enum names. Ribbon and crown
 * positions come from the picture's measured width and position, so those steps are posted to run
 * after layout. Ribbon views are created at runtime and kept in ribbons, so each new set first
 * removes the previous one.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.ui.ProfilePictureTransformation;
import com.solvotec.ui.R;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.events.LaurelTier;
import app.events.Medal;

public class LargeProfilePicture extends RelativeLayout {

    /**
     * In degrees; its sine and cosine place the first and fourth ribbons on the circle.
     */
    private static final float FIRST_RIBBON_ANGLE = 135;

    private final static String TAG = LargeProfilePicture.class.getSimpleName();
    /**
     * Distinct single bits, so a mask can combine them and Integer.bitCount gives the number of
     * ribbons.
     */
    public static int BLUE_RIBBON = 1;
    public static int RED_RIBBON = 2;
    public static int GREEN_RIBBON = 4;
    public static int YELLOW_RIBBON = 8;

    private ImageView profilePicture;
    private FrameLayout rankLayout;
    private GothamTextView rankNumber;
    private ImageView crownImage;
    private ImageView laurelPicture;

    private List<View> ribbons = new ArrayList<>();

    public LargeProfilePicture(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.widget_large_profile_picture, this, true);
        profilePicture = (ImageView) view.findViewById(R.id.profile_picture);
        rankLayout = (FrameLayout) view.findViewById(R.id.large_profile_rank_layout);
        rankNumber = (GothamTextView) view.findViewById(R.id.large_profile_picture_rank_number);
        crownImage = (ImageView) view.findViewById(R.id.crown_default);
        laurelPicture = (ImageView) findViewById(R.id.profile_laurel);
    }

    /**
     * Decodes the blue ribbon only to read its pixel width, then recycles the bitmap. This width
     * is used for every colour and is decoded again each time ribbons are laid out.
     */
    private int getFlowerWidth() {
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.profile_ribbon_blue);
        int width = decodeResource.getWidth();
        if (!decodeResource.isRecycled()) {
            decodeResource.recycle();
        }
        return width;
    }

    public void setRibbons(final int ribbonMask) {
        // A zero mask returns before posting, so any ribbons already shown stay. Other masks are
        // posted so the picture has a laid-out width.
        if (ribbonMask == 0) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                setRibbons(ribbonMaskToResIds(ribbonMask));
            }
        });
    }

    protected int[] ribbonMaskToResIds(int ribbonMask) {
        // Slots fill in blue, red, green, yellow order, so mask 5 (blue and green) gives length 2
        // holding blue then green. Bits outside the four flags still count toward the length but
        // fill no slot, leaving a 0 entry.
        int[] ribbons = new int[Integer.bitCount(ribbonMask)];
        int ribbonCounter = -1;
        if ((ribbonMask & BLUE_RIBBON) != 0) {
            ribbons[++ribbonCounter] = R.drawable.profile_ribbon_blue;
        }
        if ((ribbonMask & RED_RIBBON) != 0) {
            ribbons[++ribbonCounter] = R.drawable.profile_ribbon_red;
        }
        if ((ribbonMask & GREEN_RIBBON) != 0) {
            ribbons[++ribbonCounter] = R.drawable.profile_ribbon_green;
        }
        if ((ribbonMask & YELLOW_RIBBON) != 0) {
            ribbons[++ribbonCounter] = R.drawable.profile_ribbon_yellow;
        }
        return ribbons;
    }

    private void setRibbons(int[] ribbonIds) {
        clearRibbons();
        int ribbonsCount = ribbonIds.length;
        int paddingLeft = profilePicture.getPaddingLeft();
        int paddingRight = profilePicture.getPaddingRight();
        // Half the picture's content width. flowerWidth is half the ribbon width and is subtracted
        // below so each ribbon is centred on its point.
        float radius = (profilePicture.getWidth() - paddingLeft - paddingRight) * 0.5f;
        float flowerWidth = getFlowerWidth() * 0.5f;
        for (int i = 0; i < ribbonsCount; i++) {
            int index = i + 1;
            float x, y;
            // Slot 3 sits at the right middle and slot 2 at the left middle. Slots 1 and 4 use the
            // 135° offsets (sin ≈ 0.707, cos ≈ -0.707) for lower-left and upper-left. With radius
            // 100, flowerWidth 20 and the picture at 0,0, slot 1 gets x ≈ 100 - 70.7 - 20 = 9.3
            // and y ≈ 100 + 70.7 - 20 = 150.7.
            if (index == 3) {
                x = (radius * 2) - flowerWidth + profilePicture.getX();
                y = radius - flowerWidth + profilePicture.getY();
            } else if (index == 2) {
                x = profilePicture.getX() - flowerWidth;
                y = radius - flowerWidth + profilePicture.getY();
            } else {
                x = radius * (float) Math.sin(Math.toRadians(FIRST_RIBBON_ANGLE));
                y = radius * (float) Math.cos(Math.toRadians(FIRST_RIBBON_ANGLE));
                if (index == 1) {
                    x = radius - x + profilePicture.getX() - flowerWidth;
                    y = radius - y + profilePicture.getY() - flowerWidth;
                }
            }
            // Runs after the else branch has set x and y to the raw 135° offsets. Adding the
            // negative cosine puts this ribbon above centre.
            if (index == 4) {
                x = radius - x + profilePicture.getX() - flowerWidth;
                y = radius + y + profilePicture.getY() - flowerWidth;
            }

            ImageView ribbon = new ImageView(getContext());
            ribbon.setImageResource(ribbonIds[i]);
            // The coordinates are relative to the picture's content box, so the left and top
            // padding shift them onto the view.
            ribbon.setX(paddingLeft + x);
            ribbon.setY(profilePicture.getPaddingTop() + y);
            ribbon.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
            addView(ribbon);
            ribbons.add(ribbon);
        }
    }

    private void clearRibbons() {
        // Removing through the iterator takes each view out of both this layout and the list
        // without a concurrent modification error.
        Iterator<View> iterator = ribbons.iterator();
        while (iterator.hasNext()) {
            removeView(iterator.next());
            iterator.remove();
        }
    }

    public void setProfilePicture(Picasso picasso, String profilePictureUrl) {
        // The placeholder is seeded from the URL's hashCode, with 0 for a null URL. fit() sizes
        // the request to the image view's bounds.
        picasso.load(profilePictureUrl)
                .placeholder(new RandomColorDrawable(getContext(), 0.5f, 0.05f, profilePictureUrl == null ? 0 : profilePictureUrl.hashCode()))
                .transform(new ProfilePictureTransformation(getResources().getColor(R.color.white)))
                .fit()
                .into(profilePicture);
    }

    public void showRank(final int rank) {
        // Ranks below 1 are logged and ignored, and any earlier badge stays as it was.
        if (rank < 1) {
            Log.d(TAG, "skipping showing rank as it can't be lower than 1");
            return;
        }

        // Three-digit ranks get 75% of the rank text dimension, so 40 px becomes 30 px. A later,
        // smaller rank does not restore the size.
        if (rank >= 100) {
            shrinkRankText();
        }

        // The Handler binds to the calling thread's Looper. The text and visibility change on its
        // next turn, while the shrink above applies at once.
        new Handler().post(new Runnable() {
            public void run() {
                rankLayout.setVisibility(VISIBLE);
                rankNumber.setText(String.valueOf(rank));
            }
        });
    }

    public void setCrown(final String tournamentCrown) {
        post(new Runnable() {
            public void run() {
                setUpCrownLayout(tournamentCrown);
            }
        });
    }

    public void setLaurel(String tournamentLaurel) {
        // Null returns without changing visibility, and a string that matches no tier hides the
        // laurel.
        if (tournamentLaurel != null) {
            laurelPicture.setVisibility(VISIBLE);
        } else {
            return;
        }
        if (tournamentLaurel.equals(LaurelTier.LaurelGold.toString())) {
            laurelPicture.setImageResource(com.solvotec.ui.core.R.drawable.tournament_laurel_gold);
        } else if (tournamentLaurel.equals(LaurelTier.LaurelSilver.toString())) {
            laurelPicture.setImageResource(com.solvotec.ui.core.R.drawable.tournament_laurel_silver);
        } else if (tournamentLaurel.equals(LaurelTier.LaurelBronze.toString())) {
            laurelPicture.setImageResource(com.solvotec.ui.core.R.drawable.tournament_laurel_bronze);
        } else {
            laurelPicture.setVisibility(GONE);
        }
    }

    private void setUpCrownLayout(String tournamentCrown) {
        // The distance from picture centre to crown centre is half the picture width plus half the
        // crown size. At 45° both offsets are radius × 0.707: width 200 and crown 40 give radius
        // 120 and offsets ≈ 84.9 up and left of the picture's pivot.
        float radius = profilePicture.getWidth() * 0.5f + getResources().getDimension(R.dimen.large_crown_width_height) * 0.5f;
        float x = radius * (float) Math.sin(Math.toRadians(45));
        float y = radius * (float) Math.cos(Math.toRadians(45));
        crownImage.setX(profilePicture.getPivotX() - x);
        crownImage.setY(profilePicture.getPivotY() - y);

        // The crown is repositioned even when none is given. Null then returns with visibility
        // unchanged, and an unmatched name hides the crown.
        if (tournamentCrown != null) {
            crownImage.setVisibility(VISIBLE);
        } else {
            return;
        }

        if (tournamentCrown.equals(Medal.Gold.toString())) {
            crownImage.setImageResource(com.solvotec.ui.core.R.drawable.crown_gold);
        } else if (tournamentCrown.equals(Medal.Silver.toString())) {
            crownImage.setImageDrawable(ContextCompat.getDrawable(getContext(), com.solvotec.ui.core.R.drawable.crown_silver));
        } else if (tournamentCrown.equals(Medal.Bronze.toString())) {
            crownImage.setImageDrawable(ContextCompat.getDrawable(getContext(), com.solvotec.ui.core.R.drawable.crown_bronze));
        } else {
            crownImage.setVisibility(GONE);
        }

    }

    private void shrinkRankText() {
        float rankTextSize = getResources().getDimension(R.dimen.large_profile_pic_rank_text_size);
        // getDimension returns pixels, so the size is applied in px rather than sp.
        rankNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, rankTextSize * 0.75f);
    }

}
