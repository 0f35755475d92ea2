/*
 * A horizontal, centred row built in code: the icon view first, then a translated text view, each
 * created once in the constructor and changed afterwards only through the three setters.
 */
package com.solvotec.ui.notifications;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.core.translation.widget.TranslatedTextView;

/**
 * A button of the rate-me card: an icon beside a label, both set by the card.
 */
public class RateMeButton extends LinearLayout {

    private final ImageView image;
    private final TextView text;

    public RateMeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        // The label is a TranslatedTextView, held in a plain TextView field because only setText
        // and setTextColor are used on it.
        text = new TranslatedTextView(context);
        addView(image);
        addView(text);
    }

    public void setText(String buttonText) {
        text.setText(buttonText);
    }

    public void setTextColor(@ColorRes int colorRes) {
        // Takes a colour resource id, not a colour value, and resolves it through the resources; a
        // raw colour passed here would be looked up as an id.
        text.setTextColor(getResources().getColor(colorRes));
    }

    public void setImage(@DrawableRes int drawableRes) {
        image.setImageResource(drawableRes);
    }
}
