/*
 * An icon widget for a person that shows the placeholder passed to it while loading. The loaded
 * image is drawn through a profile-picture transformation built with the red primary color.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.solvotec.ui.ProfilePictureTransformation;
import com.solvotec.ui.R;

public class PersonIconWidget extends IconWidget {

    private final Drawable placeholder;
    private final int borderColor;

    public PersonIconWidget(Context context, Drawable placeholder) {
        super(context, null, 0);
        this.borderColor = context.getResources().getColor(R.color.red_primary);
        this.placeholder = placeholder;
    }

    @Override
    protected Drawable createPlaceholder() {
        return placeholder;
    }

    @Override
    public void setIconWithUrl(String iconUrl) {
        // The picasso and iconImageView fields are inherited. The same placeholder is used here
        // and in createPlaceholder, so the look stays the same before and during a load.
        picasso.load(iconUrl).placeholder(placeholder).transform(new ProfilePictureTransformation(borderColor)).into(iconImageView);
    }
}
