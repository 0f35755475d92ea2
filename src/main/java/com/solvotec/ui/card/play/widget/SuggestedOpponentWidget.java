/*
 * A person-icon widget for suggested opponents that uses its own layout and can show an online
 * indicator on the icon. init sets layoutId before calling the parent init.
 */
package com.solvotec.ui.card.play.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.solvotec.ui.R;
import com.solvotec.ui.widget.ImageViewWithIndicator;
import com.solvotec.ui.widget.PersonIconWidget;

public class SuggestedOpponentWidget extends PersonIconWidget
{
    public SuggestedOpponentWidget(Context context, Drawable iconDrawable)
    {
        super(context, iconDrawable);
    }

    @Override
    protected void init()
    {
        layoutId = R.layout.widget_suggested_opponent;
        super.init();
    }

    /**
     * Casts iconImageView, so the layout must provide an ImageViewWithIndicator as the icon view.
     */
    public void setOnlineStatus(boolean isOnline)
    {
        ((ImageViewWithIndicator)iconImageView).setShouldIndicate(isOnline);
    }
}
