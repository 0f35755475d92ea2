/*
 * Icon widget styled for achievements, with a bold red title and no subtitle. Its icon URL is
 * rewritten by the injected ImgixHandler for the large achievement target before the inherited
 * Picasso instance loads it. imgixHandler stays null until the members injector sets it, so
 * setIcon must only be called after injection.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solvotec.ui.R;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.typeface.FontManager;

import javax.inject.Inject;

public class AchievementIconWidget extends IconWidget {
    private static final String LOGTAG = "AchievementIconWidget";

    @Inject ImgixHandler imgixHandler;

    public AchievementIconWidget(Context context) {
        this(context, null);
    }

    public AchievementIconWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AchievementIconWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Runs from the three-argument constructor, which both shorter constructors chain to, so every
     * instance gets this styling.
     */
    private void initViews() {
        setTitleTextColor(getResources().getColor(R.color.red_primary));

        setTitleTypeFace(FontManager.FontName.GOTHAM_BOLD);

        subTitleTextView.setVisibility(GONE);
    }

    @Override
    public void setIcon(String imageUrl) {

        // The placeholder is seeded with the current time, so calls made at different moments can
        // show different placeholder colours until the image arrives.
        picasso.load(imgixHandler.modifyUrl(imageUrl, ImgixImageTarget.ACHIEVEMENT_LARGE))
                .placeholder(new RandomColorDrawable(getContext(), 0.08F, System.currentTimeMillis()))
                .into(iconImageView);

    }
}
