package com.solvotec.ui.core.imageview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view tinted by its state: by the colour list given to setColorFilter, else darkened
 * while it is pressed or selected, as touch feedback. disableTint turns the tint off for good.
 */
public class TintableImageView extends ImageView {
    private static final int PRESSED_TINT = Color.argb(80, 0, 0, 0);

    private ColorStateList tint;
    private boolean tintEnabled = true;

    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColorFilter(ColorStateList tint) {
        this.tint = tint;
        updateTint();
    }

    public void disableTint() {
        tintEnabled = false;
        clearColorFilter();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateTint();
    }

    private void updateTint() {
        if (!tintEnabled) {
            return;
        }
        int color = tint != null ? tint.getColorForState(getDrawableState(), Color.TRANSPARENT)
                : (isPressed() || isSelected() ? PRESSED_TINT : Color.TRANSPARENT);
        if (color == Color.TRANSPARENT) {
            clearColorFilter();
        } else {
            setColorFilter(color);
        }
    }
}
